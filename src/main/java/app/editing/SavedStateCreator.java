/*
 * Builds ColorPickerSavedState objects from a parcel by reading two ints after the parent state,
 * and makes arrays of them.
 */
package app.editing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * kind 5 reads a ColorPickerSavedState back in the order writeToParcel wrote it: lastValue, then
 * firstValue.
 */
public final class SavedStateCreator implements Parcelable.Creator<ColorPickerSavedState> {
    /**
     * Only stored; createFromParcel reads the same way whatever its value.
     */
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final ColorPickerSavedState createFromParcel(Parcel parcel) {
        ColorPickerSavedState state = new ColorPickerSavedState(parcel);
        state.lastValue = parcel.readInt();
        state.firstValue = parcel.readInt();
        return state;
    }

    @Override
    public final ColorPickerSavedState[] newArray(int size) {
        return new ColorPickerSavedState[size];
    }
}
