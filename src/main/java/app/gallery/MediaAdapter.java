/*
 * Grid adapter that renders three kinds of rows, chosen by viewType. Type 0 shows VideoItem
 * entries as square thumbnails with titles. Type 1 shows PathItem files with their size and name.
 * Any other value shows ImageItem entries with their file names. The items, activity and inflater
 * fields are public and must be set after construction, because getCount, getItem and getView read
 * them instead of the list passed to the superclass. loadVideos turns a cursor of file paths into
 * a new type-1 adapter and installs it on the gallery grid. Every thumbnail loads through a
 * hand-built Glide request, with ic_video as both the placeholder and the error image.
 */
package app.gallery;

import util.Util;

import app.editing.ClickListener;

import app.ui.ImageItem;
import app.ui.ItemViewHolder;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrevel.imagepixeleffect.R;
import com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput;
import com.fenrevel.imagepixeleffect.videogallery.ActivityVideoGallery;

import common.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import glide.Glide;
import glide.RequestBuilder;
import glide.RequestManager;

public final class MediaAdapter extends ArrayAdapter {
    /**
     * Host activity. getView casts it to ActivityVideoGallery for types 0 and 1 and to
     * ActivityImageOutput otherwise, so its class must match viewType or the cast throws.
     */
    public Activity activity;
    /**
     * Screen width in pixels, read whenever a row is inflated. Each thumbnail becomes a square of
     * half this width; for example, 1080 gives 540 by 540.
     */
    public int columnWidth;
    public LayoutInflater inflater;
    /**
     * Backing list for counting and binding. The constructor does not assign it, so it must be set
     * before the adapter is attached.
     */
    public ArrayList items;
    /**
     * Selects the row layout and item class: 0 for video, 1 for path, anything else for image.
     */
    public final int viewType;

    public MediaAdapter(Context context, int i, List list, int type) {
        super(context, i, list);
        this.viewType = type;
    }

    /**
     * Builds one PathItem per cursor row from its _data column and shows them in a new two-column
     * type-1 adapter. It sets currentLevel to 2 so that the back handler reloads buckets instead
     * of closing the activity. An empty cursor changes nothing.
     */
    public void loadVideos(Cursor videoCursor) {
        if (videoCursor.getCount() > 0) {
            ArrayList pathList = new ArrayList();
            for (int i = 0; i < videoCursor.getCount(); i++) {
                // Rows are reached by absolute position, so the cursor's current position before
                // the call does not matter.
                videoCursor.moveToPosition(i);
                String string = videoCursor.getString(videoCursor.getColumnIndex("_data")).toString();
                PathItem pathItem = new PathItem();
                pathItem.path = string;
                pathList.add(pathItem);
            }
            ActivityVideoGallery activityVideoGallery = (ActivityVideoGallery) this.activity;
            if (activityVideoGallery instanceof ActivityVideoGallery) {
                // The new adapter gets its items, activity and inflater here, because its getView
                // depends on all three.
                MediaAdapter mediaAdapter = new MediaAdapter(activityVideoGallery, 0, pathList, 1);
                ActivityVideoGallery.currentLevel = 2;
                mediaAdapter.items = pathList;
                mediaAdapter.activity = activityVideoGallery;
                mediaAdapter.inflater = LayoutInflater.from(activityVideoGallery);
                // Two columns match the half-screen-width thumbnails that getView produces.
                activityVideoGallery.gv.setNumColumns(2);
                activityVideoGallery.imageFolder.setBackgroundResource(R.drawable.button_layout);
                activityVideoGallery.gv.setAdapter(mediaAdapter);
            }
        }
    }

    /**
     * Every type returns the size of items, not of the list given to the superclass.
     */
    public final int getCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Casts the entry to the class that belongs to viewType. A list holding another class throws
     * ClassCastException.
     */
    public final Object getItem(int i) {
        switch (this.viewType) {
            case 0:
                return (VideoItem) this.items.get(i);
            case 1:
                return (PathItem) this.items.get(i);
            default:
                return (ImageItem) this.items.get(i);
        }
    }

    /**
     * The position also serves as the id for every type.
     */
    public final long getItemId(int i) {
        switch (this.viewType) {
            case 0:
                return i;
            case 1:
                return i;
            default:
                return i;
        }
    }

