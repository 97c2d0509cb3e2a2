package app.editing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are Integer resource ids. getItem and getView cast them, so any other element type throws
 * ClassCastException.
 */
public final class ImageAdapter extends ArrayAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList items;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return (Integer) items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position is the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup group) {
        Context context = this.context;
        LayoutInflater inflater = this.inflater;
        ItemViewHolder holder;
        // Only a LinearLayout already tagged with a holder is reused. Anything else is inflated
        // anew and tagged.
        if (view != null && view instanceof LinearLayout) {
            if (view.getTag() != null) {
                holder = (ItemViewHolder) view.getTag();
            } else {
                view = inflater.inflate(2131361824, group, false);
                holder = new ItemViewHolder();
                holder.imageView = (ImageView) view.findViewById(2131165453);
                holder.container = (RelativeLayout) view.findViewById(2131165385);
                view.setTag(holder);
            }
        } else {
            view = inflater.inflate(2131361824, group, false);
            holder = new ItemViewHolder();
            holder.imageView = (ImageView) view.findViewById(2131165453);
            holder.container = (RelativeLayout) view.findViewById(2131165385);
            view.setTag(holder);
        }
        try {
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            // loads the item's drawable into the thumbnail, with placeholder and error images
            ((glide.RequestBuilder) ((glide.RequestBuilder) glide.Glide.get(context).requestManagerRetriever.get(context).load((Integer) items.get(i)).placeholder(2131099811))
                    .error(2131099811)).into(holder.imageView);
            // -1 is opaque white, 0xFFFFFFFF.
            holder.container.setBackgroundColor(-1);
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * The list goes only to ArrayAdapter. items must be assigned separately before getCount or
     * getView runs, or they throw NullPointerException.
     */
    public ImageAdapter(Context context2, int i, List list) {
        super(context2, i, list);
    }
}
