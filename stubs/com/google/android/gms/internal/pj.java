// Stand-in for a Play services Plus row read in place from the holder.
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.data.h;
import com.google.android.gms.plus.a.b.a;

public final class pj extends h implements a {
    public pj(DataHolder holder, int position) {
        super(holder, position);
    }
}
