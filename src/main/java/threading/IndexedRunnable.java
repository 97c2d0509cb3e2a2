package threading;

import com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput;

/**
 * kind 5 runs after a delete and asks the output screen's handler to reload the grid.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                // Only sends an empty message; the reload then runs on the handler's thread.
                ActivityImageOutput.adp.sendEmptyMessage(0);
                break;
            // Other kinds do nothing.
            default:
                break;
        }
    }
}
