/*
 * A page-load progress bar that animates between reported values and fades out at completion.
 * setWebProgress records the latest value. While an animation runs it only records the value, and
 * the animation's end handler re-applies it, so rapid updates collapse into one catch-up step.
 * Jumps of 5 or more animate at 20 ms per point with deceleration, and smaller or backward changes
 * are set directly. Reaching 100 starts a 1.5 s fade, after which hide resets the bar so the next
 * load can run the same sequence.
 */
package com.ixlelor.web.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * 说明：可配置的progressBar --> 动画显示
 */

public class WebviewProgress extends ProgressBar {
    /**
     * Makes the fade start once per load, even if 100 is reported again.
     */
    private boolean finished;
    /**
     * Latest reported value, which can be ahead of what the bar shows while an animation runs.
     */
    private int progress;
    private ObjectAnimator animator;
    /**
     * Set by the animator's start callback and cleared by its end callback.
     */
    private boolean animating;
    //当前进度
    private int startProgress;

    public WebviewProgress(Context context) {
        super(context);
    }

    public WebviewProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebviewProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWebProgress(int progress) {
        this.progress = progress;
        if (animating) {
            return;
        }

        startProgress = getProgress();

        // The fade runs alongside the progress animation started below, so the bar visibly fills
        // while it fades.
        if (progress >= 100 && !finished) { //完成的时候最后要显示动画完成
            finished = true;
            fadeOut();
        }

        // For example, with the bar at 10, a report of 40 animates over 30 × 20 = 600 ms, while 13
        // or a drop to 5 is set directly.
        if (progress - startProgress >= 5) {
            //间隔相隔大于 5个点，动画过度
            animateTo(progress);
        } else {
            setProgress(progress);
        }

    }

    private void animateTo(final int target) {
        animator = ObjectAnimator.ofInt(this, "progress", startProgress, target);
        // The duration scales with the distance: a jump from 0 to 100 takes 2 s.
        animator.setDuration((target - startProgress) * 20);
        animator.setInterpolator(new DecelerateInterpolator());

        //进度条进行中
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                animating = false;
                // For example, if 70 arrives while 10→40 is animating, 70 is only recorded. At the
                // end progress is 70, not 40, so the bar animates on from 40 to 70.
                if (progress != target) {
                    setWebProgress(progress);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        animator.start();
    }

    private void fadeOut() {
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        alphaOut.setDuration(1500);
        alphaOut.setInterpolator(new LinearInterpolator());
        alphaOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hide();
            }
        });
        alphaOut.start();
    }

    private void hide() {
        // Reset so the next page starts from 0, shows opaque again and can finish again.
        setProgress(0);
        setVisibility(GONE);
        setAlpha(1);
        finished = false;
        animator = null;
    }

}
