package com.meta.chat;

import android.content.DialogInterface;

/**
 * 赠送礼物取消监听器
 */
class GoodsCancelClickListener implements DialogInterface.OnClickListener {
    final GoodsDialog parent;

    GoodsCancelClickListener(GoodsDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消购买，关闭对话框
        dialog.dismiss();
    }
}
