// Stand-in for the Mobile Ads SDK's settings holder: nothing to hold here.
package ads;

public final class AdSettingsHolder {
}
