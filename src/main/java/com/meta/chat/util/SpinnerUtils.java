package com.meta.chat.util;

import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

import com.meta.chat.dao.AreaProvider;
import com.meta.chat.model.FilterOption;
import com.meta.chat.model.LabelOption;

import java.util.List;

/**
 * Selects spinner items by id, text or area, and shows chosen labels.
 */
public class SpinnerUtils {

	/**
	 * Selects the LabelOption or FilterOption item with the id; no match leaves the selection.
	 */
	public static void selectById(Spinner spinner, int id) {
		if (spinner.getAdapter() == null) {
			return;
		}
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			Object item = spinner.getAdapter().getItem(i);
			int itemId = item instanceof FilterOption ? ((FilterOption) item).getId()
					: item instanceof LabelOption ? ((LabelOption) item).getId() : Integer.MIN_VALUE;
			if (itemId == id) {
				spinner.setSelection(i);
				return;
			}
		}
	}

	/**
	 * Selects the item whose text is the given text; no match leaves the selection.
	 */
	public static void selectByText(Spinner spinner, String text) {
		if (spinner.getAdapter() == null) {
			return;
		}
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			if (String.valueOf(spinner.getAdapter().getItem(i)).equals(text)) {
				spinner.setSelection(i);
				return;
			}
		}
	}

	/**
	 * Selects the province of an area id in a province spinner: a city's parent, or the
	 * province itself.
	 */
	public static void selectRegion(Context context, Spinner spinner, int areaId) {
		FilterOption area = new AreaProvider(context).findById(areaId);
		if (area != null) {
			selectById(spinner, area.getLevel() > 0 ? area.getLevel() : area.getId());
		}
	}

	/**
	 * Shows the labels separated by spaces.
	 */
	public static void setSelectedText(TextView view, List labels) {
		StringBuilder text = new StringBuilder();
		for (Object label : labels) {
			if (text.length() > 0) {
				text.append(' ');
			}
			text.append(label);
		}
		view.setText(text.toString());
	}
}
