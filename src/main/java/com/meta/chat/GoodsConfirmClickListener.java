package com.meta.chat;

import android.content.DialogInterface;

/**
 * @description 赠送礼物确认监听器
 */
class GoodsConfirmClickListener implements DialogInterface.OnClickListener {
    final GoodsDialog parent;

    GoodsConfirmClickListener(GoodsDialog parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 确定购买，再次发送消息
        parent.sendGift(parent.selectedGoods.getGoodsId(), parent.selectedGoods.getTitle(), 1);
    }
}
