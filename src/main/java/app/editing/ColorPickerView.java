/*
 * Draws a padded colour picker: a horizontal gradient through the band colours, with a vertical
 * white-to-transparent-to-black gradient laid over it. Its height is fixed at 120 dp plus padding.
 * onSizeChanged rebuilds both shaders for the new area, and onDraw paints both over the same
 * rectangle in turn. This class only gives selectedColor its starting value; it never reads
 * selectedColor, colorListener or previewOnTouch.
 */
package app.editing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * Paints the colours TouchListener mode 0 picks: colors.length bands across, lifted toward white
 * in the top half and shaded toward black in the bottom half. Touches go to TouchListener mode 0.
 */
public final class ColorPickerView extends View {
    // The colour each band starts from; the last band ends at magenta.
    public static final int[] colors = {0xFF7F7F7F, 0xFF7F3F00, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE};
    /**
     * Ten dp in pixels, set once in the constructor; at density 2 that is 20 px on each side.
     */
    public int padding;
    public int pickerWidth;
    public int pickerHeight;
    public int selectedColor = Color.WHITE;
    public ColorChangeListener colorListener;
    public boolean previewOnTouch;
    public final Paint bandPaint = new Paint();
    public final Paint shadePaint = new Paint();

    public ColorPickerView(Context context) {
        super(context);
        padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setOnTouchListener(new TouchListener(this, 0));
    }

    public void setListener(ColorChangeListener listener) {
        colorListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the whole offered width but always asks for 120 dp plus padding above and below;
        // at density 2 that is 240 + 40 = 280 px.
        int height = (int) (120 * getResources().getDisplayMetrics().density) + 2 * padding;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Clamped at zero, so a view smaller than both paddings gets an empty rectangle rather
        // than a negative one.
        pickerWidth = Math.max(0, w - 2 * padding);
        pickerHeight = Math.max(0, h - 2 * padding);
        // One extra stop holds magenta, so 7 colours give 8 stops, spread evenly because the
        // positions are null.
        int[] stops = new int[colors.length + 1];
        System.arraycopy(colors, 0, stops, 0, colors.length);
        stops[colors.length] = Color.MAGENTA;
        bandPaint.setShader(new LinearGradient(padding, 0, padding + pickerWidth, 0, stops, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, padding, 0, padding + pickerHeight,
                new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(padding, padding, padding + pickerWidth, padding + pickerHeight, bandPaint);
        // Drawn second, so the shade lies over the bands.
        canvas.drawRect(padding, padding, padding + pickerWidth, padding + pickerHeight, shadePaint);
    }
}
