/*
 * Finds each view that the holder's annotations name in the source view, stores it in the holder's
 * fields, and gives both overlay views click listeners that call image(). unbind undoes this once:
 * it nulls the fields and listeners, and a second call throws IllegalStateException.
 */
package com.solvino.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class InputContactNameAndPhotoViewHolder_ViewBinding implements Unbinder {
  private InputContactNameAndPhotoViewHolder target;

  /**
   * Keeps the tapToAddNew view so unbind can still remove its listener after the holder's field is
   * nulled.
   */
  private View view2131362420;

  private View view2131362421;

  public InputContactNameAndPhotoViewHolder_ViewBinding(
      final InputContactNameAndPhotoViewHolder target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if the layout lacks the id or the view has another type, so a
    // mismatched layout breaks construction.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", EditText.class);
    target.contactImage = Utils.findRequiredViewAsType(source, R.id.contactImage, "field 'contactImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tapToAddNew, "field 'tapToAddNewOverlay' and method 'image'");
    target.tapToAddNewOverlay = view;
    view2131362420 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap asks for the picture
    // change once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image();
      }
    });
    view = Utils.findRequiredView(source, R.id.tapToEdit, "field 'tapToEditOverlay' and method 'image'");
    target.tapToEditOverlay = view;
    view2131362421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image();
      }
    });
  }

  @Override
  public void unbind() {
    InputContactNameAndPhotoViewHolder target = this.target;
    // Clearing target before the fields makes the check above fire on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.contactImage = null;
    target.tapToAddNewOverlay = null;
    target.tapToEditOverlay = null;

    view2131362420.setOnClickListener(null);
    view2131362420 = null;
    view2131362421.setOnClickListener(null);
    view2131362421 = null;
  }
}
