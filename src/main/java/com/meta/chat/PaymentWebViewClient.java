/*
 * Drives the payment WebActivity, showing a loading dialog when a page starts and hiding it when
 * the page finishes or fails. On finish, a URL containing merchantUrl= has the text after that
 * marker up to the end of /view.aspx saved as activity.title. A later page whose URL equals that
 * text closes the activity. Other /view.aspx pages ask whether to leave the payment.
 */
package com.meta.chat;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meta.chat.util.DialogUtil;
import com.meta.chat.util.Logger;

class PaymentWebViewClient extends WebViewClient {
    final WebActivity activity;

    PaymentWebViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // 加载页面开始
        activity.showLoadingDialog();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // 加载页面结束
        activity.hideProgressDialog();

        Logger.debug("WebActivity----------", "onPageFinished url="
                + url);

        try {
            // For example, a URL ending in merchantUrl=shop/view.aspx sets title to
            // shop/view.aspx. If /view.aspx is missing or comes before the marker, substring
            // throws, the exception is swallowed, and the checks below run.
            if (url.contains("merchantUrl=")) {
                activity.title = url
                        .substring(
                                url.indexOf("merchantUrl=")
                                        + "merchantUrl=".length(),
                                url.indexOf("/view.aspx")
                                        + "/view.aspx".length());
                // Because of this return, the page that records the merchant URL is never closed
                // or prompted about.
                return;
            }
        } catch (Exception e) {
        }

        Logger.debug("WebActivity----------",
                "onPageFinished merchantUrl=" + activity.title);

        if (!TextUtils.isEmpty(activity.title) && url.equals(activity.title)) {
            activity.closeActivity();
            return;
        }

        // 在支付结果页面询问是否退出支付
        if (url.contains("/view.aspx")) {
            DialogUtil.showConfirm(activity, "是否退出支付？",
                    new ExitConfirmCallback(this));
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // 加载页面结束
        activity.hideProgressDialog();
    }
}
