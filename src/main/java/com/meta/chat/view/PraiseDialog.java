/*
 * Abstract full-screen dialog of praise tags. It fills a flow view with one tappable label per
 * string from a sex-dependent array, tags each label with its index, and reports a tapped index to
 * onPraiseSelected before closing. Cancel shares the click handler but has no tag, so it only
 * closes. The flow view's callback, FlowLayoutCallback, resizes the container to the height it
 * reports.
 */
package com.meta.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.base.app.ArrayResources;
import com.base.app.DrawableResources;
import com.base.app.LayoutRes;
import com.base.app.StyleRes;
import com.base.app.ViewIds;
import com.meta.chat.app.MsApplication;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.util.Logger;
import com.meta.chat.util.NumberParser;

public abstract class PraiseDialog extends Dialog
        implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener {

    private Context context;
    private TextView cancelButton;
    FlowView flowView;

    public PraiseDialog(Context context) {
        super(context, StyleRes.praise_dialog);
        this.context = context;

        setCancelable(true);
        setContentView(LayoutRes.dialog_praise);

        initViews();

        // The window is sized to the display's full width and height.
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;

        getWindow().setAttributes(params);
    }

    private void initViews(){
        cancelButton = (TextView) findViewById(ViewIds.btn_cancel);
        flowView = (FlowView) findViewById(ViewIds.gv_praise);

        // Spacing, alignment and callback are set before any labels are added.
        flowView.setSpacing(15, 15);
        flowView.setAlignStyle(AlignStyle.center);
        flowView.setCallback(new FlowLayoutCallback(this));

        cancelButton.setOnClickListener(this);

        String[] strs;
        int index = 0;

        try {
            UserAccount account = new UserAccount(context);
            // A sex value of 384 picks arr_women; any other value picks arr_man.
            if (account.getUserInfo().getSex() == 384){
                strs = MsApplication.getInstance().getResources()
                        .getStringArray(ArrayResources.arr_women);
            }
            else {
                strs = MsApplication.getInstance().getResources()
                        .getStringArray(ArrayResources.arr_man);
            }
            // Old labels are removed so the view holds only the current array.
            flowView.removeAllViews();
            TextView tv;
            for (String str : strs) {
                tv = new TextView(context);
                tv.setBackgroundResource(DrawableResources.dialog_gift);

                tv.setPadding(15,5,15,5 );
                tv.setText(str);

                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv.setOnClickListener(this);
                // The tag is the label's index in the array, starting at 0, and onClick reads it
                // back.
                tv.setTag(index++);

                flowView.addView(tv);
            }
        } catch (Exception e) {
            // Any exception stops the filling and is logged; labels added before it stay.
            Logger.error("ProfileView", e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Only labels carry a tag; a tag that fails to parse gives 0.
        if(v.getTag() != null){

            //标签事件
            onPraiseSelected(NumberParser.parseInt(v.getTag().toString(), 0));
        }

        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Item clicks from an adapter view report the position directly, then close the dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        //标签事件
	    onPraiseSelected(position);
	    dismiss();
	}

    /**
     * Subclasses act on the chosen tag's index in the array.
     */
    public abstract void onPraiseSelected(int position);
}
