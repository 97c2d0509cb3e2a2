/*
 * Robolectric tests of the image editor's picture handling: opening a picture upright and scaled
 * to the editing square, flipping it, replacing it through the gallery, saving the editing area,
 * and back-button handling. setUp writes two identical 200x100 JPEGs and tags one with an EXIF
 * rotation of 90 degrees. quarters() reduces a bitmap to four letters, B or R, sampled at the
 * middle of each quarter, and shown() checks that the image view displays the cropped bitmap
 * before reporting its size and quarters, so results read like "320x160 BRRR".
 */
package com.fenrevel.imagepixeleffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.fenrevel.imagepixeleffect.videogallery.ActivityVideoGallery;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * wide has no orientation tag; turned is the same picture tagged as rotated 90 degrees.
     */
    File wide, turned;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        wide = picture("wide.jpg");
        turned = picture("turned.jpg");
        ExifInterface exif = new ExifInterface(turned.getPath());
        // The tag is written as the constant's decimal string, and saveAttributes rewrites the
        // file with it.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
    }

    // 200x100, its top-left quarter blue, the rest red
    static File picture(String name) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Camera");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // x = i % 100 and y = i / 100 cover 0..99 by 0..49, so i = 4999 paints (99, 49), the last
        // pixel of the 100x50 top-left quarter.
        for (int i = 0; i < 5000; i++) {
            bitmap.setPixel(i % 100, i / 100, Color.BLUE);
        }
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        // JPEG is lossy, so quarters() compares blue with red instead of testing exact colours.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    static ActivityImageEditing open(File picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityImageEditing.class).putExtra("videouripath", picture.getPath());
        return Robolectric.buildActivity(ActivityImageEditing.class, intent).setup().get();
    }

    // B or R at the middle of each quarter: top-left, top-right, bottom-left, bottom-right
    static String quarters(Bitmap b) {
        String s = "";
        for (int i = 0; i < 4; i++) {
            // i % 2 picks the column at 1/4 or 3/4 of the width and i / 2 the row; for 320x160, i
            // = 3 samples (240, 120).
            int c = b.getPixel(b.getWidth() * (1 + i % 2 * 2) / 4, b.getHeight() * (1 + i / 2 * 2) / 4);
            s += Color.blue(c) > Color.red(c) ? "B" : "R";
        }
        return s;
    }

    static String shown(ActivityImageEditing editor) {
        // The image view must show this very bitmap, so the reported size and colours are what the
        // user sees.
        assertSame(editor.croppedBitmap, ((BitmapDrawable) editor.touchImageView.getDrawable()).getBitmap());
        return editor.croppedBitmap.getWidth() + "x" + editor.croppedBitmap.getHeight() + " " + quarters(editor.croppedBitmap);
    }

    @Test
    public void opensThePictureUprightSampledToTheSquare() {
        ActivityImageEditing editor = open(turned);
        assertEquals(320, editor.imageSize);
        // Turned upright, the picture is 100x200, scaled to 160x320 to fit the square. The
        // 90-degree turn moves the blue quarter from the top left to the top right, giving RBRR.
        assertEquals("160x320 RBRR", shown(editor));
        // Zoom 2 makes the 160-pixel width span the 320 square, and the picture opens at that
        // minimum.
        assertEquals(2f, editor.touchImageView.minZoom, 0.001f);
        assertEquals(2f, editor.touchImageView.zoom, 0.001f);
        // The picture view and both overlay layers share the same 320 square.
        for (View view : new View[]{editor.touchImageView, editor.grey_out_ImageView, editor.gredientBackgroundImageView}) {
            assertEquals(320, view.getWidth());
            assertEquals(320, view.getHeight());
        }
    }

    @Test
    public void flipDialogMirrorsOrTurnsThePicture() {
        ActivityImageEditing editor = open(wide);
        assertEquals("320x160 BRRR", shown(editor));
        // The flips build on each other: horizontal moves blue to the top right, and vertical then
        // moves it to the bottom right.
        String[] expected = {"320x160 RBRR", "320x160 RRRB"};
        int[] buttons = {R.id.flip_horizontal, R.id.flip_vertical};
        for (int i = 0; i < 2; i++) {
            editor.findViewById(R.id.view_4).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(expected[i], shown(editor));
        }
    }

    @Test
    public void changePictureTakesThePickedPath() {
        ActivityImageEditing editor = open(wide);
        // view_1 starts the gallery for a result with request code 1111.
        editor.findViewById(R.id.view_1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ActivityVideoGallery.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1111, started.requestCode);
        // The gallery hands the path over through its static selectedPath; the result intent is
        // empty.
        ActivityVideoGallery.selectedPath = turned.getPath();
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals("160x320 RBRR", shown(editor));
    }

    @Test
    public void saveWritesTheEditingAreaWithoutControls() throws Exception {
        ActivityImageEditing editor = open(wide);
        // A sticker is placed first, so the test can show that saving hides its controls.
        editor.findViewById(R.id.view_7).performClick();
        editor.horizontalListViewPixel.contentLayout.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.pixelControlsA.scaleHandle.getVisibility());
        // view_5 saves the picture, hiding the controls and the options panel before the area is
        // captured.
        editor.findViewById(R.id.view_5).performClick();
        assertEquals(View.GONE, editor.pixelControlsA.scaleHandle.getVisibility());
        assertEquals(View.GONE, editor.mainOptionsPanel.getVisibility());
        // Exactly one file is written, in Pictures/MyImagePixelEffects, named MyImage followed by
        // digits.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyImagePixelEffects").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("MyImage\\d+\\.jpg"));
        assertEquals("Image Saved: " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());
        // The saved path is passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        FileInputStream in = new FileInputStream(saved[0]);
        Bitmap picture = BitmapFactory.decodeStream(in);
        in.close();
        assertEquals(320, picture.getWidth());
        assertEquals(320, picture.getHeight());
        // the picture fills the square at zoom 2: its blue quarter shows at the top left
        assertEquals("BRRR", quarters(picture));
    }

    @Test
    public void backClosesTheFirstOpenPanelThenTheEditor() {
        ActivityImageEditing editor = open(wide);
        // The order here is the order in which back closes the panels.
        View[] panels = {editor.mainOptionsPanel, editor.gradientPanel, editor.fontPanel, editor.pixel_panel, editor.pixelColorPanel};
        for (View panel : panels) {
            panel.setVisibility(View.VISIBLE);
        }
        // Each back press hides only the first panel still visible and leaves the editor open.
        for (int i = 0; i < panels.length; i++) {
            editor.onBackPressed();
            for (int j = 0; j < panels.length; j++) {
                assertEquals(j <= i ? View.GONE : View.VISIBLE, panels[j].getVisibility());
            }
            assertFalse(editor.isFinishing());
        }
        // Once every panel is hidden, back finishes the editor.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void flipOfUnknownTypeAndPictureWithoutTag() {
        // Flip type 0 is not one the method knows, so it returns null.
        assertNull(ActivityImageEditing.flipBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), 0));
        // A picture with no orientation tag reports a rotation of 0.
        assertEquals(0, ActivityImageEditing.getExifRotation(wide.getPath()));
    }
}
