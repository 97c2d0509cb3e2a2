// Stand-in for the Mobile Ads SDK's banner view: an empty FrameLayout that keeps what it was given; shows no ad.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdBannerView extends FrameLayout {
    public String adUnitId;
    public AdSizeHelper adSize;
    public AdListenerAdapter lastRequest;
    public AdListenerAdapter adListener;
    public boolean paused;
    public boolean destroyed;

    public AdBannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSizeHelper size) {
        this.adSize = size;
    }

    /**
     * Only stores the request; the SDK's AdView loads an ad.
     */
    public void loadAd(AdListenerAdapter request) {
        this.lastRequest = request;
    }

    public void setAdListener(AdListenerAdapter listener) {
        this.adListener = listener;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
