package C;

import android.os.Parcel;
import android.os.Parcelable;

import app.editing.ColorPickerSavedState;

/**
 * kind 5 reads a ColorPickerSavedState back in the order writeToParcel wrote it: lastValue, then
 * firstValue.
 */
public final class l_2 implements Parcelable.Creator<ColorPickerSavedState> {
    public final int kind;

    public l_2(int kind) {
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
