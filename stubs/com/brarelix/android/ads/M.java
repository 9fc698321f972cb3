/*
 * Stand-in for the ad SDK's request parameters: it keeps what v.java sets, by name.
 */
package com.brarelix.android.ads;

import java.util.Hashtable;

class M {
	final Hashtable<String, String> params = new Hashtable<String, String>();

	M(String version, String f_4, String e, String f) {
		params.put("arg0", version);
		params.put("arg1", f_4);
		params.put("arg2", e);
		params.put("arg3", f);
	}

	void a(String value) { params.put("a", value); }
	void b(String value) { params.put("b", value); }
	void c(String value) { params.put("c", value); }
	void d(String value) { params.put("d", value); }
	void e(String value) { params.put("e", value); }
	void f(String value) { params.put("f", value); }
	void g(String value) { params.put("g", value); }
	void h(String value) { params.put("h", value); }
}
