package com.lorranor.utils;

/**
 * Values the screens share while the app runs: the user's type and VIP state from the server, how
 * the user signs up, and the last known position.
 */
public class Constant {
    public static int user_type;
    public static int is_vip;
    public static int regist_type;
    public static double mCurrentLat;
    public static double mCurrentLon;
}
