/*
 * Click handler for ActivityVideoGallery whose behaviour depends on mode. Mode 0 starts the camera
 * to capture a photo into a timestamped JPEG inside a CE_CamImage folder. Before starting the
 * camera with request code 2, it stores the folder, the file path and the file Uri on the gallery.
 * Any other mode acts as back navigation. At currentLevel 1 it closes the activity; otherwise it
 * reloads the bucket list and resets the title to "Gallery".
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.fenrevel.imagepixeleffect.videogallery.ActivityVideoGallery;

import java.io.File;

public final class GalleryClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityVideoGallery gallery;

    public GalleryClickListener(ActivityVideoGallery gallery, int mode) {
        this.mode = mode;
        this.gallery = gallery;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                File file;
                String folderPath;
                // Above Android Q the folder sits under the public Pictures directory. On Q and
                // below it sits directly under the external storage root.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/CE_CamImage";
                } else {
                    folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CE_CamImage";
                }
                gallery.videoFile = new File(folderPath);
                // The folder is created on first use, so the camera has a location to write into.
                if (!gallery.videoFile.exists()) {
                    gallery.videoFile.mkdirs();
                }
                // The millisecond timestamp gives each capture its own file name, in the form
                // CE_CamImage_<millis>.jpg.
                gallery.mediaPath = gallery.videoFile.getAbsolutePath() + "/CE_CamImage_" + System.currentTimeMillis() + ".jpg";
                file = new File(gallery.mediaPath);
                try {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    gallery.SelectedImageUri = Uri.fromFile(file);
                    // The "output" extra asks the camera app to write the full image to this file
                    // Uri instead of returning only a small thumbnail.
                    intent.putExtra("output", gallery.SelectedImageUri);
                    gallery.startActivityForResult(intent, 2);
                    return;
                } catch (Exception e) {
                    Toast.makeText(gallery, "There is some issue with Camera.", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                if (ActivityVideoGallery.currentLevel == 1) {
                    this.gallery.finish();
                    return;
                } else {
                    this.gallery.loadBuckets();
                    this.gallery.tView.setText("Gallery");
                    return;
                }
        }
    }
}
