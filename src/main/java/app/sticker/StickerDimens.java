/*
 * Turns dp into pixels rounded to the nearest whole pixel; 24 dp at density 1.5 is 36 px.
 */
package app.sticker;

import android.content.Context;

public final class StickerDimens {
    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
