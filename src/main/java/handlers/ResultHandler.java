package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput;

/**
 * Reloads the saved pictures grid on the main thread.
 */
public final class ResultHandler extends Handler {
    public ResultHandler() {
        // Bound to the main looper, so loadImages runs on the UI thread whoever sends the message.
        super(Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
        // Every message triggers a reload, whatever its what.
        ActivityImageOutput.loadImages();
    }
}
