// Stand-in for Play services' row reference: a holder and a row position.
package com.google.android.gms.common.data;

public abstract class h {
    protected final DataHolder a;
    protected final int b;

    public h(DataHolder holder, int position) {
        this.a = holder;
        this.b = position;
    }
}
