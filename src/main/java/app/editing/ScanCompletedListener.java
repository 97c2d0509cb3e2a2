/*
 * Callback for a finished media scan: mode 0 ignores it, and any other mode sends empty message 0
 * through ActivityImageOutput.adp, whatever path or uri was scanned.
 */
package app.editing;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;
    public ScanCompletedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (mode) {
            case 0:
                break;
            default:
                ActivityImageOutput.adp.sendEmptyMessage(0);
                break;
        }
    }
}
