/*
 * Gives typed access to the fragment_join_conference layout: a RelativeLayout root with two text
 * views and one prefixed edit field. inflate creates the tree and defers to bind, which checks
 * joinConference, prompt and url in that order. It builds the binding only if all three exist. A
 * missing view ends the lookups at once and raises an exception naming its resource id.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberPrefixedEditText;
import com.solvino.layout.UberTextView;

public final class FragmentJoinConferenceBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UberTextView joinConference;

  @NonNull
  public final UberTextView prompt;

  /**
   * R.id.url is also bound by FragmentInfoBinding, where it is an AutoResizeTextView. Each binding
   * searches only its own tree, so the shared id does not clash.
   */
  @NonNull
  public final UberPrefixedEditText url;

  private FragmentJoinConferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull UberTextView joinConference, @NonNull UberTextView prompt,
      @NonNull UberPrefixedEditText url) {
    this.rootView = rootView;
    this.joinConference = joinConference;
    this.prompt = prompt;
    this.url = url;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned root the
    // inflated RelativeLayout. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_join_conference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinConferenceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.joinConference;
      UberTextView joinConference = rootView.findViewById(id);
      if (joinConference == null) {
        break missingId;
      }

      id = R.id.prompt;
      UberTextView prompt = rootView.findViewById(id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.url;
      UberPrefixedEditText url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      // Reached only if all three lookups found views; the cast requires the layout's root to be a
      // RelativeLayout.
      return new FragmentJoinConferenceBinding((RelativeLayout) rootView, joinConference, prompt,
          url);
    }
    // Turns the id left by the failed lookup into its resource name; for example, a missing prompt
    // is reported under the name of R.id.prompt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
