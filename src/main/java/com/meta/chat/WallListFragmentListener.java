/*
 * Search dialog for WallListFragment. A search resets pageIndex and styleType to 1, saves the
 * eight criteria in the fragment's filter and loads users with them. The advanced-search action
 * opens the pay page screen.
 */
package com.meta.chat;

import android.content.Context;
import android.content.Intent;

import com.meta.chat.app.MsApplication;
import com.meta.chat.model.SearchFilter;
import com.meta.chat.view.SearchDialog;

/**
 * @description 查询条件回调
 */
class WallListFragmentListener extends SearchDialog {
    final WallListFragment fragment;

    WallListFragmentListener(WallListFragment fragment, Context context, SearchFilter filter) {
        super(context, filter);
        this.fragment = fragment;
    }

    @Override
    public void onSearch(int minAge, int maxAge, int minHeight,
                  int maxHeight, int city, int minIncome, int education, int marriage) {

        // Each new search starts again from the first page.
        fragment.pageIndex = 1;
        fragment.styleType = 1;

        fragment.filter.saveFilter(minAge, maxAge,
                minHeight, maxHeight, city, minIncome, education, marriage);

        fragment.loadUsers(minAge, maxAge,
                minHeight, maxHeight, city, minIncome, education, marriage);
    }

    @Override
    public void onAdvancedSearch() {
        Intent payIntent = new Intent(fragment.appContext, MsApplication.getInstance().getPayPageClass());
        fragment.startActivity(payIntent);
    }
}
