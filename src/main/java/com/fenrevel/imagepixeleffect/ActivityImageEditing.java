/*
 * Loads one image from a file path passed in the launching Intent and shows it in a square,
 * zoomable view whose side is the screen's shorter side. Over it sit two more square views: one
 * takes a pixel pattern tinted with the chosen color, the other a background pattern. Up to five
 * text overlays and five pixel-control slots can be styled, and the result can be saved as a JPEG.
 * onCreate must run first: it sets imageSize, loads the bitmap, finds every view, loads the
 * typefaces and attaches the listeners that the other public methods work alongside. selectedTab
 * picks which text slot font changes reach, and the various selected and highlighted id fields
 * record which option tile or font button currently carries the 4-pixel margin highlight.
 */
package com.fenrevel.imagepixeleffect;

import purchase.PurchaseManager;

import adrequest.AdRequestConfig;

import app.editing.ColorPickerView;
import app.editing.EditingClickListener;
import app.editing.PressHighlightListener;
import app.editing.ScanCompletedListener;
import app.editing.TextColorListener;

import app.sticker.EditableTextView;
import app.sticker.PixelControls;

import ads.AdBannerView;
import ads.AdListenerAdapter;
import ads.AdSizeHelper;

import color.ColorChangeListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenrevel.imagepixeleffect.videogallery.ActivityVideoGallery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import consent.ConsentChecker;

import bitmap.BitmapLoader;

public class ActivityImageEditing extends Activity
{

	/**
	 * Fifteen font buttons, each looked up by id in onCreate and drawn in the typeface of the same
	 * name. setFontFace switches on these same ids.
	 */
	public Button avantiFontButton;

	public Button chewyFontButton;

	public Button comfortaaFontButton;

	public Button cormorantFontButton;

	public Button courgetteFontButton;

	public Button dancingScriptFontButton;

	public Button didactGothicFontButton;

	public Button josefinFontButton;

	public Button timesRomanFontButton;

	public Button openSansFontButton;

	public Button shadowsFontButton;

	public Button orbitronFontButton;

	public Button pacificoFontButton;

	public Button permanentMarkerFontButton;

	public Button quicksandFontButton;

	/**
	 * Fifteen typefaces, each loaded once from the fonts folder in the assets. setFontFace passes
	 * one of them to applyTextFont for the current slot.
	 */
	public Typeface avantiTypeface;

	public Typeface chewyTypeface;

	public Typeface comfortaaTypeface;

	public Typeface cormorantTypeface;

	public Typeface courgetteTypeface;

	public Typeface dancingScriptTypeface;

	public Typeface didactGothicTypeface;

	public Typeface josefinTypeface;

	public Typeface timesRomanTypeface;

	public Typeface openSansTypeface;

	public Typeface shadowsTypeface;

	public Typeface orbitronTypeface;

	public Typeface pacificoTypeface;

	public Typeface permanentMarkerTypeface;

	public Typeface quicksandTypeface;

	/**
	 * Shown by showTextOverlay and hidden by showPixelControls and by the back key.
	 */
	public LinearLayout fontPanel;

	/**
	 * Main image view, resized in onCreate to an imageSize by imageSize square.
	 */
	public TouchImageView touchImageView;

	/**
	 * The decoded source image, requested at imageSize by imageSize with its EXIF rotation
	 * applied. onActivityResult replaces it.
	 */
	public Bitmap croppedBitmap;

	/**
	 * Receives the background resource that setGredientBgEffect picks for the tapped tile.
	 */
	public ImageView grey_out_ImageView;

	/**
	 * Holds the tinted pixel drawable d, which is replaced on each setPixelEffect call.
	 */
	public ImageView gredientBackgroundImageView;

	/**
	 * Id of the pixel tile that currently has the 4-pixel margin. It starts equal to
	 * pixel_layout1, so the first selectPixelLayout call in onCreate only sets that tile's margin
	 * and resets no other tile.
	 */
	public int selectedPixelLayoutId = R.id.pixel_layout1;

	/**
	 * Same role as selectedPixelLayoutId, but for the background tiles. It starts at
	 * gredient_layout1 for the first selectBgLayout call in onCreate.
	 */
	public int selectedBgLayoutId = R.id.gredient_layout1;

	/**
	 * Color picker placed inside pixel_panel and reporting to a ColorChangeListener built with
	 * this activity.
	 */
	public ColorPickerView colorPickerView;

	/**
	 * Tint multiplied into each pixel drawable. With white every channel is multiplied by 1, so
	 * the drawable keeps its own colors.
	 */
	public int pixelColor = Color.WHITE;

	/**
	 * Resource id of the current pixel pattern. d is always rebuilt from this id before it is
	 * tinted.
	 */
	public int pixelEffect = R.drawable.eff1;

	/**
	 * The drawable currently set as the background of gredientBackgroundImageView. It is loaded
	 * fresh from pixelEffect each time a pattern is chosen.
	 */
	public Drawable d = null;

	public int MyPixelEffect = R.drawable.eff1;

	public LinearLayout mainOptionsPanel;

	public HorizontalListView horizontalListViewPixel;

	/**
	 * Five pixel-control slots. showPixelControls shows the controls of at most one of them, and a
	 * null slot is skipped everywhere.
	 */
	public PixelControls pixelControlsA;

	public PixelControls pixelControlsB;
	
	public PixelControls pixelControlsC;
	
	public PixelControls pixelControlsD;
	
	public PixelControls pixelControlsE; 

	/**
	 * Holds colorPickerView. It is hidden at startup and emptied in onDestroy.
	 */
	public LinearLayout pixel_panel;

	public LinearLayout pixelColorPanel;

	public LinearLayout colorPanel;

	public LinearLayout gradientPanel;

	/**
	 * Created once in onCreate. The same loader is reused when onActivityResult loads a
	 * replacement image.
	 */
	public BitmapLoader bitmapLoader;

	/**
	 * showPixelControls hides the overlay controls only while this container has at least one
	 * child.
	 */
	public FrameLayout textContainer;

	/**
	 * Host for the ad banner, used only when the purchase flag is false.
	 */
	public FrameLayout adContainer;

	public FrameLayout textFrame;

	public Button resetButton;

