/*
 * Builds string keys under a shared "dim-2-" root and groups them into two nested holder classes.
 * Each key is the root, a level segment, and a dash-separated numeric suffix. Every field is a
 * public static non-final String that is computed once, when its class is initialized. So a nested
 * class captures whatever value prefix holds at the moment that nested class is first loaded.
 */
package com.igexin.push.dimension;

public final class DimensionKeys {
    /**
     * Root for every key in both nested classes. The nested classes copy this value during their
     * own static initialization. Reassigning it therefore changes only the keys of a nested class
     * that has not been loaded yet.
     */
    public static String prefix = "dim-2-";

    public static final class FirstLevelKeys {
        /**
         * The level segment "1-" gives "dim-2-1-". Each key below appends "group-index", so
         * firstKey17_3 is "dim-2-1-17-3". Static fields initialize in textual order, so
         * firstPrefix must stay above the keys that read it, or they would see null and start with
         * "null".
         */
        public static String firstPrefix = prefix + "1-";
        public static String firstKey1_1 = firstPrefix + "1-1";
        public static String firstKey1_2 = firstPrefix + "1-2";
        public static String firstKey1_3 = firstPrefix + "1-3";
        public static String firstKey1_4 = firstPrefix + "1-4";
        public static String firstKey2_1 = firstPrefix + "2-1";
        public static String firstKey2_2 = firstPrefix + "2-2";
        public static String firstKey2_3 = firstPrefix + "2-3";
        public static String firstKey2_4 = firstPrefix + "2-4";
        public static String firstKey3_1 = firstPrefix + "3-1";
        public static String firstKey4_1 = firstPrefix + "4-1";
        public static String firstKey5_1 = firstPrefix + "5-1";
        public static String firstKey6_1 = firstPrefix + "6-1";
        public static String firstKey6_2 = firstPrefix + "6-2";
        public static String firstKey6_3 = firstPrefix + "6-3";
        public static String firstKey6_4 = firstPrefix + "6-4";
        public static String firstKey7_1 = firstPrefix + "7-1";
        public static String firstKey8_1 = firstPrefix + "8-1";
        public static String firstKey9_1 = firstPrefix + "9-1";
        public static String firstKey10_1 = firstPrefix + "10-1";
        public static String firstKey11_1 = firstPrefix + "11-1";
        public static String firstKey12_1 = firstPrefix + "12-1";
        public static String firstKey13_1 = firstPrefix + "13-1";
        public static String firstKey14_1 = firstPrefix + "14-1";
        public static String firstKey15_1 = firstPrefix + "15-1";
        public static String firstKey16_1 = firstPrefix + "16-1";
        public static String firstKey16_2 = firstPrefix + "16-2";
        public static String firstKey17_1 = firstPrefix + "17-1";
        public static String firstKey17_2 = firstPrefix + "17-2";
        public static String firstKey17_3 = firstPrefix + "17-3";
        public static String firstKey17_4 = firstPrefix + "17-4";
        public static String firstKey18_1 = firstPrefix + "18-1";
        public static String firstKey18_2 = firstPrefix + "18-2";
        public static String firstKey18_3 = firstPrefix + "18-3";
        public static String firstKey18_4 = firstPrefix + "18-4";
        public static String firstKey19_1 = firstPrefix + "19-1";
        public static String firstKey20_1 = firstPrefix + "20-1";
        public static String firstKey21_1 = firstPrefix + "21-1";
        public static String firstKey21_2 = firstPrefix + "21-2";
        public static String firstKey21_3 = firstPrefix + "21-3";
        public static String firstKey21_4 = firstPrefix + "21-4";
        public static String firstKey22_1 = firstPrefix + "22-1";
    }

    /**
     * Holds two differently rooted sets of keys: only the first three fields build on
     * secondPrefix.
     */
    public static final class SecondLevelKeys {
        /**
         * Yields "dim-2-2-", so secondKey2_1 is "dim-2-2-2-1".
         */
        public static String secondPrefix = prefix + "2-";
        public static String secondKey1_1 = secondPrefix + "1-1";
        public static String secondKey2_1 = secondPrefix + "2-1";
        public static String secondKey3_1 = secondPrefix + "3-1";

        /**
         * These keys append to prefix directly and skip secondPrefix. For example, secondKey3_1_1
         * is "dim-2-3-1-1", not "dim-2-2-3-1-1". They therefore live in a "dim-2-3-" namespace
         * that cannot clash with first-level keys or with secondKey3_1, which is "dim-2-2-3-1".
         */
        public static String secondKey3_1_1 = prefix + "3-1-1";
        public static String secondKey3_1_2 = prefix + "3-1-2";
        public static String secondKey3_2_1 = prefix + "3-2-1";
        public static String secondKey3_2_2 = prefix + "3-2-2";
        public static String secondKey3_3_1 = prefix + "3-3-1";
        public static String secondKey3_3_2 = prefix + "3-3-2";
        public static String secondKey3_4_1 = prefix + "3-4-1";
        public static String secondKey3_4_2 = prefix + "3-4-2";
        public static String secondKey3_5_1 = prefix + "3-5-1";
        public static String secondKey3_5_2 = prefix + "3-5-2";
        public static String secondKey3_6_1 = prefix + "3-6-1";
        public static String secondKey3_6_2 = prefix + "3-6-2";
        public static String secondKey3_7_1 = prefix + "3-7-1";
        public static String secondKey3_7_2 = prefix + "3-7-2";
        public static String secondKey3_8_1 = prefix + "3-8-1";
        public static String secondKey3_8_2 = prefix + "3-8-2";
        public static String secondKey3_9_1 = prefix + "3-9-1";
        public static String secondKey3_9_2 = prefix + "3-9-2";
        public static String secondKey3_10_1 = prefix + "3-10-1";
        public static String secondKey3_10_2 = prefix + "3-10-2";
        public static String secondKey3_11_1 = prefix + "3-11-1";
        public static String secondKey3_11_2 = prefix + "3-11-2";
        public static String secondKey3_13_1 = prefix + "3-13-1";
        public static String secondKey3_13_2 = prefix + "3-13-2";
    }

}
