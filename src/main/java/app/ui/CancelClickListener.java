/*
 * A dialog button handler that does nothing on click. Buttons of a standard AlertDialog dismiss
 * the dialog by themselves, so pressing Cancel only closes it.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int position;

    public CancelClickListener(int position) {
        this.position = position;
    }

    private final void onPositive(DialogInterface dialog, int which) {
    }

    private final void onNegative(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
