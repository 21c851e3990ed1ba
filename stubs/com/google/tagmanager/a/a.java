// Stand-in for Tag Manager's first message base class.
package com.google.tagmanager.a;

public abstract class a implements am {
    /** The exception for this message when it is not initialized. */
    public bf Q() {
        return new bf(this);
    }
}
