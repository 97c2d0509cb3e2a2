/*
 * Keeps one shared PurchaseManager tied to the application context, and getInstance replaces it
 * when a different application context arrives. The constructor opens the private imagepixeleffect
 * preferences and creates one editor up front.
 */
package purchase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app-wide preferences and their editor. Nothing in the app sets "purchaseFlag": no purchase
 * can be made.
 */
public final class PurchaseManager {
    public static PurchaseManager instance;
    public final Context context;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public PurchaseManager(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("imagepixeleffect", Context.MODE_PRIVATE);
        this.editor = this.sharedPreferences.edit();
    }

    /**
     * Synchronized, so two threads can't each build an instance at the same moment.
     */
    public static synchronized PurchaseManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new PurchaseManager(appContext);
        }
        return instance;
    }
}