	public Button applyButton;

	/**
	 * Eight option tiles. Each gets a press-highlight touch listener and a click listener built
	 * with its own number.
	 */
	public LinearLayout fontOptionOne;

	public LinearLayout fontOptionTwo;

	public LinearLayout fontOptionThree;

	public LinearLayout fontOptionFour;

	public LinearLayout fontOptionFive;

	public LinearLayout fontOptionSix;
	
	public LinearLayout fontOptionSeven;	
	
	public LinearLayout fontOptionEight;

	/**
	 * Second color picker, placed in colorPanel and reporting to a TextColorListener.
	 */
	public ColorPickerView textColorPicker;

	/**
	 * Text colors for slots 1 to 5. Each starts black and is reset to black in onCreate.
	 */
	public int textColor1 = Color.BLACK;

	public int textColor2 = Color.BLACK;
	
	public int textColor3 = Color.BLACK;
	
	public int textColor4 = Color.BLACK;
	
	public int textColor5 = Color.BLACK;

	/**
	 * Text overlay slots 1 to 5, matching the values of selectedTab. A null value means the slot
	 * is empty, and every method here skips it.
	 */
	public EditableTextView textOverlay1 = null;

	public EditableTextView textOverlay2 = null;
	
	public EditableTextView textOverlay3 = null;

	public EditableTextView textOverlay4 = null;
	
	public EditableTextView textOverlay5 = null;

	/**
	 * Per slot, the id of the font button that highlightButton last gave the 4-pixel margin. All
	 * five start at the avanti button.
	 */
	public int highlightedId1 = R.id.avanti_button;

	public int highlightedId2 = R.id.avanti_button;
	
	public int highlightedId3 = R.id.avanti_button;
	
	public int highlightedId4 = R.id.avanti_button;
	
	public int highlightedId5 = R.id.avanti_button;
	
	/**
	 * Text slot, 1 to 5, that font taps affect. It is set by showTextOverlay. With any other
	 * value, applyTextFont changes nothing and highlightButton only adds a margin.
	 */
	public int selectedTab=1;


