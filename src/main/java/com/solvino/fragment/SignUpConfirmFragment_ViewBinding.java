/*
 * Wires SignUpConfirmFragment's annotated fields and click handlers to its inflated layout and
 * undoes that on unbind. The constructor looks up each required view by id, assigns it into the
 * fragment, and attaches debounced click listeners that call showPictureDialog for the two tap
 * labels and done for the done view. Those clickable views are kept so unbind can remove their
 * listeners; unbind nulls every fragment field and can run only once.
 */
package com.solvino.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;
import com.solvino.layout.UberPrefixedEditText;

public class SignUpConfirmFragment_ViewBinding implements Unbinder {
  private SignUpConfirmFragment target;

  /**
   * Kept only so unbind can detach their listeners; the done view has no field in the fragment.
   */
  private View tapToAddNewView;
  private View tapToEditView;
  private View doneView;

  public SignUpConfirmFragment_ViewBinding(final SignUpConfirmFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with the quoted description, so a layout lacking any of
    // these views cannot bind.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tapToAddNew, "field 'tapToAddNew' and method 'showPictureDialog'");
    target.tapToAddNew = Utils.castView(view, R.id.tapToAddNew, "field 'tapToAddNew'", TextView.class);
    tapToAddNewView = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a double tap does
    // not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPictureDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tapToEdit, "field 'tapToEdit' and method 'showPictureDialog'");
    target.tapToEdit = Utils.castView(view, R.id.tapToEdit, "field 'tapToEdit'", TextView.class);
    tapToEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPictureDialog();
      }
    });
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", EditText.class);
    target.customUrl = Utils.findRequiredViewAsType(source, R.id.customUrl, "field 'customUrl'", UberPrefixedEditText.class);
    view = Utils.findRequiredView(source, R.id.done, "method 'done'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpConfirmFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.tapToAddNew = null;
    target.tapToEdit = null;
    target.firstName = null;
    target.lastName = null;
    target.phone = null;
    target.company = null;
    target.customUrl = null;

    tapToAddNewView.setOnClickListener(null);
    tapToAddNewView = null;
    tapToEditView.setOnClickListener(null);
    tapToEditView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