    /**
     * Builds or reuses a row for position i according to viewType. It sizes the thumbnail to a
     * half-screen square, fills in the text, and starts the Glide image load.
     */
    public final View getView(int i, View view, ViewGroup viewGroup) {
        LinearLayout linearLayout;
        ThumbnailHolder thumbnailHolder;
        VideoHolder videoHolder;
        ItemViewHolder itemViewHolder;
        switch (this.viewType) {
            case 0:
                Context activity = (ActivityVideoGallery) this.activity;
                // A fresh row is inflated when there is nothing to recycle, when the recycled view
                // is not a LinearLayout, or when it has no holder tag. The first and last cases
                // run the same code.
                if (view == null || !(view instanceof LinearLayout)) {
                    this.columnWidth = activity.getResources().getDisplayMetrics().widthPixels;
                    view = this.inflater.inflate(R.layout.list_row_thumbnail, viewGroup, false);
                    thumbnailHolder = new ThumbnailHolder();
                    thumbnailHolder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                    thumbnailHolder.title = (TextView) view.findViewById(R.id.title);
                    // The thumbnail's parent layout becomes the click target, so the whole cell
                    // responds to taps.
                    linearLayout = (LinearLayout) thumbnailHolder.thumbnail.getParent();
                    view.setTag(thumbnailHolder);
                } else if (view.getTag() != null) {
                    thumbnailHolder = (ThumbnailHolder) view.getTag();
                    linearLayout = (LinearLayout) thumbnailHolder.thumbnail.getParent();
                } else {
                    this.columnWidth = activity.getResources().getDisplayMetrics().widthPixels;
                    view = this.inflater.inflate(R.layout.list_row_thumbnail, viewGroup, false);
                    thumbnailHolder = new ThumbnailHolder();
                    thumbnailHolder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                    thumbnailHolder.title = (TextView) view.findViewById(R.id.title);
                    linearLayout = (LinearLayout) thumbnailHolder.thumbnail.getParent();
                    view.setTag(thumbnailHolder);
                }
                // Any failure while sizing or loading the thumbnail is swallowed, so the click
                // listener and title below are still set.
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbnailHolder.thumbnail.getLayoutParams();
                    layoutParams.width = this.columnWidth / 2;
                    layoutParams.height = this.columnWidth / 2;
                    thumbnailHolder.thumbnail.setLayoutParams(layoutParams);
                    Util.checkNotNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    // The builder is created directly and its model fields are set before into()
                    // starts loading the path into the ImageView.
                    RequestManager requestManager = Glide.get(activity).requestManagerRetriever.get(activity);
                    String path = ((VideoItem) this.items.get(i)).path.toString();
                    RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
                    requestBuilder.model = path;
                    requestBuilder.isModelSet = true;
                    requestBuilder.placeholder(R.drawable.ic_video).error(R.drawable.ic_video).into(thumbnailHolder.thumbnail);
                } catch (Exception e) {
                }
                // A new listener is attached on every bind, so a recycled cell reports its current
                // position rather than the one it was inflated for.
                linearLayout.setOnClickListener(new ClickListener(i, 1, this));
                thumbnailHolder.title.setText(((VideoItem) this.items.get(i)).title);
                return view;
            case 1:
                ActivityVideoGallery activityVideoGallery = (ActivityVideoGallery) this.activity;
                // Unlike the other types, any non-null view is reused, and its tag is assumed to
                // be a VideoHolder.
                if (view == null) {
                    this.columnWidth = activityVideoGallery.getResources().getDisplayMetrics().widthPixels;
                    view = this.inflater.inflate(R.layout.list_row_path, viewGroup, false);
                    videoHolder = new VideoHolder();
                    videoHolder.thumbnail = (ImageView) view.findViewById(R.id.video_thumbnail);
                    videoHolder.size = (TextView) view.findViewById(R.id.size);
                    videoHolder.name = (TextView) view.findViewById(R.id.name);
                    view.setTag(videoHolder);
                } else {
                    videoHolder = (VideoHolder) view.getTag();
                }
                // columnWidth keeps the value from the most recent inflation, so recycled rows get
                // the same square size.
                LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) videoHolder.thumbnail.getLayoutParams();
                videoParams.width = this.columnWidth / 2;
                videoParams.height = videoParams.width;
                videoHolder.thumbnail.setLayoutParams(videoParams);
                // If anything here throws, the size shows "0 byte" and the name keeps whatever the
                // recycled view last displayed.
                try {
                    String str = ((PathItem) this.items.get(i)).path;
                    File file = new File(str);
                    // A missing file reports a length of 0, and that 0 is passed on to
                    // Utils.formatSize.
                    videoHolder.size.setText(Utils.formatSize(file.length()));
                    videoHolder.name.setText(file.getName());
                } catch (Exception e) {
                    videoHolder.size.setText("0 byte");
                }
                Util.checkNotNull(activityVideoGallery, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestManager videoRequestManager = Glide.get(activityVideoGallery).requestManagerRetriever.get(activityVideoGallery);
                String videoPath = ((PathItem) this.items.get(i)).path.toString();
                RequestBuilder videoRequestBuilder = new RequestBuilder(videoRequestManager.glide, videoRequestManager, Drawable.class, videoRequestManager.context);
                videoRequestBuilder.model = videoPath;
                videoRequestBuilder.isModelSet = true;
                videoRequestBuilder.placeholder(R.drawable.ic_video).error(R.drawable.ic_video).into(videoHolder.thumbnail);
                // Only the thumbnail is clickable in this layout, and the listener gets mode 2
                // instead of the 1 used for video cells.
                videoHolder.thumbnail.setOnClickListener(new ClickListener(i, 2, this));
                return view;
            default:
                // Image rows require the host to be an ActivityImageOutput; with a gallery host
                // this cast throws.
                Context outputContext = (ActivityImageOutput) this.activity;
                if (view == null || !(view instanceof LinearLayout)) {
                    this.columnWidth = outputContext.getResources().getDisplayMetrics().widthPixels;
                    view = this.inflater.inflate(R.layout.list_row_image, viewGroup, false);
                    itemViewHolder = new ItemViewHolder();
                    itemViewHolder.thumbnail = (ImageView) view.findViewById(R.id.image_thumbnail);
                    itemViewHolder.label = (TextView) view.findViewById(R.id.watermark);
                    view.setTag(itemViewHolder);
                } else if (view.getTag() != null) {
                    itemViewHolder = (ItemViewHolder) view.getTag();
                } else {
                    this.columnWidth = outputContext.getResources().getDisplayMetrics().widthPixels;
                    view = this.inflater.inflate(R.layout.list_row_image, viewGroup, false);
                    itemViewHolder = new ItemViewHolder();
                    itemViewHolder.thumbnail = (ImageView) view.findViewById(R.id.image_thumbnail);
                    itemViewHolder.label = (TextView) view.findViewById(R.id.watermark);
                    view.setTag(itemViewHolder);
                }
                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) itemViewHolder.thumbnail.getLayoutParams();
                // The height is set first and the width copied from it, which gives a half-screen
                // square.
                imageParams.height = this.columnWidth / 2;
                imageParams.width = imageParams.height;
                itemViewHolder.thumbnail.setLayoutParams(imageParams);
                // If the file name cannot be read, the label keeps its previous text.
                try {
                    itemViewHolder.label.setText(new File(((ImageItem) this.items.get(i)).path).getName());
                } catch (Exception ignored) {
                }
                Util.checkNotNull(outputContext, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestManager imageRequestManager = Glide.get(outputContext).requestManagerRetriever.get(outputContext);
                String imagePath = ((ImageItem) this.items.get(i)).path.toString();
                RequestBuilder imageRequestBuilder = new RequestBuilder(imageRequestManager.glide, imageRequestManager, Drawable.class, imageRequestManager.context);
                imageRequestBuilder.model = imagePath;
                imageRequestBuilder.isModelSet = true;
                // Image rows share the ic_video placeholder and error drawable and get no click
                // listener.
                imageRequestBuilder.placeholder(R.drawable.ic_video).error(R.drawable.ic_video).into(itemViewHolder.thumbnail);
                return view;
        }
    }
}
