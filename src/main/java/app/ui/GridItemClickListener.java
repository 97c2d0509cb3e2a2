/*
 * Opens a full-screen result dialog with no title for the tapped grid image and wires its three
 * buttons to that image's path. The dialog and the buttons go into ActivityImageOutput's static
 * fields, and each tap replaces what the previous tap stored there. ImageOptionClickListener later
 * dismisses whichever dialog is stored in that field.
 */
package app.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;

import com.fenrevel.imagepixeleffect.R;
import com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput;

import static com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput.actionButton;
import static com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput.buttonEffect;
import static com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput.dialog;
import static com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput.instance;
import static com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput.optionButton;
import static com.fenrevel.imagepixeleffect.imageoutput.ActivityImageOutput.shareButton;

public final class GridItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.gc();
        // position indexes ActivityImageOutput.arrayList, whose elements are cast to ImageItem.
        String filePath = ((ImageItem) ActivityImageOutput.arrayList.get(position)).path;
        dialog = new Dialog(instance);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.imageresult);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        // The buttons are looked up after setContentView, so they come from the imageresult
        // layout.
        actionButton = (Button) dialog.findViewById(R.id.btn_imageresult_view);
        shareButton = (Button) dialog.findViewById(R.id.btn_imageresult_share);
        optionButton = (Button) dialog.findViewById(R.id.btn_imageresult_options);
        buttonEffect(actionButton);
        buttonEffect(shareButton);
        buttonEffect(optionButton);

        // Action codes: 0 views the image, 2 shares it, 1 asks before deleting it.
        actionButton.setOnClickListener(new ImageOptionClickListener(filePath, 0));
        shareButton.setOnClickListener(new ImageOptionClickListener(filePath, 2));
        optionButton.setOnClickListener(new ImageOptionClickListener(filePath, 1));
    }
}
