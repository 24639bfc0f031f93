/*
 * Binds a row of the contact input form made of an add-new ImageView and a title, inside a
 * LinearLayout root. bind resolves the two children by id and throws a NullPointerException naming
 * the first one absent. The root is exposed twice: through getRoot and through the layout field.
 */
package com.solvino.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvino.R;
import com.solvino.layout.UberTextView;

public final class InputContactAddNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addNew;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final UberTextView title;

  private InputContactAddNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView addNew,
      @NonNull LinearLayout layout, @NonNull UberTextView title) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputContactAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputContactAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_contact_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputContactAddNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.addNew;
      ImageView addNew = rootView.findViewById(id);
      if (addNew == null) {
        break missingId;
      }

      // No lookup is needed here because layout is the root itself, so it can never be missing;
      // layout and getRoot() return the same object.
      LinearLayout layout = (LinearLayout) rootView;

      // This id comes from the butterknife.R class, not the app's R. The lookup only succeeds if
      // the layout gives the title view that same id value; otherwise the error names that
      // resource.
      id = butterknife.R.id.title;
      UberTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new InputContactAddNewBinding((LinearLayout) rootView, addNew, layout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
