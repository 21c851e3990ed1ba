/*
 * Callback with two no-argument notifications and a boolean query given the current attempt number
 * and an error code.
 */
package net.nend.android;

interface ab {
    void a();

    void b();


    boolean a(int currentAttempt, int errorCode);
}
