/*
 * Handles the confirm button of the add-text dialog. The trimmed input goes into the first empty
 * one of the activity's five text overlay slots. That slot's view is created, added to
 * textContainer and shown, and its button is highlighted, all by the slot number. Blank input is
 * ignored and leaves the dialog open. Any non-empty input dismisses the dialog, even when all
 * slots are full and only a toast appears.
 */
package app.editing;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.sticker.EditableTextView;
import com.fenrevel.imagepixeleffect.ActivityImageEditing;
import com.fenrevel.imagepixeleffect.R;

public final class AddTextClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final EditText input;
    public final ActivityImageEditing activity;
    public AddTextClickListener(ActivityImageEditing activity, EditText input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Blank input returns without dismissing, and since EditingClickListener makes this dialog
        // non-cancelable, the user must enter text or press cancel.
        if (input.getText().toString().trim().length() > 0) {
            // Put the text into the first free of the five overlay slots
            if (activity.textOverlay1 == null) {
                activity.textOverlay1 = new EditableTextView(activity, 1);
                activity.textOverlay1.setText(input.getText().toString().trim());
                activity.textContainer.addView(activity.textOverlay1);
                activity.showTextOverlay(1);
                activity.highlightButton(R.id.avanti_button, 1);
            } else if (activity.textOverlay2 == null) {
                activity.textOverlay2 = new EditableTextView(activity, 2);
                activity.textOverlay2.setText(input.getText().toString().trim());
                activity.textContainer.addView(activity.textOverlay2);
                activity.showTextOverlay(2);
                activity.highlightButton(R.id.avanti_button, 2);
            } else if (activity.textOverlay3 == null) {
                activity.textOverlay3 = new EditableTextView(activity, 3);
                activity.textOverlay3.setText(input.getText().toString().trim());
                activity.textContainer.addView(activity.textOverlay3);
                activity.showTextOverlay(3);
                activity.highlightButton(R.id.avanti_button, 3);
            } else if (activity.textOverlay4 == null) {
                activity.textOverlay4 = new EditableTextView(activity, 4);
                activity.textOverlay4.setText(input.getText().toString().trim());
                activity.textContainer.addView(activity.textOverlay4);
                activity.showTextOverlay(4);
                activity.highlightButton(R.id.avanti_button, 4);
            } else if (activity.textOverlay5 == null) {
                activity.textOverlay5 = new EditableTextView(activity, 5);
                activity.textOverlay5.setText(input.getText().toString().trim());
                activity.textContainer.addView(activity.textOverlay5);
                activity.showTextOverlay(5);
                activity.highlightButton(R.id.avanti_button, 5);
            } else {
                // Reached only when all five fields are non-null; no overlay is created, but the
                // dialog is still dismissed below.
                Toast.makeText(activity, "You can apply only 5 text", Toast.LENGTH_LONG).show();
            }
            dialog.dismiss();
        }
    }
}
