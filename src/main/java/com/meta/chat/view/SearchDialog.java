/*
 * Search filter dialog with spinners for age range, province and city, height range, income,
 * marriage and education. Subclasses get the chosen values through onSearch, or handle the
 * advanced-search click. The constructor fills the fixed age and height lists, builds the
 * adapters, restores the given SearchFilter, and only then attaches the minimum age and height
 * listeners. The province and city listeners keep selectedProvince current. Through restoring and
 * savedProvinceIndex, ProvinceSelectListener reselects the saved city once its list is filled.
 */
package com.meta.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.R;
import com.base.app.ViewIds;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.dao.AreaProvider;
import com.meta.chat.dao.DictionaryStore;
import com.meta.chat.model.FilterOption;
import com.meta.chat.model.LabelOption;
import com.meta.chat.model.SearchFilter;
import com.meta.chat.util.NumberParser;

import java.util.LinkedList;
import java.util.List;

public abstract class SearchDialog extends Dialog implements android.view.View.OnClickListener {

	CustomSpinner ageMinSpinner, ageMaxSpinner;
	CustomSpinner provinceSpinner, citySpinner;
	CustomSpinner heightMinSpinner, heightMaxSpinner;
	CustomSpinner salarySpinner;
	CustomSpinner marriageSpinner;
	CustomSpinner educationSpinner;
	Button backButton, confirmButton;
	Context context;
	TextView cityLabel;
	/**
	 * At first this list backs both age spinners; AgeSelectListener later gives the maximum
	 * spinner its own list.
	 */
	List ageItems = new LinkedList();
	/**
	 * Holds 不限, then 150 through 190, shared by both height spinners. HeightSelectListener later
	 * replaces the maximum spinner's list with one that includes 150以下 and 190以上.
	 */
	List heightItems = new LinkedList();
	DictionaryStore salaryOptions;
	AreaProvider areaProvider;
	/**
	 * The area id passed to onSearch: the chosen city, otherwise the chosen province.
	 */
	FilterOption selectedProvince = FilterOption.createUnlimited();
	/**
	 * Area id from the saved filter, matched against FilterOption ids when the city adapter is
	 * first filled.
	 */
	int savedProvinceIndex;
	/**
	 * Set by applyFilter and cleared by ProvinceSelectListener's first city fill, so the saved
	 * city is applied only once.
	 */
	boolean restoring = false;

	public SearchDialog(Context context, SearchFilter filter) {
		super(context, R.style.custom_dialog);
		this.context = context;
		setCancelable(true);
		this.setContentView(R.layout.dialog_search);
		// The dialog takes nine tenths of the display width; a 1080-pixel screen gives 972.
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width = display.getWidth();
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = width * 9 / 10;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes(params);
		this.salaryOptions = new DictionaryStore(context);
		this.areaProvider = new AreaProvider(context);
		this.heightItems.add("不限");
		for (int i = 150; i <= 190; ++i) {
			this.heightItems.add(String.valueOf(i));
		}
		this.ageItems.add("不限");
		for (int i = 16; i < 100; ++i) {
			this.ageItems.add(String.valueOf(i));
		}
		// initViews needs the item lists, and applyFilter needs the adapters. The age and height
		// listeners are attached only after the saved values are selected.
		this.initViews();
		this.applyFilter(filter);
		this.bindListeners();
	}

	private void applyFilter(SearchFilter filter) {
		// Set before any selection, so the province listener knows to restore the saved city on
		// its first city fill.
		this.restoring = true;
		this.savedProvinceIndex = filter.getCity();
		selectNumericValue(this.ageMinSpinner, filter.getMinAge());
		selectNumericValue(this.ageMaxSpinner, filter.getMaxAge());
		selectNumericValue(this.heightMinSpinner, filter.getMinHeight());
		selectNumericValue(this.heightMaxSpinner, filter.getMaxHeight());
		selectOptionById(this.salarySpinner, filter.getIncome());
		selectOptionById(this.marriageSpinner, filter.getMarriage());
		selectOptionById(this.educationSpinner, filter.getEducation());
		// Selects only the province; the city is chosen later by ProvinceSelectListener from
		// savedProvinceIndex.
		updateCities(filter.getCity());
	}

