/*
 * A dialog button handler whose action, set at construction, decides what a click does and how
 * target is cast. ImageOptionClickListener uses action 0 for its delete confirmation and passes
 * the image path as target.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;

import prompts.PendingCallback;
import prompts.UriLauncher;
import prompts.UriPrompt;

import threading.IndexedRunnable;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import static com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput.instance;

public final class ConfirmActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public ConfirmActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                // Removes the MediaStore row whose data column equals the path, then deletes the
                // file if it still exists, then starts IndexedRunnable(this, 5) on a new thread.
                ContentResolver contentResolver = instance.getContentResolver();
                contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{(String) target});
                File fdelete = new File((String) target);
                if (fdelete.exists()) {
                    fdelete.delete();
                }
                new Thread(new IndexedRunnable(this, 5)).start();
                break;
            }
            // Stores the clicked button's which value in the shared AtomicInteger.
            case 1:
                ((AtomicInteger) target).set(which);
                break;
            case 2:
                ((PendingCallback) target).proceed();
                break;
            // Any action other than 0, 1 or 2 opens a fixed help page using the prompt's context.
            default: {
                UriLauncher.openUri(((UriPrompt) target).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
            }
        }
    }
}
