/*
 * Caches the thumbnail, size and name views of a type-1 MediaAdapter row.
 */
package app.gallery;

import android.widget.ImageView;
import android.widget.TextView;

public final class VideoHolder {
    public ImageView thumbnail;
    public TextView size;
    public TextView name;
}
