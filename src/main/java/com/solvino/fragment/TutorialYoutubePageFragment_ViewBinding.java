/*
 * Binds the video page's player container and fallback image to the fragment and makes a tap on
 * the image call navigateToYoutubeVideo; unbind reverses both.
 */
package com.solvino.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvino.R;

public class TutorialYoutubePageFragment_ViewBinding implements Unbinder {
  private TutorialYoutubePageFragment target;

  private View view2131362542;

  public TutorialYoutubePageFragment_ViewBinding(final TutorialYoutubePageFragment target,
      View source) {
    this.target = target;

    View view;
    target.youtubeFragment = Utils.findRequiredView(source, R.id.youtubeFragment, "field 'youtubeFragment'");
    // One lookup serves both the field and the click method: the view is cast to ImageView for the
    // field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.youtubeFragmentBackup, "field 'youtubeFragmentBackup' and method 'navigateToYoutubeVideo'");
    target.youtubeFragmentBackup = Utils.castView(view, R.id.youtubeFragmentBackup, "field 'youtubeFragmentBackup'", ImageView.class);
    view2131362542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToYoutubeVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialYoutubePageFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youtubeFragment = null;
    target.youtubeFragmentBackup = null;

    // Clearing the listener stops taps from reaching the unbound fragment.
    view2131362542.setOnClickListener(null);
    view2131362542 = null;
  }
}
