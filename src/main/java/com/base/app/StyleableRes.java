/*
 * Pairs four int arrays with index constants named after them. Each Prefix_name value is a
 * position in the array with that prefix: for example, CircleProgressBar_Paint_Color is 3 and
 * selects 0x7f010012 from CircleProgressBar. Together, the arrays' entries run from 0x7f010000 to
 * 0x7f010017 without overlap.
 */
package com.base.app;

public final class StyleableRes {
	/**
	 * The five CircleProgressBar_ indices cover 0 to 4, one for each array entry. Reordering the
	 * array without updating them would read the wrong entry.
	 */
	public static final int CircleProgressBar_Inside_Interval = 4;

	public static final int CircleProgressBar_Paint_Color = 3;

	public static final int CircleProgressBar_Paint_Width = 2;

	public static final int CircleProgressBar_fill = 1;

	public static final int CircleProgressBar_max = 0;

	public static final int CircleScaleProgress_circleColor = 2;

	public static final int CircleScaleProgress_radius = 0;

	public static final int CircleScaleProgress_ringColor = 3;

	public static final int CircleScaleProgress_strokeWidth = 1;

	public static final int PullActivateLayout_actionViewId = 0;

	public static final int PullActivateLayout_toolViewId = 1;

	/**
	 * The minx_ indices run from 0 to 12 across the 13 entries of minx, though they are declared
	 * out of order. For example, minx_delay is 12 and reads 0x7f01000c.
	 */
	public static final int minx_bg = 5;

	public static final int minx_bg_text = 7;

	public static final int minx_count = 3;

	public static final int minx_delay = 12;

	public static final int minx_dot_count = 9;

	public static final int minx_fg = 6;

	public static final int minx_fg_text = 8;

	public static final int minx_gap = 2;

	public static final int minx_image_off = 1;

	public static final int minx_image_on = 0;

	public static final int minx_pos = 4;

	public static final int minx_text_size = 11;

	public static final int minx_tip_text = 10;

	public static final int[] CircleProgressBar = {
		0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013
	};

	public static final int[] CircleScaleProgress = {
		0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017
	};

	/**
	 * These values fall between minx and CircleProgressBar: 0x7f01000d and 0x7f01000e, read with
	 * indices 0 and 1.
	 */
	public static final int[] PullActivateLayout = {
		0x7f01000d, 0x7f01000e
	};

	public static final int[] minx = {
		0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c
	};
}
