/*
 * Robolectric tests of the launcher activity. Each test builds a fresh launcher from a
 * MAIN/LAUNCHER intent and checks the six option layouts, the permission gate in front of them,
 * the tint while an option is pressed, the rating dialog raised at creation and the static
 * counters reset at creation. Rating behavior is steered through the PurchaseManager preferences
 * COUNTER, videoCount and ratingFlag, written before launch. Navigation is read from
 * ShadowActivity's queue of started intents, and each getNext call consumes one entry.
 */
package com.fenrevel.imagepixeleffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput;
import com.fenrevel.imagepixeleffect.videogallery.ActivityVideoGallery;

import common.AppUtils;

import media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import purchase.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The five permissions the launcher asks for. The requested length is checked against this
     * array, and the grant-result arrays in the permission test line up with it index by index.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA",
            "android.permission.WAKE_LOCK", "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};
    Application app;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        app = RuntimeEnvironment.getApplication();
        // Static, so without this reset an instance left by an earlier test's launcher would still
        // be set.
        ActivityMainLauncher.sharedHelper = null;
    }

    ActivityMainLauncher launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(ActivityMainLauncher.class, intent).setup().get();
    }

    LinearLayout[] options(ActivityMainLauncher launcher) {
        return new LinearLayout[]{launcher.firstOptionLayout, launcher.secondOptionLayout, launcher.thirdOptionLayout,
                launcher.fourthOptionLayout, launcher.fifthOptionLayout, launcher.sixthOptionLayout};
    }

    /**
     * Uses commit() rather than apply() so the values are stored before the next launch reads
     * them.
     */
    SharedPreferences prefs(int counter, int videoCount, boolean rated) {
        SharedPreferences prefs = PurchaseManager.getInstance(app).sharedPreferences;
        prefs.edit().putInt("COUNTER", counter).putInt("videoCount", videoCount).putBoolean("ratingFlag", rated).commit();
        return prefs;
    }

    @Test
    public void launcherStartsAndShowsSixOptions() {
        ActivityMainLauncher launcher = launch();
        assertEquals("Edit a picture", ((TextView) launcher.firstOptionLayout.getChildAt(0)).getText().toString());
        for (LinearLayout option : options(launcher)) {
            assertTrue(option.isShown());
            assertTrue(option.hasOnClickListeners());
        }
    }

    @Test
    public void grantedOptionsOpenTheGalleryThenTheEditorOrTheSavedPictures() {
        // With every permission granted, option clicks skip the permission request and start their
        // screens directly.
        shadowOf(app).grantPermissions(PERMISSIONS);
        ActivityMainLauncher launcher = launch();
        ShadowActivity shadow = shadowOf(launcher);
        launcher.firstOptionLayout.performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(ActivityVideoGallery.class.getName(), gallery.intent.getComponent().getClassName());
        // The result comes back under this request code, so receiveResult below is passed the same
        // intent.
        assertEquals(1111, gallery.requestCode);

        // The gallery reports its pick through this static field rather than through the result
        // data, which is why a null data intent still produces an editor intent that carries the
        // path.
        ActivityVideoGallery.selectedPath = "/sdcard/Pictures/a.jpg";
        shadow.receiveResult(gallery.intent, ActivityMainLauncher.RESULT_OK, null);
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(ActivityImageEditing.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/Pictures/a.jpg", editor.getStringExtra("videouripath"));

        // Options two to six all open the saved-pictures screen. Each getNextStartedActivity call
        // consumes one intent, so an extra start would break the check in the next iteration.
        for (int i = 1; i < 6; i++) {
            options(launcher)[i].performClick();
            assertEquals(ActivityImageOutput.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void withoutPermissionsTheLauncherAsksThenOpensOnAFullGrantOnly() {
        ActivityMainLauncher launcher = launch();
        ShadowActivity shadow = shadowOf(launcher);
        launcher.thirdOptionLayout.performClick();
        // Without grants, a click starts the system permission request instead of the target
        // screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertEquals(PERMISSIONS.length, request.requestedPermissions.length);

        // Grant results use 0 for granted and -1 for denied. A single denial among the five
        // refuses the request and starts nothing.
        int[] refused = {0, 0, -1, 0, 0};
        launcher.onRequestPermissionsResult(7, PERMISSIONS, refused);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        // new int[5] is all zeros, meaning every permission is granted, so the pending option now
        // opens.
        launcher.onRequestPermissionsResult(7, PERMISSIONS, new int[5]);
        assertEquals(ActivityImageOutput.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsTintWhilePressed() {
        View option = launch().secondOptionLayout;
        long now = SystemClock.uptimeMillis();
        // Press and release are sent as raw touch events so the option's touch handling runs;
        // performClick would bypass it.
        option.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNotNull(option.getBackground().getCurrent().getColorFilter());
        option.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertNull(option.getBackground().getCurrent().getColorFilter());
    }

    @Test
    public void ratingPromptRecordsTheRatingAndOpensTheStorePage() {
        String page = "details?id=com.fenrevel.imagepixeleffect";
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/" + page));
        // First a store app takes the market intent; then none does, and the web page opens.
        for (String expected : new String[]{"market://" + page, web.getDataString()}) {
            // COUNTER 2, videoCount 2 and not yet rated is the combination that shows the dialog.
            // Showing it sets COUNTER back to 0, as the next assert checks.
            SharedPreferences prefs = prefs(2, 2, false);
            ActivityMainLauncher launcher = launch();
            Dialog rating = ShadowDialog.getLatestDialog();
            assertTrue(rating.isShowing());
            assertEquals(0, prefs.getInt("COUNTER", -1));
            assertEquals("Rate now", ((TextView) ((LinearLayout) rating.findViewById(R.id.rate_now)).getChildAt(0)).getText());
            rating.findViewById(R.id.rate_now).performClick();
            assertTrue(prefs.getBoolean("ratingFlag", false));
            assertEquals(expected, shadowOf(launcher).getNextStartedActivity().getDataString());
            assertFalse(rating.isShowing());

            // For the second pass, checkActivities makes a start fail when no activity resolves
            // the intent. Only the web intent gets a resolver, so the store-app intent finds no
            // taker and the web page is expected instead.
            shadowOf(app).checkActivities(true);
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new android.content.pm.ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        }
    }

    @Test
    public void ratingPromptsOtherControlsCloseIt() {
        // Both "rate later" and "close" dismiss the dialog and leave ratingFlag unset.
        for (int id : new int[]{R.id.rate_later, R.id.rate_close}) {
            prefs(2, 2, false);
            launch();
            Dialog rating = ShadowDialog.getLatestDialog();
            rating.findViewById(id).performClick();
            assertFalse(rating.isShowing());
            assertFalse(PurchaseManager.getInstance(app).sharedPreferences.getBoolean("ratingFlag", false));
        }
    }

    @Test
    public void ratingPromptWaitsForNetworkLaunchesPicturesAndNoEarlierRating() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the dialog stays hidden even with qualifying counters. The saved
        // network info is restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        prefs(2, 2, false);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Each case is COUNTER, videoCount and rated, and each changes one input from the showing
        // combination 2, 2, unrated. None shows the dialog; instead COUNTER goes up by one, for
        // example from 2 to 3.
        int[][] cases = {{2, 2, 1}, {1, 2, 0}, {2, 1, 0}};
        for (int[] c : cases) {
            SharedPreferences prefs = prefs(c[0], c[1], c[2] == 1);
            launch();
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(c[0] + 1, prefs.getInt("COUNTER", 0));
        }
    }

    @Test
    public void eachCreationResetsTheSharedCounters() {
        // Nonzero starting values make the check meaningful, because creation has to zero both
        // statics.
        AppUtils.primaryCounter = 4;
        AppUtils.secondaryCounter = 9;
        launch();
        assertEquals(0, AppUtils.primaryCounter);
        assertEquals(0, AppUtils.secondaryCounter);
    }
}
