/*
 * Maps a menu choice on the detail page to a DetailActivity call, using the category, title and
 * body fixed at construction. Item 0 calls playOrOpenVip, item 1 calls share, and any other item
 * is ignored.
 */
package com.meta.chat;

import com.meta.chat.view.OnItemSelectListener;

/**
 * @description 详情页菜单选择回调
 */
class DetailMenuCallback implements OnItemSelectListener {
    final DetailActivity activity;

    private final int category;
    private final String title;
    private final String body;

    DetailMenuCallback(DetailActivity activity, int category, String title, String body) {
        this.activity = activity;
        this.category = category;
        this.title = title;
        this.body = body;
    }

    @Override
    public void onItemSelect(int itemId, Object source) {
        switch (itemId) {
            case 0:
                activity.playOrOpenVip(category, title, body);
                break;
            case 1:
                activity.share(category, title, body);
                break;
            default:
                break;
        }
    }
}
