/*
 * Holds four untyped fields whose meaning depends on the constructor used, so each method works
 * only on an instance built for its role. Around a Spatializer, it registers a state listener once
 * and checks whether an audio format can be spatialized. For a DiskCache entry, it acts as that
 * entry's editor: it hands out the dirty file and finishes the edit. Built by create, it holds a
 * Context, an executor and a pending task, and buildReport chains report work onto that task.
 * Built with a GG, an AG and an index array, e produces one wG per track.
 */
package app.db;

import tasks.ContinuationListener;
import tasks.TaskImpl;
import tasks.TaskSource;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

import cache.CacheEntry;
import cache.DiskCache;

import com.google.android.gms.internal.ads.A3;
import com.google.android.gms.internal.ads.AG;
import com.google.android.gms.internal.ads.BG;
import com.google.android.gms.internal.ads.DG;
import com.google.android.gms.internal.ads.De;
import com.google.android.gms.internal.ads.EB;
import com.google.android.gms.internal.ads.Eu;
import com.google.android.gms.internal.ads.GG;
import com.google.android.gms.internal.ads.Gs;
import com.google.android.gms.internal.ads.Jp;
import com.google.android.gms.internal.ads.K3;
import com.google.android.gms.internal.ads.Vu;
import com.google.android.gms.internal.ads.YA;
import com.google.android.gms.internal.ads.g4;
import com.google.android.gms.internal.ads.qn;
import com.google.android.gms.internal.ads.uG;
import com.google.android.gms.internal.ads.wG;
import com.google.android.gms.internal.ads.x3;
import com.google.android.gms.internal.ads.xm;
import com.google.android.gms.internal.ads.yu;
import com.google.android.gms.internal.ads.z0_2;

import reporting.ReportCallable;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

public final class SpatializerTrackSelection implements DG {
    /**
     * Depends on the role: Spatializer, CacheEntry, Context, GG, or whatever is passed to the
     * two-argument constructor.
     */
    public final Object owner;
    /**
     * Depends on the role: DiskCache, the BG listener, the pending TaskImpl, a K3 or the int index
     * array. In the Spatializer role it stays null until registerListener runs.
     */
    public Object source;
    /**
     * Depends on the role: per-value written flags, Handler, ExecutorService, x3 or AG.
     */
    public Object helper;
    /**
     * In the report role it picks which buildReport path runs; in the track role it is passed to
     * each wG.
     */
    public boolean enabled;

    /**
     * Shared by every instance and read each time a report record is built; starts at 1.
     */
    public static volatile int sessionIndex = 1;

    public SpatializerTrackSelection(Spatializer spatializer) {
        this.owner = spatializer;
        // Any nonzero immersive audio level counts as enabled.
        this.enabled = spatializer.getImmersiveAudioLevel() != 0;
    }

    public SpatializerTrackSelection(DiskCache cache, CacheEntry entry) {
        this.source = cache;
        this.owner = entry;
        // The flags array has one slot per cache value and exists only for entries that are not
        // yet readable; getFile relies on this.
        this.helper = entry.readable ? null : new boolean[cache.valueCount];
    }

    public SpatializerTrackSelection(Context context, Object audioSpatializer, Object spatializerListeners, boolean enabled) {
        this.owner = context;
        this.helper = audioSpatializer;
        this.source = spatializerListeners;
        this.enabled = enabled;
    }

    public SpatializerTrackSelection(Object owner, x3 delegate) {
        this.enabled = false;
        this.owner = owner;
        this.helper = delegate;
        this.source = null;
    }


    public SpatializerTrackSelection(K3 source) {
        this.enabled = false;
        this.owner = null;
        this.helper = null;
        this.source = source;
    }

    public SpatializerTrackSelection(GG gg, AG selfTrackController, boolean enabled, int[] rangeIndices) {
        this.owner = gg;
        this.helper = selfTrackController;
        this.enabled = enabled;
        this.source = rangeIndices;
    }

    public TaskImpl buildReport(int index, long time, Exception exception, String trace, String extra) {
        // When enabled is false, no record is built and the time, exception, trace and extra
        // arguments are ignored; a Gs(0) continuation is chained instead.
        if (!this.enabled) {
            TaskImpl task = (TaskImpl) this.source;
            ExecutorService executor = (ExecutorService) this.helper;
            Gs runnable = new Gs(0);
            TaskImpl result = new TaskImpl();
            // The continuation runs on the stored executor after the pending task from create and
            // completes the new result task, which is what the caller gets back.
            ContinuationListener listener = new ContinuationListener(executor, runnable, result, 0);
            task.listeners.add(listener);
            task.flushIfComplete();
            return result;
        }

        Context context = (Context) this.owner;
        YA v = g4.z();
        String urlStringPackageName = context.getPackageName();
        // Every g4 setter on v.g here is preceded by v.d(); keep that pairing when adding fields.
        v.d();
        g4.F(v.g, urlStringPackageName);
        v.d();
        g4.A(v.g, time);
        v.d();
        g4.G(v.g, sessionIndex);

        // The full stack trace, causes included, is captured as text through a PrintWriter and
        // stored with the exception's class name.
        if (exception != null) {
            StringWriter stringWriter = new StringWriter();
            exception.printStackTrace(new PrintWriter(stringWriter));
            String stringWriterFile = stringWriter.toString();
            v.d();
            g4.B(v.g, stringWriterFile);
            String exceptionClass = exception.getClass().getName();
            v.d();
            g4.C(v.g, exceptionClass);
        }

        // Extra and trace are stored only when non-null; otherwise those fields stay unset.
        if (extra != null) {
            v.d();
            g4.D(v.g, extra);
        }

        if (trace != null) {
            v.d();
            g4.E(v.g, trace);
        }

        TaskImpl task = (TaskImpl) this.source;
        ExecutorService executor = (ExecutorService) this.helper;
        // The built record and the index go to ReportCallable, which runs as the continuation.
        ReportCallable callable = new ReportCallable(v, index);
        TaskImpl result = new TaskImpl();
        ContinuationListener listener = new ContinuationListener(executor, callable, result, 0);
        task.listeners.add(listener);
        task.flushIfComplete();
        return result;
    }

