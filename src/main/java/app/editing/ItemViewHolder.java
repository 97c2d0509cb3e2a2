/*
 * Caches a sticker row's thumbnail and cell views.
 */
package app.editing;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ItemViewHolder {
    public ImageView imageView;
    public RelativeLayout container;
}
