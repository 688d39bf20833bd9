// Stand-in for MPAndroidChart 3.1's Easing, written for this app. Nothing is animated; it only
// provides the easing the app names.
package com.github.mikephil.charting.animation;

public final class Easing {

    /**
     * Not a TimeInterpolator here, unlike the library.
     */
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = input -> input < 0.5f
            ? 2f * input * input
            : 1f - 2f * (1f - input) * (1f - input);

    private Easing() {
    }
}