	/**
	 * Setup order matters here. imageSize must be known before the bitmap is loaded and the three
	 * square views are sized. pixelColor and pixelEffect must be set before the first tinted
	 * drawable is built. The bitmap's shape then decides the starting zoom.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filtering);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		// Shorter screen side in pixels, used as the side of the square. For example, a 1080 by
		// 2340 display gives 1080.
		imageSize = (width < height) ? width : height;

		prefsManager = PurchaseManager.getInstance(this);
		bitmapLoader = new BitmapLoader(16);

		// The extra is used as a plain file path. It goes to new File and to ExifInterface, so if
		// it is missing, the File constructor throws a NullPointerException.
		selectedImageUri = getIntent().getStringExtra("videouripath");

		// When the purchase flag is true, no banner is built and adView stays null. onResume,
		// onPause and onDestroy all check for that null.
		if (!prefsManager.sharedPreferences.getBoolean("purchaseFlag", false))
		{
			adContainer = findViewById(R.id.adsbanner);
			adView = new AdBannerView(this);
			adView.setAdUnitId(getResources().getString(R.string.editing_screen_banner));

			AdSizeHelper adSize = getAdSize();
			adView.setAdSize(adSize);
			// The container is emptied before the banner is added, so it holds only this banner.
			adContainer.removeAllViews();
			adContainer.addView(adView);

			// The listener is attached only when consent is reported as granted. The banner view
			// is added to the container either way.
			if (ConsentChecker.isConsentGranted(this))
			{
				AdRequestConfig config = new AdRequestConfig(2);
				AdListenerAdapter adListener = new AdListenerAdapter(config);
				adView.setAdListener(adListener);
			}
		}

		toolbarLayout = (RelativeLayout) findViewById(R.id.header_layout);

		touchImageView = (TouchImageView) findViewById(R.id.main_image);
		grey_out_ImageView = (ImageView) findViewById(R.id.main_framegreyout);
		gredientBackgroundImageView = (ImageView) findViewById(R.id.gredient_background);

		// ------load image
		Uri uri = Uri.fromFile(new File(selectedImageUri));
		// EXIF rotation in degrees (0, 90, 180 or 270), handed to the loader together with the
		// URI.
		int orientation = getExifRotation(selectedImageUri);
		croppedBitmap = bitmapLoader.loadScaledBitmap(imageSize, imageSize, this, uri, orientation);

		// Each of the three stacked views is forced to the same imageSize square, so the overlays
		// line up with the main image.
		ViewGroup.LayoutParams layoutParams = touchImageView.getLayoutParams();
		layoutParams.height = imageSize;
		layoutParams.width = imageSize;
		touchImageView.setLayoutParams(layoutParams);
		touchImageView.setImageBitmap(croppedBitmap);

		ViewGroup.LayoutParams layoutParams1 = grey_out_ImageView.getLayoutParams();
		layoutParams1.height = imageSize;
		layoutParams1.width = imageSize;
		grey_out_ImageView.setLayoutParams(layoutParams1);

		
		// Marks the first background tile as selected. Because selectedBgLayoutId already holds
		// this id, only the tile's margin changes.
		RelativeLayout background = (RelativeLayout) findViewById(R.id.gredient_layout1);
		selectBgLayout(background);

		
		ViewGroup.LayoutParams layoutParams2 = gredientBackgroundImageView.getLayoutParams();
		layoutParams2.height = imageSize;
		layoutParams2.width = imageSize;
		gredientBackgroundImageView.setLayoutParams(layoutParams2);

		touchImageView.setOnClickListener(new EditingClickListener(this, 2));

		pixel_panel = (LinearLayout) findViewById(R.id.pixel_panel);
		gradientPanel = (LinearLayout) findViewById(R.id.gradiant_panel);
		pixelColorPanel = (LinearLayout) findViewById(R.id.colorpickerpixel);

		// The pixel color picker lives inside pixel_panel, which is then hidden until something
		// shows it again.
		colorPickerView = new ColorPickerView(this);
		
		pixel_panel.addView(colorPickerView);
		colorPickerView.setListener(new ColorChangeListener(this));
		pixelColor = Color.WHITE;
		pixel_panel.setVisibility(View.GONE);

		pixelColorPanel.setVisibility(View.GONE);
		// The default pattern is tinted and shown now, so the overlay is visible before any tile
		// is tapped.
		d = getResources().getDrawable(pixelEffect);

		d.setColorFilter(pixelColor, Mode.MULTIPLY);

		gredientBackgroundImageView.setBackgroundDrawable(d);
		colorPickerView.setBackgroundColor(Color.WHITE);
 

		RelativeLayout mainlayout = (RelativeLayout) findViewById(R.id.pixel_layout1);
		selectPixelLayout(mainlayout);

		// Starting zoom is the long side over the short side. The scale factor p multiplies both
		// sides, so it cancels out. For example, a 1080 by 1440 bitmap with imageSize 1080 gives p
		// 0.75, sides 810 and 1080, and a zoom of about 1.333. A square bitmap keeps 1.0.
		float availableZoomIn=1.0f;

		if (croppedBitmap.getHeight() != croppedBitmap.getWidth())
		{
			// Bitmap taller than wide
			if (croppedBitmap.getHeight() > croppedBitmap.getWidth())
			{
				float p = imageSize / (float) croppedBitmap.getHeight();

				// Scale bitmap height to the image size...
				float newHeightBmp = croppedBitmap.getHeight() * p;
				float newWidthBmp = croppedBitmap.getWidth() * p;

				float zoomOut = newHeightBmp / newWidthBmp;
				availableZoomIn = zoomOut;
			}
			else if (croppedBitmap.getHeight() < croppedBitmap.getWidth())
			{

				float p = imageSize / (float) croppedBitmap.getWidth();

				// Scale bitmap width to the image size...
				float newHeightBmp = croppedBitmap.getHeight() * p;
				float newWidthBmp = croppedBitmap.getWidth() * p;

				float zoomOut = newWidthBmp / newHeightBmp;
				availableZoomIn = zoomOut;

			}
		}


		// The same value becomes both the minimum and the starting zoom.
		touchImageView.setMinZoom(availableZoomIn);
		touchImageView.setZoom(availableZoomIn);

		textFrame = (FrameLayout) findViewById(R.id.text_frame);

		mainOptionsPanel = (LinearLayout) findViewById(R.id.main_option_panael);
		mainOptionsPanel.setVisibility(View.GONE);
		horizontalListViewPixel = (HorizontalListView) findViewById(R.id.HorizontalListView);

		textContainer = (FrameLayout) findViewById(R.id.atext_container);

		fontPanel = (LinearLayout) findViewById(R.id.layout_fontpanel);
		colorPanel = (LinearLayout) findViewById(R.id.layout_colorpanel);
		

		// The font panel stays hidden until showTextOverlay opens it.
		fontPanel.setVisibility(View.GONE);
		avantiFontButton = (Button) findViewById(R.id.avanti_button);
		chewyFontButton = (Button) findViewById(R.id.chewy_button);
		comfortaaFontButton = (Button) findViewById(R.id.comfortaa_button);
		cormorantFontButton = (Button) findViewById(R.id.cormorant_button);
		courgetteFontButton = (Button) findViewById(R.id.courgette_button);
		dancingScriptFontButton = (Button) findViewById(R.id.dancing_script_button);
		didactGothicFontButton = (Button) findViewById(R.id.didact_gothic_button);
		josefinFontButton = (Button) findViewById(R.id.josefin_button);
		timesRomanFontButton = (Button) findViewById(R.id.times_roman_button);
		openSansFontButton = (Button) findViewById(R.id.open_sans_button);
		shadowsFontButton = (Button) findViewById(R.id.shadows_button);
		orbitronFontButton = (Button) findViewById(R.id.orbitron_button);
		pacificoFontButton = (Button) findViewById(R.id.pacifico_button);
		permanentMarkerFontButton = (Button) findViewById(R.id.permanent_marker_button);
		quicksandFontButton = (Button) findViewById(R.id.quicksand_button);

		avantiTypeface = Typeface.createFromAsset(getAssets(), "fonts/Avanti.ttf");
		chewyTypeface = Typeface.createFromAsset(getAssets(), "fonts/Chewy.ttf");
		comfortaaTypeface = Typeface.createFromAsset(getAssets(), "fonts/Comfortaa_Bold.ttf");
		cormorantTypeface = Typeface.createFromAsset(getAssets(), "fonts/CormorantInfant_Regular.ttf");
		courgetteTypeface = Typeface.createFromAsset(getAssets(), "fonts/Courgette_Regular.ttf");
		dancingScriptTypeface = Typeface.createFromAsset(getAssets(), "fonts/DancingScript_Bold.ttf");
		didactGothicTypeface = Typeface.createFromAsset(getAssets(), "fonts/DidactGothic_Regular.ttf");
		josefinTypeface = Typeface.createFromAsset(getAssets(), "fonts/JosefinSans_Regular.ttf");
		timesRomanTypeface = Typeface.createFromAsset(getAssets(), "fonts/times_roman.ttf");
		openSansTypeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Bold.ttf");
		shadowsTypeface = Typeface.createFromAsset(getAssets(), "fonts/ShadowsIntoLight.ttf");
		orbitronTypeface = Typeface.createFromAsset(getAssets(), "fonts/Orbitron_Black.ttf");
		pacificoTypeface = Typeface.createFromAsset(getAssets(), "fonts/Pacifico_Regular.ttf");
		permanentMarkerTypeface = Typeface.createFromAsset(getAssets(), "fonts/PermanentMarker.ttf");
		quicksandTypeface = Typeface.createFromAsset(getAssets(), "fonts/Quicksand_Regular.ttf");

		avantiFontButton.setTypeface(avantiTypeface);
		chewyFontButton.setTypeface(chewyTypeface);
		comfortaaFontButton.setTypeface(comfortaaTypeface);
		cormorantFontButton.setTypeface(cormorantTypeface);
		courgetteFontButton.setTypeface(courgetteTypeface);
		dancingScriptFontButton.setTypeface(dancingScriptTypeface);
		didactGothicFontButton.setTypeface(didactGothicTypeface);
		josefinFontButton.setTypeface(josefinTypeface);
		timesRomanFontButton.setTypeface(timesRomanTypeface);
		openSansFontButton.setTypeface(openSansTypeface);
		shadowsFontButton.setTypeface(shadowsTypeface);
		orbitronFontButton.setTypeface(orbitronTypeface);
		pacificoFontButton.setTypeface(pacificoTypeface);
		permanentMarkerFontButton.setTypeface(permanentMarkerTypeface);
		quicksandFontButton.setTypeface(quicksandTypeface);

		textColorPicker = new ColorPickerView(this);
		colorPanel.addView(textColorPicker);

		textColorPicker.setListener(new TextColorListener(this));
		
		textColor1 = Color.BLACK;
		textColor2 = Color.BLACK;
		textColor3 = Color.BLACK;
		textColor4 = Color.BLACK;
		textColor5 = Color.BLACK;
		
		// Brings any existing overlay into line with the black text colors just set. Slots that
		// are null are passed over.
		if (textContainer.getChildCount() > 0)
		{
			if (textOverlay1 != null)
				textOverlay1.setTextColor(textColor1);
			
			if (textOverlay2 != null)
				textOverlay2.setTextColor(textColor2);
			
			if (textOverlay3 != null)
				textOverlay3.setTextColor(textColor3);
			
			if (textOverlay4 != null)
				textOverlay4.setTextColor(textColor4);
			
			if (textOverlay5 != null)
				textOverlay5.setTextColor(textColor5);
		}
		
		
		fontOptionOne = (LinearLayout) findViewById(R.id.view_1);
		fontOptionTwo = (LinearLayout) findViewById(R.id.view_2);
		fontOptionThree = (LinearLayout) findViewById(R.id.view_3);
		fontOptionFour = (LinearLayout) findViewById(R.id.view_4);
		fontOptionFive = (LinearLayout) findViewById(R.id.view_5);
		fontOptionSix = (LinearLayout) findViewById(R.id.view_6);
		fontOptionSeven = (LinearLayout) findViewById(R.id.view_7);		
		fontOptionEight = (LinearLayout) findViewById(R.id.view_8);		
		
		// Attaches a press-highlight touch listener to each option tile before the click listeners
		// are added.
		consumeTouch(fontOptionOne);
		consumeTouch(fontOptionTwo);
		consumeTouch(fontOptionThree);
		consumeTouch(fontOptionFour);
		consumeTouch(fontOptionFive);
		consumeTouch(fontOptionSix);
		consumeTouch(fontOptionSeven);
		consumeTouch(fontOptionEight);
		
		// Each listener receives the number written here, which does not follow tile order: the
		// fifth tile gets 1 and the eighth gets 0.
		fontOptionOne.setOnClickListener(new EditingClickListener(this, 3));
		fontOptionTwo.setOnClickListener(new EditingClickListener(this, 4));
		fontOptionThree.setOnClickListener(new EditingClickListener(this, 5));
		fontOptionFour.setOnClickListener(new EditingClickListener(this, 6));
		fontOptionSix.setOnClickListener(new EditingClickListener(this, 7));
		fontOptionSeven.setOnClickListener(new EditingClickListener(this, 8));
		fontOptionEight.setOnClickListener(new EditingClickListener(this, 0));
		fontOptionFive.setOnClickListener(new EditingClickListener(this, 1));
		
		
		
		// The horizontal list reports item events to a TextColorListener built with this activity.
		horizontalListViewPixel.itemListener = new TextColorListener(this);

	}

	/**
	 * Reacts only to RESULT_OK for request code 1111. The new path is read from the static
	 * ActivityVideoGallery.selectedPath, not from the returned Intent. The pixel and background
	 * overlays keep their current settings.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK && requestCode == 1111)
		{
			selectedImageUri = ActivityVideoGallery.selectedPath;

			Uri uri = Uri.fromFile(new File(selectedImageUri));
			int orientation = getExifRotation(selectedImageUri);
			// The replacement image is loaded at the same square size, and the zoom is set again
			// as in onCreate: the long side over the short side.
			croppedBitmap = bitmapLoader.loadScaledBitmap(imageSize, imageSize, this, uri, orientation);
			float zoom = Math.max(croppedBitmap.getWidth(), croppedBitmap.getHeight()) / (float) Math.min(croppedBitmap.getWidth(), croppedBitmap.getHeight());
			touchImageView.setMinZoom(zoom);
			touchImageView.setZoom(zoom);
			touchImageView.setImageBitmap(croppedBitmap);
		}
	}

	/**
	 * A View holds a single touch listener, so any earlier touch listener on v is replaced by this
	 * one.
	 */
	public static void consumeTouch(View v)
	{
		v.setOnTouchListener(new PressHighlightListener(0));
	}

