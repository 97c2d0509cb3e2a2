// Stand-in for the consent SDK: answers from the stored "granted" value of the "consent" preferences, false unless set.
package consent;

import android.content.Context;

public final class ConsentChecker {
    public static boolean isConsentGranted(Context context) {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE).getBoolean("granted", false);
    }
}
