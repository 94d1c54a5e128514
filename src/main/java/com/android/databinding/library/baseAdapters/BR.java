/*
 * Assigns each data binding property name a fixed integer id. The names are numbered 1 to 25 in
 * ascending ASCII order of the names, and _all takes 0.
 */
package com.android.databinding.library.baseAdapters;

public class BR {
    /**
     * Id 0 is the value data binding uses to mean every property of an observable at once, not one
     * named property.
     */
    public static final int _all = 0;
    public static final int address = 1;
    public static final int avatarUrl = 2;
    public static final int bindQQ = 3;
    public static final int bindTaobao = 4;
    public static final int bindWeibo = 5;
    public static final int bindWeixin = 6;
    public static final int binding = 7;
    public static final int birthday = 8;
    public static final int data = 9;
    public static final int email = 10;
    public static final int handler = 11;
    public static final int locate = 12;
    public static final int locateName = 13;
    public static final int nickName = 14;
    public static final int pendantUrl = 15;
    public static final int phone = 16;
    public static final int sex = 17;
    public static final int sexMame = 18;
    public static final int showQQ = 19;
    public static final int showTaobao = 20;
    public static final int showWeibo = 21;
    public static final int showWeixin = 22;
    public static final int signature = 23;
    public static final int thirdStatus = 24;
    public static final int user = 25;
}
