package app.sticker;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.fenrevel.imagepixeleffect.ActivityImageEditing;

/**
 * A text placed in atext_container, with the same frame and scale handle as a sticker; its touches
 * go to TouchListener mode 2. Touching it selects its slot through selectionListener.
 */
public final class EditableTextView extends PixelControls {
    public SelectionListener selectionListener;

    public EditableTextView(ActivityImageEditing activity, int index) {
        // Mode 2 routes touches as a text, and the box starts at 200 by 100 dp.
        super(activity, index, new TextView(activity), 2, 200, 100);
        TextView text = (TextView) body;
        text.setGravity(Gravity.CENTER);
        // The unit defaults to scaled pixels.
        text.setTextSize(24);
        text.setTextColor(Color.BLACK);
        // Set only after the parent constructor has run, so the field is still null while that
        // constructor runs.
        selectionListener = new SelectionListener(activity);
    }

    public void setText(String text) {
        ((TextView) body).setText(text);
    }

    public void setTextColor(int color) {
        ((TextView) body).setTextColor(color);
    }

    public void setTextFont(Typeface typeface) {
        ((TextView) body).setTypeface(typeface);
    }

    /**
     * Selecting a text shows its controls and makes it the target of fonts and colours.
     */
    public static final class SelectionListener {
        public final ActivityImageEditing activity;

        public SelectionListener(ActivityImageEditing activity) {
            this.activity = activity;
        }

        /**
         * Shows the text controls for the given slot.
         */
        public void onStickerSelected(int index) {
            activity.showTextOverlay(index);
        }
    }
}
