// Stand-in for Tag Manager's second message base class.
package com.google.tagmanager.a;

public abstract class c implements am {
    /** The exception for this message when it is not initialized. */
    public bf b() {
        return new bf(this);
    }
}
