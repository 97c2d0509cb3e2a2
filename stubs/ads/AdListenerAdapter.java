// Stand-in for the Mobile Ads SDK's ad request: the built request configuration.
package ads;

import adrequest.AdRequestConfig;

public final class AdListenerAdapter {
    public final AdRequestConfig config;

    public AdListenerAdapter(AdRequestConfig config) {
        this.config = config;
    }
}
