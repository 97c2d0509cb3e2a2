package listeners;

import android.view.View;

import com.fenrevel.imagepixeleffect.ActivityMainLauncher;

/**
 * Index 0 picks a picture to edit (action 1); any other index opens the saved pictures (index + 1).
 * Without every permission the launcher asks first, and onRequestPermissionsResult opens the screen.
 */
public final class OpenScreenListener implements View.OnClickListener {
    public final ActivityMainLauncher activity;
    public final int index;

    public OpenScreenListener(ActivityMainLauncher activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Both branches equal index + 1. The action is stored before asking, so the permission
        // result can still open it.
        activity.selectedAction = index == 0 ? 1 : index + 1;
        if (activity.hasAllPermissions()) {
            activity.openSelectedScreen(activity.selectedAction);
        } else {
            ActivityMainLauncher.requestAppPermissions(activity);
        }
    }
}
