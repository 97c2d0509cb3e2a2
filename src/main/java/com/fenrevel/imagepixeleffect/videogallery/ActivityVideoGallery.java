/*
 * Lists the device's image buckets from the media store in a two-column grid, one entry per
 * distinct VideoItem. It also shows a banner or interstitial ad to users without the purchase
 * flag. loadBuckets runs on create, and again on back press whenever the static currentLevel is
 * not 1. It sets the level back to 1 when rows exist. A result for request 2 copies the path of
 * SelectedImageUri into the static selectedPath and finishes with RESULT_OK.
 */
package com.fenrevel.imagepixeleffect.videogallery;

import purchase.PurchaseManager;

import adrequest.AdRequestConfig;

import app.editing.PressHighlightListener;

import app.gallery.VideoItem;
import app.gallery.GalleryClickListener;
import app.gallery.MediaAdapter;

import ads.AdBannerView;
import ads.AdListenerAdapter;
import ads.AdSizeHelper;

import adpolicy.AdPolicy;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrevel.imagepixeleffect.ActivityMainLauncher;
import com.fenrevel.imagepixeleffect.R;

import interstitial.AdLoader;

import java.io.File;
import java.util.ArrayList;

public class ActivityVideoGallery extends Activity
{
    /**
     * Static, so the chosen path stays readable after this activity finishes.
     */
    public static String selectedPath;
    /**
     * Reassigned and closed on every loadBuckets call, so it is never left open between calls.
     */
    public Cursor imagecursor;
    public TextView tView;
    public Button imageFolder;
    public GridView gv;
    public PurchaseManager settings;

    /**
     * Static, so every instance shares its value. A value of 1 means back press leaves the screen.
     */
    public static int currentLevel = 2;
    public String mediaPath;
    public File videoFile;        // to store reference of file
    public Uri SelectedImageUri;        // to store reference of the video captured
    public LinearLayout exit;
    public FrameLayout adContainerView;
    public AdBannerView adView;

    @Override
    public final void onBackPressed()
    {
        // At any other level, back press reloads the bucket list and resets the title instead of
        // leaving.
        if(currentLevel == 1) super.onBackPressed();
        else
        {
            loadBuckets();
            tView.setText("Gallery");
        }

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_gallery);
        settings = PurchaseManager.getInstance(this);

        gv             = findViewById(R.id.vGrid);
        tView          = findViewById(R.id.tView);
        imageFolder    = findViewById(R.id.foldersBtn);

        // Also set here because loadBuckets sets it only when rows exist. With an empty media
        // store, the level would otherwise keep a value from an earlier instance.
        currentLevel = 1;
        exit           = findViewById(R.id.tBackBtnVideo);
        exit.setOnTouchListener(new PressHighlightListener(4));
        exit.setOnClickListener(new GalleryClickListener(this, 0));

        // Users with the purchase flag get no ads. Otherwise, starting from 0, the first open
        // makes the counter 1 and shows a banner. The second open makes it 2 and shows an
        // interstitial from the shared helper, then resets the counter. If the helper is null, a
        // banner is shown instead.
        if(!settings.sharedPreferences.getBoolean("purchaseFlag",false)) {
            AdPolicy.videoAdCounter++;
            if (AdPolicy.videoAdCounter >= 2) {
                AdLoader helper = ActivityMainLauncher.sharedHelper;
                if (helper != null) {
                    helper.show(this);
                    AdPolicy.videoAdCounter = 0;
                } else {
                    setupAd();
                }
            } else {
                setupAd();
            }
        }

        imageFolder.setOnClickListener(new GalleryClickListener(this, 1));
        loadBuckets();

    }
    public final void loadBuckets() {
        // Only a hint to the runtime to collect garbage before the new query.
        System.gc();
        String[] mediaProjection = {MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA};
        // Rows come newest first by DATE_TAKEN, so when duplicates are dropped, the kept item
        // carries the path of the most recent matching image.
        imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaProjection, null
                ,null,MediaStore.Images.ImageColumns.DATE_TAKEN+" DESC");
        ArrayList mList = new ArrayList();
        try{
            while (imagecursor!=null&&imagecursor.moveToNext()) {
                // Columns are read by position, matching the order of mediaProjection.
                int bucketId = imagecursor.getInt(0);
                String name = imagecursor.getString(1);
                String path = imagecursor.getString(2);
                VideoItem item = new VideoItem();

                    item.path = null;

                item.id = bucketId;

                // A missing bucket name becomes an empty title.
                item.title = name != null ? name : "";

                item.path = path;


                // Duplicate rows are dropped using VideoItem equality, so only the first matching
                // item is kept.
                if(!mList.contains(item))
                    mList.add(item);

            }
            gv = findViewById(R.id.vGrid);

            // The grid is updated only when the query returned rows. Otherwise the previous
            // adapter stays in place and a toast is shown.
            if (imagecursor != null && imagecursor.getCount() > 0) {
                MediaAdapter obj = new MediaAdapter(this, 0, mList,0);
                currentLevel = 1;
                obj.items = mList;
                obj.activity = this;
                obj.inflater   = LayoutInflater.from(this);

                // Two columns are set only for a non-empty list.
                if(mList.size()>=1)
                    gv.setNumColumns(2);

                imageFolder.setBackgroundResource(R.drawable.sublevel_highlighted);
                gv.setAdapter(obj);


            } else  {
                Toast.makeText(this, "No Media Files available.", Toast.LENGTH_SHORT).show();
            }
        }
        finally
        {
            // Items hold copied values, so closing the cursor here does not affect the adapter.
            if (imagecursor != null) {
                imagecursor.close();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Destroy errors are ignored, so super.onDestroy always runs.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 2, RESULT_OK passes the path back and finishes. RESULT_CANCELED does
        // nothing, and any other code shows a toast. SelectedImageUri must be non-null before a
        // successful result arrives.
        if (requestCode == 2)
        {
            if (resultCode == RESULT_OK)
            {
                selectedPath = SelectedImageUri.getPath().trim();
                try{

                    setResult(RESULT_OK);
                    super.finish();
                }catch (Exception ignored){}
            }
            else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this, "Failed to record video. Try again.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Converts the window width to dp for the banner size. For example, 720 px at density 2 gives
     * 360. From Android R onward, the current window bounds width is used. The banner is always
     * attached but is loaded only when AdPolicy allows.
     */
    public final void setupAd() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            widthPixels = getWindowManager().getCurrentWindowMetrics().getBounds().width();
        }
        int adWidth = (int) (widthPixels / displayMetrics.density);
        adView.setAdSize(AdSizeHelper.getAdSize(this, adWidth));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        if (AdPolicy.shouldShowAd(this)) {
            AdRequestConfig adRequest = new AdRequestConfig(2);
            adView.loadAd(new AdListenerAdapter(adRequest));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }
}
