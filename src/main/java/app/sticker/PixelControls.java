/*
 * Builds a sticker as a frame layout of three stacked children. The body is inset by half a handle
 * on each side, a white-bordered frame covers the same inset, and a round blue handle is pinned to
 * the bottom-right corner. One TouchListener, built with the given mode, serves both body and
 * handle. Sizes are given in dp and turned into pixels by StickerDimens.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.editing.TouchListener;

/**
 * A sticker placed in text_frame: its body (tagged DraggableViewGroup), a frame and a scale handle
 * (tagged iv_scale). The frame and the handle are the controls that hide. Body and handle take
 * their touches through TouchListener, mode 1 for a sticker.
 */
public class PixelControls extends FrameLayout {
    public final Context hostContext;
    public final int index;
    public final View body;
    public final View frame;
    public final ImageView scaleHandle;
    public float lastDragX;
    public float lastDragY;
    public float lastTouchX;
    public float lastTouchY;
    public float centerX;
    public double centerY;

    /**
     * The default sticker: an image body in a 100 by 100 dp box, with touch mode 1.
     */
    public PixelControls(Context context, int index) {
        this(context, index, new ImageView(context), 1, 100, 100);
    }

    public PixelControls(Context context, int index, View body, int touchMode, int widthDp, int heightDp) {
        super(context);
        this.hostContext = context;
        this.index = index;
        this.body = body;
        setLayoutParams(new FrameLayout.LayoutParams(StickerDimens.dpToPx(widthDp, context), StickerDimens.dpToPx(heightDp, context)));
        int handleSize = StickerDimens.dpToPx(24, context);
        LayoutParams inside = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Half a handle on every side puts the handle's centre on the body's bottom-right corner;
        // a 24 dp handle at density 2 is 48 px, giving 24 px margins.
        inside.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        body.setTag("DraggableViewGroup");
        addView(body, inside);

        frame = new View(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(StickerDimens.dpToPx(2, context), Color.WHITE);
        frame.setBackground(border);
        // A copy of the same params, so the frame lines up exactly with the body.
        addView(frame, new LayoutParams(inside));

        scaleHandle = new ImageView(context);
        GradientDrawable knob = new GradientDrawable();
        knob.setShape(GradientDrawable.OVAL);
        knob.setColor(0xFF1E88E5);
        knob.setStroke(StickerDimens.dpToPx(2, context), Color.WHITE);
        scaleHandle.setImageDrawable(knob);
        scaleHandle.setTag("iv_scale");
        // Added last, so it is drawn above body and frame and gets touches first where they
        // overlap.
        addView(scaleHandle, new LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.END));

        // Shared, so a drag on the body and a drag on the handle go to the same listener instance.
        TouchListener listener = new TouchListener(this, touchMode);
        body.setOnTouchListener(listener);
        scaleHandle.setOnTouchListener(listener);
    }

    /**
     * Works only when the body is an ImageView, as in the default constructor; a TextView body
     * makes this cast throw ClassCastException.
     */
    public void setImageResource(int resId) {
        ((ImageView) body).setImageResource(resId);
    }

    /**
     * Only the frame and handle change; the body stays visible. GONE also stops the handle from
     * taking touches.
     */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.GONE : View.VISIBLE;
        frame.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }
}
