/*
 * Robolectric tests of the picture picker. It shows one tile per album, opens an album to list its
 * pictures, and hands the chosen path back through a static field. Pictures are written as
 * solid-color 8×8 PNGs with set modification times, which makes ordering and thumbnails
 * predictable. The static level and selectedPath are reset before each test because the activity
 * keeps its depth and its pick there. Level 1 is the album list and level 2 an open album; back or
 * the folder button steps up one level before finishing the screen.
 */
package com.fenrevel.imagepixeleffect.videogallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrevel.imagepixeleffect.ActivityImageEditing;
import com.fenrevel.imagepixeleffect.ActivityMainLauncher;
import com.fenrevel.imagepixeleffect.R;

import adpolicy.AdPolicy;
import common.Utils;
import media.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    File t1, t2, p1;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ActivityMainLauncher.sharedHelper = null;
        AdPolicy.videoAdCounter = 0;
        ActivityVideoGallery.currentLevel = 2;
        ActivityVideoGallery.selectedPath = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File folder(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        dir.mkdirs();
        return dir;
    }

    static File pic(String folder, String name, int color, long time) throws Exception {
        File file = new File(folder(folder), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The modification time decides newest-first order in both the album list and an album,
        // and also which picture becomes the album thumbnail.
        file.setLastModified(time);
        return file;
    }

    // Trips holds the oldest and the newest picture, Pets the one between
    void pictures() throws Exception {
        // The times are 100000 ms apart, so t1 < p1 < t2. Trips' newest picture is t2, newer than
        // Pets' only picture p1, so Trips sorts first.
        t1 = pic("Trips", "t1.png", Color.RED, 1000000000000L);
        p1 = pic("Pets", "p1.png", Color.BLUE, 1000000100000L);
        t2 = pic("Trips", "t2.png", Color.GREEN, 1000000200000L);
    }

    static ActivityVideoGallery open(Intent intent) {
        ActivityVideoGallery gallery = Robolectric.buildActivity(ActivityVideoGallery.class, intent).setup().get();
        idle();
        return gallery;
    }

    static ActivityVideoGallery open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), ActivityVideoGallery.class));
    }

    static View row(ActivityVideoGallery gallery, int i) {
        // Reads a laid-out grid child, which exists only after setup() and idle; i is a child
        // index, not an adapter position.
        return gallery.gv.getChildAt(i);
    }

    static void openAlbum(ActivityVideoGallery gallery, int i) {
        ((View) row(gallery, i).findViewById(R.id.thumbnail).getParent()).performClick();
        idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void albumsOneTilePerBucketNewestFirst() throws Exception {
        pictures();
        ActivityVideoGallery gallery = open();
        // There are two albums, Trips and Pets, shown in a two-column grid.
        assertEquals(2, gallery.gv.getAdapter().getCount());
        assertEquals(2, gallery.gv.getNumColumns());
        assertEquals("Gallery", gallery.tView.getText().toString());
        assertEquals("Trips", text(row(gallery, 0), R.id.title));
        assertEquals("Pets", text(row(gallery, 1), R.id.title));
        // the newest picture of the album is its thumbnail
        Bitmap thumb = ((BitmapDrawable) ((ImageView) row(gallery, 0).findViewById(R.id.thumbnail)).getDrawable()).getBitmap();
        // A green pixel shows that t2, the newest picture in Trips, was chosen over the red t1.
        assertEquals(Color.GREEN, thumb.getPixel(0, 0));
    }

    @Test
    public void openAlbumAndGoBack() throws Exception {
        pictures();
        ActivityVideoGallery gallery = open();
        openAlbum(gallery, 0);
        assertEquals(2, ActivityVideoGallery.currentLevel);
        assertEquals("Trips", gallery.tView.getText().toString());
        assertEquals(2, gallery.gv.getAdapter().getCount());
        // Inside the album, pictures are newest first: t2 in row 0 and t1 in row 1, whose size is
        // displayed through Utils.formatSize.
        assertEquals("t2.png", text(row(gallery, 0), R.id.name));
        assertEquals(Utils.formatSize(t1.length()), text(row(gallery, 1), R.id.size));
        // The folder button steps back to the album list, level 1, without finishing.
        gallery.imageFolder.performClick();
        assertEquals(1, ActivityVideoGallery.currentLevel);
        assertEquals("Gallery", gallery.tView.getText().toString());
        // Lets the album list rebuild before row 1 is clicked.
        idle();
        openAlbum(gallery, 1);
        assertEquals("Pets", gallery.tView.getText().toString());
        // Back inside an album returns to the list. The folder button or back pressed at the list
        // then finishes the screen.
        gallery.onBackPressed();
        assertEquals("Gallery", gallery.tView.getText().toString());
        assertFalse(gallery.isFinishing());
        gallery.imageFolder.performClick();
        assertTrue(gallery.isFinishing());
        gallery = open();
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void pickPictureGoesToEditor() throws Exception {
        pictures();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.CAMERA", "android.permission.WAKE_LOCK", "android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        ActivityMainLauncher launcher = Robolectric.buildActivity(ActivityMainLauncher.class).setup().get();
        launcher.firstOptionLayout.performClick();
        Intent toGallery = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // Opens the gallery with the launcher's own intent, so the result can be fed back to the
        // launcher.
        ActivityVideoGallery gallery = open(toGallery);
        // Row 1 is Pets, and its only picture p1 is then picked.
        openAlbum(gallery, 1);
        row(gallery, 0).findViewById(R.id.video_thumbnail).performClick();
        assertEquals(p1.getAbsolutePath(), ActivityVideoGallery.selectedPath);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // Feeding the gallery's RESULT_OK back makes the launcher open the editor with the path
        // from the static field.
        shadowOf(launcher).receiveResult(toGallery, Activity.RESULT_OK, null);
        Intent toEditor = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(ActivityImageEditing.class.getName(), toEditor.getComponent().getClassName());
        assertEquals(p1.getAbsolutePath(), toEditor.getStringExtra("videouripath"));
    }

    @Test
    public void takePhotoReturnsItsPath() throws Exception {
        ActivityVideoGallery gallery = open();
        // The exit view starts a camera capture for a result, with a file Uri as the output extra.
        gallery.exit.performClick();
        Intent capture = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        String path = ((Uri) capture.getParcelableExtra("output")).getPath();
        // The output file must be in the CE_CamImage Pictures folder, named CE_CamImage_ followed
        // by digits and .jpg.
        assertTrue(path, path.matches(folder("CE_CamImage").getAbsolutePath() + "/CE_CamImage_\\d+\\.jpg"));
        // A file is written at that path before the result arrives, as a camera would leave it.
        pic("CE_CamImage", new File(path).getName(), Color.RED, 1000000000000L);
        shadowOf(gallery).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(path, ActivityVideoGallery.selectedPath);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
    }

    @Test
    public void captureCancelledOrFailed() {
        ActivityVideoGallery gallery = open();
        // Clears the empty-store toast shown on open, so the null check below only sees toasts
        // caused by the capture result.
        ShadowToast.reset();
        gallery.exit.performClick();
        // A cancelled capture shows no toast and keeps the gallery open.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.isFinishing());
        gallery.exit.performClick();
        // Any code other than OK or cancelled, here RESULT_FIRST_USER, counts as a failure and
        // shows the retry toast.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent, Activity.RESULT_FIRST_USER, null);
        assertEquals("Failed to record video. Try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.isFinishing());
        assertNull(ActivityVideoGallery.selectedPath);
    }

    @Test
    public void emptyStoreShowsToast() {
        ActivityVideoGallery gallery = open();
        assertEquals("No Media Files available.", ShadowToast.getTextOfLatestToast());
        // With nothing to show, no adapter is set on the grid.
        assertNull(gallery.gv.getAdapter());
    }

    @Test
    public void fileOver15GbIsRefused() throws Exception {
        RandomAccessFile big = new RandomAccessFile(new File(folder("Big"), "big.jpg"), "rw");
        // Extends the file to 2147483648 bytes without writing content. Its album is the only one,
        // and picking the file shows the size toast instead of selecting it.
        big.setLength(2147483648L);
        big.close();
        ActivityVideoGallery gallery = open();
        openAlbum(gallery, 0);
        row(gallery, 0).findViewById(R.id.video_thumbnail).performClick();
        assertEquals("Video Size is too Large. Please select another Video.", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.isFinishing());
        assertNull(ActivityVideoGallery.selectedPath);
    }
}
