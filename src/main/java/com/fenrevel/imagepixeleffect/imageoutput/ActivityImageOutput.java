/*
 * Shows in a grid the device images that match a fixed name pattern, with a hint panel and a toast
 * when none are found, plus a banner or interstitial ad. Most state lives in static fields, so
 * loadImages and showImages work through the last created instance and its views. For that reason
 * onCreate must set instance, gridView and hintsLayout before it calls loadImages. loadImages
 * queries the media store and records the count. It then hands the cursor to showImages, which
 * builds ImageItem entries for a MediaAdapter, and closes the cursor afterwards. Ad lifecycle
 * calls reach adView only when setupAd has created it.
 */
package com.fenrevel.imagepixeleffect.imageoutput;

import purchase.PurchaseManager;

import loader.CursorRequest;

import adrequest.AdRequestConfig;

import handlers.ResultHandler;

import app.editing.PressHighlightListener;

import app.ui.ImageItem;
import app.ui.GridItemClickListener;

import ads.AdBannerView;
import ads.AdListenerAdapter;
import ads.AdSizeHelper;

import query.ContentQuery;

import app.gallery.MediaAdapter;

import adpolicy.AdPolicy;

import interstitial.AdLoader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenrevel.imagepixeleffect.ActivityMainLauncher;
import com.fenrevel.imagepixeleffect.R;

import java.util.ArrayList;

public class ActivityImageOutput extends Activity
{
    /**
     * Holds the ImageItem entries built by showImages. It is reset to null at the start of each
     * load and stays null when no rows are found.
     */
    public static ArrayList arrayList;
    /**
     * The most recently created activity. The static methods use it as their context and for view
     * lookups, so it must be set before loadImages runs.
     */
    public static ActivityImageOutput instance = null;
    public static android.database.Cursor cursor = null;
    /**
     * Number of matching images from the latest load, or 0 when the query returns null or no rows.
     */
    public static int imagecount;
    public static LinearLayout hintsLayout;
    public static Button actionButton;
    public static Button shareButton;
    public static Button optionButton;
    public static Dialog dialog;
    public static GridView gridView;
    public static PurchaseManager settings;
    public FrameLayout adContainerView;
    public AdBannerView adView;

    /**
     * Shared handler that receives message 0 when request 3333 comes back with RESULT_OK.
     */
    public static final ResultHandler adp = new ResultHandler();

    public static void loadImages() {

        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.DATE_TAKEN};
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Clears the results of any earlier load, so a failed or empty query leaves no stale count
        // or list behind.
        imagecount =0;
        cursor = null;
        arrayList = null;
        // gridView must already be assigned at this point. It is shown first and hidden again
        // below if nothing is found.
        gridView.setVisibility(View.VISIBLE);