	/**
	 * Makes val the current text slot and opens the font panel. It first hides the controls of all
	 * five overlays and then shows only slot val, so at most one overlay shows controls. For
	 * example, val 3 leaves only textOverlay3's controls visible. A val outside 1 to 5 leaves all
	 * of them hidden. All pixel controls are hidden afterwards.
	 */
	public final void showTextOverlay(int val)
	{
		selectedTab=val;
		mainOptionsPanel.setVisibility(View.GONE);
		fontPanel.setVisibility(View.VISIBLE);
		
		if (textOverlay1 != null)
			textOverlay1.setControlItemsHidden(true);

		if (textOverlay2 != null)
			textOverlay2.setControlItemsHidden(true);

		if (textOverlay3 != null)
			textOverlay3.setControlItemsHidden(true);
		
		if (textOverlay4 != null)
			textOverlay4.setControlItemsHidden(true);
		

		if (textOverlay5 != null)
			textOverlay5.setControlItemsHidden(true);
		
		
		if (val == 1)
		{
			if (textOverlay1 != null)
				textOverlay1.setControlItemsHidden(false);
		}
		else if (val == 2)
		{
			if (textOverlay2 != null)
				textOverlay2.setControlItemsHidden(false);
		}
		else if (val == 3)
		{
			if (textOverlay3 != null)
				textOverlay3.setControlItemsHidden(false);
		}
		else if (val == 4)
		{
			if (textOverlay4 != null)
				textOverlay4.setControlItemsHidden(false);
		}
		else if (val == 5)
		{
			if (textOverlay5 != null)
				textOverlay5.setControlItemsHidden(false);
		}



		if (pixelControlsA != null)
			pixelControlsA.setControlItemsHidden(true);

		if (pixelControlsB != null)
			pixelControlsB.setControlItemsHidden(true);

		if (pixelControlsC != null)
			pixelControlsC.setControlItemsHidden(true);
		
		if (pixelControlsD != null)
			pixelControlsD.setControlItemsHidden(true);
		
		if (pixelControlsE != null)
			pixelControlsE.setControlItemsHidden(true);

	}

