package com.pelnolin.musiclake.utils;

/**
 * Which content the install may show (SoundCloud, everything, QQ); Analytics reports them and
 * NewAppFlags sets and keeps them.
 */
public class ContentFlags {
    public static boolean showScContent = false;
    public static boolean allContent = false;
    public static boolean qqContent = false;
}
