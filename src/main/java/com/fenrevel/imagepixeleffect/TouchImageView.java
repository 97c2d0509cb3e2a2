/*
 * Shows a picture through an image matrix: applyZoom fits the drawable inside the view, multiplies
 * that fit by zoom and centres the result. It runs again when the bitmap, the view size or the
 * zoom changes. It does nothing until there is both a drawable and a laid-out size.
 */
package com.fenrevel.imagepixeleffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picture fitted to the view and zoomed about its centre by the image matrix; the zoom
 * never goes below the minimum zoom.
 */
public class TouchImageView extends ImageView {
    public float minZoom = 1.0f;
    public float zoom = 1.0f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix scale type is needed, or the image matrix set in applyZoom would be ignored.
        setScaleType(ScaleType.MATRIX);
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setZoom(float zoom) {
        this.zoom = Math.max(zoom, minZoom);
        applyZoom();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        applyZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyZoom();
    }

    public void applyZoom() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        // A 2000x1000 picture in a 1000x1000 view fits at 0.5; zoom 2 makes that 1.0, and the
        // translation is then (1000-2000)/2 = -500 across and 0 down.
        float scale = Math.min(width / imageWidth, height / imageHeight) * zoom;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - imageWidth * scale) / 2, (height - imageHeight * scale) / 2);
        setImageMatrix(matrix);
    }
}