	/**
	 * Sends the typeface to the overlay in slot selectedTextFont. If that slot is null, or the
	 * value is outside 1 to 5, nothing happens.
	 */
	public final void applyTextFont(Typeface typeface, int selectedTextFont)
	{
		if (selectedTextFont == 1)
		{
			if (textOverlay1 != null)
			{
				textOverlay1.setTextFont(typeface);
			}
		}
		else if (selectedTextFont == 2)
		{
			if (textOverlay2 != null)
			{
				textOverlay2.setTextFont(typeface);
			}
		}
		else if (selectedTextFont == 3)
		{
			if (textOverlay3 != null)
			{
				textOverlay3.setTextFont(typeface);
			}
		}
		else if (selectedTextFont == 4)
		{
			if (textOverlay4 != null)
			{
				textOverlay4.setTextFont(typeface);
			}
		}
		else if (selectedTextFont == 5)
		{
			if (textOverlay5 != null)
			{
				textOverlay5.setTextFont(typeface);
			}
		}
		
	}
	

	/**
	 * File path of the image being edited. It is first read from the launching Intent and later
	 * replaced in onActivityResult.
	 */
	public String selectedImageUri;
	/**
	 * Full path of the JPEG that saveImage last tried to write. The media scan after a save uses
	 * this path.
	 */
	public String selectedImagePath;

	/**
	 * Stays null when the user has purchased.
	 */
	public AdBannerView adView; 

	public RelativeLayout toolbarLayout;

	/**
	 * Turns the EXIF orientation tag into clockwise degrees. A missing tag reads as -1, and that
	 * value, like the flip and transpose orientations, falls through to 0. An IOException while
	 * reading also yields 0. For example, ORIENTATION_ROTATE_270 returns 270.
	 */
	public static int getExifRotation(String url)
	{
		try
		{
			ExifInterface exif = new ExifInterface(url);
			// Getting the rotation attribute
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

			// Converting EXIF to degree rotation
			switch (orientation)
			{
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
					
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
			}
		}
		catch (IOException e)
		{
		}
		return 0;
	}

	public Bitmap imageBitmap;

	public Bitmap previewBitmap;

	public int selectedSticker;

	/**
	 * Shorter screen side in pixels, set in onCreate. It is the side length of the three square
	 * views and of every saved image.
	 */
	public int imageSize;

	/**
	 * Gives access to the shared preferences that store purchaseFlag.
	 */
	public PurchaseManager prefsManager;

	/**
	 * Writes finalBitmap as a JPEG at quality 90, in a folder chosen by platform version, under
	 * the name "MyImage" followed by the current time in milliseconds. The image is first scaled
	 * to imageSize by imageSize, so a non-square input is stretched to a square. After a
	 * successful write, the file is passed to the media scanner, and any exception from that step
	 * is ignored.
	 */
	public final void saveImage(Bitmap finalBitmap)
	{
		Bitmap img = Bitmap.createScaledBitmap(finalBitmap, imageSize, imageSize, true);

		File myDir = null;

		// The test is strictly greater than Q, so API 29 itself takes the else branch and writes
		// under the external storage root.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
		{
			myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/MyImagePixelEffects");
		}
		else
		{
			myDir = new File(Environment.getExternalStorageDirectory() + "/MyImagePixelEffects");
		}

		try
		{
			if (!myDir.exists())
			{
				// The result of mkdirs is not checked. If the folder cannot be made,
				// FileOutputStream throws FileNotFoundException, an IOException that the catch
				// below handles.
				myDir.mkdirs();
			}

			String fname = "MyImage" + System.currentTimeMillis() + ".jpg";
			selectedImagePath = myDir + "/" + fname;

			File file = new File(myDir, fname);

			FileOutputStream out = new FileOutputStream(file);
			// The finally block closes the stream even when compress or flush throws.
			try
			{
				img.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
			}
			finally
			{
				out.close();
			}

			Toast.makeText(this, "Image Saved: " + selectedImagePath, Toast.LENGTH_LONG).show();
		}
		catch (IOException e)
		{
			// On an I/O failure the method says so and returns before the media scan.
			// selectedImagePath may already hold the path that failed.
			Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
			return;
		}

		try
		{
			// Asks the media scanner to index the new file, so media apps can list it.
			MediaScannerConnection.scanFile(getApplicationContext(), new String[] { selectedImagePath }, null,
					new ScanCompletedListener(0));
		}
		catch (Exception e)
		{
		}
	}

	

 

