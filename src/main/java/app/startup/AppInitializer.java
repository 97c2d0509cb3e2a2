/*
 * Runs one-time creation of initializer classes under a global lock and records each result; here,
 * creating one sets up WorkManager with a default Configuration. initialize takes the caller's set
 * of classes currently being created, so a class that is re-entered during its own setup raises a
 * cycle error. Classes already recorded in initialized are skipped. Each dependency that is not
 * yet initialized is handled by a recursive call before the class's own setup.
 */
package app.startup;

import work.Configuration;
import work.Logger;

import impl.WorkManager;

import android.content.Context;
import android.os.Trace;

import androidx.work.WorkManagerInitializer;

import app.result.ParcelException;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import bitmap.BitmapLoader;

import tracing.TraceSupport;

public final class AppInitializer {
    public static volatile AppInitializer instance;
    /**
     * Global monitor held by every initialize call, recursive ones included. Java monitors are
     * reentrant, so recursion on one thread does not deadlock.
     */
    public static final Object lock;
    public final Context appContext;
    public final HashSet inProgress;
    /**
     * Maps each initialized class to what it produced, here the WorkManager instance. A class
     * found here is not set up again.
     */
    public final HashMap initialized;

    static {
        lock = new Object();
    }

    public AppInitializer(Context context) {
        // Only the application context is kept, so this object does not hold on to a shorter-lived
        // context.
        this.appContext = context.getApplicationContext();
        this.inProgress = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * hashSet holds the classes under construction on the current call path. The class is added
     * before its dependencies and removed only on success, so after a failure it stays in the set.
     */
    public final void initialize(Class cls, HashSet hashSet) {
        synchronized (lock) {
            boolean isEnabled = TraceSupport.isEnabled();
            try {
                if (isEnabled) {
                    Trace.beginSection(cls.getSimpleName());
                }
                // Finding the class already in progress means the dependency chain has led back to
                // it, which ends in the cycle exception below.
                if (!hashSet.contains(cls)) {
                    if (!this.initialized.containsKey(cls)) {
                        hashSet.add(cls);
                        try {
                            // Create the initializer through its no-argument constructor.
                            ((WorkManagerInitializer) (Initializer) cls.getDeclaredConstructor(null).newInstance(null)).getClass();
                            List list = Collections.EMPTY_LIST;
                            if (!list.isEmpty()) {
                                Iterator it = list.iterator();
                                while (it.hasNext()) {
                                    Class dependency = (Class) it.next();
                                    if (!this.initialized.containsKey(dependency)) {
                                        initialize(dependency, hashSet);
                                    }
                                }
                            }
                            Logger.get().debug(WorkManagerInitializer.TAG, "Initializing WorkManager with default configuration.", new Throwable[0]);
                            BitmapLoader bitmapLoader = new BitmapLoader(18);
                            // WorkManager is set up with a Configuration built around a
                            // BitmapLoader, and the shared instance is then fetched so it can be
                            // recorded.
                            WorkManager.initialize(this.appContext, new Configuration(bitmapLoader));
                            WorkManager workManager = WorkManager.getInstance(this.appContext);
                            // The class leaves the in-progress set before it is recorded, so it
                            // never appears both in progress and initialized.
                            hashSet.remove(cls);
                            this.initialized.put(cls, workManager);
                            return;
                        } catch (Throwable e) {
                            // Any failure is rethrown wrapped in ParcelException. This includes a
                            // cycle error raised by a nested call made inside this try.
                            throw new ParcelException(e);
                        }
                    }
                    // For a class that is already initialized, the stored value is read but
                    // nothing is returned or changed.
                    this.initialized.get(cls);
                    return;
                }
                throw new IllegalStateException("Cannot initialize ".concat(cls.getName() + ". Cycle detected."));
            } finally {
                Trace.endSection();
            }
        }
    }
}