	/**
	 * Selects the first item whose LabelOption id equals value. With no match the selection is
	 * left unchanged. Every item must be a LabelOption, or the cast fails.
	 */
	public void selectOptionById(CustomSpinner spinner, int value) {
		for (int i = 0; i < spinner.getAdapter().getCount(); ++i) {
			LabelOption option = (LabelOption) spinner.getAdapter().getItem(i);
			if (option.getId() == value) {
				spinner.setSelection(i);
				break;
			}
		}
	}

	/**
	 * -1 selects the first entry. Otherwise each item is parsed as a number and the first that
	 * equals value is selected; for example, 25 on the list 不限, 16 through 99 selects position 10.
	 */
	public void selectNumericValue(CustomSpinner spinner, int value) {
		if (value != -1) {
			for (int i = 0; i < spinner.getAdapter().getCount(); ++i) {
				int num = NumberParser.parseInt(spinner.getAdapter().getItem(i).toString(), -1);
				if (num == value) {
					spinner.setSelection(i);
					break;
				}
			}
		} else {
			spinner.setSelection(0);
		}
	}

	/**
	 * Matches FilterOption ids, and skips a spinner with no adapter yet, as the city spinner is
	 * until a province fills it.
	 */
	public void selectProvinceById(CustomSpinner spinner, int id) {
		if (spinner.getAdapter() != null) {
			for (int i = 0; i < spinner.getAdapter().getCount(); ++i) {
				FilterOption option = (FilterOption) spinner.getAdapter().getItem(i);
				if (option.getId() == id) {
					spinner.setSelection(i);
					break;
				}
			}
		}
	}

	public void updateCities(int cityId) {
		// -1 means no saved area, so the province spinner keeps its default.
		if (cityId != -1) {
			FilterOption city = this.areaProvider.findById(cityId);
			// a city points to its province; a province is selected directly
			if (city.getLevel() > 0) {
				// getLevel() is used as the parent's area id: a city with level 5 selects the
				// province whose id is 5.
				FilterOption pro = this.areaProvider.findById(city.getLevel());
				this.selectProvinceById(this.provinceSpinner, pro.getId());
			} else {
				this.selectProvinceById(this.provinceSpinner, city.getId());
			}
		}
	}

