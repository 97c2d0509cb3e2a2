package com.fenrevel.imagepixeleffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    ActivityMainLauncher launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(ActivityMainLauncher.class, intent).setup().get();
    }

    @Test
    public void launcherStartsAndShowsSixOptions() {
        ActivityMainLauncher launcher = launch();
        LinearLayout[] options = {launcher.firstOptionLayout, launcher.secondOptionLayout, launcher.thirdOptionLayout,
                launcher.fourthOptionLayout, launcher.fifthOptionLayout, launcher.sixthOptionLayout};
        assertEquals("Edit a picture", ((TextView) options[0].getChildAt(0)).getText().toString());
        for (LinearLayout option : options) {
            assertTrue(option.isShown());
            assertTrue(option.hasOnClickListeners());
        }
        assertEquals(1, launcher.adContainer.getChildCount());
    }
}
