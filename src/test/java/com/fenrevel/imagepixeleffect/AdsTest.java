/*
 * Robolectric tests of the app's ad handling: the mobile-ads manager initialising once, the
 * banners placed by each screen following lifecycle, consent, network and purchase state, and the
 * interstitial stored in a static field on the launcher being shown, replaced or cleared. setUp
 * resets the static state these tests share, which is the manager singleton, the stored
 * interstitial and both ad counters, so each test starts as a fresh process would. The helpers
 * launch the main launcher and drain the main looper, open other screens with an intent, switch
 * the shadowed active network off and on, fetch the banner placed as the first child of a
 * container, and write a small PNG for the editor to open.
 */
package com.fenrevel.imagepixeleffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput;
import com.fenrevel.imagepixeleffect.videogallery.ActivityVideoGallery;
import com.google.android.gms.internal.ads.Z9;

import ads.AdBannerView;
import adpolicy.AdPolicy;
import adsclient.MobileAdsManager;
import app.editing.AdEventRelay;
import app.editing.AdLoadHost;

import java.io.File;
import java.io.FileOutputStream;

import listeners.InitCompleteListener;

import media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import purchase.PurchaseManager;

/**
 * Native graphics mode runs real pixel code, so Bitmap.compress writes a PNG that the editor can
 * decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
    Context app;
    /**
     * Captured on the first setNetwork call and kept, so switching the network back on restores
     * this object rather than leaving null.
     */
    NetworkInfo network;

    @Before
    public void setUp() {
        // Registers MediaStoreProvider under the "media" authority, so the screens' media queries
        // resolve to it during the test.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        app = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test, so they are cleared here. Without this, a manager
        // initialised or a counter advanced by one test would change what the next one sees.
        MobileAdsManager.instance = null;
        ActivityMainLauncher.sharedHelper = null;
        AdPolicy.imageAdCounter = 0;
        AdPolicy.videoAdCounter = 0;
    }

    ActivityMainLauncher launch() {
        // setup() drives the launcher through create, start and resume. Idling the main looper
        // then runs posted work, such as initialisation callbacks, before the test reads any
        // state.
        ActivityMainLauncher launcher = Robolectric.buildActivity(ActivityMainLauncher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    void setNetwork(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            // Read only once, because a later call with the network off would otherwise capture
            // null and make the network impossible to restore.
            network = cm.getActiveNetworkInfo();
        }
        // A null active network is how these tests simulate being offline.
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    AdBannerView banner(Activity activity, int container) {
        FrameLayout frame = activity.findViewById(container);
        // Returns null for an empty container; otherwise the first child is cast, so a child that
        // is not an AdBannerView fails with ClassCastException.
        return frame.getChildCount() == 0 ? null : (AdBannerView) frame.getChildAt(0);
    }

    Intent editorIntent() throws Exception {
        // Writes a blank 40x40 PNG to the public Pictures folder and passes its path in the
        // "videouripath" extra, which the editor opens.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ad.png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return new Intent(app, ActivityImageEditing.class).putExtra("videouripath", file.getPath());
    }

    @Test
    public void initialisationRunsOncePerProcess() {
        launch();
        MobileAdsManager manager = MobileAdsManager.instance;
        // After the first launch and an idle looper, initialisation has finished and no listener
        // is left waiting.
        assertTrue(manager.initialized);
        assertFalse(manager.initializing);
        assertTrue(manager.pendingListeners.isEmpty());

        // While an initialisation is under way, a second launcher only queues its listener.
        manager.initialized = false;
        manager.initializing = true;
        launch();
        assertEquals(1, manager.pendingListeners.size());
        assertTrue(manager.pendingListeners.get(0) instanceof InitCompleteListener);
        assertFalse(manager.initialized);

        // Once it is done, a later launcher has the waiting listeners notified and starts nothing.
        manager.initializing = false;
        manager.initialized = true;
        launch();
        assertTrue(manager.pendingListeners.isEmpty());
        assertFalse(manager.initializing);
        // The same instance proves that launching reuses the singleton instead of building a new
        // manager.
        assertSame(manager, MobileAdsManager.instance);
    }

    @Test
    public void bannersFollowTheirActivityAndThePolicy() throws Exception {
        ActivityController<ActivityMainLauncher> controller = Robolectric.buildActivity(ActivityMainLauncher.class).setup();
        ActivityMainLauncher launcher = controller.get();
        AdBannerView banner = banner(launcher, R.id.banner_container);
        assertSame(launcher.adView, banner);
        float density = launcher.getResources().getDisplayMetrics().density;
        // The banner width is the window width converted to dp and truncated, for example 1080 px
        // at density 2.625 gives 411.
        assertEquals((int) (launcher.getWindowManager().getCurrentWindowMetrics().getBounds().width() / density), banner.adSize.width);
        assertNotNull(banner.lastRequest);
        // Pausing, resuming and destroying the activity are mirrored in the banner's paused and
        // destroyed flags.
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
        // Clears the interstitial that the launcher stored, so the screens opened next start
        // without one.
        ActivityMainLauncher.sharedHelper = null;

        // The editor's banner gets its listener only with consent.
        assertNull(banner(open(ActivityImageEditing.class, editorIntent()).get(), R.id.adsbanner).adListener);
        // commit writes synchronously, so the editor opened on the next line already sees consent
        // granted.
        app.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putBoolean("granted", true).commit();
        assertNotNull(banner(open(ActivityImageEditing.class, editorIntent()).get(), R.id.adsbanner).adListener);

        // Without a network the policy asks for no ad, though the banner is still placed.
        setNetwork(false);
        assertFalse(AdPolicy.shouldShowAd(app));
        // banner() must still find a view here, or reading lastRequest would throw; a null request
        // means no ad was asked for.
        assertNull(banner(open(ActivityImageOutput.class, new Intent()).get(), R.id.ad_view_container).lastRequest);
        setNetwork(true);
        assertNotNull(banner(open(ActivityVideoGallery.class, new Intent()).get(), R.id.ad_view_container).lastRequest);
    }

    @Test
    public void interstitialIsShownThenReplacedAndABannerStandsInWhenNoneIs() {
        launch();
        Z9 first = (Z9) ActivityMainLauncher.sharedHelper;
        assertNotNull(first.c.callback);

        // The saved-pictures screen shows it on every opening; dismissing it loads the next one.
        ActivityImageOutput output = open(ActivityImageOutput.class, new Intent()).get();
        // The output screen keeps no banner when it shows the interstitial.
        assertNull(output.adView);
        assertNotSame(first, ActivityMainLauncher.sharedHelper);
        assertNotNull(ActivityMainLauncher.sharedHelper);

        // The gallery shows it on every second opening only, and sets up a banner otherwise.
        Object second = ActivityMainLauncher.sharedHelper;
        // The first gallery opening places a banner and leaves the stored interstitial untouched.
        assertNotNull(open(ActivityVideoGallery.class, new Intent()).get().adView);
        assertSame(second, ActivityMainLauncher.sharedHelper);
        assertNull(open(ActivityVideoGallery.class, new Intent()).get().adView);
        // Two openings bring the counter back to 0, so the cycle starts again.
        assertEquals(0, AdPolicy.videoAdCounter);
        assertNotSame(second, ActivityMainLauncher.sharedHelper);
    }

    @Test
    public void aFailedLoadOrAnInvalidatedAdClearsTheStoredAd() {
        setNetwork(false);
        // This launcher is kept so that the relay below can be built on it.
        ActivityMainLauncher launcher = launch();
        // Offline, the load fails and nothing is stored.
        assertNull(ActivityMainLauncher.sharedHelper);
        setNetwork(true);
        launch();
        assertNotNull(ActivityMainLauncher.sharedHelper);
        // The invalidation event passed through the relay and load host clears the stored
        // interstitial.
        new AdEventRelay(new AdLoadHost(launcher)).onAdInvalidated();
        assertNull(ActivityMainLauncher.sharedHelper);
        // Draining the looper shows that no posted work reloads it afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ActivityMainLauncher.sharedHelper);
    }

    @Test
    public void thePurchaseFlagStopsTheEditorsAndTheGallerysAds() throws Exception {
        // The flag is written through the PurchaseManager's preferences editor and committed
        // synchronously before the policy is asked.
        PurchaseManager.getInstance(app).editor.putBoolean("purchaseFlag", true).commit();
        assertFalse(AdPolicy.shouldShowAd(app));
        assertNull(open(ActivityImageEditing.class, editorIntent()).get().adView);
        launch();
        for (int i = 0; i < 2; i++) {
            // Without the flag, the second opening would show the interstitial, so two openings
            // are enough to prove nothing is shown.
            assertNull(open(ActivityVideoGallery.class, new Intent()).get().adView);
        }
        assertEquals(0, AdPolicy.videoAdCounter);
        // Even with the flag, the launcher still loads and stores an interstitial; only showing it
        // is stopped.
        assertNotNull(ActivityMainLauncher.sharedHelper);
    }
}
