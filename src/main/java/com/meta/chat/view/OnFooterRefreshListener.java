/*
 * Callback that receives the PullToRefreshView to refresh from its footer.
 */
package com.meta.chat.view;

public interface OnFooterRefreshListener {
    public void onFooterRefresh(PullToRefreshView view);
}
