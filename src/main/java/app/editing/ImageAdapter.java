/*
 * Shows sticker thumbnails in a list. Each entry in items is a drawable resource id, which Glide
 * loads into a row inflated from list_row_sticker, and an ItemViewHolder in the row's tag saves
 * repeated view lookups when a row is recycled. The constructor passes its list only to
 * ArrayAdapter, so the public context, inflater and items fields must be assigned before the
 * adapter is used.
 */
package app.editing;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenrevel.imagepixeleffect.R;

import java.util.ArrayList;
import java.util.List;

public final class ImageAdapter extends ArrayAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * getCount, getItem and getView all read this list rather than the list given to the
     * constructor, so it must be set first.
     */
    public ArrayList items;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        // The cast requires every element to be an Integer resource id.
        return (Integer) items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, so ids are not stable if items is reordered.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup group) {
        ItemViewHolder holder;
        // A recycled view is reused only if it is a LinearLayout that already has a holder tag;
        // otherwise a fresh row is inflated and tagged.
        if (view != null && view instanceof LinearLayout) {
            if (view.getTag() != null) {
                holder = (ItemViewHolder) view.getTag();
            } else {
                view = inflater.inflate(R.layout.list_row_sticker, group, false);
                holder = new ItemViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.sticker_image);
                holder.container = (RelativeLayout) view.findViewById(R.id.sticker_cell);
                view.setTag(holder);
            }
        } else {
            view = inflater.inflate(R.layout.list_row_sticker, group, false);
            holder = new ItemViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.sticker_image);
            holder.container = (RelativeLayout) view.findViewById(R.id.sticker_cell);
            view.setTag(holder);
        }
        try {
            // loads the item's drawable into the thumbnail, with placeholder and error images
            glide.Glide.get(context).requestManagerRetriever.get(context).load((Integer) items.get(i)).placeholder(R.drawable.sticker_placeholder)
                    .error(R.drawable.sticker_placeholder).into(holder.imageView);
            holder.container.setBackgroundColor(Color.WHITE);
        } catch (Exception e) {
        }
        return view;
    }

    public ImageAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }
}
