/*
 * Value built from an an builder. Only the ADVIEW type is accepted, and a null or empty impression
 * URL is rejected, so b() never returns an empty string. Any other type, including the builder's
 * default NONE, throws IllegalArgumentException.
 */
package net.nend.android;

import android.text.TextUtils;

import java.util.ArrayList;

final class am {
    private final int b;
    private int c;
    private String d;
    private String e;
    private ArrayList<g> f;
    private final h a;

    /**
     * Builder fields c, d, e, f and g land in b, c, d, e and f. So a() returns the int from
     * an.a(int), b() the impression URL and c() the item list.
     */
    am(an builder) {

        switch (builder.b) {
            case ADVIEW:
                // チェック
                if (TextUtils.isEmpty(builder.f)) {
                    throw new IllegalArgumentException("ImpressionCount Url is invalid.");
                }

                a = h.ADVIEW;
                b = builder.c;
                c = builder.d;
                d = builder.e;
                e = builder.f;
                // The builder's list reference is stored as is, so later changes to that list show
                // through c().
                f = builder.g;
                break;

            default:
                throw new IllegalArgumentException("Unknown view type.");
        }
    }

    public int a() {
        return b;
    }

    public String b() {
        return e;
    }

    public ArrayList<g> c() {
        return f;
    }
}
