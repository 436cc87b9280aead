/*
 * Shows a custom-styled prompt dialog with a title, a message body and up to two buttons, set up
 * through chained setters before it is shown. The setters only store text and listeners in fields.
 * On first show, onCreate inflates the base layout, then sizes and dims the window, and setupViews
 * copies the stored values into the views, so changes made after that point do not reach the
 * screen. Button taps go through PositiveClickListener and NegativeClickListener, which call the
 * stored listener and then dismiss the dialog. Subclasses can replace the body by overriding
 * createMessageView.
 */
package com.meta.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.LayoutRes;
import com.base.app.StyleRes;
import com.base.app.ViewIds;

/**
 * <p/>
 * Description:弹出提示信息Dialog基类<br>
 */
public class AlertDialogBuilder extends Dialog {

    protected Context context;
    protected LayoutInflater inflater;
    private String positiveText, negativeText;
    /**
     * Package-visible so that PositiveClickListener and NegativeClickListener can read them.
     */
    OnClickListener positiveListener, negativeListener;
    /**
     * Default title, shown when setTitleText is never called.
     */
    private String title = "提示";
    private String message;
    private boolean cancelable = true;

    public AlertDialogBuilder(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, StyleRes.custom_dialog);

        this.context = context;
        this.cancelable = cancelable;
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        inflater = LayoutInflater.from(this.context);
    }

    public AlertDialogBuilder(Context context) {
        this(context, true, null);
    }

    /**
     * Inflates the body layout and fills its text view with the stored message. setupViews adds
     * whatever this returns to layout_body, and it skips the body if an override returns null.
     */
    protected View createMessageView() {
        View layout = inflater.inflate(LayoutRes.dialog_text, null);
        TextView txtMsg = (TextView) layout.findViewById(ViewIds.text);
        txtMsg.setText(message);
        return layout;
    }

    public AlertDialogBuilder setMessage(String msg) {
        this.message = msg;
        return this;
    }


    /*
     * (non-Javadoc)
     *
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflater.inflate(context.getResources().getLayout(LayoutRes.dialog_base), null));

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();

        // Sets the initial width to 90% of the display width, e.g. 1920 px in landscape gives
        // 1728. Applying setAttributes below triggers onWindowAttributesChanged, which replaces
        // this width.
        lp.width = width * 9 / 10;
        lp.dimAmount = 0.3f;
        this.getWindow().setAttributes(lp);
        // Together with dimAmount 0.3, this darkens whatever is behind the dialog to 30%.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Must run after setContentView, because it looks up views that belong to the base layout.
        setupViews();
    }

    private void setupViews() {
        TextView titleView = (TextView) findViewById(ViewIds.dialog_title);
        Button btnLeft = (Button) findViewById(ViewIds.dialog_btn_left);
        Button btnRight = (Button) findViewById(ViewIds.dialog_btn_right);

        View contentView = createMessageView();
        if (contentView != null) {
            LinearLayout group = (LinearLayout) findViewById(ViewIds.layout_body);
            group.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        titleView.setText(title);

        // The left button carries the positive action and is removed from the layout (GONE) when
        // no positive text was set. The right button below does the same for the negative action.
        if (positiveText != null) {
            btnLeft.setText(positiveText);
            btnLeft.setOnClickListener(new PositiveClickListener(this));
        } else {
            btnLeft.setVisibility(View.GONE);

        }

        if (negativeText != null) {
            btnRight.setText(negativeText);
            btnRight.setOnClickListener(new NegativeClickListener(this));
        } else {
            btnRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        // Forces the width to 90% of the shorter screen side on every attribute change, so the
        // dialog keeps one width in portrait and in landscape. For example, a 1920x1080 display
        // gives a minimum of 1080 and a width of 972.
        int screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        int screenMinWidth = screenWidth <= screenHeight ? screenWidth : screenHeight;
        int screenMinWidth90 = screenMinWidth * 9 / 10;

        params.width = screenMinWidth90;

        super.onWindowAttributesChanged(params);
    }

    /**
     * Only forwards to Dialog. The title view in the layout is filled from setTitleText, not from
     * this method.
     */
    @Deprecated
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
    }

    public AlertDialogBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }


    public AlertDialogBuilder setNegativeButton(String text, OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Writes the same two fields as setPositiveButton, so whichever of the two is called last
     * wins.
     */
    public AlertDialogBuilder setPositiveButtonAlt(String text, OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Dialog#setCancelable(boolean)
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cancelable) {
            this.cancel();
        }
        return super.onTouchEvent(event);
    }
}
