/*
 * Drives the real launcher activity headlessly under Robolectric with native graphics. main runs
 * the start test through JUnitCore. The test registers the media content provider, builds the
 * launcher from a MAIN/LAUNCHER intent, walks the window's view tree to print each visible control
 * with text, then draws the decor view into a bitmap and saves it as a PNG. The process exit
 * status is 0 only when the run succeeded, and any failure traces are printed first.
 */
package com.fenrevel.imagepixeleffect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the launcher under Robolectric as Android starts it, prints its visible
 * controls and writes its window to target/launcher.png. Run with: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LauncherStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code follows the JUnit result, so a build step that runs main can fail on a
        // broken test.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Registered before the activity is built, so the "media" authority already resolves
        // during the create, start and resume steps that setup() drives.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityMainLauncher launcher = Robolectric.buildActivity(ActivityMainLauncher.class, intent).setup().get();
        View root = launcher.getWindow().getDecorView();
        System.out.println("Launcher controls:");
        printControls(root);
        // Sizes the bitmap to the decor view as setup() laid it out; a zero width or height here
        // would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/launcher.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Window written to " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk in which a hidden view prunes its whole subtree. Only TextViews and their
     * subclasses with non-empty text are printed, indented two spaces.
     */
    static void printControls(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printControls(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
