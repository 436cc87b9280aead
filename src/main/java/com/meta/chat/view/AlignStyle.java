/*
 * Names four alignment choices: left, right, center and full.
 */
package com.meta.chat.view;

public enum AlignStyle {
	left, right, center, full
}