    /**
     * Starts one of two jobs on the executor, both handed the TaskSource, and keeps its task as
     * source. u picks which job runs and also becomes enabled, so it fixes which path buildReport
     * takes later.
     */
    public static SpatializerTrackSelection create(Context context, ExecutorService executorService, boolean u) {
        TaskSource taskCompletionSource = new TaskSource();
        if (u) {
            executorService.execute(new qn(11, context, taskCompletionSource));
        } else {
            executorService.execute(new xm(taskCompletionSource, 13));
        }
        return new SpatializerTrackSelection(context, executorService, taskCompletionSource.task, u);
    }

    public void finish() throws IOException {
        DiskCache.completeEdit((DiskCache) this.source, this, false);
    }

    public File getFile() {
        // Locks the DiskCache so that the editor check, the flag update and the directory creation
        // happen as one step against other users of the cache.
        synchronized (((DiskCache) this.source)) {
            CacheEntry entry = (CacheEntry) this.owner;
            // Only the entry's current editor may get its file; a replaced or finished editor gets
            // IllegalStateException.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // Marks value 0 as written. This is needed only for entries that are not readable,
            // since only they have a flags array.
            if (!entry.readable) {
                ((boolean[]) this.helper)[0] = true;
            }
            // Always returns the first dirty file; only value index 0 is handled here.
            File file = entry.dirtyFiles[0];
            // Recreates the cache directory if it is gone, so the caller can write to the returned
            // file.
            if (!((DiskCache) this.source).directory.exists()) {
                ((DiskCache) this.source).directory.mkdirs();
            }
            return file;
        }
    }

    public void registerListener(GG listener, Looper looper) {
        // Registers only once; later calls keep the existing listener and handler.
        if (this.source == null && this.helper == null) {
            // The listener is wrapped in BG. The A3 built from a Handler on the given looper is
            // passed as the Executor the Spatializer uses for its callbacks.
            this.source = new BG(listener);
            Handler handler = new Handler(looper);
            this.helper = handler;
            ((Spatializer)this.owner).addOnSpatializerStateChangedListener(new A3(handler, 2), (BG) this.source);
        }
    }

    /**
     * These shorter overloads pass null for the exception, trace and extra they leave out.
     */
    public TaskImpl buildReport(int index, long time, Exception exception) {
        return buildReport(index, time, exception, null, null);
    }

    public TaskImpl buildReport(int index, long time) {
        return buildReport(index, time, null, null, null);
    }

    @Override
    public Vu e(int mappedTrackInfo2, De de, int[] iArr) {
        GG gg = (GG) this.owner;
        uG ug = new uG(gg);
        // mappedTrackInfo2 must be a valid index into the int array kept in source, because it is
        // read before the loop runs.
        int e = ((int[]) this.source)[mappedTrackInfo2];
        Object[] selections = new Object[4];
        int count = 0;
        // Creates one wG per track of de. Each gets that track's score from iArr, the shared AG,
        // enabled and the single uG built from gg.
        for (int track = 0; track < de.a; track++) {
            int trackExclusionScore = iArr[track];
            AG selfTrackController = ((AG) this.helper);
            wG selection = new wG(mappedTrackInfo2, de, track, selfTrackController, trackExclusionScore, this.enabled, ug);
            int needed = count + 1;
            int capacity = selections.length;
            // The array grows only when it is full. It starts with 4 slots, so the fifth track
            // needs 5 and the array is copied to the size yu.d(4, 5) returns.
            if (capacity < needed) {
                selections = Arrays.copyOf(selections, yu.d(capacity, needed));
            }
            selections[count] = selection;
            count++;
        }
        // Only the first count slots hold selections, so Eu.l receives the count along with the
        // array.
        return Eu.l(count, selections);
    }

    public boolean canBeSpatialized2(z0_2 format, EB eb) {
        boolean equals = "audio/eac3-joc".equals(format.m);
        int i2 = format.z;
        // If format.m is the eac3-joc mime type and format.z is 16, 12 is passed to Jp.o instead;
        // in every other case format.z is passed as it is.
        int channelMask = Jp.o(equals && i2 == 16 ? 12 : i2);
        // A zero from Jp.o gives false without asking the Spatializer.
        if (channelMask == 0) {
            return false;
        }
        // The sample rate is set only when known, since -1 means unset.
        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(channelMask);
        int sampleRate = format.A;
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate);
        }
        // Asks the wrapped Spatializer about 16-bit PCM with the derived mask, using the
        // AudioAttributes taken from eb.a().g.
        return ((Spatializer) this.owner).canBeSpatialized((AudioAttributes) eb.a().g, builder.build());
    }
}
