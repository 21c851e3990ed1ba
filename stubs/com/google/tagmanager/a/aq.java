// Stand-in for Tag Manager's message parser type.
package com.google.tagmanager.a;

public interface aq {
    /** Parses a message from a coded input without the initialization check. */
    Object b(k input, o extensionRegistry) throws af;

    /** Parses a message from bytes. */
    Object c(h input, o extensionRegistry) throws af;
}
