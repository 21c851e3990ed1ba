// Stand-in for Play services' data buffer base: the holder its rows come from.
package com.google.android.gms.common.data;

public abstract class b {
    protected final DataHolder a;

    protected b(DataHolder holder) {
        this.a = holder;
    }

    /** The row at position. */
    public abstract Object b(int position);
}
