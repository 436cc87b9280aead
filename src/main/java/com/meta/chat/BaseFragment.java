/*
 * Base class for tab fragments. onCreateView stores the application and its context, asks the
 * subclass for its root view through createView, then calls initViews and loadData in that order.
 * Subclasses look up children with findView and show a loading dialog with showProgress and
 * hideProgress. The dialog is built lazily and cannot be cancelled. showErrorTip turns status
 * codes into toasts.
 */
package com.meta.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.AnimResources;
import com.base.app.LayoutRes;
import com.base.app.StyleRes;
import com.meta.chat.model.HeaderAction;
import com.base.app.ViewIds;
import com.meta.chat.app.MsApplication;

public abstract class BaseFragment extends Fragment {
	protected MsApplication app;
	protected Context appContext;
	protected View rootView;
	private Dialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		app = (MsApplication) getActivity().getApplication();
		appContext = getActivity().getApplicationContext();
		// rootView is assigned before initViews and loadData run, so both can use findView.
		rootView = createView(inflater, container);
		initViews();
		loadData();
		return rootView;
	}

	public View findView(int id) {
		// Works only after onCreateView has set rootView.
		return rootView.findViewById(id);
	}

	public void showProgress() {
		// The dialog is built on the first call and reused afterwards.
		if (progressDialog == null) {
			progressDialog = createProgressDialog(this.getActivity(), "加载中……");
		}
		progressDialog.show();
	}

	public void hideProgress() {
		// Does nothing when showProgress was never called.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	protected abstract View createView(LayoutInflater inflater,
			ViewGroup container);

	/**
	 * The buttons this tab puts in the main screen's header; none unless a tab gives some.
	 */
	public HeaderAction[] getHeaderActions() {
		return new HeaderAction[0];
	}

	protected abstract void initViews();

	protected abstract void loadData();

	public void showErrorTip(int status) {
		// Status 12 shows a timeout toast, 11 a network error and 4 no data; any other code shows
		// nothing.
		switch (status) {
		case 12:
			showToast("网络超时!");
			break;
		case 11:
			showToast("网络错误！");
			break;
		case 4:
			showToast("没有数据！");
			break;
		default:
			break;
		}
	}


	public void showToast(String msg) {
		Toast.makeText(this.getActivity(), msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 得到自定义的progressDialog
	 */
	private Dialog createProgressDialog(Context context, String msg) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(LayoutRes.dialog_progress, null);
		// main
		LinearLayout layout = (LinearLayout) v
				.findViewById(ViewIds.dialog_view);
		// progress image
		ImageView imageView = (ImageView) v.findViewById(ViewIds.img);
		// tip
		TextView textView = (TextView) v.findViewById(ViewIds.tipTextView);

		// image rotate Animation
		Animation animation = AnimationUtils.loadAnimation(context, AnimResources.rotate);
		// use the animation
		imageView.startAnimation(animation);

		// set tips information
		textView.setText(msg);

		// create Dialog
		Dialog loadingDialog = new Dialog(context, StyleRes.praise_dialog);
		// can not cancel
		loadingDialog.setCancelable(false);

		// Only the inner dialog_view layout becomes the content, filling the dialog. The rotation
		// animation was already started on its image before the dialog is shown.
		loadingDialog.setContentView(layout,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));

		return loadingDialog;
	}

}
