// Stand-in for a Play services Plus row that travels parcelled: one string.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.plus.a.b.a;

public final class ks implements Parcelable, a {
    public static final Parcelable.Creator<ks> CREATOR = new Parcelable.Creator<ks>() {
        @Override
        public ks createFromParcel(Parcel in) {
            return new ks(in.readString());
        }

        @Override
        public ks[] newArray(int size) {
            return new ks[size];
        }
    };

    final String a;

    public ks(String value) {
        this.a = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a);
    }
}
