// Stand-in for WorkManager's start-up initializer: AppInitializer builds it and then sets WorkManager up.
package androidx.work;

import app.startup.Initializer;

public final class WorkManagerInitializer implements Initializer {
    public static final String TAG = "WrkMgrInitializer";
}
