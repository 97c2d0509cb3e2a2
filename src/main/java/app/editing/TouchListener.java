/*
 * Routes touch events to one of five behaviours chosen by mode, with target cast to the type that
 * the branch expects. Mode 0 turns a point on a ColorPickerView into a color. Modes 1 and 2 drag,
 * resize and rotate a PixelControls sticker or an EditableTextView, storing the last touch
 * position and the center on the target between events. Mode 3 passes events to the target's m,
 * and other modes time a press on a popup. The drag and scale branches rely on ACTION_DOWN setting
 * the stored positions before any ACTION_MOVE reads them.
 */
package app.editing;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.sticker.EditableTextView;
import app.sticker.PixelControls;
import app.sticker.StickerDimens;

import com.fenrevel.imagepixeleffect.ActivityImageEditing;
import com.google.android.gms.internal.ads.L4;

import i.J_2;

public final class TouchListener implements View.OnTouchListener {

    public final int mode;
    /**
     * Its type must match the branch chosen by mode, or onTouch fails with a ClassCastException.
     */
    public final Object target;

    public TouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                // hue comes from the horizontal position, lightness from the vertical one
                ColorPickerView view = (ColorPickerView) target;
                int action = event.getAction();
                float x = event.getX();
                float y = event.getY();
                float padding = (float) view.padding;
                float max = view.pickerWidth + view.padding;
                float max2 = view.pickerHeight + view.padding;
                // x and y are clamped into the picker area, with the far edge kept one pixel
                // inside, so position below stays under colors.length and offsetY is never
                // negative.
                if (x < padding) {
                    x = padding;
                } else if (x >= max) {
                    x = max - 1.0f;
                }
                if (y < padding) {
                    y = padding;
                } else if (y >= max2) {
                    y = max2 - 1.0f;
                }
                float offsetY = y - padding;
                // With a pickerWidth of 700 and 7 entries in colors, each band is 100 pixels wide;
                // x - padding = 250 gives position 2.5, segment 2 and fraction 0.5.
                float length = ((float) view.pickerWidth) / ((float) ColorPickerView.colors.length);
                float position = (x - padding) / length;
                float segment = (float) ((int) position);
                float fraction = position % 1.0f;
                float red = 127.0f;
                float green;
                float blue;
                // The segment picks a hue band and the fraction blends across it; every segment of
                // 6 or more uses the last band, and the final else branch yields black.
                if (segment == 0.0f) {
                    green = 127.0f - (63.0f * fraction);
                    blue = 127.0f - (fraction * 127.0f);
                } else if (segment == 1.0f) {
                    red = 127.0f + (fraction * 127.0f);
                    green = 63.0f - (fraction * 63.0f);
                    blue = 0.0f;
                } else if (segment == 2.0f) {
                    // For the example above, segment 2 gives red 255, green 127.5 and blue 0.
                    green = fraction * 255.0f;
                    blue = 0.0f;
                    red = 255.0f;
                } else if (segment == 3.0f) {
                    red = 255.0f - (fraction * 255.0f);
                    blue = 0.0f;
                    green = 255.0f;
                } else if (segment == 4.0f) {
                    blue = fraction * 255.0f;
                    green = 255.0f;
                    red = 0.0f;
                } else if (segment == 5.0f) {
                    green = 255.0f - (fraction * 255.0f);
                    blue = 255.0f;
                    red = 0.0f;
                } else if (segment >= 6.0f) {
                    red = fraction * 255.0f;
                    blue = 255.0f;
                    green = 0.0f;
                } else {
                    blue = 0.0f;
                    green = 0.0f;
                    red = 0.0f;
                }
                // pickerHeight / 2 uses integer division. The top half (row 0) lifts the color
                // toward white, fully white at the top edge, and the lower half darkens it toward
                // black.
                float row = offsetY / (float) (view.pickerHeight / 2);
                float rowFraction = row % 1.0f;
                if (((float) ((int) row)) == 0.0f) {
                    // Continuing the example with a pickerHeight of 400 and offsetY 100, row is
                    // 0.5, so lift is 127.5, which gives red 255, green 255 and blue 127.5.
                    float lift = 255.0f - (rowFraction * 255.0f);
                    red = Math.min(255.0f, red + lift);
                    green = Math.min(255.0f, green + lift);
                    blue = Math.min(255.0f, blue + lift);
                } else {
                    float shade = rowFraction * 255.0f;
                    red = Math.max(red - shade, 0.0f);
                    green = Math.max(green - shade, 0.0f);
                    blue = Math.max(blue - shade, 0.0f);
                }
                // The casts truncate, so blue 127.5 becomes 127.
                int color = Color.argb(255, (int) red, (int) green, (int) blue);
                view.selectedColor = color;
                // selectedColor updates on every action. Only ACTION_UP reports it, and then a
                // present listener returns early.
                if (action == MotionEvent.ACTION_UP) {
                    ColorChangeListener colorListener = view.colorListener;
                    if (colorListener != null) {
                        colorListener.onColorChanged(color);
                        return true;
                    }
                }
                // ACTION_DOWN and ACTION_MOVE repaint the preview only when previewOnTouch
                // is set.
                if (view.previewOnTouch && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
                    view.setBackgroundColor(color);
                }
                return true;
            }
            case 1: {
                // The sticker is shown and showPixelControls runs with its index on every event of
                // any action, before the tag chooses between drag and scale.
                PixelControls view2 = (PixelControls) target;
                view2.setControlItemsHidden(false);
                ActivityImageEditing aSticker = (ActivityImageEditing) view2.hostContext;
                int type = view2.index;
                aSticker.showPixelControls(type);
                // The touched view must carry a non-null tag, since equals is called on it; a view
                // with neither tag gets only the show call above.
                if (v.getTag().equals("DraggableViewGroup")) {
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action != MotionEvent.ACTION_UP) {
                            if (action == MotionEvent.ACTION_MOVE) {
                                Log.v("com.knef.stickerView", "sticker view action move");
                                // Raw coordinates are screen-based, so moving the view does not
                                // shift them; the delta from the last event is added to the
                                // position, for example a last raw X of 100 and a current raw X of
                                // 112 move the sticker 12 pixels right.
                                float rawX = event.getRawX() - view2.lastDragX;
                                float rawY = event.getRawY() - view2.lastDragY;
                                view2.setX(view2.getX() + rawX);
                                view2.setY(view2.getY() + rawY);
                                view2.lastDragX = event.getRawX();
                                view2.lastDragY = event.getRawY();
                            }
                        } else {
                            Log.v("com.knef.stickerView", "sticker view action up");
                        }
                    } else {
                        Log.v("com.knef.stickerView", "sticker view action down");
                        // ACTION_DOWN sets the drag origin; without it the first move would jump
                        // by the distance from an earlier drag.
                        view2.lastDragX = event.getRawX();
                        view2.lastDragY = event.getRawY();
                    }
                } else if (v.getTag().equals("iv_scale")) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.v("com.knef.stickerView", "iv_scale action down");
                            view2.lastTouchX = event.getRawX();
                            view2.lastTouchY = event.getRawY();
                            // center of the sticker in screen coordinates
                            float x = ((View) view2.getParent()).getX() + view2.getX() + (view2.getWidth() / 2.0f);
                            view2.centerX = x;
                            // The status bar height is added so that centerY can be compared with
                            // raw screen Y; if the dimen is not found the identifier is 0 and
                            // nothing is added.
                            int identifier = view2.getResources().getIdentifier("status_bar_height", "dimen", "android");
                            double dimensionPixelSize = 0.0d;
                            if (identifier > 0) {
                                dimensionPixelSize = (double) view2.getResources().getDimensionPixelSize(identifier);
                            }
                            float y = ((View) view2.getParent()).getY() + view2.getY();
                            view2.centerY = y + dimensionPixelSize + (view2.getHeight() / 2.0f);
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.v("com.knef.stickerView", "iv_scale action up");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Log.v("com.knef.stickerView", "iv_scale action move");
                            // This is the angle in degrees between this move's direction and the
                            // center-to-last-touch radius, folded into 0..180. About 0 means outward
                            // along the radius, and about 180 means inward.
                            double atan2 = (Math.atan2((double) (event.getRawY() - view2.lastTouchY), (double) (event.getRawX() - view2.lastTouchX)) - Math.atan2((double) (view2.lastTouchY - view2.centerY), (double) (view2.lastTouchX - view2.centerX))) * 180.0d;
                            // atan2 gives radians, so the difference is converted to degrees and
                            // then folded; a raw difference of 350 degrees becomes 180 - |180 -
                            // 350| = 10.
                            double abs = 180.0d - Math.abs(180.0d - Math.abs(atan2 / Math.PI));
                            Log.v("com.knef.stickerView", "angle_diff: ".concat(String.valueOf(abs)));
                            // sqrt is the distance from the center to the last touch and sqrt2 the
                            // distance to the current one, so sqrt2 > sqrt means the finger moved
                            // away from the center.
                            double sqrt = Math.sqrt(Math.pow((double) view2.centerX - (double) view2.lastTouchX, 2.0d) + Math.pow(view2.centerY - view2.lastTouchY, 2.0d));
                            double sqrt2 = Math.sqrt(Math.pow(view2.centerX - ((double) event.getRawX()), 2.0d) + Math.pow(view2.centerY - ((double) event.getRawY()), 2.0d));
                            int a = StickerDimens.dpToPx(100.0f, view2.getContext());
                            // resizing only happens while dragging along the radius
                            boolean aligned = false;
                            // Aligned means the move points within 25 degrees of straight outward
                            // or straight inward.
                            boolean nearOpposite = Math.abs(abs - 180.0d) < 25.0d;
                            if (abs < 25.0d || nearOpposite) {
                                aligned = true;
                            }
                            // Both sides grow by the larger of |dx| and |dy|, rounded; a move of
                            // dx 6 and dy -3 adds 6 pixels to the width and to the height.
                            if (sqrt2 > sqrt && aligned) {
                                double max3 = (double) Math.abs(event.getRawX() - view2.lastTouchX);
                                double abs2 = (double) Math.abs(event.getRawY() - view2.lastTouchY);
                                double max4 = (double) Math.max(max3, abs2);
                                view2.getLayoutParams().width = (int) (((double) view2.getLayoutParams().width) + Math.round(max4));
                                view2.getLayoutParams().height = (int) (((double) view2.getLayoutParams().height) + Math.round(max4));
                            } else if (sqrt2 < sqrt && aligned && view2.getLayoutParams().width > a / 2 && view2.getLayoutParams().height > a / 2) {
                                double abs3 = (double) Math.abs(event.getRawX() - view2.lastTouchX);
                                double abs4 = (double) Math.abs(event.getRawY() - view2.lastTouchY);
                                double max5 = (double) Math.max(abs3, abs4);
                                view2.getLayoutParams().width = (int) (((double) view2.getLayoutParams().width) - Math.round(max5));
                                view2.getLayoutParams().height = (int) (((double) view2.getLayoutParams().height) - Math.round(max5));
                            }
                            // Rotation follows the angle of the touch around the center, minus 45
                            // degrees; a touch down and to the right of the center at 45 degrees
                            // (screen Y grows downward) gives rotation 0.
                            double atan22 = (Math.atan2((double) (event.getRawY() - view2.centerY), (double) (event.getRawX() - view2.centerX)) * 180.0d) / Math.PI;
                            Log.v("com.knef.stickerView", "log angle: " + atan22 + "");
                            view2.setRotation(((float) atan22) - 45.0f);
                            Log.v("com.knef.stickerView", "getRotation(): " + view2.getRotation());
                            // The last touch is updated after each move, so the next move measures
                            // from here.
                            view2.lastTouchX = event.getRawX();
                            view2.lastTouchY = event.getRawY();
                            view2.postInvalidate();
                            // requestLayout is needed for the changed layout params to take
                            // effect.
                            view2.requestLayout();
                            break;
                    }
                }
                return true;
            }
            case 2: {
                EditableTextView view3 = (EditableTextView) target;
                view3.setControlItemsHidden(false);
                try {
                    // Any exception from the selection callback, including one from a null
                    // selectionListener, is dropped so that dragging and scaling still run.
                    view3.selectionListener.onStickerSelected(view3.index);
                } catch (Exception e) {
                }
                // The same non-null tag rule as in mode 1 applies here.
                if (v.getTag().equals("DraggableViewGroup")) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.v("com.knef.stickerView", "sticker view action down");
                            view3.lastDragX = event.getRawX();
                            view3.lastDragY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.v("com.knef.stickerView", "sticker view action up");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Log.v("com.knef.stickerView", "sticker view action move");
                            // The drag works as in mode 1, moving by the raw delta since the last
                            // event.
                            float rawX3 = event.getRawX() - view3.lastDragX;
                            float rawY3 = event.getRawY() - view3.lastDragY;
                            view3.setX(view3.getX() + rawX3);
                            view3.setY(view3.getY() + rawY3);
                            view3.lastDragX = event.getRawX();
                            view3.lastDragY = event.getRawY();
                            break;
                    }
                } else if (v.getTag().equals("iv_scale")) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.v("com.knef.stickerView", "iv_scale action down");
                            view3.lastTouchX = event.getRawX();
                            view3.lastTouchY = event.getRawY();
                            // center of the text box in screen coordinates
                            float x3 = ((View) view3.getParent()).getX() + view3.getX() + (view3.getWidth() / 2.0f);
                            view3.centerX = x3;
                            // The status bar height is added to centerY for the same reason as in
                            // mode 1.
                            int identifier2 = view3.getResources().getIdentifier("status_bar_height", "dimen", "android");
                            double dimensionPixelSize2 = 0.0d;
                            if (identifier2 > 0) {
                                dimensionPixelSize2 = (double) view3.getResources().getDimensionPixelSize(identifier2);
                            }
                            float y3 = ((View) view3.getParent()).getY() + view3.getY();
                            view3.centerY = y3 + dimensionPixelSize2 + (view3.getHeight() / 2.0f);
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.v("com.knef.stickerView", "iv_scale action up");
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Log.v("com.knef.stickerView", "iv_scale action move");
                            double atan23 = (Math.atan2((double) (event.getRawY() - view3.lastTouchY), (double) (event.getRawX() - view3.lastTouchX)) - Math.atan2((double) (view3.lastTouchY - view3.centerY), (double) (view3.lastTouchX - view3.centerX))) * 180.0d;
                            double abs5 = 180.0d - Math.abs(180.0d - Math.abs(atan23 / Math.PI));
                            Log.v("com.knef.stickerView", "angle_diff: ".concat(String.valueOf(abs5)));
                            double sqrt3 = Math.sqrt(Math.pow((double) view3.centerX - (double) view3.lastTouchX, 2.0d) + Math.pow(view3.centerY - view3.lastTouchY, 2.0d));
                            double sqrt4 = Math.sqrt(Math.pow(view3.centerX - ((double) event.getRawX()), 2.0d) + Math.pow(view3.centerY - ((double) event.getRawY()), 2.0d));
                            int a2 = StickerDimens.dpToPx(100.0f, view3.getContext());
                            // resizing only happens while dragging along the radius; height changes at half rate
                            boolean aligned2 = false;
                            boolean nearOpposite2 = Math.abs(abs5 - 180.0d) < 25.0d;
                            if (abs5 < 25.0d || nearOpposite2) {
                                aligned2 = true;
                            }
                            // A growing move of 8 pixels adds 8 to the width and 4 to the height;
                            // shrinking mirrors this and uses the same half of 100 dp floor.
                            if (sqrt4 > sqrt3 && aligned2) {
                                double max6 = (double) Math.abs(event.getRawX() - view3.lastTouchX);
                                double max7 = (double) Math.round(Math.max(max6, (double) Math.abs(event.getRawY() - view3.lastTouchY)));
                                view3.getLayoutParams().width = (int) (((double) view3.getLayoutParams().width) + max7);
                                view3.getLayoutParams().height = (int) ((max7 / 2.0d) + ((double) view3.getLayoutParams().height));
                            } else if (sqrt4 < sqrt3 && aligned2 && view3.getLayoutParams().width > a2 / 2 && view3.getLayoutParams().height > a2 / 2) {
                                double abs6 = (double) Math.abs(event.getRawX() - view3.lastTouchX);
                                double max8 = (double) Math.round(Math.max(abs6, (double) Math.abs(event.getRawY() - view3.lastTouchY)));
                                view3.getLayoutParams().width = (int) (((double) view3.getLayoutParams().width) - max8);
                                view3.getLayoutParams().height = (int) (((double) view3.getLayoutParams().height) - (max8 / 2.0d));
                            }
                            // Rotation is derived from the touch angle around the center, minus 45
                            // degrees, as in mode 1.
                            double atan24 = (Math.atan2((double) (event.getRawY() - view3.centerY), (double) (event.getRawX() - view3.centerX)) * 180.0d) / Math.PI;
                            Log.v("com.knef.stickerView", "log angle: " + atan24 + "");
                            view3.setRotation(((float) atan24) - 45.0f);
                            Log.v("com.knef.stickerView", "getRotation(): " + view3.getRotation());
                            view3.lastTouchX = event.getRawX();
                            view3.lastTouchY = event.getRawY();
                            view3.postInvalidate();
                            view3.requestLayout();
                            break;
                    }
                }
                return true;
            }
            case 3: {
                L4 touchHandler = ((Y0.m_2) target).m;
                // Without m, the event is left unhandled.
                if (touchHandler == null) {
                    return false;
                }
                touchHandler.b.a(event);
                // This returns false even after forwarding, so the event is not consumed here.
                return false;
            }
            default: {
                int action1 = event.getAction();
                // The touch coordinates are truncated to ints for the bounds test against the
                // width and height of A_3.
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();
                J_2 popup = (J_2) target;
                // A down inside the showing A_3 schedules s after 250 ms. Up cancels it, so s
                // runs only if the press lasts 250 ms or is ended by another action.
                if (action1 == MotionEvent.ACTION_DOWN && popup.A_3 != null && popup.A_3.isShowing() && touchX >= 0 && touchX < popup.A_3.getWidth() && touchY >= 0 && touchY < popup.A_3.getHeight()) {
                    popup.w.postDelayed(popup.s, 250);
                }
                // Every path returns false, so the event is never consumed here.
                if (action1 != MotionEvent.ACTION_UP) {
                    return false;
                }
                popup.w.removeCallbacks(popup.s);
                return false;
            }
        }
    }
}
