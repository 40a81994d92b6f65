/*
 * Holds static values shared across the base layer. These are the server address, read once when
 * the class loads, plus dialog defaults, option labels, lists of ids awaiting deletion and tables
 * of colour and background resources. The two lists are plain mutable ArrayLists shared by every
 * caller; final fixes only the reference, not the contents.
 */
package com.ralrato.reader.base;

import android.ui.zlibrary.geometerplus.org.base.R;

import java.util.ArrayList;

/**
 * App-wide settings and shared values of the base layer.
 */
public class Constants {

    /**
     * The one setting that points the app at its server. The system property "serverBaseUrl"
     * replaces the default address.
     */
    public static final String serverBaseUrl = System.getProperty("serverBaseUrl", "http://127.0.0.1:18900/");

    /**
     * The main server, the one ApiUrl counts as server type 1.
     */
    private static final String PRODUCTION_SERVER_URL = "http://student.api.bookapp.example/";

    /**
     * Passed to the dialog builders as their animation, style, size or offset value; 0 leaves the
     * builder's default.
     */
    public static final int dialogDefault = 0;
    /**
     * Also 0, so it too leaves the builder's default.
     */
    public static final int dialogStyle = 0;

    /**
     * Labels of the answer options of a question, by option index.
     */
    public static final String[] optionLabels = {"A", "B", "C", "D", "E", "F", "G", "H"};

    /**
     * Ids of the shelf books whose files are to be deleted, stored under "deletebook".
     */
    public static final ArrayList<String> booksToDelete = new ArrayList<>();

    /**
     * Ids of the deleted book notes, stored under "deletebooknote".
     */
    public static final ArrayList<String> deletedNoteIds = new ArrayList<>();

    /**
     * Background colours of the reading-experience categories, by position.
     */
    public static final int[] themeColorIds = {
            R.color.reader_theme_color_1, R.color.reader_theme_color_2, R.color.reader_theme_color_3,
            R.color.reader_theme_color_4, R.color.reader_theme_color_5, R.color.reader_theme_color_6,
            R.color.reader_theme_color_7, R.color.reader_theme_color_8};

    /**
     * Row backgrounds of the essay lists, cycled by position.
     */
    public static final int[] backgroundDrawableIds = {
            R.drawable.reader_bg_essay_1, R.drawable.reader_bg_essay_2, R.drawable.reader_bg_essay_3};

    /**
     * Exact string comparison: the address must match the main server character for character. A
     * value that differs only by a missing trailing slash counts as not production.
     */
    public static boolean isProductionServer() {
        return PRODUCTION_SERVER_URL.equals(serverBaseUrl);
    }
}
