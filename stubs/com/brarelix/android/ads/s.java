/*
 * Stand-in for the ad SDK's settings that v.java reads; all are empty and test mode is off.
 */
package com.brarelix.android.ads;

class s {
	static String e = "", f = "", f_4 = "", g_4 = "", h_3 = "", i = "", j = "", k = "", l = "";
	static boolean b_5 = false;

	static void a_7() {
	}
}
