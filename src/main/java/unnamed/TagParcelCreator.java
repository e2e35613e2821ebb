/*
 * Rebuilds Tag objects from a Parcel and allocates Tag arrays, putting typed helpers behind the
 * untyped Parcelable.Creator methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrelor.indigitall.modelo.Tag;

public final class TagParcelCreator implements Parcelable.Creator {
    public Tag parseTag(final Parcel parcel) {return new Tag(parcel);}

    public Tag[] newTagArray(final int size) {return new Tag[size];}

    @Override
    public Object createFromParcel(final Parcel parcel) {return parseTag(parcel);}

    @Override
    public Object[] newArray(final int size) {return newTagArray(size);}
}
