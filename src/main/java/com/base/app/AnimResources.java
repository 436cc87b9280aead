/*
 * Groups int constants named after animation effects as static fields of a final class that has no
 * methods. Callers read them statically.
 */
package com.base.app;

public final class AnimResources {
    public static final int anim_set = 2130968578;
    public static final int custom_cycle = 2130968582;
    /**
     * These are assigned in the static block below rather than inline, so unlike the other fields
     * they are not compile-time constants. They cannot be switch case labels, and reading them
     * initializes this class.
     */
    public static final int rotate;
    public static final int shake;
    public static final int slide_down_out = 2130968585;
    public static final int slide_left_in = 2130968586;
    public static final int slide_left_out = 2130968587;
    public static final int slide_right_in = 2130968588;
    public static final int slide_right_out = 2130968589;
    public static final int slide_up_in = 2130968590;
    public static final int slide_up_in_slow = 2130968591;
    public static final int slide_up_out = 2130968592;

    static {
        rotate = 2130968583;
        shake = 2130968584;
    }
}
