// Stand-in for Play services' DataHolder: a metadata bundle and one parcelled byte row per position.
package com.google.android.gms.common.data;

import android.os.Bundle;

public final class DataHolder {
    private final Bundle metadata;
    private final byte[][] rows;

    public DataHolder(Bundle metadata, byte[]... rows) {
        this.metadata = metadata;
        this.rows = rows;
    }

    /** The row's parcelled bytes. */
    public byte[] a(int position) {
        return rows[position];
    }

    /** The metadata bundle, which may be null. */
    public Bundle f() {
        return metadata;
    }
}
