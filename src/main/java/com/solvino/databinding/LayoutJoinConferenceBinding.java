/*
 * Binds the join-conference UI. It exposes sixteen views as final fields: URL entry and collapsed
 * URL text, a go button, heading and description, a search list and result text, empty-list image
 * and text, clear-history text, a separator, a result ConstraintLayout and four ConstraintLayout
 * Groups. It differs from the other bindings shown here in two ways: it has a plain View root, and
 * its only inflate requires a parent. The layout's views are added straight into that parent, and
 * the parent becomes the binding's root. bind checks the sixteen ids in turn and throws a
 * NullPointerException naming the first one absent.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;

public final class LayoutJoinConferenceBinding implements ViewBinding {
  /**
   * Typed as View because bind never casts it. After inflate it is the caller's parent, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView clearHistory;

  /**
   * A Group is a ConstraintLayout helper that refers to other views by id. Here it is looked up
   * and held like any other child.
   */
  @NonNull
  public final Group collapsedGroup;

  @NonNull
  public final TextView description;

  @NonNull
  public final Group emptyList;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final ImageButton goButton;

  @NonNull
  public final TextView heading;

  @NonNull
  public final Group headingGroup;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final Group searchGroup;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TextView searchResult;

  /**
   * The separator only has to exist, so it is held as a plain View with no narrower type.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView urlCollapsed;

  @NonNull
  public final EditText urlSideSheet;

  private LayoutJoinConferenceBinding(@NonNull View rootView, @NonNull TextView clearHistory,
      @NonNull Group collapsedGroup, @NonNull TextView description, @NonNull Group emptyList,
      @NonNull ImageView emptyListImage, @NonNull TextView emptyListText,
      @NonNull ImageButton goButton, @NonNull TextView heading, @NonNull Group headingGroup,
      @NonNull ConstraintLayout resultLayout, @NonNull Group searchGroup,
      @NonNull RecyclerView searchList, @NonNull TextView searchResult, @NonNull View separator,
      @NonNull TextView urlCollapsed, @NonNull EditText urlSideSheet) {
    this.rootView = rootView;
    this.clearHistory = clearHistory;
    this.collapsedGroup = collapsedGroup;
    this.description = description;
    this.emptyList = emptyList;
    this.emptyListImage = emptyListImage;
    this.emptyListText = emptyListText;
    this.goButton = goButton;
    this.heading = heading;
    this.headingGroup = headingGroup;
    this.resultLayout = resultLayout;
    this.searchGroup = searchGroup;
    this.searchList = searchList;
    this.searchResult = searchResult;
    this.separator = separator;
    this.urlCollapsed = urlCollapsed;
    this.urlSideSheet = urlSideSheet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJoinConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because the inflate call below needs a parent. This class has no
    // attachToParent flag and no overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent, so its
    // return value is ignored and parent is bound instead.
    inflater.inflate(R.layout.layout_join_conference, parent);
    // bind searches parent and all its descendants. Any view in parent with one of these ids can
    // therefore satisfy a lookup, not only views from this layout.
    return bind(parent);
  }

  @NonNull
  public static LayoutJoinConferenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The sixteen lookups run in a fixed order. For example, if searchList and urlSideSheet are
    // both missing, id is R.id.searchList at the break and only that name is reported.
    missingId: {
      id = R.id.clearHistory;
      TextView clearHistory = rootView.findViewById(id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.collapsedGroup;
      Group collapsedGroup = rootView.findViewById(id);
      if (collapsedGroup == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.emptyList;
      Group emptyList = rootView.findViewById(id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.emptyListImage;
      ImageView emptyListImage = rootView.findViewById(id);
      if (emptyListImage == null) {
        break missingId;
      }

      id = R.id.emptyListText;
      TextView emptyListText = rootView.findViewById(id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.goButton;
      ImageButton goButton = rootView.findViewById(id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.headingGroup;
      Group headingGroup = rootView.findViewById(id);
      if (headingGroup == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      ConstraintLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.searchGroup;
      Group searchGroup = rootView.findViewById(id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.searchList;
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.searchResult;
      TextView searchResult = rootView.findViewById(id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.urlCollapsed;
      TextView urlCollapsed = rootView.findViewById(id);
      if (urlCollapsed == null) {
        break missingId;
      }

      id = R.id.urlSideSheet;
      EditText urlSideSheet = rootView.findViewById(id);
      if (urlSideSheet == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type can be the root here, unlike the casts
      // in the other bindings.
      return new LayoutJoinConferenceBinding(rootView, clearHistory, collapsedGroup, description, emptyList, emptyListImage, emptyListText, goButton, heading, headingGroup, resultLayout, searchGroup, searchList, searchResult, separator, urlCollapsed, urlSideSheet);
    }
    // The name comes from whichever lookup broke out last, and resolving it uses the root's own
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
