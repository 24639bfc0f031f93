/*
 * Shows a rounded new-message pill that scales in and fades in its title and arrow. On hide it
 * collapses into a circle with a spinner, then slides out and goes GONE. initPill binds the views
 * and builds the reusable showPillSet once, while hide builds fresh animators on each call. The
 * layout params carry state between the two paths: hide pins a fixed width and height, and the
 * show animation resets both to WRAP_CONTENT. The visibility of the pill and of its progress bar
 * tells setNewMessagesReceived whether to replay the show.
 */
package com.solvino.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;
import com.solvino.util.GlobalUtil;

public class ConversationPill extends RelativeLayout {

    /**
     * Built once in initPill and replayed: scale in on X, then fade in the arrow and title
     * together.
     */
    AnimatorSet showPillSet;
    @BindView(R.id.title)
    TextView textView;
    @BindView(R.id.arrow)
    ImageView showMoreArrow;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    public ConversationPill(Context context) {
        this(context, null);
    }

    public ConversationPill(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationPill(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.conversation_pill_selector);
        // 4 dp is converted to pixels for the current display density.
        ViewCompat.setElevation(this, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        initPill(context);
    }

    private void initPill(final Context context) {
        // Inflating with this view as root attaches the children and returns this pill, so
        // ButterKnife binds the fields from the pill itself.
        final View v = inflate(context, R.layout.conversation_pill_text, this);
        ButterKnife.bind(this, v);
        // SRC_IN tints the spinner's indeterminate drawable with the primary color and keeps its
        // shape.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_IN);
        final Animator showPillAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0, 1);
        showPillAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE);
                // Undoes the fixed size left by hide and starts the title and arrow transparent so
                // the next step fades them in; any spinner left from a collapse is removed.
                getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                textView.setAlpha(0);
                showMoreArrow.setAlpha(0);
                progressBar.setVisibility(View.GONE);
            }
        });
        final AnimatorSet dotsTextSet = new AnimatorSet();
        dotsTextSet.playTogether(
                ObjectAnimator.ofFloat(showMoreArrow, "alpha", 0, 1),
                ObjectAnimator.ofFloat(textView, "alpha", 0, 1)
        );
        showPillSet = new AnimatorSet();
        showPillSet.playSequentially(showPillAnimator, dotsTextSet);
    }

    public void setNewMessagesReceived(final int count) {
        // Posted so the text update and visibility checks run on the view's message queue,
        // whatever thread calls this.
        post(new Runnable() {
            @Override
            public void run() {
                textView.setText(getResources().getQuantityString(R.plurals.newMessage, count, count));
                // Replays the show only when the pill is GONE or in its collapsed spinner state
                // and no show is running; otherwise only the count text changes.
                if ((getVisibility() == View.GONE || progressBar.getVisibility() == View.VISIBLE)
                        && !showPillSet.isRunning()) {
                    showPillSet.start();
                }
            }
        });
    }

    public void hide() {
        // A title alpha at or below zero means nothing is shown to collapse, for example at the
        // start of the show.
        if (textView.getAlpha() <= 0) {
            return;
        }
        final AnimatorSet hideSet = new AnimatorSet();
        hideSet.setDuration(200);
        hideSet.playTogether(
                ObjectAnimator.ofFloat(showMoreArrow, "alpha", 1, 0),
                ObjectAnimator.ofFloat(textView, "alpha", 1, 0));
        final int finalHeight = getMeasuredHeight();
        // Shrinks the width down to the current height so the pill ends square; for example, 300
        // by 48 pixels animates from 300 to 48 wide while the height stays pinned at 48.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(getMeasuredWidth(), getMeasuredHeight());
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().width = (Integer) animation.getAnimatedValue();
                getLayoutParams().height = finalHeight;
                requestLayout();
            }
        });
        final AnimatorSet finalSet = new AnimatorSet();
        finalSet.playSequentially(hideSet, valueAnimator);
        // Once the collapse ends, stopLoadingAnimation slides the pill out and sets it GONE.
        finalSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stopLoadingAnimation();
            }
        });
        // Ignores the layout passes during the shrink and acts on the first nonzero pass where
        // width equals height: it rounds the background into a circle, sizes the spinner and
        // removes itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int width = getMeasuredWidth();
                final int height = getMeasuredHeight();
                if (width != 0 && width == height) {
                    // With a ripple background the shape is the ripple's first layer, otherwise
                    // the background's current drawable; both are cast to GradientDrawable.
                    if (GlobalUtil.hasLolli() && (getBackground() instanceof RippleDrawable)) {
                        ((GradientDrawable) ( (RippleDrawable) getBackground()).getDrawable(0)).setCornerRadius(width);
                    } else {
                        ((GradientDrawable) getBackground().getCurrent()).setCornerRadius(width);
                    }
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // The spinner is two thirds of the pill height; for example, 48 pixels gives a
                    // 32 by 32 spinner.
                    final int proWidth = (int) (getMeasuredHeight() * 2.0f/3);
                    progressBar.getLayoutParams().width = proWidth;
                    progressBar.getLayoutParams().height = proWidth;
                    progressBar.setVisibility(View.VISIBLE);
                    requestLayout();
                }
            }
        });
        finalSet.start();
    }

    public void stopLoadingAnimation() {
        if (getVisibility() == GONE) {
            return;
        }
        Animation dotsTextAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_translate_down);
        dotsTextAnimation.setDuration(200);
        dotsTextAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Going GONE here is what lets setNewMessagesReceived show the pill again later.
                progressBar.setVisibility(GONE);
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(dotsTextAnimation);
    }
}
