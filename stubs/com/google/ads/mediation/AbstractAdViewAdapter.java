// Stand-in for the Mobile Ads SDK's mediation adapter type.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
