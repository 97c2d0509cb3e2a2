// Stand-in for the Mobile Ads SDK's mediation listener type.
package app.mediation;

public interface AdMediatorListener {
}
