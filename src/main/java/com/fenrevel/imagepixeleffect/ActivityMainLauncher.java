/*
 * Runs the launcher screen. onCreate registers a listener with the shared ads manager and starts
 * its setup at most once, sizes and loads a banner to the window width, preloads an interstitial,
 * wires six option tiles to OpenScreenListener indices 0 to 5, and counts launches to decide
 * whether to show a rating dialog. The permission helpers build, check and read back one
 * permission set, which differs above and below API 33. After a grant, openSelectedScreen starts
 * the screen chosen by selectedAction. The gallery's result (1111) passes its path on to the
 * editing screen (2222), and an OK result for 3333 closes this activity. The banner follows the
 * activity's pause, resume and destroy calls.
 */
package com.fenrevel.imagepixeleffect;

import purchase.PurchaseManager;

import app.editing.AdLoadHost;
import app.editing.DialogActionListener;
import app.editing.DismissDialogListener;
import listeners.InitCompleteListener;
import app.editing.NoOpClickListener;
import listeners.OpenScreenListener;
import app.editing.PressHighlightListener;

import ads.AdBannerView;
import ads.AdListenerAdapter;
import ads.AdSizeHelper;

import adrequest.AdRequestConfig;

import adsclient.AdsSettings;
import adsclient.InitCallback;
import adsclient.InitializeTask;
import adsclient.MobileAdsManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput;
import com.fenrevel.imagepixeleffect.videogallery.ActivityVideoGallery;
import com.google.android.gms.internal.ads.Ia;
import com.google.android.gms.internal.ads.Z7;
import com.google.android.gms.internal.ads.v7;
import com.google.android.gms.internal.ads.z7;

import adutil.Logger;
import adutil.ThreadPools;

import interstitial.AdLoader;

import common.AppUtils;

import permissionrequest.PermissionRequester;

import permissioncheck.PermissionCheck;

public class ActivityMainLauncher extends Activity {
    public static AdLoader sharedHelper;
    public LinearLayout firstOptionLayout, secondOptionLayout;
    /**
     * Filled from ActivityVideoGallery.selectedPath when the gallery returns OK, then sent to the
     * editing screen as the "videouripath" extra.
     */
    public String videoUriPath;
    public AdBannerView adView;
    public FrameLayout adContainer;
    public LinearLayout fourthOptionLayout, thirdOptionLayout, fifthOptionLayout, sixthOptionLayout;
    /**
     * Wraps shared preferences and their editor; this screen reads and writes the "COUNTER",
     * "ratingFlag" and "videoCount" keys through it.
     */
    public PurchaseManager preferences;
    /**
     * Read after permissions are granted; it starts at 1, so the gallery opens unless the field is
     * reassigned.
     */
    public int selectedAction = 1;

