// Stand-in for Tag Manager's protocol-buffer message type.
package com.google.tagmanager.a;

public interface am {
    /** Are all required fields set. */
    boolean j();
}
