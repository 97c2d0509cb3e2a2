// Stand-in for the Mobile Ads SDK's full-screen content callback: does nothing unless overridden.
package app.ads;

public abstract class AdListenerBase {
    public void onAdDismissed() {
    }

    public void onAdInvalidated() {
    }

    public void onAdShown() {
    }
}
