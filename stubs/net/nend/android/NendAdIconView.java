// Stand-in for nend's icon ad view: a plain view, no ad is drawn.
package net.nend.android;

import android.content.Context;
import android.view.View;

public class NendAdIconView extends View {
    public NendAdIconView(Context context) {
        super(context);
    }
}
