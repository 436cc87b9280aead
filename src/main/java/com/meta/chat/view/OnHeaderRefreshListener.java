/*
 * Callback that receives the PullToRefreshView to refresh from its header.
 */
package com.meta.chat.view;

public interface OnHeaderRefreshListener {
    public void onHeaderRefresh(PullToRefreshView view);
}
