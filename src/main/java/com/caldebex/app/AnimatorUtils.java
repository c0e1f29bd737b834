/*
 * Null-tolerant helpers around Android animators. The ValueAnimator checks and startIfNotStarted
 * return false or do nothing for null, while the varargs Animatable methods act on each element in
 * order.
 */
package com.caldebex.app;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Animatable;

public class AnimatorUtils {

    public static boolean isAnimatorRunning(ValueAnimator animator) {
        return animator != null && animator.isRunning();
    }

    public static void startIfNotStarted(Animator animator) {
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    /**
     * Every element must be non-null; an empty argument list does nothing.
     */
    public static void startAll(Animatable... animators) {
        for (Animatable animator : animators) {
            animator.start();
        }
    }

    public static void stopAll(Animatable... animators) {
        for (Animatable animator : animators) {
            animator.stop();
        }
    }

    public static boolean isAnimatorStarted(ValueAnimator animator) {
        return animator != null && animator.isStarted();
    }

    /**
     * Returns at the first running element; an empty argument list gives false.
     */
    public static boolean anyRunning(Animatable... animators) {
        for (Animatable animator : animators) {
            if (animator.isRunning()) {
                return true;
            }
        }
        return false;
    }
}
