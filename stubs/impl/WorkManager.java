// Stand-in for WorkManager's process-wide instance: initialized once, then fetched.
package impl;

import android.content.Context;

import work.Configuration;

public final class WorkManager {
    public static WorkManager instance;
    public final Context context;
    public final Configuration configuration;

    public WorkManager(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public static synchronized void initialize(Context context, Configuration configuration) {
        if (instance != null) {
            throw new IllegalStateException("WorkManager is already initialized.");
        }
        instance = new WorkManager(context.getApplicationContext(), configuration);
    }

    /**
     * Unlike WorkManager, no on-demand initialization from a Configuration.Provider application is
     * attempted here.
     */
    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            throw new IllegalStateException("WorkManager is not initialized.");
        }
        return instance;
    }
}
