/*
 * Robolectric tests of the editor's overlay tools: tiles that choose the pixel effect and the
 * background, the colour picker strip, stickers and text overlays that are placed, selected,
 * dragged, scaled and turned, and the limit of five of each. setUp writes a blank 64x64 PNG and
 * opens ActivityImageEditing on it, so each test works on a fresh editor. The helpers click a view
 * and drain the main looper, send raw touch events, tap a picker at its orange point, compare a
 * drawable's pixels with a resource's, look up resources by name, read the left margin that marks
 * the selected tile, and add text through the dialog.
 */
package com.fenrevel.imagepixeleffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.editing.ColorPickerView;
import app.sticker.EditableTextView;
import app.sticker.PixelControls;

import java.io.File;
import java.io.FileOutputStream;

import media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorOverlayTest {
    static final int DOWN = MotionEvent.ACTION_DOWN, UP = MotionEvent.ACTION_UP, MOVE = MotionEvent.ACTION_MOVE;
    // band 2 at its middle, at the middle row (no lift or shade): (255, 127.5, 0)
    static final int ORANGE = Color.rgb(255, 127, 0);
    /**
     * The editor under test, rebuilt by setUp for every test.
     */
    ActivityImageEditing a;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "square.png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityImageEditing.class).putExtra("videouripath", file.getPath());
        a = Robolectric.buildActivity(ActivityImageEditing.class, intent).setup().get();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        // Idling runs any work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, double x, double y) {
        // Down and event times and meta state are 0. Because the event goes straight to the view,
        // x and y are in that view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (float) x, (float) y, 0));
    }

    static void pickOrange(ColorPickerView picker) {
        // Aims at the middle of band 2 and the middle row. With 280 pixels of width, as in the
        // clamp test, 2.5 band widths come to 100 past the padding.
        double x = picker.padding + picker.pickerWidth * 2.5 / ColorPickerView.colors.length, y = picker.padding + picker.pickerHeight / 2;
        touch(picker, DOWN, x, y);
        touch(picker, UP, x, y);
    }

    boolean shows(Drawable drawable, int id) {
        // sameAs compares pixels, so two drawables decoded separately from the same resource still
        // match.
        return ((BitmapDrawable) drawable).getBitmap().sameAs(((BitmapDrawable) a.getDrawable(id)).getBitmap());
    }

    int res(String type, String name) {
        // getIdentifier returns 0 for an unknown name, so a wrong name makes the later
        // findViewById return null and the test fail.
        return a.getResources().getIdentifier(name, type, a.getPackageName());
    }

    int margin(String id) {
        // The selected tile or button is marked with a left margin of 4; the others have 0.
        return ((ViewGroup.MarginLayoutParams) a.findViewById(res("id", id)).getLayoutParams()).leftMargin;
    }

    Dialog addText(String text) {
        click(R.id.view_8);
        // view_8 opens the text dialog, which is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_input)).setText(text);
        dialog.findViewById(R.id.text_confirm).performClick();
        // Confirming closes the dialog only for text that is not blank, so callers check isShowing
        // on the returned dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    static boolean controls(PixelControls sticker) {
        // An overlay counts as selected when its scale handle is visible.
        return sticker.scaleHandle.getVisibility() == View.VISIBLE;
    }

    static TextView text(EditableTextView overlay) {
        return (TextView) overlay.body;
    }

    @Test
    public void pixelEffectTileTintsItsEffectAndMarksItsTile() {
        click(R.id.view_3);
        assertEquals(View.VISIBLE, a.pixelColorPanel.getVisibility());
        // All 42 tiles are tried. Each one sets effect eff<i> tinted with white in MULTIPLY mode,
        // which leaves its colours as they are.
        for (int i = 1; i <= 42; i++) {
            click(res("id", "pixel_layout" + i));
            Drawable effect = a.gredientBackgroundImageView.getBackground();
            assertTrue(shows(effect, res("drawable", "eff" + i)));
            assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY), effect.getColorFilter());
            assertEquals(4, margin("pixel_layout" + i));
            // The previous tile loses its mark. For i = 1 this checks tile 1 itself, which was
            // just selected, hence 4.
            assertEquals(i > 1 ? 0 : 4, margin("pixel_layout" + Math.max(1, i - 1)));
        }
    }

    @Test
    public void pickedPixelColourReTintsTheEffect() {
        click(R.id.view_6);
        assertEquals(View.VISIBLE, a.pixel_panel.getVisibility());
        assertSame(a.pixel_panel, a.colorPickerView.getParent());
        pickOrange(a.colorPickerView);
        assertEquals(ORANGE, a.pixelColor);
        PorterDuffColorFilter tint = new PorterDuffColorFilter(ORANGE, PorterDuff.Mode.MULTIPLY);
        View effect = a.gredientBackgroundImageView;
        // Picking a colour re-tints the current effect, still eff1, instead of changing it.
        assertTrue(shows(effect.getBackground(), R.drawable.eff1));
        assertEquals(tint, effect.getBackground().getColorFilter());
        // A tile chosen later keeps the picked tint rather than going back to white.
        click(R.id.pixel_layout9);
        assertTrue(shows(effect.getBackground(), R.drawable.eff9));
        assertEquals(tint, effect.getBackground().getColorFilter());
    }

    @Test
    public void backgroundTileSetsTheGreyOutAndMarksItsTile() {
        click(R.id.view_2);
        assertEquals(View.VISIBLE, a.gradientPanel.getVisibility());
        for (int i = 1; i <= 14; i++) {
            click(res("id", "gredient_layout" + i));
            // Tile 1 shows eff1; tiles 2 to 14 show drawables named by letter, so tile 2 gives "a"
            // and tile 14 gives 'a' + 12, which is "m".
            assertTrue(shows(a.grey_out_ImageView.getBackground(), res("drawable", i > 1 ? "" + (char) ('a' + i - 2) : "eff1")));
            assertEquals(4, margin("gredient_layout" + i));
            assertEquals(i > 1 ? 0 : 4, margin("gredient_layout" + Math.max(1, i - 1)));
        }
    }

    @Test
    public void stickersArePlacedMovedScaledAndTurned() {
        click(R.id.view_7);
        assertEquals(View.VISIBLE, a.mainOptionsPanel.getVisibility());
        LinearLayout row = a.horizontalListViewPixel.contentLayout;
        assertEquals(35, row.getChildCount());
        for (int i = 0; i < 35; i++) {
            ImageView image = row.getChildAt(i).findViewById(R.id.sticker_image);
            assertTrue(shows(image.getDrawable(), res("drawable", "sticker" + (i + 1))));
        }
        // Placing the first and then the fifth sticker gives overlays A and B. B, the newer one,
        // holds the controls.
        row.getChildAt(0).performClick();
        row.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PixelControls first = a.pixelControlsA, second = a.pixelControlsB;
        assertSame(a.textFrame, second.getParent());
        assertTrue(shows(((ImageView) second.body).getDrawable(), R.drawable.sticker5));
        assertFalse(controls(first));
        assertTrue(controls(second));
        // A drag from (50, 50) to (80, 70) moves the sticker by (30, 20) and selects it, taking
        // the controls away from B.
        touch(first.body, DOWN, 50, 50);
        touch(first.body, MOVE, 80, 70);
        assertEquals(30, first.getX(), 0.01);
        assertEquals(20, first.getY(), 0.01);
        assertTrue(controls(first));
        assertFalse(controls(second));
        // a move of (6, -9) outward along the radius grows 100x100 to 109x109
        touch(first.scaleHandle, DOWN, 0, 0);
        double x = first.centerX, y = first.centerY;
        touch(first.scaleHandle, DOWN, x + 12, y - 18);
        touch(first.scaleHandle, MOVE, x + 18, y - 27);
        assertEquals(109, first.getLayoutParams().width);
        assertEquals(109, first.getLayoutParams().height);
        // The rotation is the handle's angle from the centre minus 45 degrees: atan2(-27, 18) is
        // about -56.31, giving about -101.31.
        assertEquals(Math.toDegrees(Math.atan2(-27, 18)) - 45, first.getRotation(), 0.01);
    }

    @Test
    public void textIsPlacedStyledColouredMovedAndScaled() {
        // Spaces around the text are trimmed before it is shown.
        Dialog dialog = addText("  Hello  ");
        EditableTextView overlay = a.textOverlay1;
        assertFalse(dialog.isShowing());
        assertEquals("Hello", text(overlay).getText().toString());
        assertSame(a.textContainer, overlay.getParent());
        // The first text takes tab 1, opens the font panel and marks the avanti button as its
        // font.
        assertEquals(1, a.selectedTab);
        assertEquals(View.VISIBLE, a.fontPanel.getVisibility());
        assertTrue(controls(overlay));
        assertEquals(4, margin("avanti_button"));
        ViewGroup fonts = a.findViewById(R.id.font_scroll_layout);
        String before = "avanti_button";
        // Each of the 15 font buttons sets its own typeface on the text and moves the mark of 4
        // from the previously clicked button to itself.
        for (int i = 0; i < 15; i++) {
            TextView button = (TextView) ((ViewGroup) fonts.getChildAt(i)).getChildAt(0);
            click(button.getId());
            assertSame(button.getTypeface(), text(overlay).getTypeface());
            assertEquals(i > 0 ? 0 : 4, margin(before));
            before = a.getResources().getResourceEntryName(button.getId());
            assertEquals(4, margin(before));
        }
        pickOrange(a.textColorPicker);
        assertEquals(ORANGE, text(overlay).getCurrentTextColor());
        // A drag of (7, 2) moves the text overlay by the same amount.
        touch(overlay.body, DOWN, 10, 10);
        touch(overlay.body, MOVE, 17, 12);
        assertEquals(7, overlay.getX(), 0.01);
        assertEquals(2, overlay.getY(), 0.01);
        // a move of (7, 2) grows 200x100 to 207x103
        touch(overlay.scaleHandle, DOWN, 0, 0);
        double x = overlay.centerX, y = overlay.centerY;
        touch(overlay.scaleHandle, DOWN, x + 10, y);
        touch(overlay.scaleHandle, MOVE, x + 17, y + 2);
        assertEquals(207, overlay.getLayoutParams().width);
        assertEquals(103, overlay.getLayoutParams().height);
        // atan2(2, 17) is about 6.71 degrees, so the overlay turns to about -38.29.
        assertEquals(Math.toDegrees(Math.atan2(2, 17)) - 45, overlay.getRotation(), 0.01);
    }

    @Test
    public void sixthStickerAndSixthTextGetTheToast() {
        click(R.id.view_7);
        for (int i = 0; i < 6; i++) {
            a.horizontalListViewPixel.contentLayout.getChildAt(i).performClick();
        }
        // The sixth sticker is refused: only five are added and the toast explains why.
        assertEquals(5, a.textFrame.getChildCount());
        assertEquals("You can apply only 5 sticker", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            addText("text " + i);
        }
        Dialog last = ShadowDialog.getLatestDialog();
        // With five texts in place, view_8 opens no new dialog and only shows the toast.
        click(R.id.view_8);
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(5, a.textContainer.getChildCount());
        assertEquals("You can apply only 5 Text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankTextKeepsTheDialogAndCancelClosesIt() {
        // Three spaces trim to nothing, so the dialog stays open and no overlay is added.
        Dialog dialog = addText("   ");
        assertTrue(dialog.isShowing());
        assertNull(a.textOverlay1);
        assertEquals(0, a.textContainer.getChildCount());
        dialog.findViewById(R.id.text_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and also hides the font panel.
        assertEquals(View.GONE, a.fontPanel.getVisibility());
    }

    @Test
    public void colourPickerClampsAndBlendsAsItsCommentsSay() {
        ColorPickerView picker = a.colorPickerView;
        // The picker's geometry is set directly, so the coordinates in the comments below work out
        // to exact bands and rows.
        picker.padding = 10;
        picker.pickerWidth = 280;
        picker.pickerHeight = 200;
        // x - padding 100: band 2, fraction 0.5; offsetY 100: the middle row
        assertEquals(ORANGE, pick(picker, 110, 110));
        // offsetY 50 lifts red (255, 0, 0) to (255, 127, 127)
        assertEquals(Color.rgb(255, 127, 127), pick(picker, 90, 60));
        // band 0 starts grey; x 5 is taken as 10
        assertEquals(Color.rgb(127, 127, 127), pick(picker, 5, 110));
        // The top row, offsetY 0, is fully lifted to white.
        assertEquals(Color.rgb(255, 255, 255), pick(picker, 110, 0));
        // y beyond the padding plus the height is clamped, so 209 and 500 give the same colour.
        assertEquals(pick(picker, 110, 209), pick(picker, 110, 500));
        picker.pickerWidth = 300;
        // x beyond the padding plus the width is clamped as well: with a width of 300, x 309 and x
        // 320 pick alike.
        assertEquals(pick(picker, 309, 110), pick(picker, 320, 110));
    }

    static int pick(ColorPickerView picker, double x, double y) {
        // A MOVE alone updates selectedColor; no DOWN is needed.
        touch(picker, MOVE, x, y);
        return picker.selectedColor;
    }

    @Test
    public void touchingAnotherTextMovesWhereFontsAndColoursGo() {
        addText("one");
        addText("two");
        EditableTextView first = a.textOverlay1, second = a.textOverlay2;
        // The newest text takes the next tab and the controls.
        assertEquals(2, a.selectedTab);
        assertFalse(controls(first));
        touch(first.body, DOWN, 0, 0);
        // Touching the first text makes it current again, so the font and colour chosen next go to
        // it alone.
        assertEquals(1, a.selectedTab);
        assertTrue(controls(first));
        assertFalse(controls(second));
        click(R.id.orbitron_button);
        pickOrange(a.textColorPicker);
        assertSame(a.orbitronTypeface, text(first).getTypeface());
        assertNotSame(a.orbitronTypeface, text(second).getTypeface());
        assertEquals(ORANGE, text(first).getCurrentTextColor());
        assertEquals(Color.BLACK, text(second).getCurrentTextColor());
        // Each text keeps its own font button: the first has orbitron, the second still has the
        // default avanti.
        assertEquals(R.id.orbitron_button, a.highlightedId1);
        assertEquals(R.id.avanti_button, a.highlightedId2);
    }
}
