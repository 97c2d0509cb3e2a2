/*
 * Robolectric tests covering context composition, result values, per-thread randomness with an ad
 * event relay, the startup initializer, remote strings, a disk cache editor, report building,
 * spatializer checks, track lists, colour picker parcelling, dialog buttons and touch forwarding.
 * Probe plays several roles at once, so a test can count calls and see which thread did what.
 * ShadowSp replaces the spatializer's answers.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.*;
import android.os.*;
import android.view.*;
import android.widget.PopupWindow;

import androidx.work.WorkManagerInitializer;

import app.context.*;
import app.db.*;
import app.editing.*;
import app.random.ThreadLocalRandomSource;
import app.result.*;
import app.startup.AppInitializer;
import app.ui.*;

import cache.*;
import com.google.android.gms.internal.ads.*;
import com.google.common.util.concurrent.MoreExecutors;
import i.J_2;
import impl.WorkManager;
import prompts.*;
import remote.RemoteStringSource;
import tasks.TaskImpl;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * No state and no equals, so every instance is a separate key compared by identity.
     */
    static class K implements Key {
    }

    // Counts as the interceptor only under ContextKey.instance.
    static class Elem extends ContextElement implements Interceptor {
        final String name;

        Elem(Key key, String name) {
            super(key);
            this.name = name;
        }

        /**
         * The name is what a context prints for this element, as in [a, b, i].
         */
        public String toString() {
            return name;
        }
    }

    // Runnable (on its thread: is the source bound to it, does relay check the thread), remote listener,
    // string source (failing while answer is null).
    static class Probe implements Runnable, Pa, RemoteStringSource {
        /**
         * Each counter goes up once per call to run, c and p.
         */
        int runs, closed, opened;
        String answer;
        boolean bound;
        Throwable error;
        AdEventRelay relay;

        public void run() {
            runs++;
            // Evaluated on the worker thread: true when the source's implementation is that
            // thread's own ThreadLocalRandom.
            bound = new ThreadLocalRandomSource().getImpl() == ThreadLocalRandom.current();
            try {
                // Called off the main thread in the relay test, which expects an
                // IllegalStateException to land in error.
                if (relay != null) relay.onAdShown();
            } catch (Throwable e) {
                error = e;
            }
        }

        public void c() {
            closed++;
        }

        public void p() {
            opened++;
        }

        public String fetchString() throws RemoteException {
            if (answer == null) throw new RemoteException();
            return answer;
        }
    }

    // Robolectric's audio service answers 0 and false.
    @Implements(Spatializer.class)
    public static class ShadowSp {
        /**
         * Keeps the last format asked, so a test can see whether the check reached the platform
         * and with what.
         */
        static AudioFormat asked;

        /**
         * Level 1 and true replace the defaults, so the spatializer test sees the selection start
         * enabled.
         */
        @Implementation
        protected int getImmersiveAudioLevel() {
            return 1;
        }

        @Implementation
        protected boolean canBeSpatialized(AudioAttributes attributes, AudioFormat format) {
            asked = format;
            return true;
        }
    }

    /**
     * A touch at (x, 10) with zero times and no meta state; action 0 is ACTION_DOWN and 1 is
     * ACTION_UP.
     */
    static MotionEvent touch(int action, float x) {
        return MotionEvent.obtain(0, 0, action, x, 10, 0);
    }

    /**
     * Runs the paused main looper's tasks that fall due within ms, delayed ones included.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void contextReplacesByKeyKeepsInterceptorLastAndRemoves() {
        Key ka = new K(), kb = new K();
        Elem a = new Elem(ka, "a"), a2 = new Elem(ka, "a2");
        Elem d = new Elem(ContextKey.instance, "i");
        // Adding with the empty context on either side gives back the same element, not a wrapper.
        assertSame(a, EmptyContext.instance.plus(a));
        assertSame(a, a.plus(EmptyContext.instance));
        CoroutineContext ctx = a.plus(d).plus(new Elem(kb, "b"));
        // The interceptor i comes last even though b was added after it.
        assertEquals("[a, b, i]", ctx.toString());
        ctx = ctx.plus(a2);
        // a2 shares a's key, so a is dropped and a2 is placed before the interceptor, which leaves
        // b first.
        assertEquals("[b, a2, i]", ctx.toString());
        assertSame(a2, ctx.get(ka));
        assertSame(d, ctx.get(ContextKey.instance));
        CoroutineContext less = ctx.minusKey(kb);
        assertEquals("[a2, i]", less.toString());
        // kb is already gone, so the rest is unchanged and minusKey returns the same object.
        assertSame(less, less.minusKey(kb));
        // Removing ka leaves only the interceptor element, and removing its key then gives the
        // shared empty instance.
        assertSame(EmptyContext.instance, less.minusKey(ka).minusKey(ContextKey.instance));
        // Merging ctx onto x lets ctx's b replace x under kb, so the result prints like ctx.
        assertEquals("[b, a2, i]", new Elem(kb, "x").plus(ctx).toString());
    }

    @Test
    public void resultsAndParcelMessage() {
        Exception e = new Exception();
        assertSame(e, Outcome.exceptionOrNull(new FailureResult(e)));
        // A plain value is not a failure, so there is no exception.
        assertNull(Outcome.exceptionOrNull(UnitValue.instance));
        ValuePair p = new ValuePair(null, "b");
        assertEquals(p, new ValuePair(null, "b"));
        // With a null first part, the hash equals the second part's hash.
        assertEquals("b".hashCode(), p.hashCode());
        assertEquals("(null, b)", p.toString());
        Parcel parcel = Parcel.obtain();
        parcel.writeLong(1);
        parcel.writeInt(2);
        // A long's 8 bytes plus an int's 4 make size 12; the position moved to 4 shows in the
        // message.
        parcel.setDataPosition(4);
        assertEquals("bad Parcel: pos=4 size=12", new ParcelException("bad", parcel).getMessage());
    }

    @Test
    public void eachThreadHasItsOwnRandomAndRelayForwardsOnlyOnMain() throws Exception {
        Probe probe = new Probe();
        probe.relay = new AdEventRelay(null, new fr(probe));
        Thread t = new Thread(probe);
        t.start();
        // join makes the worker's writes to probe visible here.
        t.join();
        assertTrue(probe.bound);
        // Off the main thread the relay throws and nothing reaches the listener.
        assertTrue(probe.error instanceof IllegalStateException);
        assertEquals(0, probe.opened);
        // On the test's main thread the same calls go through, each exactly once.
        probe.relay.onAdShown();
        probe.relay.onAdDismissed();
        assertEquals(1, probe.opened);
        assertEquals(1, probe.closed);
    }

    @Test
    public void initializerSetsUpWorkManagerOnceAndReportsCyclesAndFailures() {
        // Clears the static instance so the test starts fresh; the last line clears it again for
        // later tests.
        WorkManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer init = new AppInitializer(app);
        HashSet chain = new HashSet();
        init.initialize(WorkManagerInitializer.class, chain);
        WorkManager wm = WorkManager.instance;
        // The first call creates the instance and records it under its initializer class.
        assertSame(wm, init.initialized.get(WorkManagerInitializer.class));
        // A second call on the same initializer keeps the existing instance.
        init.initialize(WorkManagerInitializer.class, chain);
        assertSame(wm, WorkManager.instance);
        AppInitializer other = new AppInitializer(app);
        try {
            // A new initializer sharing the chain set fails, with the IllegalStateException
            // wrapped in a ParcelException, and records nothing.
            other.initialize(WorkManagerInitializer.class, chain);
            fail();
        } catch (ParcelException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
        assertTrue(other.initialized.isEmpty());
        try {
            // Retrying with the same chain now reports a cycle instead.
            other.initialize(WorkManagerInitializer.class, chain);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().endsWith("Cycle detected."));
        }
        WorkManager.instance = null;
    }

    @Test
    public void remoteStringKindsAndFallback() {
        Probe source = new Probe();
        source.answer = "remote";
        // With an answer, the holder's text is the fetched string.
        assertEquals("remote", new RemoteStringHolder(source).toString());
        source.answer = null;
        RemoteStringHolder failed = new RemoteStringHolder(source);
        // A failed fetch leaves kind 1 and no text.
        assertEquals(1, failed.kind);
        assertNull(failed.getText());
        RemoteStringHolder plain = new RemoteStringHolder("plain");
        assertEquals("plain", plain.getText());
        // The no-argument holder has kind 2.
        assertEquals(2, new RemoteStringHolder().kind);
    }

    @Test
    public void cacheEditorGivesItsFileAndFinishAbortsTheEdit() throws Exception {
        DiskCache cache = new DiskCache();
        // One value per entry, so the entry has a single dirty file.
        cache.valueCount = 1;
        cache.directory = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c");
        CacheEntry entry = new CacheEntry();
        entry.dirtyFiles = new File[]{new File(cache.directory, "k.0.tmp")};
        SpatializerTrackSelection editor = new SpatializerTrackSelection(cache, entry);
        entry.currentEditor = editor;
        File file = editor.getFile();
        assertSame(entry.dirtyFiles[0], file);
        // Asking for the file marks slot 0 as written in the editor's helper array.
        assertTrue(((boolean[]) editor.helper)[0]);
        assertTrue(file.createNewFile());
        // finish deletes the dirty file, detaches the editor and leaves the entry unreadable.
        editor.finish();
        assertFalse(file.exists());
        assertNull(entry.currentEditor);
        assertFalse(entry.readable);
        // Once finished, the editor refuses to hand out its file.
        try {
            editor.getFile();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void reportChainBuildsTheReportOnlyWhenEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        Exception e = new IllegalArgumentException("boom");
        // The direct executor runs the work inline, so the task is already complete when
        // buildReport returns.
        TaskImpl on = SpatializerTrackSelection.create(app, MoreExecutors.newDirectExecutorService(), true).buildReport(3, 42L, e, "trace", "extra");
        g4 report = (g4) on.result;
        assertEquals(app.getPackageName(), report.packageName);
        assertEquals(42L, report.time);
        // session takes the static sessionIndex.
        assertEquals(SpatializerTrackSelection.sessionIndex, report.session);
        assertTrue(report.stackTrace.contains("boom"));
        assertEquals(IllegalArgumentException.class.getName(), report.exceptionClass);
        assertEquals("extra", report.extra);
        assertEquals("trace", report.trace);
        // With reporting off, the task completes with neither a result nor an exception.
        TaskImpl off = SpatializerTrackSelection.create(app, MoreExecutors.newDirectExecutorService(), false).buildReport(3, 42L, e);
        assertTrue(off.complete);
        assertNull(off.result);
        assertNull(off.exception);
    }

    @Test
    @Config(shadows = ShadowSp.class)
    public void spatializerRegistersOnceAndChecksFormats() {
        ShadowSp.asked = null;
        Spatializer sp = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).getSpatializer();
        SpatializerTrackSelection sel = new SpatializerTrackSelection(sp);
        // With the shadow in place the selection starts enabled.
        assertTrue(sel.enabled);
        GG first = new GG();
        sel.registerListener(first, Looper.getMainLooper());
        BG listener = (BG) sel.source;
        sel.registerListener(new GG(), Looper.getMainLooper());
        // A second registerListener keeps the first listener and its first selector.
        assertSame(listener, sel.source);
        assertSame(first, listener.selector);
        sp.removeOnSpatializerStateChangedListener(listener); // throws if it was not registered
        z0_2 format = new z0_2();
        format.z = 9;
        assertFalse(sel.canBeSpatialized2(format, new EB()));
        // With m unset and z at 9 the check fails without reaching the shadow, so asked stays
        // null.
        assertNull(ShadowSp.asked);
        format.m = "audio/eac3-joc";
        format.z = 16;
        format.A = 48000;
        assertTrue(sel.canBeSpatialized2(format, new EB()));
        // With m, z 16 and A 48000 set, the platform is asked with a 7.1.4 channel mask at 48000
        // Hz and says yes.
        assertEquals(AudioFormat.CHANNEL_OUT_7POINT1POINT4, ShadowSp.asked.getChannelMask());
        assertEquals(48000, ShadowSp.asked.getSampleRate());
    }

    @Test
    public void trackListHasOneEntryPerTrack() {
        GG gg = new GG();
        AG params = new AG();
        Vu list = new SpatializerTrackSelection(gg, params, true, new int[]{0, 0, 7}).e(2, new De(5), new int[]{10, 11, 12, 13, 14});
        // Renderer 2 with five support values gives five entries, one per track, in order.
        assertEquals(5, list.size());
        wG entry = null;
        for (int t = 0; t < 5; t++) {
            entry = (wG) list.get(t);
            assertEquals(t, entry.trackIndex);
            assertEquals(10 + t, entry.support);
        }
        // The last entry also carries the renderer index, the enabled flag, the parameters and the
        // selector that were passed in.
        assertEquals(2, entry.rendererIndex);
        assertTrue(entry.enabled);
        assertSame(params, entry.parameters);
        assertSame(gg, entry.check.selector);
    }

    @Test
    public void colorPickerStateSurvivesParcel() {
        ColorPickerSavedState state = new ColorPickerSavedState(View.BaseSavedState.EMPTY_STATE);
        state.firstValue = 11;
        state.lastValue = 22;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds so CREATOR reads from the start, in the order the state was written.
        parcel.setDataPosition(0);
        ColorPickerSavedState back = ColorPickerSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(11, (int) back.firstValue);
        // Each int comes back in its own field, so the write order and read order agree.
        assertEquals(22, (int) back.lastValue);
    }

    @Test
    public void dialogHandlersStoreProceedOrOpenHelpAndCancelOnlyDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 5 is a marker that only the positive button should overwrite.
        AtomicInteger chosen = new AtomicInteger(5);
        AlertDialog dialog = new AlertDialog.Builder(activity).setPositiveButton("ok", new ConfirmActionListener(chosen, 1))
                .setNegativeButton("no", new CancelClickListener(0)).show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // Cancel dismisses the dialog and leaves chosen untouched.
        assertEquals(5, chosen.get());
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Positive stores its button code, -1, in chosen.
        assertEquals(DialogInterface.BUTTON_POSITIVE, chosen.get());
        PendingCallback pending = new PendingCallback();
        new ConfirmActionListener(pending, 2).onClick(dialog, 0);
        // Mode 2 marks the pending callback as proceeded.
        assertTrue(pending.proceeded);
        new ConfirmActionListener(new UriPrompt(activity), 3).onClick(dialog, 0);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        // Mode 3 with a UriPrompt starts a VIEW intent for a help page.
        assertTrue(help.getDataString().endsWith("/answer/7160685#push"));
    }

    @Test
    public void touchForwardsToSignalsAndPopupPressSchedulesUntilRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        Y0.m_2 holder = new Y0.m_2();
        view.setOnTouchListener(new TouchListener(holder, 3));
        // With nothing in holder.m, the down event is not consumed.
        assertFalse(view.dispatchTouchEvent(touch(0, 1)));
        holder.m = new L4();
        view.dispatchTouchEvent(touch(0, 3));
        // Once holder.m is set, the same kind of touch is recorded once and its x is kept.
        assertEquals(1, holder.m.b.count);
        assertEquals(3f, holder.m.b.last.getX(), 0f);

        J_2 popup = new J_2();
        Probe probe = new Probe();
        popup.s = probe;
        popup.A_3 = new PopupWindow(new View(activity), 100, 100);
        popup.A_3.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        TouchListener press = new TouchListener(popup, 4);
        // Mode 4 does not consume a down.
        assertFalse(press.onTouch(view, touch(0, 10)));
        press.onTouch(view, touch(1, 10));
        idle(300);
        press.onTouch(view, touch(0, 150));
        idle(300);
        // A down and up at x 10 with no wait between them, then a down at x 150, past the 100 px
        // popup width, leave probe not run.
        assertEquals(0, probe.runs);
        press.onTouch(view, touch(0, 10));
        idle(300);
        // A down at x 10 left for 300 ms runs probe once.
        assertEquals(1, probe.runs);
    }
}
