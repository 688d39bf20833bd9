/*
 * Builds the store link for the running package and derives lighter or darker shades of a hex
 * color, keeping each channel within 0 to 255.
 */
package base.common.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

/**
 * Store link and color helpers shared by the screens.
 */
public class AppUtils {
    /**
     * Opens this app's store page.
     */
    public static void rateApp(Activity activity) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Scales the red, green and blue of a "#RRGGBB" color by factor, each clamped to 255, and
     * returns the opaque result.
     */
    public static int shadeColor(String color, double factor) {
        // Example: "#808080" with factor 1.5 gives 128 × 1.5 = 192 in every channel, while factor
        // 3 gives 384, which is clamped to 255. Any alpha in the input is dropped.
        int value = Color.parseColor(color);
        return Color.rgb(scale(Color.red(value), factor), scale(Color.green(value), factor), scale(Color.blue(value), factor));
    }

    private static int scale(int component, double factor) {
        // The cast truncates toward zero, so 100 × 0.99 = 99.0 becomes 99 and 200 × 0.999 = 199.8
        // becomes 199.
        return (int) Math.min(255, component * factor);
    }
}