        // The name is wrapped in % wildcards, so a LIKE match finds any value that contains it.
        // The selection string itself comes from CursorRequest.
        String[] selectionArgs =new String[]{"%"+"MyImagePixelEffects"+"%","0"};
        CursorRequest cursorRequest= new CursorRequest(instance,queryUri, projection,selectionArgs);
        // The cancellation signal exists only while the query runs and is cleared in the finally
        // block under the request's lock, so it never outlives this call.
        synchronized (cursorRequest) {
            cursorRequest.cancellationSignal = new CancellationSignal();
        }
        Cursor result;
        try {
            result = ContentQuery.query(cursorRequest.context.getContentResolver(), cursorRequest.uri,
                    cursorRequest.projection, cursorRequest.selection, cursorRequest.selectionArgs,
                    cursorRequest.sortOrder, cursorRequest.cancellationSignal);
            if (result != null) {
                try {
                    // fill the cursor window before watching for content changes
                    result.getCount();
                    result.registerContentObserver(cursorRequest.observer);
                } catch (RuntimeException e) {
                    // Closing before rethrowing keeps a half set-up cursor from leaking.
                    result.close();
                    throw e;
                }
            }
        } finally {
            synchronized (cursorRequest) {
                cursorRequest.cancellationSignal = null;
            }
        }
        cursor = result;
        if (cursor != null)
        {
            imagecount = cursor.getCount();
            // Saves the count in settings under the key videoCount.
            settings.editor.putInt("videoCount",imagecount).commit();
        }
        try{
            gridView = instance.findViewById(R.id.dMyAlbumGrid);
            // Non-empty results fill the grid. A null cursor or zero rows hides the grid and shows
            // the hints and a toast instead.
            if(cursor != null && cursor.getCount() >0)
            {
                imagecount = cursor.getCount();
                if (imagecount < 1) hintsLayout.setVisibility(View.VISIBLE);
                else  hintsLayout.setVisibility(View.GONE);

                showImages(cursor);
            }
            else
            {
                if (imagecount < 1 || cursor == null) hintsLayout.setVisibility(View.VISIBLE);
                else hintsLayout.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                Toast.makeText(instance, "No Image Found.", Toast.LENGTH_SHORT).show();
            }
        }
        finally
        {
            // The cursor is closed only after showImages has copied every path into the list, and
            // the adapter is given that list rather than the cursor.
            if(cursor != null)
            {
                cursor.close();
            }
        }
    }

    public ActivityImageOutput()
    {
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_output);
        settings = PurchaseManager.getInstance(this);
        instance = this;
        gridView = findViewById(R.id.dMyAlbumGrid);

        // Each open bumps the shared counter. At the threshold, an interstitial from the
        // launcher's shared helper is shown and the counter is reset; otherwise a banner is set
        // up. On the interstitial path adView stays null, which is why the lifecycle methods check
        // it.
        AdPolicy.imageAdCounter++;
        if (AdPolicy.imageAdCounter >= 1) {
            AdLoader helper = ActivityMainLauncher.sharedHelper;
            if (helper != null) {
                helper.show(this);
                AdPolicy.imageAdCounter = 0;
            } else {
                setupAd();
            }
        } else {
            setupAd();
        }

        hintsLayout = findViewById(R.id.hints);

        // hintsLayout is assigned just above because loadImages changes its visibility.
        loadImages();

        if (imagecount < 1) hintsLayout.setVisibility(View.VISIBLE);
        else hintsLayout.setVisibility(View.GONE);
    }
    public static void buttonEffect(View button) {
        button.setOnTouchListener(new PressHighlightListener(3));
    }
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only a successful result for request 3333 is forwarded to adp, and any exception from
        // sending is ignored.
        if (requestCode == 3333 && resultCode == Activity.RESULT_OK) {
            try{
                adp.sendEmptyMessage(0);
            }catch (Exception ignored){}
        }
    }
    /**
     * Moves through the cursor row by row and takes the DATA column as each item's path. The
     * cursor must still be open, and the caller closes it. An empty cursor leaves the grid,
     * adapter and arrayList untouched.
     */
    public static void showImages(android.database.Cursor cursor) {
        if (cursor.getCount() > 0) {
            arrayList = new ArrayList();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                ImageItem gridItem = new ImageItem();
                int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                int thumbsIDs = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                gridItem.path = cursor.getString(dataColumnIndex).toString();
                cursor.getInt(thumbsIDs);
                arrayList.add(gridItem);
            }
            imagecount = arrayList.size();
            // The adapter receives the same list, this activity and an inflater, and the last
            // constructor argument passes mode 2.
            MediaAdapter obj = new MediaAdapter(instance, 0, arrayList,2);
            obj.items = arrayList;
            obj.activity = instance;
            obj.inflater = LayoutInflater.from(instance);
            gridView.setAdapter(obj);
            gridView.setSelection(0);
            gridView.setOnItemClickListener(new GridItemClickListener());
            instance.registerForContextMenu(gridView);
        }
    }

    public void actFinish(View v)
    {
        finish();
    }
    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Errors from destroying the banner are swallowed, so super.onDestroy always runs.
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



    /**
     * Sizes the banner to the window width in dp. For example, 1080 px at density 2.75 gives
     * 392.7, which is truncated to 392. From Android R onward, the current window bounds are used
     * instead, so a split-screen width counts. The view is attached even when AdPolicy declines to
     * load an ad.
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
