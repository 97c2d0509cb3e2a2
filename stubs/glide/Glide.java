// Stand-in for Glide's process-wide image loader: one per process, posting loads to the main looper.
package glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.WeakHashMap;

public final class Glide {
    public static Glide instance;
    public final Context context;
    public final RequestManagerRetriever requestManagerRetriever;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // the latest request of each view, so a recycled view shows only its newest model
    public final WeakHashMap targets = new WeakHashMap();

    public Glide(Context context) {
        this.context = context;
        this.requestManagerRetriever = new RequestManagerRetriever(this);
    }

    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide(context.getApplicationContext());
        }
        return instance;
    }
}
