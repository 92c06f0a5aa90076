/*
 * Starts three unrelated view animations through static helpers that share no state: a looping
 * fade-and-slide for an image, a one-shot pop that scales a view up and then back down, and a
 * short rotation wobble. The first two use the older view Animation classes and the wobble uses a
 * property animator.
 */
package com.privarix.library.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class AnimUtils {
    public static void startTradeAnimation(ImageView imageView, boolean boo) {
        AnimationSet set = new AnimationSet(false);
        AlphaAnimation animation = new AlphaAnimation(0F, 1.0f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);

        // Moves only vertically, by 20 pixels down when boo is true and 20 up otherwise, since
        // positive y points down on Android.
        TranslateAnimation translate = new TranslateAnimation(0F, 0F, 0F, boo ? 20f : -20f);
        translate.setRepeatCount(Animation.INFINITE);
        translate.setRepeatMode(Animation.REVERSE);

        set.addAnimation(animation);
        set.addAnimation(translate);
        // The set's duration is applied to both children, so each fade-and-slide pass takes 400
        // ms; with INFINITE and REVERSE on the set and children, it swings back and forth until
        // cleared.
        set.setDuration(400);
        set.setRepeatCount(Animation.INFINITE);
        set.setRepeatMode(Animation.REVERSE);
        set.setInterpolator(new DecelerateInterpolator(4));
        // Clearing first drops any animation left from an earlier call before the new set is
        // attached.
        imageView.clearAnimation();
        imageView.setAnimation(set);
        set.start();
    }

    public static void startScaleAnim(final View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1F, 1.2F, 1F, 1.2F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(250);
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
        // The listener is attached after startAnimation, but the end callback only fires once the
        // 250 ms grow has run, so the shrink still follows.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Shrinks from 1.2 back to 1 about the centre in 150 ms, so one pop takes 400 ms
                // and fillAfter leaves the view at normal size.
                ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.2F, 1F, 1.2F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                scaleAnimation2.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleAnimation2.setDuration(150);
                scaleAnimation2.setFillAfter(true);
                view.startAnimation(scaleAnimation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static void startRock(View view) {
        // Each tenth of the run flips between -10 and 10 degrees, starting and ending at 0, so
        // over 1500 ms each swing lasts 150 ms.
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe("rotation",
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -10f),
                Keyframe.ofFloat(.2f, 10.f),
                Keyframe.ofFloat(.3f, -10f),
                Keyframe.ofFloat(.4f, 10.f),
                Keyframe.ofFloat(.5f, -10f),
                Keyframe.ofFloat(.6f, 10.f),
                Keyframe.ofFloat(.7f, -10f),
                Keyframe.ofFloat(.8f, 10.f),
                Keyframe.ofFloat(.9f, -10f),
                Keyframe.ofFloat(1f, 0f)
        );
        ObjectAnimator.ofPropertyValuesHolder(view, holder).setDuration(1500).start();
    }
}
