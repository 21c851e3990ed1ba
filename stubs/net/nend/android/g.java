// Stand-in for one nend ad item.
package net.nend.android;

class g {
}
