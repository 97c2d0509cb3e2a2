/*
 * Saved view state for the color picker that carries two Integer values. Both must be non-null
 * when writeToParcel runs, since intValue is called on each.
 */
package app.editing;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ColorPickerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ColorPickerSavedState> CREATOR = new SavedStateCreator(5);
    public Integer firstValue;
    public Integer lastValue;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // lastValue is written before firstValue, so any reader must take them in that order.
        parcel.writeInt(this.lastValue.intValue());
        parcel.writeInt(this.firstValue.intValue());
    }

    public ColorPickerSavedState(Parcel parcel) {
        super(parcel);
    }

    public ColorPickerSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
