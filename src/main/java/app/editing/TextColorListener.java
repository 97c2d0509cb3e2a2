/*
 * Applies a color picked in the color picker to the text overlays. It stores the color in the
 * textColor field matching the activity's selectedTab, then recolors every existing overlay from
 * its stored color.
 */
package app.editing;

import com.fenrevel.imagepixeleffect.ActivityImageEditing;

public final class TextColorListener implements ColorChangeListener {
    public final ActivityImageEditing activity;

    public TextColorListener(ActivityImageEditing activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int pickedColor) {
        // Tabs 1 to 5 select the slot, and any other value stores nothing but still re-applies the
        // stored colors. For example, tab 3 updates only textColor3, so overlay 3 changes while
        // the others get their unchanged colors.
        if (activity.selectedTab == 1)
            activity.textColor1 = pickedColor;
        else if (activity.selectedTab == 2)
            activity.textColor2 = pickedColor;
        else if (activity.selectedTab == 3)
            activity.textColor3 = pickedColor;
        else if (activity.selectedTab == 4)
            activity.textColor4 = pickedColor;
        else if (activity.selectedTab == 5)
            activity.textColor5 = pickedColor;
        if (activity.textContainer.getChildCount() > 0) {
            if (activity.textOverlay1 != null)
                activity.textOverlay1.setTextColor(activity.textColor1);
            if (activity.textOverlay2 != null)
                activity.textOverlay2.setTextColor(activity.textColor2);
            if (activity.textOverlay3 != null)
                activity.textOverlay3.setTextColor(activity.textColor3);
            if (activity.textOverlay4 != null)
                activity.textOverlay4.setTextColor(activity.textColor4);
            if (activity.textOverlay5 != null)
                activity.textOverlay5.setTextColor(activity.textColor5);
        }
    }
}
