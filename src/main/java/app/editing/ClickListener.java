/*
 * Handles a click in one of three ways chosen by action, with target cast to a type that depends
 * on the action and position indexing the list the click came from. Action 0 takes a sticker id
 * from the editing activity's effectItems and attaches it as a new PixelControls in the first of
 * five empty slots. Action 1 queries the images in the tapped album's bucket and reloads the
 * gallery adapter with them. Any other action hands the tapped file's path back through the static
 * selectedPath and finishes the gallery activity.
 */
package app.editing;

import android.app.Activity;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.gallery.MediaAdapter;
import app.gallery.PathItem;
import app.gallery.VideoItem;
import app.sticker.PixelControls;

import com.fenrevel.imagepixeleffect.ActivityImageEditing;
import com.fenrevel.imagepixeleffect.HorizontalListView;
import com.fenrevel.imagepixeleffect.R;
import com.fenrevel.imagepixeleffect.videogallery.ActivityVideoGallery;

import java.io.File;

public final class ClickListener implements View.OnClickListener {
    /**
     * 0 means target is a HorizontalListView, 1 and any other value mean target is a MediaAdapter;
     * a wrong pairing fails with a ClassCastException in onClick.
     */
    public final int action;
    public final Object target;
    public final int position;

    /**
     * The argument order is position, action, target, which differs from the field order.
     */
    public ClickListener(int position, int action, Object target) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // places the chosen sticker in the first free slot
                HorizontalListView hv = (HorizontalListView) target;
                TextColorListener listener = hv.itemListener;
                // With no item listener or no effectItems, the click is ignored silently.
                if (null != listener) {
                    ActivityImageEditing act = listener.activity;
                    if (null != act.effectItems) {
                        // position indexes effectItems, so it must come from the same list that
                        // the sticker strip shows.
                        act.selectedSticker = ((Integer) act.effectItems.get(position));
                        if (null == act.pixelControlsA) {
                            // Slots are filled in order A to E, and the same slot number goes both
                            // to the new PixelControls and to showPixelControls.
                            act.pixelControlsA = new PixelControls(act, 1);
                            act.pixelControlsA.setImageResource(act.selectedSticker);
                            act.textFrame.addView(act.pixelControlsA);
                            act.showPixelControls(1);
                        } else if (null == act.pixelControlsB) {
                            act.pixelControlsB = new PixelControls(act, 2);
                            act.pixelControlsB.setImageResource(act.selectedSticker);
                            act.textFrame.addView(act.pixelControlsB);
                            act.showPixelControls(2);
                        } else if (null == act.pixelControlsC) {
                            act.pixelControlsC = new PixelControls(act, 3);
                            act.pixelControlsC.setImageResource(act.selectedSticker);
                            act.textFrame.addView(act.pixelControlsC);
                            act.showPixelControls(3);
                        } else if (null == act.pixelControlsD) {
                            act.pixelControlsD = new PixelControls(act, 4);
                            act.pixelControlsD.setImageResource(act.selectedSticker);
                            act.textFrame.addView(act.pixelControlsD);
                            act.showPixelControls(4);
                        } else if (null == act.pixelControlsE) {
                            act.pixelControlsE = new PixelControls(act, 5);
                            act.pixelControlsE.setImageResource(act.selectedSticker);
                            act.textFrame.addView(act.pixelControlsE);
                            act.showPixelControls(5);
                        } else {
                            // All five slots are taken, so nothing is added.
                            Toast.makeText(act, "You can apply only 5 sticker", Toast.LENGTH_LONG).show();
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                // reloads the gallery with the tapped album
                TextView albumNameTxtvw = (TextView) view.findViewById(R.id.title);
                // The album title is read from the clicked row's view, while the bucket id comes
                // from the adapter's item at position.
                String strBucketName = albumNameTxtvw.getText().toString();
                MediaAdapter ma = (MediaAdapter) target;
                int bucketId = ((VideoItem) ma.items.get(position)).id;
                ActivityVideoGallery parentActivity = (ActivityVideoGallery) ma.activity;
                try {
                    // For a bucket id of 42 the selection is "bucket_id = 42", and the query
                    // returns the _data and _id columns of matching images, newest first by
                    // datetaken.
                    String bucket = "bucket_id = ".concat(String.valueOf(bucketId));
                    String[] str = {"_data", "_id"};
                    if (parentActivity instanceof ActivityVideoGallery) {
                        // The cursor is kept on the activity before loadVideos reads it; if the
                        // query throws, the trace is printed and the title below is still updated.
                        parentActivity.imagecursor = parentActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, str, bucket, null, "datetaken DESC");
                        ma.loadVideos(parentActivity.imagecursor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (parentActivity instanceof ActivityVideoGallery) {
                    parentActivity.tView.setText(strBucketName);
                }
                return;
            default:
                // files above 1.5 GB are rejected
                try {
                    // 1.073741824E9 is 2^30, so the size is in GiB; a file of 2,147,483,648 bytes
                    // gives 2.0, which exceeds 1.5 and shows the toast.
                    if (((float) (new File(((PathItem) ((MediaAdapter) target).items.get(position)).path).length() / 1.073741824E9d)) > 1.5f) {
                        Toast.makeText((ActivityVideoGallery) ((MediaAdapter) target).activity, "Video Size is too Large. Please select another Video.", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                }
                // selectedPath is static and is set before the activity finishes with RESULT_OK.
                ActivityVideoGallery.selectedPath = ((PathItem) ((MediaAdapter) target).items.get(position)).path;
                ((ActivityVideoGallery) ((MediaAdapter) target).activity).setResult(Activity.RESULT_OK);
                ((ActivityVideoGallery) ((MediaAdapter) target).activity).finish();
                return;
        }
    }
}
