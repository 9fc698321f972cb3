/*
 * Stand-in for an ad SDK type that v.java only holds in a field.
 */
package com.brarelix.android.ads;

class L {
}