	private void initViews() {
		ageMinSpinner = (CustomSpinner) this.findViewById(ViewIds.as);
		ageMinSpinner.setItemsTitle("年龄");
		ageMaxSpinner = (CustomSpinner) this.findViewById(ViewIds.ae);
		ageMaxSpinner.setItemsTitle("年龄");
		provinceSpinner = (CustomSpinner) this.findViewById(ViewIds.regPro);
		provinceSpinner.setItemsTitle("省份");
		cityLabel = (TextView) this.findViewById(ViewIds.spaceMarkForReg);
		citySpinner = (CustomSpinner) this.findViewById(ViewIds.regCity);
		citySpinner.setItemsTitle("城市");
		heightMinSpinner = (CustomSpinner) this.findViewById(ViewIds.hs);
		heightMinSpinner.setItemsTitle("身高");
		heightMaxSpinner = (CustomSpinner) this.findViewById(ViewIds.he);
		heightMaxSpinner.setItemsTitle("身高");
		salarySpinner = (CustomSpinner) this.findViewById(ViewIds.salary);
		salarySpinner.setItemsTitle("月薪");
		marriageSpinner = (CustomSpinner) this.findViewById(ViewIds.mariHistory);
		marriageSpinner.setItemsTitle("婚史");
		educationSpinner = (CustomSpinner) this.findViewById(ViewIds.edu);
		educationSpinner.setItemsTitle("学历");
		this.ageMinSpinner.setAdapter(new ArrayAdapter(this.context, R.layout.dialog_list_item, this.ageItems));
		this.ageMaxSpinner.setAdapter(new ArrayAdapter(this.context, R.layout.dialog_list_item, this.ageItems));
		this.heightMinSpinner.setAdapter(new ArrayAdapter(this.context, R.layout.dialog_list_item, this.heightItems));
		this.heightMaxSpinner.setAdapter(new ArrayAdapter(this.context, R.layout.dialog_list_item, this.heightItems));
		List<FilterOption> pro = this.areaProvider.listByParent(-1);
		FilterOption infoPro = FilterOption.createUnlimited();
		// The unlimited option goes first, so position 0 means no province filter, as
		// ProvinceSelectListener assumes.
		pro.add(0, infoPro);
		this.provinceSpinner.setAdapter(new ArrayAdapter(this.context, R.layout.dialog_list_item, pro));
		// Checked right after the adapter is set and before applyFilter; ProvinceSelectListener
		// later shows or hides the city views itself.
		if (this.provinceSpinner.getSelectedItemPosition() != 0) {
			this.citySpinner.setVisibility(View.VISIBLE);
		} else {
			this.citySpinner.setVisibility(View.GONE);
		}
		this.provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
		this.citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
		// salaryOptions supplies all three dictionary lists, chosen by type constant, and each
		// list gets an unlimited option at position 0.
		List<LabelOption> salaries = this.salaryOptions.listByType(DictionaryStore.INCOME_TYPE);
		salaries.add(0, LabelOption.createUnlimited());
		this.salarySpinner.setAdapter(new ArrayAdapter(this.context, R.layout.dialog_list_item, salaries));
		List<LabelOption> marriage = this.salaryOptions.listByType(DictionaryStore.MARRIAGE_TYPE);
		marriage.add(0, LabelOption.createUnlimited());
		this.marriageSpinner.setAdapter(new ArrayAdapter(this.context, R.layout.dialog_list_item, marriage));
		List<LabelOption> educations = this.salaryOptions.listByType(DictionaryStore.EDUCATION_TYPE);
		educations.add(0, LabelOption.createUnlimited());
		this.educationSpinner.setAdapter(new ArrayAdapter(this.context, R.layout.dialog_list_item, educations));
		// VIP users see more_search; everyone else sees advanced_search, and a click on it reaches
		// onAdvancedSearch through onClick.
		UserAccount account = new UserAccount(this.context);
		if (account.getUserInfo().isVip()) {
			((LinearLayout) this.findViewById(ViewIds.advanced_search)).setVisibility(View.GONE);
			((LinearLayout) this.findViewById(ViewIds.more_search)).setVisibility(View.VISIBLE);
		} else {
			((LinearLayout) this.findViewById(ViewIds.advanced_search)).setVisibility(View.VISIBLE);
			((LinearLayout) this.findViewById(ViewIds.more_search)).setVisibility(View.GONE);
			((LinearLayout) this.findViewById(ViewIds.advanced_search)).setOnClickListener(this);
		}
		confirmButton = (Button) this.findViewById(ViewIds.startSearch);
		backButton = (Button) this.findViewById(ViewIds.back);
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void bindListeners() {
		this.ageMinSpinner.setOnItemSelectedListener(new AgeSelectListener(this));
		this.heightMinSpinner.setOnItemSelectedListener(new HeightSelectListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.advanced_search) {
			this.onAdvancedSearch();
		} else if (v.getId() == ViewIds.startSearch) {
			this.dismiss();
			String hminStr = heightMinSpinner.getSelectedItem().toString();
			String hmaxStr = heightMaxSpinner.getSelectedItem().toString();
			// Height labels map to numbers: 不限 to -1, 150以下 to 0, 190以上 to 250, and anything else
			// is parsed directly, so 172 stays 172.
			int hmin = hminStr.equals("不限") ? -1 : hminStr.equals("150以下") ? 0 : (
					hminStr.equals("190以上") ? 250 : Integer.valueOf(hminStr));
			int hmax = hmaxStr.equals("不限") ? -1 : hmaxStr.equals("150以下") ? 0 : (
					hmaxStr.equals("190以上") ? 250 : Integer.valueOf(hmaxStr));
			// Ages go through NumberParser with -1 as its fallback, the same value used for an
			// unset height.
			this.onSearch(selectedProvince.getId(), NumberParser.parseInt(ageMinSpinner.getSelectedItem().toString(), -1),
					NumberParser.parseInt(ageMaxSpinner.getSelectedItem().toString(), -1),
					hmin, hmax, ((LabelOption) this.educationSpinner.getSelectedItem()).getId(),
					((LabelOption) this.marriageSpinner.getSelectedItem()).getId(),
					((LabelOption) this.salarySpinner.getSelectedItem()).getId());
		} else if (v.getId() == ViewIds.back) {
			this.dismiss();
		}
	}

	/**
	 * Called after the dialog is dismissed. It receives the area id, ages, heights, and the option
	 * ids of education, marriage and income, in that order.
	 */
	public abstract void onSearch(int province, int minAge, int maxAge, int minHeight, int maxHeight, int education, int marriage, int salary);

	/**
	 * Called for a click on advanced_search, which only non-VIP users see; this branch does not
	 * dismiss the dialog.
	 */
	public abstract void onAdvancedSearch();

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
