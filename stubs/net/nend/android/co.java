// Stand-in for nend's error codes (the one its fragments report).
package net.nend.android;

enum co {
    ERR_HTTP_REQUEST
}
