package com.pelnolin.musiclake.utils;

/**
 * Switches read across the app: debug output, which search engines the search screen shows
 * (SearchPagerAdapter) and whether a finished download asks for a rating. NewAppFlags sets and
 * keeps them.
 */
public class AppFlags {
    public static boolean debug = false;
    public static boolean flavorSevenEngines = false;
    public static boolean flavorFiveEngines = false;
    public static boolean flavorSevenEnginesAlt = false;
    public static boolean showAllEngines = false;
    public static boolean flagOne = false;
    public static boolean flagTwo = false;
    public static boolean flagThree = false;
    public static boolean flagFour = false;
}
