/*
 * Holds the agency list's endpoint, which is non-final so AppTest can repoint it, and a key
 * string.
 */
package com.dravevel.android.emergentpro.common;

public class Constant {
	public static String HOTELURL = "http://localhost:8090/agencies";
	public static final String SEARCH4AGENCY = "search4agency";
}
