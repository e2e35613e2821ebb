/*
 * Parcelable creator that rebuilds TextInputLayout.SavedState objects from a Parcel. It also makes
 * typed arrays of them for unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public TextInputLayout.SavedState createFromParcel(Parcel source) {
        return new TextInputLayout.SavedState(source);
    }

    @Override
    public TextInputLayout.SavedState[] newArray(int size) {
        // Returns an array of the given size whose slots are all null.
        return new TextInputLayout.SavedState[size];
    }
}
