/*
 * Handles buttons of several dialogs, choosing the action by the mode given at construction and
 * then dismissing the dialog. Modes 0 and 1 flip the cropped bitmap and redisplay it, and mode 2
 * hides the font panel. Any other mode records that rating was requested and opens the app's store
 * listing. The activity is cast to ActivityImageEditing or ActivityMainLauncher by mode, so each
 * listener must be built with the matching activity.
 */
package app.editing;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenrevel.imagepixeleffect.ActivityImageEditing;
import com.fenrevel.imagepixeleffect.ActivityMainLauncher;

public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final Activity activity;
    public final Dialog dialog;

    public DialogActionListener(Activity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // EditingClickListener binds mode 0 to the flip_horizontal button and mode 1 to
            // flip_vertical; with no cropped bitmap yet, both only dismiss.
            case 0:
                if (((ActivityImageEditing) activity).croppedBitmap != null) {
                    ((ActivityImageEditing) activity).croppedBitmap = ActivityImageEditing.flipBitmap(((ActivityImageEditing) activity).croppedBitmap, 2);
                    ((ActivityImageEditing) activity).touchImageView.setImageBitmap(((ActivityImageEditing) activity).croppedBitmap);
                }
                dialog.dismiss();
                break;
            case 1:
                if (((ActivityImageEditing) activity).croppedBitmap != null) {
                    ((ActivityImageEditing) activity).croppedBitmap = ActivityImageEditing.flipBitmap(((ActivityImageEditing) activity).croppedBitmap, 1);
                    ((ActivityImageEditing) activity).touchImageView.setImageBitmap(((ActivityImageEditing) activity).croppedBitmap);
                }
                dialog.dismiss();
                break;
            case 2:
                ((ActivityImageEditing) activity).fontPanel.setVisibility(View.GONE);
                dialog.dismiss();
                break;
            default:
                // The flag is written before any launch is tried, so it stays set even if no
                // activity can open either link.
                String packageNameStrRating = "com.fenrevel.imagepixeleffect";
                ((ActivityMainLauncher) activity).preferences.editor.putBoolean("ratingFlag", true).commit();
                try {
                    Intent intentRatingForImagePixelMarket = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + packageNameStrRating));
                    activity.startActivity(intentRatingForImagePixelMarket);
                } catch (ActivityNotFoundException e) {
                    // When nothing handles the market scheme, the same listing is opened as a web
                    // page; a failure there propagates and skips the dismiss.
                    activity.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + packageNameStrRating)));
                }
                dialog.dismiss();
                break;
        }
    }
}
