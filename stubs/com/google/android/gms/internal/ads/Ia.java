// Stand-in for the Mobile Ads SDK's request configuration parcel: carries nothing here.
package com.google.android.gms.internal.ads;

public final class Ia {
}
