// Stand-in for the Mobile Ads SDK's interstitial load callback: b gets a load error, d the loaded ad.
package e1;

public abstract class b_2 {
    public abstract void b(T0.j_2 error);

    public abstract void d(Object ad);
}
