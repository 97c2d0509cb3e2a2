/*
 * Gives a view a pressed look by setting a color filter on its background on ACTION_DOWN and
 * clearing it on ACTION_UP or ACTION_CANCEL. Modes 0, 1 and 3 use one tint, and any mode outside 0
 * to 3 uses a second tint. Every path except mode 2 returns false, so the view's own press and
 * click handling still runs after the tint is applied. A view without a background throws
 * NullPointerException on the first down event.
 */
package app.editing;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

// Tints the view's background while it is pressed; mode 2 swallows all touches.
public final class PressHighlightListener implements View.OnTouchListener {
    /**
     * Only the value 2 changes whether events are consumed; the other values choose between the
     * two tints.
     */
    public final int mode;
    public PressHighlightListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // SRC_ATOP draws the tint only over the background's non-transparent
                        // pixels, so a shaped background keeps its outline; invalidate redraws the
                        // view with the filter.
                        v.getBackground().setColorFilter(0x4D000000, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // Clearing on CANCEL as well as UP keeps the tint from sticking when a
                        // scrolling parent takes over the gesture.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                break;
            case 1:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.getBackground().setColorFilter(0x4D000000, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                break;
            case 2:
                // Returning true consumes each event, so the view's own touch handling, click
                // detection included, never runs.
                return true;
            case 3:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.getBackground().setColorFilter(0x4D000000, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                break;
            default:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.getBackground().setColorFilter(0xE0F47521, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                break;
        }
        return false;
    }
}
