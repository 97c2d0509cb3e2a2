/*
 * Handles the buttons of the image result dialog for one file path. Action 0 opens the file in a
 * viewer, 1 asks for delete confirmation, and any other value shares it. Every branch then
 * dismisses the static dialog stored in ActivityImageOutput.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import static com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput.dialog;
import static com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput.instance;

public final class ImageOptionClickListener implements View.OnClickListener {
    public final int action;
    public final String path;

    public ImageOptionClickListener(String path, int action) {
        this.action = action;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                File file = new File(path);
                // A file Uri with the generic image type lets the system offer any app that views
                // images.
                intent.setDataAndType(Uri.fromFile(file), "image/*");
                instance.startActivity(intent);
                dialog.dismiss();
                break;
            }
            case 1: {
                AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                builder.setTitle("Delete");
                builder.setMessage("Do you want to delete this Image");
                // The file is deleted only if OK is pressed, through ConfirmActionListener action
                // 0; Cancel just closes the alert.
                builder.setPositiveButton("OK", new ConfirmActionListener(path, 0));
                builder.setNegativeButton("Cancel", new CancelClickListener(0));
                AlertDialog alert = builder.create();
                alert.show();
                // The confirmation alert is shown first, and only then is the result dialog
                // dismissed.
                dialog.dismiss();

                break;
            }
            default: {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Video-Image Converter");
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                // If no app can take the share, the exception is swallowed and the dialog still
                // closes.
                try {
                    instance.startActivity(Intent.createChooser(shareIntent, "Upload image via:"));
                } catch (ActivityNotFoundException ignored) {
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