    /**
     * From API 33 on, READ_MEDIA_IMAGES replaces the two external storage permissions, giving five
     * entries instead of six. Their order must match the indices that onRequestPermissionsResult
     * reads.
     */
    public static void requestAppPermissions(ActivityMainLauncher activity) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.CAMERA",
                    "android.permission.WAKE_LOCK",
                    "android.permission.INTERNET",
                    "android.permission.ACCESS_NETWORK_STATE"
            };
        } else {
            permissions = new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                    "android.permission.WAKE_LOCK",
                    "android.permission.INTERNET",
                    "android.permission.ACCESS_NETWORK_STATE"
            };
        }
        PermissionRequester.request(activity, permissions);
    }

    public static void attachTouchEffect(View v) {
        v.setOnTouchListener(new PressHighlightListener(1));
    }

    /**
     * Checks the same sets as requestAppPermissions. WRITE_EXTERNAL_STORAGE is queried on every
     * API level but only counts below API 33.
     */
    public final boolean hasAllPermissions() {
        int storageWrite = PermissionCheck.check(this.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int wakeLock = PermissionCheck.check(this.getApplicationContext(), "android.permission.WAKE_LOCK");
        int camera = PermissionCheck.check(this.getApplicationContext(), "android.permission.CAMERA");
        int internet = PermissionCheck.check(this.getApplicationContext(), "android.permission.INTERNET");
        int networkState = PermissionCheck.check(this.getApplicationContext(), "android.permission.ACCESS_NETWORK_STATE");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int readMedia = PermissionCheck.check(this.getApplicationContext(), "android.permission.READ_MEDIA_IMAGES");
            return readMedia == PackageManager.PERMISSION_GRANTED &&
                    wakeLock == PackageManager.PERMISSION_GRANTED &&
                    camera == PackageManager.PERMISSION_GRANTED &&
                    internet == PackageManager.PERMISSION_GRANTED &&
                    networkState == PackageManager.PERMISSION_GRANTED;
        } else {
            int readStorage = PermissionCheck.check(this.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");
            return storageWrite == PackageManager.PERMISSION_GRANTED &&
                    readStorage == PackageManager.PERMISSION_GRANTED &&
                    wakeLock == PackageManager.PERMISSION_GRANTED &&
                    camera == PackageManager.PERMISSION_GRANTED &&
                    internet == PackageManager.PERMISSION_GRANTED &&
                    networkState == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * A value of 1 opens the gallery and expects a result under 1111. Any other value, including 0
     * or a negative number, opens the image output screen with no result expected.
     */
    public final void openSelectedScreen(int selectedAction) {
        Intent intent;
        if (selectedAction == 1) {
            startActivityForResult(new Intent(this, ActivityVideoGallery.class), 1111);
        } else {
            intent = new Intent(this, ActivityImageOutput.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two checks are not exclusive: a 3333 result also reaches the second block, which
        // acts only on 1111.
        if (requestCode == 3333) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 1111) {
                // The path comes from the gallery's static field, not from the data intent, so the
                // gallery must set it before returning OK; data may be null here.
                videoUriPath = ActivityVideoGallery.selectedPath;

                // If starting the editing screen throws, the user sees a toast and stays on this
                // screen.
                try {
                    Intent intent = new Intent(this, ActivityImageEditing.class);
                    intent.putExtra("videouripath", videoUriPath);
                    startActivityForResult(intent, 2222);
                } catch (Exception e) {
                    Toast.makeText(ActivityMainLauncher.this, "Selected video not supported.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_launcher);
        // Mobile Ads SDK initialization: register the listener, then initialize only once
        InitCompleteListener initListener = new InitCompleteListener();
        // The manager is a shared singleton, so launcher recreations and other callers all see the
        // same flags and listener list.
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        registerListener:
        {
            // Under the lock: if setup is already running, the listener is queued and the block
            // ends. If setup has finished, notifyPending runs instead of queueing. Otherwise only
            // this caller marks it initializing, queues the listener and goes on to configure it.
            synchronized (mobileAdsManager.lock) {
                if (mobileAdsManager.initializing) {
                    mobileAdsManager.pendingListeners.add(initListener);
                    break registerListener;
                }
                if (mobileAdsManager.initialized) {
                    mobileAdsManager.notifyPending();
                    break registerListener;
                }
                mobileAdsManager.initializing = true;
                mobileAdsManager.pendingListeners.add(initListener);
            }
            // settingsLock is held through configuration and through the choice of init thread. A
            // RemoteException is only logged, and initialization still goes ahead.
            synchronized (mobileAdsManager.settingsLock) {
                try {
                    mobileAdsManager.configure(this);

                    mobileAdsManager.adsService.setInitCallback(new InitCallback(mobileAdsManager, 0));

                    mobileAdsManager.adsService.setRequestConfig(new Ia());
                } catch (RemoteException remoteException) {
                    Logger.error("MobileAdsSettingManager initialization failed", remoteException);
                }

                z7.a(this);
                // Picks the init thread. If the first gate and the flag both hold, task variant 0
                // runs on the background executor. Otherwise, if the second gate and the flag
                // hold, variant 1 is posted to the UI executor. Every other case runs
                // synchronously. For example, first gate true and flag false falls through; then
                // second gate true and flag false initializes on the calling thread.
                initThread:
                {
                    if ((Boolean) Z7.a.t()) {
                        v7 flag = z7.ha;
                        if ((Boolean) AdsSettings.values.flags.get(flag)) {
                            Logger.debug("Initializing on bg thread");
                            ThreadPools.backgroundExecutor.execute(new InitializeTask(mobileAdsManager, this, 0));
                            break initThread;
                        }
                    }

                    if ((Boolean) Z7.b.t()) {
                        v7 flag = z7.ha;
                        if ((Boolean) AdsSettings.values.flags.get(flag)) {
                            ThreadPools.uiExecutor.execute(new InitializeTask(mobileAdsManager, this, 1));
                        } else {
                            Logger.debug("Initializing on calling thread");
                            mobileAdsManager.initializeOnCallingThread(this);
                        }
                    }
                    else {
                        Logger.debug("Initializing on calling thread");
                        mobileAdsManager.initializeOnCallingThread(this);
                    }
                }
            }
        }

        // Both shared counters are reset each time the launcher is created.
        AppUtils.primaryCounter = 0;
        AppUtils.secondaryCounter = 0;
        this.preferences = PurchaseManager.getInstance(this);

        // Banner container
        this.adContainer = findViewById(R.id.banner_container);
        this.adView = new AdBannerView(this);
        this.adView.setAdUnitId(getResources().getString(R.string.launcher_banner_id));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width;
        // API 30 and above reads the current window bounds; older levels use the display metrics
        // width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            width = this.getWindowManager().getCurrentWindowMetrics().getBounds().width();
        } else {
            width = metrics.widthPixels;
        }
        // Pixels are turned into dp for the banner size, and the cast truncates. For example, 1080
        // px at density 2.75 gives 392.7, sent as 392.
        float widthDp = width / metrics.density;
        this.adView.setAdSize(AdSizeHelper.forWidth(this, (int) widthDp));
        // Clearing the container first ensures it holds only this banner.
        this.adContainer.removeAllViews();
        this.adContainer.addView(adView);
        // The banner is requested only when a network is available. The interstitial load below is
        // started either way.
        if (AppUtils.isNetworkAvailable(this)) {
            AdRequestConfig builder = new AdRequestConfig(2);
            AdListenerAdapter adListener = new AdListenerAdapter(builder);
            adView.loadAd(adListener);
        }

        AdLoader.load(this.getApplicationContext(), getString(R.string.interstitial_id), new AdListenerAdapter(new AdRequestConfig(2)), new AdLoadHost(this));

        this.firstOptionLayout = this.findViewById(R.id.option1);
        this.secondOptionLayout = this.findViewById(R.id.option2);
        attachTouchEffect(this.firstOptionLayout);
        attachTouchEffect(this.secondOptionLayout);

        this.fourthOptionLayout = this.findViewById(R.id.option4);
        this.thirdOptionLayout = this.findViewById(R.id.option3);
        this.fifthOptionLayout = this.findViewById(R.id.option5);
        this.sixthOptionLayout = this.findViewById(R.id.option6);
        attachTouchEffect(this.fourthOptionLayout);
        attachTouchEffect(this.thirdOptionLayout);
        attachTouchEffect(this.fifthOptionLayout);
        attachTouchEffect(this.sixthOptionLayout);

        // Each tile gets its own listener index. The third tile gets index 2 even though it was
        // looked up after the fourth.
        this.firstOptionLayout.setOnClickListener(new OpenScreenListener(this, 0));

        this.secondOptionLayout.setOnClickListener(new OpenScreenListener(this, 1));

        this.thirdOptionLayout.setOnClickListener(new OpenScreenListener(this, 2));

        this.fourthOptionLayout.setOnClickListener(new OpenScreenListener(this, 3));

        this.fifthOptionLayout.setOnClickListener(new OpenScreenListener(this, 4));

        this.sixthOptionLayout.setOnClickListener(new OpenScreenListener(this, 5));

        // The launch count is increased and committed synchronously, so the check below rereads
        // the new value.
        int counter = this.preferences.sharedPreferences.getInt("COUNTER", 0) + 1;
        this.preferences.editor.putInt("COUNTER", counter).commit();
        if (AppUtils.isNetworkAvailable(this)) {
            // The dialog needs a network, at least 3 launches since the last reset, ratingFlag
            // unset and videoCount at least 2. For example, a stored 2 becomes 3 and qualifies;
            // the counter then resets to 0, so three more launches are needed. Offline launches
            // keep raising the count, so the dialog appears on the next qualifying online launch.
            if ( (this.preferences.sharedPreferences.getInt("COUNTER", 0) >= 3) &&
                    !this.preferences.sharedPreferences.getBoolean("ratingFlag", false) &&
                    (this.preferences.sharedPreferences.getInt("videoCount", 0) >= 2)) {
                Dialog rating = new Dialog(this);
                rating.requestWindowFeature(Window.FEATURE_NO_TITLE);
                rating.getWindow().setGravity(Gravity.CENTER);
                rating.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                rating.setContentView(R.layout.dialog_rating);
                rating.getWindow().getAttributes().windowAnimations= R.style.DialogTheme;
                // Back can close the dialog, but a touch outside it cannot.
                rating.setCanceledOnTouchOutside(false);
                rating.setCancelable(true);
                rating.show();
                LinearLayout rate_now_layout = (LinearLayout)rating.findViewById(R.id.rate_now);
                LinearLayout later_layout = (LinearLayout)rating.findViewById(R.id.rate_later);
                Button later_layout_txt = (Button)rating.findViewById(R.id.rate_close);
                RatingBar ratingBar = (RatingBar) rating.findViewById(R.id.rating_bar);
                // The rating bar takes no focus, its clicks go to a no-op listener, and touches go
                // to PressHighlightListener variant 2.
                ratingBar.setFocusable(false);
                ratingBar.setOnClickListener(new NoOpClickListener());
                ratingBar.setOnTouchListener(new PressHighlightListener(2));
                // "Rate now" runs DialogActionListener action 3; both the later row and the close
                // button only dismiss the dialog.
                rate_now_layout.setOnClickListener(new DialogActionListener(this, rating, 3));
                later_layout.setOnClickListener(new DismissDialogListener(rating, 0));
                later_layout_txt.setOnClickListener(new DismissDialogListener(rating, 1));
                this.preferences.editor.putInt("COUNTER", 0).commit();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Exceptions from destroying the banner are swallowed so that super.onDestroy still runs.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
            // ignore
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The banner pauses before the superclass call here, while onResume resumes it after the
        // superclass call.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 7 with a non-empty result is handled. The indices assume five results
        // on API 33 and above and six below, in the order requestAppPermissions builds them.
        if (requestCode == 7 && grantResults.length > 0) {
            boolean allGranted = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                boolean mediaPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean wakePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean cameraPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                boolean netPermission = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                boolean stateNetPermission = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                allGranted = mediaPermission && wakePermission && cameraPermission && netPermission && stateNetPermission;
            } else {
                boolean writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean readPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean wakePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                boolean cameraPermission = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                boolean netPermission = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                boolean stateNetPermission = grantResults[5] == PackageManager.PERMISSION_GRANTED;
                allGranted = writePermission && readPermission && wakePermission && cameraPermission && netPermission && stateNetPermission;
            }

            // Only when every entry is granted does it go on to the screen picked by
            // selectedAction; otherwise it just shows a toast.
            if (allGranted) {
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                openSelectedScreen(selectedAction);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
