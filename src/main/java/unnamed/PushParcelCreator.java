/*
 * Rebuilds IndigitallPush objects from a Parcel and allocates push arrays, putting typed helpers
 * behind the untyped Parcelable.Creator methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrelor.indigitall.modelo.IndigitallPush;

public final class PushParcelCreator implements Parcelable.Creator {
    /**
     * The second constructor argument is passed as null.
     */
    public IndigitallPush parsePush(final Parcel parcel) {return new IndigitallPush(parcel, null);}

    public IndigitallPush[] newPushArray(final int size) {return new IndigitallPush[size];}

    @Override
    public Object createFromParcel(final Parcel parcel) {return parsePush(parcel);}

    @Override
    public Object[] newArray(final int size) {return newPushArray(size);}
}
