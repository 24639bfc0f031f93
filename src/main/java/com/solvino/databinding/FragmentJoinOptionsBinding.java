/*
 * Exposes the views of the fragment_join_options layout, a ConstraintLayout root. The fields fall
 * into three name families, audioOnly, dialIn and screen share; each has a container, an action
 * image, a title and a description, and two of the families also have a divider view. inflate
 * inflates the layout and passes the root to bind. bind looks up fourteen ids in alphabetical
 * order and calls the private constructor only after all of them succeed. The first id that finds
 * no view stops the walk and is reported by name in a NullPointerException, so a partly bound
 * instance is never produced.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class FragmentJoinOptionsBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is separate from the three ConstraintLayout fields below, which
   * are children found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view with this id must be that class or a subclass;
   * otherwise the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout audioOnly;

  @NonNull
  public final ImageView audioOnlyAction;

  @NonNull
  public final UberTextView audioOnlyDesc;

  /**
   * Plain View type, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View audioOnlyDivider;

  @NonNull
  public final UberTextView audioOnlyTitle;

  @NonNull
  public final ConstraintLayout dialIn;

  @NonNull
  public final ImageView dialInAction;

  @NonNull
  public final UberTextView dialInDesc;

  @NonNull
  public final UberTextView dialInTitle;

  @NonNull
  public final ImageView screenShareAction;

  @NonNull
  public final View screenShareDivider;

  @NonNull
  public final UberTextView viewScreenShareDesc;

  @NonNull
  public final ConstraintLayout viewScreenShareOnly;

  @NonNull
  public final UberTextView viewScreenShareTitle;

  /**
   * Private and called only from bind once all fourteen views are found, so every public field is
   * non-null.
   */
  private FragmentJoinOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioOnly, @NonNull ImageView audioOnlyAction,
      @NonNull UberTextView audioOnlyDesc, @NonNull View audioOnlyDivider,
      @NonNull UberTextView audioOnlyTitle, @NonNull ConstraintLayout dialIn,
      @NonNull ImageView dialInAction, @NonNull UberTextView dialInDesc,
      @NonNull UberTextView dialInTitle, @NonNull ImageView screenShareAction,
      @NonNull View screenShareDivider, @NonNull UberTextView viewScreenShareDesc,
      @NonNull ConstraintLayout viewScreenShareOnly,
      @NonNull UberTextView viewScreenShareTitle) {
    this.rootView = rootView;
    this.audioOnly = audioOnly;
    this.audioOnlyAction = audioOnlyAction;
    this.audioOnlyDesc = audioOnlyDesc;
    this.audioOnlyDivider = audioOnlyDivider;
    this.audioOnlyTitle = audioOnlyTitle;
    this.dialIn = dialIn;
    this.dialInAction = dialInAction;
    this.dialInDesc = dialInDesc;
    this.dialInTitle = dialInTitle;
    this.screenShareAction = screenShareAction;
    this.screenShareDivider = screenShareDivider;
    this.viewScreenShareDesc = viewScreenShareDesc;
    this.viewScreenShareOnly = viewScreenShareOnly;
    this.viewScreenShareTitle = viewScreenShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is always the inflated layout; it is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_join_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinOptionsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If, say, dialIn is missing, the five audioOnly lookups succeed, id is set to R.id.dialIn,
    // the break fires, and the eight later ids are never looked up.
    missingId: {
      id = R.id.audioOnly;
      ConstraintLayout audioOnly = rootView.findViewById(id);
      if (audioOnly == null) {
        break missingId;
      }

      id = R.id.audioOnlyAction;
      ImageView audioOnlyAction = rootView.findViewById(id);
      if (audioOnlyAction == null) {
        break missingId;
      }

      id = R.id.audioOnlyDesc;
      UberTextView audioOnlyDesc = rootView.findViewById(id);
      if (audioOnlyDesc == null) {
        break missingId;
      }

      id = R.id.audioOnlyDivider;
      View audioOnlyDivider = rootView.findViewById(id);
      if (audioOnlyDivider == null) {
        break missingId;
      }

      id = R.id.audioOnlyTitle;
      UberTextView audioOnlyTitle = rootView.findViewById(id);
      if (audioOnlyTitle == null) {
        break missingId;
      }

      id = R.id.dialIn;
      ConstraintLayout dialIn = rootView.findViewById(id);
      if (dialIn == null) {
        break missingId;
      }

      id = R.id.dialInAction;
      ImageView dialInAction = rootView.findViewById(id);
      if (dialInAction == null) {
        break missingId;
      }

      id = R.id.dialInDesc;
      UberTextView dialInDesc = rootView.findViewById(id);
      if (dialInDesc == null) {
        break missingId;
      }

      id = R.id.dialInTitle;
      UberTextView dialInTitle = rootView.findViewById(id);
      if (dialInTitle == null) {
        break missingId;
      }

      id = R.id.screenShareAction;
      ImageView screenShareAction = rootView.findViewById(id);
      if (screenShareAction == null) {
        break missingId;
      }

      id = R.id.screenShareDivider;
      View screenShareDivider = rootView.findViewById(id);
      if (screenShareDivider == null) {
        break missingId;
      }

      id = R.id.viewScreenShareDesc;
      UberTextView viewScreenShareDesc = rootView.findViewById(id);
      if (viewScreenShareDesc == null) {
        break missingId;
      }

      id = R.id.viewScreenShareOnly;
      ConstraintLayout viewScreenShareOnly = rootView.findViewById(id);
      if (viewScreenShareOnly == null) {
        break missingId;
      }

      id = R.id.viewScreenShareTitle;
      UberTextView viewScreenShareTitle = rootView.findViewById(id);
      if (viewScreenShareTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other class throws
      // ClassCastException even though every child was found.
      return new FragmentJoinOptionsBinding((ConstraintLayout) rootView, audioOnly, audioOnlyAction,
          audioOnlyDesc, audioOnlyDivider, audioOnlyTitle, dialIn, dialInAction, dialInDesc,
          dialInTitle, screenShareAction, screenShareDivider, viewScreenShareDesc,
          viewScreenShareOnly, viewScreenShareTitle);
    }
    // Only a break reaches this line, so id names exactly the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
