/*
 * Holds the relative path of the font list request as a public, non-final static string.
 */
package com.ralrato.reader.base.network;

public class ApiConstants {

    public static String FETCH_FONTS_PATH = "/setting/fetchFontsList";

}
