/*
 * Keeps references to one row's thumbnail image view and label text view.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public ImageView thumbnail;
    public TextView label;
}
