// Stand-in for Play services' parcelable buffer: unparcels a row of the holder with the creator.
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class i<T extends Parcelable> {
    private final DataHolder holder;
    private final Parcelable.Creator<T> creator;

    public i(DataHolder holder, Parcelable.Creator<T> creator) {
        this.holder = holder;
        this.creator = creator;
    }

    public T a(int position) {
        byte[] data = holder.a(position);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
