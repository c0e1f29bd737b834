package com.caldebex.app;

import android.view.animation.Interpolator;

/**
 * 三次贝塞尔曲线插值器，同 CSS 的 cubic-bezier(x1, y1, x2, y2)：曲线经过 (0,0)、(x1,y1)、(x2,y2)、(1,1)，
 * 横坐标是时间，纵坐标是进度。
 */
public class BezierInterpolator implements Interpolator {

    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;

    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) {
            return 0f;
        }
        if (input >= 1f) {
            return 1f;
        }
        // x(t) rises from 0 to 1 when x1 and x2 lie in [0, 1], so the t with x(t) = input is found
        // by halving the interval.
        float low = 0f;
        float high = 1f;
        float t = input;
        for (int i = 0; i < 30; i++) {
            t = (low + high) / 2f;
            if (bezier(t, x1, x2) < input) {
                low = t;
            } else {
                high = t;
            }
        }
        return bezier(t, y1, y2);
    }

    /**
     * One coordinate of the curve at t, with end points 0 and 1.
     */
    private static float bezier(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }
}
