// Stand-in for the Mobile Ads SDK's ad request builder: keeps its kind.
package adrequest;

public final class AdRequestConfig {
    public final int kind;

    public AdRequestConfig(int kind) {
        this.kind = kind;
    }
}
