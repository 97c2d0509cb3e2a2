/*
 * Drives the image-editing screen's toolbar: each instance is tied to one button through its mode,
 * and onClick switches on that mode to set which of the activity's panels are visible and run the
 * button's action. Modes 4, 5 and 7 and the default each show one panel and hide the rest. Mode 0
 * opens the add-text dialog, mode 1 captures toolbarLayout and saves it, and mode 2 only hides
 * overlay controls. Mode 3 opens the video gallery, mode 6 opens the flip dialog, and the default
 * also rebuilds the effect list. All state read or written lives on the ActivityImageEditing
 * instance.
 */
package app.editing;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrevel.imagepixeleffect.ActivityImageEditing;
import com.fenrevel.imagepixeleffect.R;
import com.fenrevel.imagepixeleffect.videogallery.ActivityVideoGallery;

import java.util.ArrayList;

public final class EditingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 7 have their own cases and any other value falls
     * to the default.
     */
    public final int mode;
    public final ActivityImageEditing activity;
    public EditingClickListener(ActivityImageEditing activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.pixelColorPanel.setVisibility(View.GONE);
                activity.gradientPanel.setVisibility(View.GONE);
                activity.pixel_panel.setVisibility(View.GONE);
                // The text container becomes a square of imageSize on each side before the text
                // panel opens; for example, imageSize 720 gives 720 by 720.
                ViewGroup.LayoutParams para = activity.textContainer.getLayoutParams();
                para.width = activity.imageSize;
                para.height = activity.imageSize;
                // Reassigning the params requests a new layout; changing fields on the returned
                // object alone would not.
                activity.textContainer.setLayoutParams(para);
                activity.mainOptionsPanel.setVisibility(View.GONE);
                activity.fontPanel.setVisibility(View.VISIBLE);
                // Pixel controls are hidden only when textFrame has children, and only those whose
                // fields are set, so a partly filled set is handled.
                if (activity.textFrame.getChildCount() > 0) {
                    if (activity.pixelControlsA != null)
                        activity.pixelControlsA.setControlItemsHidden(true);
                    if (activity.pixelControlsB != null)
                        activity.pixelControlsB.setControlItemsHidden(true);
                    if (activity.pixelControlsC != null)
                        activity.pixelControlsC.setControlItemsHidden(true);
                    if (activity.pixelControlsD != null)
                        activity.pixelControlsD.setControlItemsHidden(true);
                    if (activity.pixelControlsE != null)
                        activity.pixelControlsE.setControlItemsHidden(true);
                }
                // With all five text slots taken, a toast replaces the dialog; this is the same
                // limit AddTextClickListener enforces on confirm.
                if (activity.textOverlay1 != null && activity.textOverlay2 != null && activity.textOverlay3 != null && activity.textOverlay4 != null && activity.textOverlay5 != null) {
                    Toast.makeText(activity, "You can apply only 5 Text", Toast.LENGTH_LONG).show();
                } else {
                    Dialog dialog2 = new Dialog(activity);
                    // The title bar has to be removed before setContentView or the window rejects
                    // the request.
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Window window2 = dialog2.getWindow();
                    window2.setGravity(Gravity.CENTER);
                    // MATCH_PARENT in both directions makes the dialog window fill the screen
                    // instead of wrapping its content.
                    window2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    dialog2.setContentView(R.layout.dialog_add_text);
                    dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    // Neither an outside tap nor back closes this dialog, so it ends only through
                    // cancel, which hides the font panel, or a confirm with non-blank text.
                    dialog2.setCanceledOnTouchOutside(false);
                    dialog2.setCancelable(false);
                    dialog2.show();
                    // Views are looked up after setContentView and show; if an id is missing from
                    // dialog_add_text, findViewById returns null and setOnClickListener below
                    // throws.
                    final EditText edt_text = (EditText) dialog2.findViewById(R.id.text_input);
                    Button btn_cancel = (Button) dialog2.findViewById(R.id.text_cancel);
                    Button btn_confirm = (Button) dialog2.findViewById(R.id.text_confirm);
                    // Cancel uses DialogActionListener mode 2 and confirm uses
                    // AddTextClickListener; both receive this dialog so either can dismiss it.
                    btn_cancel.setOnClickListener(new DialogActionListener(activity, dialog2, 2));
                    btn_confirm.setOnClickListener(new AddTextClickListener(activity, edt_text, dialog2));
                }
                break;
            case 1:
                activity.mainOptionsPanel.setVisibility(View.GONE);
                activity.fontPanel.setVisibility(View.GONE);
                // The controls of every existing pixel control and text overlay are hidden first,
                // because the capture records whatever toolbarLayout shows at that moment.
                if (activity.textFrame.getChildCount() > 0) {
                    if (activity.pixelControlsA != null)
                        activity.pixelControlsA.setControlItemsHidden(true);
                    if (activity.pixelControlsB != null)
                        activity.pixelControlsB.setControlItemsHidden(true);
                    if (activity.pixelControlsC != null)
                        activity.pixelControlsC.setControlItemsHidden(true);
                    if (activity.pixelControlsD != null)
                        activity.pixelControlsD.setControlItemsHidden(true);
                    if (activity.pixelControlsE != null)
                        activity.pixelControlsE.setControlItemsHidden(true);
                }
                // Text overlays are checked against textContainer's children, while the pixel
                // controls above depend on textFrame's.
                if (activity.textContainer.getChildCount() > 0) {
                    if (activity.textOverlay1 != null)
                        activity.textOverlay1.setControlItemsHidden(true);
                    if (activity.textOverlay2 != null)
                        activity.textOverlay2.setControlItemsHidden(true);
                    if (activity.textOverlay3 != null)
                        activity.textOverlay3.setControlItemsHidden(true);
                    if (activity.textOverlay4 != null)
                        activity.textOverlay4.setControlItemsHidden(true);
                    if (activity.textOverlay5 != null)
                        activity.textOverlay5.setControlItemsHidden(true);
                }
                // Caching must be enabled for getDrawingCache to build a current bitmap; it is
                // turned off again after saving.
                activity.toolbarLayout.setDrawingCacheEnabled(true);
                activity.previewBitmap = activity.toolbarLayout.getDrawingCache();
                try {
                    // The cache bitmap belongs to the view and is released when caching is turned
                    // off below, so previewBitmap keeps its own copy.
                    activity.previewBitmap = activity.previewBitmap.copy(activity.previewBitmap.getConfig(), activity.previewBitmap.isMutable());
                } catch (Exception | OutOfMemoryError error) {
                    // Copying failed: draw the bitmap scaled into a new ARGB_8888 bitmap instead
                    System.gc();
                    // The target width and height are the source's own, so both ratios match and
                    // the else branch runs: a 1080 by 720 source gives imageRatio 1.5, areaRatio
                    // 1.5 and imageRect 1080 by 720.
                    Bitmap bitmap = activity.previewBitmap;
                    int width = activity.previewBitmap.getWidth();
                    int height = activity.previewBitmap.getHeight();
                    Bitmap result;
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    Rect rect = new Rect(0, 0, w, h);
                    // Float division keeps the fraction; integer division would turn 1080/720 into
                    // 1.
                    float imageRatio = bitmap.getWidth()
                            / (float) bitmap.getHeight();
                    float areaRatio = width / (float) height;
                    Rect imageRect;
                    // A source wider than the area is fitted to the area's width with a reduced
                    // height; otherwise it is fitted to the area's height.
                    if (imageRatio > areaRatio) {
                        imageRect = new Rect(0, 0, width,
                                (int) (width / imageRatio));
                    } else {
                        imageRect = new Rect(0, 0, (int) (imageRatio * height),
                                height);
                    }
                    // ARGB_8888 is fixed here instead of taking the source's config, and the
                    // filter flag smooths any scaling done by drawBitmap.
                    result = Bitmap.createBitmap(imageRect.width(),
                            imageRect.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);
                    canvas.drawBitmap(bitmap, rect, imageRect, new Paint(
                            Paint.FILTER_BITMAP_FLAG));
                    activity.previewBitmap = result;
                    // The second copy marks the result mutable; an error thrown anywhere inside
                    // this catch block propagates out of onClick.
                    activity.previewBitmap = activity.previewBitmap.copy(activity.previewBitmap.getConfig(), true);
                    System.gc();
                }
                // saveImage reports a failed write itself; the drawing cache is still turned off
                // afterwards.
                try {
                    activity.saveImage(activity.previewBitmap);
                } catch (Exception e) {
                }
                activity.toolbarLayout.setDrawingCacheEnabled(false);
                break;
            case 2:
                // Mode 2 does the same hiding that mode 1 does before its capture, but captures
                // and saves nothing.
                if (activity.textFrame.getChildCount() > 0) {
                    if (activity.pixelControlsA != null)
                        activity.pixelControlsA.setControlItemsHidden(true);
                    if (activity.pixelControlsB != null)
                        activity.pixelControlsB.setControlItemsHidden(true);
                    if (activity.pixelControlsC != null)
                        activity.pixelControlsC.setControlItemsHidden(true);
                    if (activity.pixelControlsD != null)
                        activity.pixelControlsD.setControlItemsHidden(true);
                    if (activity.pixelControlsE != null)
                        activity.pixelControlsE.setControlItemsHidden(true);
                }
                activity.mainOptionsPanel.setVisibility(View.GONE);
                activity.fontPanel.setVisibility(View.GONE);
                if (activity.textContainer.getChildCount() > 0) {
                    if (activity.textOverlay1 != null)
                        activity.textOverlay1.setControlItemsHidden(true);
                    if (activity.textOverlay2 != null)
                        activity.textOverlay2.setControlItemsHidden(true);
                    if (activity.textOverlay3 != null)
                        activity.textOverlay3.setControlItemsHidden(true);
                    if (activity.textOverlay4 != null)
                        activity.textOverlay4.setControlItemsHidden(true);
                    if (activity.textOverlay5 != null)
                        activity.textOverlay5.setControlItemsHidden(true);
                }
                break;
            case 3:
                // Started for a result under request code 1111, so the gallery's reply reaches
                // this activity's onActivityResult with that code; the panels are hidden right
                // after the start.
                Intent intentSt = new Intent(activity, ActivityVideoGallery.class);
                activity.startActivityForResult(intentSt, 1111);
                activity.pixelColorPanel.setVisibility(View.GONE);
                activity.gradientPanel.setVisibility(View.GONE);
                activity.pixel_panel.setVisibility(View.GONE);
                activity.mainOptionsPanel.setVisibility(View.GONE);
                activity.fontPanel.setVisibility(View.GONE);
                break;
            case 4:
                activity.pixelColorPanel.setVisibility(View.GONE);
                // Modes 4, 5 and 7 differ only in which panel they make visible: gradientPanel,
                // pixelColorPanel or pixel_panel.
                activity.gradientPanel.setVisibility(View.VISIBLE);
                activity.pixel_panel.setVisibility(View.GONE);
                activity.mainOptionsPanel.setVisibility(View.GONE);
                activity.fontPanel.setVisibility(View.GONE);
                break;
            case 5:
                activity.pixelColorPanel.setVisibility(View.VISIBLE);
                activity.gradientPanel.setVisibility(View.GONE);
                activity.pixel_panel.setVisibility(View.GONE);
                activity.mainOptionsPanel.setVisibility(View.GONE);
                activity.fontPanel.setVisibility(View.GONE);
                break;
            case 6:
                activity.pixelColorPanel.setVisibility(View.GONE);
                activity.gradientPanel.setVisibility(View.GONE);
                activity.pixel_panel.setVisibility(View.GONE);
                activity.mainOptionsPanel.setVisibility(View.GONE);
                activity.fontPanel.setVisibility(View.GONE);
                // Unlike the add-text dialog, this one closes on back or an outside tap, and
                // closing it that way leaves the bitmap unflipped.
                Dialog dialog1 = new Dialog(activity);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window1 = dialog1.getWindow();
                window1.setGravity(Gravity.CENTER);
                window1.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog1.setContentView(R.layout.dialog_flip);
                dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.setCancelable(true);
                dialog1.show();
                // The buttons are stored in the activity's applyButton and resetButton fields,
                // replacing any from an earlier flip dialog. applyButton holds flip_horizontal and
                // gets DialogActionListener mode 0; resetButton holds flip_vertical and gets mode
                // 1.
                activity.applyButton = (Button) dialog1.findViewById(R.id.flip_horizontal);
                activity.resetButton = (Button) dialog1.findViewById(R.id.flip_vertical);
                ActivityImageEditing.consumeTouch(activity.applyButton);
                ActivityImageEditing.consumeTouch(activity.resetButton);
                activity.applyButton.setOnClickListener(new DialogActionListener(activity, dialog1, 0));
                activity.resetButton.setOnClickListener(new DialogActionListener(activity, dialog1, 1));
                break;
            case 7:
                activity.pixelColorPanel.setVisibility(View.GONE);
                activity.gradientPanel.setVisibility(View.GONE);
                activity.pixel_panel.setVisibility(View.VISIBLE);
                activity.mainOptionsPanel.setVisibility(View.GONE);
                activity.fontPanel.setVisibility(View.GONE);
                break;
            default:
                activity.pixelColorPanel.setVisibility(View.GONE);
                activity.gradientPanel.setVisibility(View.GONE);
                activity.pixel_panel.setVisibility(View.GONE);
                // The default case sizes textFrame, not textContainer as mode 0 does, to an
                // imageSize square.
                ViewGroup.LayoutParams frameParams = activity.textFrame.getLayoutParams();
                frameParams.width = activity.imageSize;
                frameParams.height = activity.imageSize;
                activity.textFrame.setLayoutParams(frameParams);
                activity.mainOptionsPanel.setVisibility(View.VISIBLE);
                activity.fontPanel.setVisibility(View.GONE);
                // Only text overlays are hidden here; the pixel controls keep their current state
                // in the default case.
                if (activity.textContainer.getChildCount() > 0) {
                    if (activity.textOverlay1 != null)
                        activity.textOverlay1.setControlItemsHidden(true);
                    if (activity.textOverlay2 != null)
                        activity.textOverlay2.setControlItemsHidden(true);
                    if (activity.textOverlay3 != null)
                        activity.textOverlay3.setControlItemsHidden(true);
                    if (activity.textOverlay4 != null)
                        activity.textOverlay4.setControlItemsHidden(true);
                    if (activity.textOverlay5 != null)
                        activity.textOverlay5.setControlItemsHidden(true);
                }
                // Drawable ids of the effect previews shown in the list
                activity.effectItems = null;
                // A new list is built on every click, so the 35 ids below appear once each and in
                // order, however often the button is pressed.
                activity.effectItems = new ArrayList();
                activity.effectItems.clear();
                activity.effectItems.add(R.drawable.sticker1);
                activity.effectItems.add(R.drawable.sticker2);
                activity.effectItems.add(R.drawable.sticker3);
                activity.effectItems.add(R.drawable.sticker4);
                activity.effectItems.add(R.drawable.sticker5);
                activity.effectItems.add(R.drawable.sticker6);
                activity.effectItems.add(R.drawable.sticker7);
                activity.effectItems.add(R.drawable.sticker8);
                activity.effectItems.add(R.drawable.sticker9);
                activity.effectItems.add(R.drawable.sticker10);
                activity.effectItems.add(R.drawable.sticker11);
                activity.effectItems.add(R.drawable.sticker12);
                activity.effectItems.add(R.drawable.sticker13);
                activity.effectItems.add(R.drawable.sticker14);
                activity.effectItems.add(R.drawable.sticker15);
                activity.effectItems.add(R.drawable.sticker16);
                activity.effectItems.add(R.drawable.sticker17);
                activity.effectItems.add(R.drawable.sticker18);
                activity.effectItems.add(R.drawable.sticker19);
                activity.effectItems.add(R.drawable.sticker20);
                activity.effectItems.add(R.drawable.sticker21);
                activity.effectItems.add(R.drawable.sticker22);
                activity.effectItems.add(R.drawable.sticker23);
                activity.effectItems.add(R.drawable.sticker24);
                activity.effectItems.add(R.drawable.sticker25);
                activity.effectItems.add(R.drawable.sticker26);
                activity.effectItems.add(R.drawable.sticker27);
                activity.effectItems.add(R.drawable.sticker28);
                activity.effectItems.add(R.drawable.sticker29);
                activity.effectItems.add(R.drawable.sticker30);
                activity.effectItems.add(R.drawable.sticker31);
                activity.effectItems.add(R.drawable.sticker32);
                activity.effectItems.add(R.drawable.sticker33);
                activity.effectItems.add(R.drawable.sticker34);
                activity.effectItems.add(R.drawable.sticker35);
                // The adapter receives the list through its constructor, and its items, context
                // and inflater fields are then assigned directly. items is the same list object as
                // effectItems, so later changes to effectItems reach the adapter.
                ImageAdapter evfAdapter = new ImageAdapter(activity, 0,
                        activity.effectItems);
                evfAdapter.items = activity.effectItems;
                evfAdapter.context = activity;
                evfAdapter.inflater = LayoutInflater.from(activity);
                activity.horizontalListViewPixel.setAdapter(evfAdapter);
                break;
        }
    }
}
