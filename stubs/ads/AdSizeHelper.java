// Stand-in for the Mobile Ads SDK's banner size: a width in dp and a plain banner height.
package ads;

import android.content.Context;

public final class AdSizeHelper {
    public final int width;
    public final int height;

    public AdSizeHelper(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSizeHelper forWidth(Context context, int widthDp) {
        // Fixed height 50; SDK adaptive heights vary.
        return new AdSizeHelper(widthDp, 50);
    }

    public static AdSizeHelper getAdSize(Context context, int widthDp) {
        return forWidth(context, widthDp);
    }
}
