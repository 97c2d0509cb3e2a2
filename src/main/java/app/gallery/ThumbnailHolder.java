/*
 * Caches the thumbnail and title views of a type-0 MediaAdapter row.
 */
package app.gallery;

import android.widget.ImageView;
import android.widget.TextView;

public final class ThumbnailHolder {
    public ImageView thumbnail;
    public TextView title;
}
