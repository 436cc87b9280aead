/*
 * Collects int constants named after option lists, such as profile choices and long-press menus,
 * as static fields of one final class. Most values are set inline. Three are set in the static
 * block, which changes how Java may use them.
 */
package com.base.app;

public final class ArrayResources {
    /**
     * This is a blank final that gets its value only in the static block. It is therefore not a
     * constant expression and cannot serve as a case label.
     */
    public static final int arr_man;
    public static final int arr_man_word = 2131099668;
    public static final int arr_women;
    public static final int arr_women_word = 2131099666;
    public static final int beautybody = 2131099650;
    public static final int characterlist = 2131099655;
    public static final int chatListLongPressarray = 2131099664;
    public static final int chatLongPressarray;
    public static final int constellationarr = 2131099649;
    public static final int edulevel = 2131099651;
    public static final int hobbyarray = 2131099648;
    public static final int hopeta = 2131099656;
    public static final int incomearray = 2131099654;
    public static final int jobarray = 2131099652;
    public static final int localarray = 2131099660;
    public static final int malearray = 2131099657;
    public static final int marryarray = 2131099653;
    public static final int oldnickarray = 2131099659;
    public static final int oldnickmalearray = 2131099661;
    public static final int oldstringarray = 2131099658;
    public static final int presexyarray = 2131099662;

    static {
        arr_man = 2131099667;
        arr_women = 2131099665;
        chatLongPressarray = 2131099663;
    }
}
