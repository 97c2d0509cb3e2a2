// Stand-in for the Mobile Ads SDK's init callback: names the manager it reports to.
package adsclient;

public final class InitCallback {
    public final MobileAdsManager manager;
    public final int kind;

    public InitCallback(MobileAdsManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }
}
