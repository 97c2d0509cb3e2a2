// Stand-in for the Mobile Ads SDK's ad view holder: m is its touch signal collector, if any.
package Y0;

import com.google.android.gms.internal.ads.L4;

public final class m_2 {
    public L4 m;
}
