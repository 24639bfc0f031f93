/*
 * Attaches debounced click listeners that call close and upgradeNow on the UpgradeDialogFragment,
 * which has no bound view fields. The two views are stored so that unbind can detach their
 * listeners. unbind also clears the target, so a second call throws.
 */
package com.solvino.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class UpgradeDialogFragment_ViewBinding implements Unbinder {
  private UpgradeDialogFragment target;

  private View view2131361945;

  private View view2131362475;

  public UpgradeDialogFragment_ViewBinding(final UpgradeDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131361945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgradeNow, "method 'upgradeNow'");
    view2131362475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgradeNow();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeDialogFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops taps from reaching a fragment whose view is gone.
    view2131361945.setOnClickListener(null);
    view2131361945 = null;
    view2131362475.setOnClickListener(null);
    view2131362475 = null;
  }
}
