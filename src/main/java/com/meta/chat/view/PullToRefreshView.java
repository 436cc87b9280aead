package com.meta.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.ViewIds;

/**
 * Wraps one list, grid or scroll view: pulling down at its top past the header's height asks the
 * header listener to refresh, pulling up at its end asks the footer listener to load more. The
 * header or footer stays in view until its refresh is completed.
 */
public class PullToRefreshView extends LinearLayout {
	private View header;
	private View footer;
	private View content;
	private TextView headerText;
	private TextView updatedText;
	private TextView footerText;
	private int headerHeight;
	private int footerHeight;
	private int lastY;
	private boolean pullingUp;
	private boolean refreshing;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The wrapped view must be the only child from the layout. It is read at index 0 before
		// the header and footer are added around it.
		content = getChildAt(0);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		header = inflater.inflate(LayoutRes.refresh_header, this, false);
		footer = inflater.inflate(LayoutRes.refresh_footer, this, false);
		headerText = (TextView) header.findViewById(ViewIds.pull_to_refresh_text);
		updatedText = (TextView) header.findViewById(ViewIds.pull_to_refresh_updated_at);
		footerText = (TextView) footer.findViewById(ViewIds.pull_to_load_text);
		// Both are measured unspecified before any layout to get their natural heights. Every
		// margin limit below comes from these heights.
		header.measure(0, 0);
		footer.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		footerHeight = footer.getMeasuredHeight();
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
		// The header's top margin shifts the whole column. At -headerHeight the header is hidden
		// above, at 0 it is fully shown, and at -headerHeight - footerHeight the content rises
		// enough to show the footer.
		setTopMargin(-headerHeight);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void setLastUpdated(String text) {
		updatedText.setText(text);
		updatedText.setVisibility(VISIBLE);
	}

	public void onHeaderRefreshComplete() {
		finishRefresh();
		headerText.setText(StringRes.pull_to_refresh_pull_label);
	}

	public void onFooterRefreshComplete() {
		finishRefresh();
		footerText.setText(StringRes.pull_to_refresh_footer_pull_label);
	}

	/**
	 * Both spinners are hidden and the rest position restored, whichever side was refreshing.
	 */
	private void finishRefresh() {
		refreshing = false;
		setTopMargin(-headerHeight);
		header.findViewById(ViewIds.pull_to_refresh_progress).setVisibility(GONE);
		footer.findViewById(ViewIds.pull_to_load_progress).setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Raw screen Y is used so that moving this layout by its margin does not change the
		// measured finger travel.
		int y = (int) e.getRawY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = y;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			int dy = y - lastY;
			if (dy > 0 && headerListener != null && atTop()) {
				pullingUp = false;
				return true;
			}
			if (dy < 0 && footerListener != null && atBottom()) {
				pullingUp = true;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		if (e.getAction() == MotionEvent.ACTION_MOVE) {
			// Only half the finger travel is applied, giving a resisting pull: 40 px of travel
			// moves the column 20 px.
			int margin = getTopMargin() + (y - lastY) / 2;
			lastY = y;
			if (pullingUp) {
				// Pulling up stays between rest and the footer fully shown. Pulling down has no
				// upper limit.
				setTopMargin(Math.max(-headerHeight - footerHeight, Math.min(-headerHeight, margin)));
				footerText.setText(getTopMargin() <= -headerHeight - footerHeight
						? StringRes.pull_to_refresh_footer_release_label : StringRes.pull_to_refresh_footer_pull_label);
			} else {
				setTopMargin(Math.max(-headerHeight, margin));
				headerText.setText(getTopMargin() >= 0 ? StringRes.pull_to_refresh_release_label
						: StringRes.pull_to_refresh_pull_label);
			}
			return true;
		}
		if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
			// A release past the threshold starts that side's refresh. Anything short of it snaps
			// back to rest.
			if (!pullingUp && getTopMargin() >= 0) {
				headerRefreshing();
			} else if (pullingUp && getTopMargin() <= -headerHeight - footerHeight) {
				footerRefreshing();
			} else {
				setTopMargin(-headerHeight);
			}
			return true;
		}
		// Every event is consumed so the rest of the gesture keeps arriving here.
		return true;
	}

	private void headerRefreshing() {
		// This is set before the listener runs, so a listener that completes at once leaves it
		// false. While it is true, no new pull can start.
		refreshing = true;
		setTopMargin(0);
		headerText.setText(StringRes.pull_to_refresh_refreshing_label);
		header.findViewById(ViewIds.pull_to_refresh_progress).setVisibility(VISIBLE);
		headerListener.onHeaderRefresh(this);
	}

	private void footerRefreshing() {
		refreshing = true;
		setTopMargin(-headerHeight - footerHeight);
		footerText.setText(StringRes.pull_to_refresh_footer_refreshing_label);
		footer.findViewById(ViewIds.pull_to_load_progress).setVisibility(VISIBLE);
		footerListener.onFooterRefresh(this);
	}

	private boolean atTop() {
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			// An empty list counts as at the top. Otherwise the first row must sit fully below the
			// top padding.
			return list.getCount() == 0 || (list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop());
		}
		// Only AdapterView and ScrollView content can be pulled. Any other content never starts a
		// header pull.
		return content instanceof ScrollView && content.getScrollY() == 0;
	}

	private boolean atBottom() {
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			// An empty list is never at the bottom, so it never offers load-more.
			return list.getCount() > 0 && list.getLastVisiblePosition() == list.getCount() - 1
					&& list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight();
		}
		if (content instanceof ScrollView) {
			View inner = ((ScrollView) content).getChildAt(0);
			// The end is reached once the visible bottom edge reaches the inner child's height.
			return inner != null && inner.getHeight() <= content.getScrollY() + content.getHeight();
		}
		return false;
	}

	private int getTopMargin() {
		return ((LayoutParams) header.getLayoutParams()).topMargin;
	}

	private void setTopMargin(int margin) {
		LayoutParams params = (LayoutParams) header.getLayoutParams();
		params.topMargin = margin;
		header.setLayoutParams(params);
	}
}