	/**
	 * Mirrors source with a scale matrix. Type 1 uses y scale -1, so the top row becomes the
	 * bottom row. Type 2 uses x scale -1, swapping left and right. Any other type returns null
	 * before a bitmap is made. The result has the same width and height and is drawn with
	 * filtering.
	 */
	public static Bitmap flipBitmap(Bitmap source, int type)
	{
		Matrix operation = new Matrix();
		if (type == 1)
		{
			operation.preScale(1.0f, -1.0f);
		}
		else if (type == 2)
		{
			operation.preScale(-1.0f, 1.0f);
		}
		else
		{
			return null;
		}
		Bitmap resultBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), operation, true);

		return resultBitmap;
	}

	/**
	 * Moves the background-tile highlight. The tapped tile gets a 4-pixel margin on each side, the
	 * previously selected tile is reset to 0, and its id is stored. Tapping the current tile again
	 * only sets its margin once more. Both tiles receive LinearLayout.LayoutParams, so they are
	 * expected to sit in a LinearLayout.
	 */
	public final void selectBgLayout(RelativeLayout layout)
	{

		int layOutId = layout.getId();
		
		LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textParams.setMargins(4, 4, 4, 4);
		layout.setLayoutParams(textParams);
		
		if (selectedBgLayoutId != layOutId)
		{
			RelativeLayout previousSelectedLayout = (RelativeLayout) findViewById(selectedBgLayoutId);

			LayoutParams textParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			textParams2.setMargins(0, 0, 0, 0);
			previousSelectedLayout.setLayoutParams(textParams2);

			selectedBgLayoutId = layOutId;
		}
	}	
	
	/**
	 * Same highlight scheme as selectBgLayout, applied to the pixel tiles and tracked through
	 * selectedPixelLayoutId.
	 */
	public final void selectPixelLayout(RelativeLayout layout)
	{
		
		int layOutId = layout.getId();
		
		LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textParams.setMargins(4, 4, 4, 4);
		layout.setLayoutParams(textParams);
		
		if (selectedPixelLayoutId != layOutId)
		{
			RelativeLayout previousSelectedLayout = (RelativeLayout) findViewById(selectedPixelLayoutId);

			LayoutParams textParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			textParams2.setMargins(0, 0, 0, 0);
			previousSelectedLayout.setLayoutParams(textParams2);

			selectedPixelLayoutId = layOutId;
		}
	}

	/**
	 * Maps the tapped view's id, one of the fourteen gredient tiles, to a drawable that becomes
	 * the background of grey_out_ImageView, then moves the tile highlight to it. Any other id
	 * changes nothing.
	 */
	public void setGredientBgEffect(View v)
	{
		Log.e("hiiiiii", "pixel effect calling");
		int layOutId = v.getId();

		Log.e("hiiiiii", "case id" + layOutId + "   " + R.id.pixel_layout2);

		switch (layOutId)
		{
			case R.id.gredient_layout1:
				grey_out_ImageView.setBackgroundResource(R.drawable.eff1);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout1));
				break;

			case R.id.gredient_layout2:
				Log.e("hiiiiii", "case1");
				grey_out_ImageView.setBackgroundResource(R.drawable.a);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout2));
				break;

			case R.id.gredient_layout3:
				grey_out_ImageView.setBackgroundResource(R.drawable.b);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout3));
				break;

			case R.id.gredient_layout4:
				grey_out_ImageView.setBackgroundResource(R.drawable.c);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout4));
				break;

			case R.id.gredient_layout5:
				grey_out_ImageView.setBackgroundResource(R.drawable.d);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout5));
				break;

			case R.id.gredient_layout6:
				grey_out_ImageView.setBackgroundResource(R.drawable.e);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout6));
				break;

			case R.id.gredient_layout7:
				grey_out_ImageView.setBackgroundResource(R.drawable.f);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout7));
				break;

			case R.id.gredient_layout8:
				grey_out_ImageView.setBackgroundResource(R.drawable.g);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout8));
				break;

			case R.id.gredient_layout9:
				grey_out_ImageView.setBackgroundResource(R.drawable.h);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout9));
				break;

			case R.id.gredient_layout10:
				grey_out_ImageView.setBackgroundResource(R.drawable.i);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout10));
				break;

			case R.id.gredient_layout11:
				grey_out_ImageView.setBackgroundResource(R.drawable.j);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout11));
				break;

			case R.id.gredient_layout12:
				grey_out_ImageView.setBackgroundResource(R.drawable.k);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout12));
				break;

			case R.id.gredient_layout13:
				grey_out_ImageView.setBackgroundResource(R.drawable.l);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout13));
				break;

			case R.id.gredient_layout14:
				grey_out_ImageView.setBackgroundResource(R.drawable.m);
				selectBgLayout((RelativeLayout) findViewById(R.id.gredient_layout14));
				break;
		}

	}

	/**
	 * Maps the tapped view's id, one of the forty-two pixel tiles, to the pattern of the same
	 * number. Each case stores the id, loads a fresh drawable, tints it by MULTIPLY with
	 * pixelColor as it stands at the tap, shows it behind the image and moves the tile highlight.
	 * An unknown id changes nothing.
	 */
	public void setPixelEffect(View v)
	{
		int layoutId = v.getId();

		switch (layoutId)
		{

			case R.id.pixel_layout1:
				pixelEffect = R.drawable.eff1;
				d = getResources().getDrawable(pixelEffect);

				// MULTIPLY takes the product of each channel. A red tint (0xFFFF0000) keeps red,
				// zeroes green and blue, so white pattern pixels turn red and black pixels stay
				// black.
				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout1));
				break;

			case R.id.pixel_layout2:
				pixelEffect = R.drawable.eff2;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout2));
				break;

			case R.id.pixel_layout3:
				pixelEffect = R.drawable.eff3;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout3));
				break;

			case R.id.pixel_layout4:
				pixelEffect = R.drawable.eff4;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout4));
				break;

			case R.id.pixel_layout5:
				pixelEffect = R.drawable.eff5;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout5));
				break;

			case R.id.pixel_layout6:
				pixelEffect = R.drawable.eff6;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout6));
				break;

			case R.id.pixel_layout7:
				pixelEffect = R.drawable.eff7;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout7));
				break;

			case R.id.pixel_layout8:
				pixelEffect = R.drawable.eff8;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout8));
				break;

			case R.id.pixel_layout9:
				pixelEffect = R.drawable.eff9;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout9));
				break;

			case R.id.pixel_layout10:
				pixelEffect = R.drawable.eff10;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout10));
				break;

			case R.id.pixel_layout11:
				pixelEffect = R.drawable.eff11;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout11));
				break;

			case R.id.pixel_layout12:
				pixelEffect = R.drawable.eff12;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout12));
				break;

			case R.id.pixel_layout13:
				pixelEffect = R.drawable.eff13;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout13));
				break;

			case R.id.pixel_layout14:
				pixelEffect = R.drawable.eff14;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout14));
				break;

			case R.id.pixel_layout15:
				pixelEffect = R.drawable.eff15;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout15));
				break;

			case R.id.pixel_layout16:
				pixelEffect = R.drawable.eff16;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout16));
				break;

			case R.id.pixel_layout17:
				pixelEffect = R.drawable.eff17;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout17));
				break;

			case R.id.pixel_layout18:
				pixelEffect = R.drawable.eff18;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout18));
				break;

			case R.id.pixel_layout19:
				pixelEffect = R.drawable.eff19;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout19));
				break;

			case R.id.pixel_layout20:
				pixelEffect = R.drawable.eff20;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout20));
				break;

			case R.id.pixel_layout21:
				pixelEffect = R.drawable.eff21;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout21));
				break;

			case R.id.pixel_layout22:
				pixelEffect = R.drawable.eff22;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout22));
				break;

			case R.id.pixel_layout23:
				pixelEffect = R.drawable.eff23;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout23));
				break;

			case R.id.pixel_layout24:
				pixelEffect = R.drawable.eff24;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout24));
				break;

			case R.id.pixel_layout25:
				pixelEffect = R.drawable.eff25;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout25));
				break;

			case R.id.pixel_layout26:
				pixelEffect = R.drawable.eff26;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout26));
				break;

			case R.id.pixel_layout27:
				pixelEffect = R.drawable.eff27;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout27));
				break;

			case R.id.pixel_layout28:
				pixelEffect = R.drawable.eff28;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout28));
				break;

			case R.id.pixel_layout29:
				pixelEffect = R.drawable.eff29;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout29));
				break;

			case R.id.pixel_layout30:
				pixelEffect = R.drawable.eff30;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout30));
				break;

			case R.id.pixel_layout31:
				pixelEffect = R.drawable.eff31;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout31));
				break;

			case R.id.pixel_layout32:
				pixelEffect = R.drawable.eff32;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout32));
				break;

			case R.id.pixel_layout33:
				pixelEffect = R.drawable.eff33;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout33));
				break;

			case R.id.pixel_layout34:
				pixelEffect = R.drawable.eff34;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout34));
				break;

			case R.id.pixel_layout35:
				pixelEffect = R.drawable.eff35;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout35));
				break;

			case R.id.pixel_layout36:
				pixelEffect = R.drawable.eff36;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout36));
				break;

			case R.id.pixel_layout37:
				pixelEffect = R.drawable.eff37;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout37));
				break;

			case R.id.pixel_layout38:
				pixelEffect = R.drawable.eff38;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout38));
				break;

			case R.id.pixel_layout39:
				pixelEffect = R.drawable.eff39;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout39));
				break;

			case R.id.pixel_layout40:
				pixelEffect = R.drawable.eff40;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout40));
				break;

			case R.id.pixel_layout41:
				pixelEffect = R.drawable.eff41;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout41));
				break;

			case R.id.pixel_layout42:
				pixelEffect = R.drawable.eff42;

				d = getResources().getDrawable(pixelEffect);

				d.setColorFilter(pixelColor, Mode.MULTIPLY);

				gredientBackgroundImageView.setBackgroundDrawable(d);
				selectPixelLayout((RelativeLayout) findViewById(R.id.pixel_layout42));
				break;

		}

	}

	/**
	 * Pixel-side counterpart of showTextOverlay. It hides all five pixel slots and then shows slot
	 * layoutId, or none if the value is outside 1 to 5. It then closes the font panel and hides
	 * overlay controls, but only while textContainer has children.
	 */
	public final void showPixelControls(int layoutId)
	{

		if (pixelControlsA != null)
			pixelControlsA.setControlItemsHidden(true);

		if (pixelControlsB != null)
			pixelControlsB.setControlItemsHidden(true);

		if (pixelControlsC != null)
			pixelControlsC.setControlItemsHidden(true);

		if (pixelControlsD != null)
			pixelControlsD.setControlItemsHidden(true);

		if (pixelControlsE != null)
			pixelControlsE.setControlItemsHidden(true);
		
		if (layoutId == 1)
		{
			if (pixelControlsA != null)
				pixelControlsA.setControlItemsHidden(false);
		}
		else if (layoutId == 2)
		{
			if (pixelControlsB != null)
				pixelControlsB.setControlItemsHidden(false);
		}
		else if (layoutId == 3)
		{
			if (pixelControlsC != null)
				pixelControlsC.setControlItemsHidden(false);
		}
		else if (layoutId == 4)
		{
			if (pixelControlsD != null)
				pixelControlsD.setControlItemsHidden(false);
		}
		else if (layoutId == 5)
		{
			if (pixelControlsE != null)
				pixelControlsE.setControlItemsHidden(false);
		}
		
		
		
		fontPanel.setVisibility(View.GONE);

		if (textContainer.getChildCount() > 0)
		{
			if (textOverlay1 != null)
				textOverlay1.setControlItemsHidden(true);

			if (textOverlay2 != null)
				textOverlay2.setControlItemsHidden(true);

			if (textOverlay3 != null)
				textOverlay3.setControlItemsHidden(true);

			if (textOverlay4 != null)
				textOverlay4.setControlItemsHidden(true);
			
			if (textOverlay5 != null)
				textOverlay5.setControlItemsHidden(true);	
				
		}

	}

	/**
	 * Matches the tapped font button by id, applies its typeface to text slot selectedTab, and
	 * moves that slot's button highlight. An unknown id does nothing.
	 */
	public void setFontFace(View v)
	{
		int layoutId = v.getId();

		switch (layoutId)
		{
			case R.id.avanti_button:
				applyTextFont(avantiTypeface, selectedTab);
				highlightButton(R.id.avanti_button, selectedTab);
				break;

			case R.id.open_sans_button:
				applyTextFont(openSansTypeface, selectedTab);
				highlightButton(R.id.open_sans_button, selectedTab);
				break;

			case R.id.shadows_button:
				applyTextFont(shadowsTypeface, selectedTab);
				highlightButton(R.id.shadows_button, selectedTab);
				break;

			case R.id.orbitron_button:
				applyTextFont(orbitronTypeface, selectedTab);
				highlightButton(R.id.orbitron_button, selectedTab);
				break;

			case R.id.pacifico_button:
				applyTextFont(pacificoTypeface, selectedTab);
				highlightButton(R.id.pacifico_button, selectedTab);
				break;

			case R.id.permanent_marker_button:
				applyTextFont(permanentMarkerTypeface, selectedTab);
				highlightButton(R.id.permanent_marker_button, selectedTab);
				break;

			case R.id.quicksand_button:
				applyTextFont(quicksandTypeface, selectedTab);
				highlightButton(R.id.quicksand_button, selectedTab);
				break;

			case R.id.chewy_button:
				applyTextFont(chewyTypeface, selectedTab);
				highlightButton(R.id.chewy_button, selectedTab);
				break;

			case R.id.comfortaa_button:
				applyTextFont(comfortaaTypeface, selectedTab);
				highlightButton(R.id.comfortaa_button, selectedTab);

				break;

			case R.id.cormorant_button:
				applyTextFont(cormorantTypeface, selectedTab);
				highlightButton(R.id.cormorant_button, selectedTab);

				break;

			case R.id.courgette_button:
				applyTextFont(courgetteTypeface, selectedTab);
				highlightButton(R.id.courgette_button, selectedTab);
				break;

			case R.id.dancing_script_button:
				applyTextFont(dancingScriptTypeface, selectedTab);
				highlightButton(R.id.dancing_script_button, selectedTab);

				break;

			case R.id.didact_gothic_button:
				applyTextFont(didactGothicTypeface, selectedTab);
				highlightButton(R.id.didact_gothic_button, selectedTab);

				break;

			case R.id.josefin_button:
				applyTextFont(josefinTypeface, selectedTab);
				highlightButton(R.id.josefin_button, selectedTab);

				break;

			case R.id.times_roman_button:
				applyTextFont(timesRomanTypeface, selectedTab);
				highlightButton(R.id.times_roman_button, selectedTab);
				break;

		}

	}

	/**
	 * The clicked button always gets the 4-pixel margin. For slot val, the button stored in that
	 * slot's highlightedId is reset to 0 and replaced by the clicked id. For example, if slot 1
	 * holds avanti and chewy is tapped, avanti drops to 0 and highlightedId1 becomes chewy. The
	 * buttons are shared by all slots, so a button stored for another slot keeps its margin.
	 */
	public final void highlightButton(int layoutId, int val)
	{
		LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textParams.setMargins(4, 4, 4, 4);
		
		Button button = (Button) findViewById(layoutId);
		button.setLayoutParams(textParams);

		if(val==1)
		{
		
		if (highlightedId1 != layoutId)
		{
			LayoutParams textParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			textParams2.setMargins(0, 0,0, 0);
			
			Button prebutton = (Button) findViewById(highlightedId1);
			prebutton.setLayoutParams(textParams2);
			highlightedId1=layoutId;			
		}
		}
		
		
		if(val==2)
		{
		
		if (highlightedId2 != layoutId)
		{
			LayoutParams textParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			textParams2.setMargins(0, 0,0, 0);
			
			Button prebutton = (Button) findViewById(highlightedId2);
			prebutton.setLayoutParams(textParams2);
			highlightedId2 = layoutId;
		}
		}		
		
		
		if(val==3)
		{		
		if (highlightedId3 != layoutId)
		{
			LayoutParams textParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			textParams2.setMargins(0, 0,0, 0);
			
			Button prebutton = (Button) findViewById(highlightedId3);
			prebutton.setLayoutParams(textParams2);
			highlightedId3=layoutId;
		}
		}
		
		if(val==4)
		{	
		if (highlightedId4 != layoutId)
		{
			LayoutParams textParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			textParams2.setMargins(0, 0,0, 0);
			
			Button prebutton = (Button) findViewById(highlightedId4);
			prebutton.setLayoutParams(textParams2);
			
			highlightedId4=layoutId;
		}
		}
		
		if(val==5)
		{		
		if (highlightedId5 != layoutId)
		{
			LayoutParams textParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			textParams2.setMargins(0, 0,0, 0);
			
			Button prebutton = (Button) findViewById(highlightedId5);
			prebutton.setLayoutParams(textParams2);
			highlightedId5=layoutId;
		}
		}
		
		
	}

	/**
	 * Each back press closes the first visible panel in this order: main options, gradient, font,
	 * pixel, pixel color. The activity finishes only when none of them is visible.
	 */
	@Override
	public final void onBackPressed()
	{

		if (mainOptionsPanel.getVisibility() == View.VISIBLE)
		{
			mainOptionsPanel.setVisibility(View.GONE);
		}
		else if (gradientPanel.getVisibility() == View.VISIBLE)
		{
			gradientPanel.setVisibility(View.GONE);
		}
		else if (fontPanel.getVisibility() == View.VISIBLE)
		{
			fontPanel.setVisibility(View.GONE);
		}
		else if (pixel_panel.getVisibility() == View.VISIBLE)
		{
			pixel_panel.setVisibility(View.GONE);
		}

		else if (pixelColorPanel.getVisibility() == View.VISIBLE)
		{
			pixelColorPanel.setVisibility(View.GONE);
		}

		else
		{
			super.onBackPressed(); 
		}
	}

 
	/**
	 * Exceptions during cleanup are swallowed, so super.onDestroy always runs.
	 */
	@Override
	public final void onDestroy()
	{
		try
		{
			colorPickerView = null;
			pixel_panel.removeAllViews();

			if (adView != null)
				adView.destroy();
		}
		catch (Exception e)
		{
		}

		super.onDestroy();
	}

	@Override
	public final void onResume()
	{
		// The banner resumes only after the activity itself has resumed, and only if it was
		// created.
		super.onResume();
		if (adView!=null)
			adView.resume();

	}

	@Override
	public final void onPause()
	{
		// The banner pauses before the activity does. A null adView means no banner was created.
		if (adView!=null)
			adView.pause();
		super.onPause();
	}

	public ArrayList effectItems;

	/**
	 * Returns the banner size for the window width in density-independent pixels. From API 30 the
	 * current window bounds are used, so a split-screen window gives a narrower width. For
	 * example, 1080 pixels at density 2.625 gives 411 after truncation.
	 */
	private AdSizeHelper getAdSize() {
		DisplayMetrics outMetrics = getResources().getDisplayMetrics();

		float widthPixels = outMetrics.widthPixels;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Rect bounds = getWindowManager().getCurrentWindowMetrics().getBounds();
			widthPixels = bounds.width();
		}
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		return AdSizeHelper.getAdSize(this, adWidth);
	}
}
