package color;

import android.graphics.PorterDuff.Mode;

import com.fenrevel.imagepixeleffect.ActivityImageEditing;

/**
 * Keeps the picked pixel colour and re-tints the current effect with it, as setPixelEffect does.
 */
public final class ColorChangeListener implements app.editing.ColorChangeListener {
    public final ActivityImageEditing activity;

    public ColorChangeListener(ActivityImageEditing activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorChanged(int color) {
        // Stored first, so this tint and later effect changes use the same colour.
        activity.pixelColor = color;
        // Reloads the effect drawable and multiplies it by the picked colour; white leaves the
        // drawable unchanged.
        activity.d = activity.getResources().getDrawable(activity.pixelEffect);
        activity.d.setColorFilter(activity.pixelColor, Mode.MULTIPLY);
        activity.gredientBackgroundImageView.setBackgroundDrawable(activity.d);
    }
}
