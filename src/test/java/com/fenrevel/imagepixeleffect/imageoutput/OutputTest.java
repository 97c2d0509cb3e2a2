/*
 * Robolectric tests of the saved-pictures screen. Pictures are written as small PNGs under the
 * public Pictures directory, the activity is built, and the main looper is drained so posted work
 * runs before the asserts. The screen keeps its grid, list, count and dialog in static fields, so
 * setUp clears them together with the ad counter and the shared helper. Per-picture actions are
 * reached through an item click that opens a dialog of buttons. The listed count is read back from
 * the videoCount preference.
 */
package com.fenrevel.imagepixeleffect.imageoutput;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import adpolicy.AdPolicy;
import app.ui.ImageItem;
import com.fenrevel.imagepixeleffect.ActivityMainLauncher;
import com.fenrevel.imagepixeleffect.R;
import media.MediaStoreProvider;
import purchase.PurchaseManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutputTest {
    ActivityImageOutput activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ActivityMainLauncher.sharedHelper = null;
        AdPolicy.imageAdCounter = 0;
        // These fields are static, so values left by one test's activity would otherwise show up
        // in the next test.
        ActivityImageOutput.instance = null;
        ActivityImageOutput.gridView = null;
        ActivityImageOutput.arrayList = null;
        ActivityImageOutput.imagecount = 0;
        ActivityImageOutput.dialog = null;
    }

    static File picture(String folder, String name) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        // The image content does not matter; only the file's name and folder are checked.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    void open() {
        activity = Robolectric.buildActivity(ActivityImageOutput.class).setup().get();
        // Runs work the activity posted during setup, so the grid is filled before tests inspect
        // it.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    HashSet<String> labels() {
        HashSet<String> names = new HashSet<>();
        // Builds each tile through the adapter instead of reading grid children, so every item is
        // seen, including items that are not laid out. The watermark TextView carries the file
        // name.
        for (int i = 0; i < ActivityImageOutput.gridView.getAdapter().getCount(); i++) {
            View tile = ActivityImageOutput.gridView.getAdapter().getView(i, null, ActivityImageOutput.gridView);
            names.add(((TextView) tile.findViewById(R.id.watermark)).getText().toString());
        }
        return names;
    }

    // taps the tile of the file, then the dialog button showing the label
    void tap(File file, String label) {
        int position = 0;
        // Looks for the list index whose path matches. If the file is absent, the loop runs past
        // the end and throws, which fails the test.
        while (!((ImageItem) ActivityImageOutput.arrayList.get(position)).path.equals(file.getAbsolutePath())) {
            position++;
        }
        ActivityImageOutput.gridView.performItemClick(null, position, position);
        Dialog actions = ShadowDialog.getLatestDialog();
        // The buttons are found as siblings of the view button. A child in that parent that is not
        // a Button would break the cast below.
        ViewGroup buttons = (ViewGroup) actions.findViewById(R.id.btn_imageresult_view).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                button.performClick();
                idle();
                // Every action is expected to dismiss the dialog.
                assertFalse(actions.isShowing());
                return;
            }
        }
        fail("no button " + label);
    }

    int videoCount() {
        // -1 means the preference was never written.
        return PurchaseManager.getInstance(activity).sharedPreferences.getInt("videoCount", -1);
    }

    @Test
    public void listsOnlyThePicturesOfTheFolder() throws Exception {
        picture("MyImagePixelEffects", "a.png");
        picture("MyImagePixelEffects", "b.png");
        // c.png is in another folder and must stay out of the list.
        picture("Other", "c.png");
        open();
        assertEquals(View.VISIBLE, ActivityImageOutput.gridView.getVisibility());
        assertEquals(View.GONE, ActivityImageOutput.hintsLayout.getVisibility());
        assertEquals(new HashSet<>(Arrays.asList("a.png", "b.png")), labels());
        // videoCount records how many pictures were listed: two here.
        assertEquals(2, videoCount());
    }

    @Test
    public void emptyStoreShowsTheHint() {
        open();
        assertEquals(View.GONE, ActivityImageOutput.gridView.getVisibility());
        assertEquals(View.VISIBLE, ActivityImageOutput.hintsLayout.getVisibility());
        // With no pictures, the grid is hidden, the hint is shown, a toast appears and the count
        // is stored as 0.
        assertEquals("No Image Found.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, videoCount());
    }

    @Test
    public void pictureActionsViewShareAndAskToDelete() throws Exception {
        File file = picture("MyImagePixelEffects", "a.png");
        open();
        tap(file, "View");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(file), view.getData());
        assertEquals("image/*", view.getType());
        tap(file, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Delete only asks for confirmation: an alert is showing and no activity was started.
        tap(file, "Delete");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a.png is the only picture, so it sits at position 0. This time the share button is
        // pressed by id rather than by label.
        ActivityImageOutput.gridView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_imageresult_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void deleteRemovesThePictureAndReloads() throws Exception {
        File a = picture("MyImagePixelEffects", "a.png");
        picture("MyImagePixelEffects", "b.png");
        open();
        tap(a, "Delete");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // the reload is posted from a new thread
        for (int i = 0; i < 500 && ActivityImageOutput.imagecount != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(a.exists());
        assertEquals(new HashSet<>(Arrays.asList("b.png")), labels());
        assertEquals(1, videoCount());
    }

    @Test
    public void cancelledDeleteKeepsThePicture() throws Exception {
        File a = picture("MyImagePixelEffects", "a.png");
        open();
        tap(a, "Delete");
        // The negative button cancels: the file stays and the grid still lists it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.exists());
        assertEquals(new HashSet<>(Arrays.asList("a.png")), labels());
    }

    @Test
    public void backClosesTheScreen() {
        open();
        // The first child of the page's first child is taken to be the back control, so a change
        // to the top of the layout breaks this test.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) page.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
