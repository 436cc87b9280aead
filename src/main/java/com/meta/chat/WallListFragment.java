/*
 * Paged user list: fetchPage asks the bridge for 24 users per page through getUsers, using either
 * the saved search filter or an age window around the user's own age. onMessage appends each reply
 * to userList, which userAdapter shows. pageIndex is the next page to fetch. A header pull or a
 * category change resets it to 1, and each successful reply advances it. The category menu
 * switches styleType or opens the help page.
 */
package com.meta.chat;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.adapter.WallListAdapter;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.JsonModel;
import com.meta.chat.model.SearchFilter;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.PopupMenu;
import com.meta.chat.view.ModifyListView;
import com.meta.chat.view.OnFooterRefreshListener;
import com.meta.chat.view.OnHeaderRefreshListener;
import com.meta.chat.view.OnTabChangeListener;
import com.meta.chat.view.PullToRefreshView;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class WallListFragment extends BaseFragment implements View.OnClickListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, MessageListener,
        OnFooterRefreshListener, OnHeaderRefreshListener, OnTabChangeListener {

    ModifyListView listView;
    /**
     * Next page to request, counting from 1; only a successful reply in onMessage advances it.
     */
    int pageIndex = 1;

    Dialog dialog;
    Intent intent;

    List userList;
    SearchFilter filter;
    LinearLayout emptyErrorLayout;
    WallListAdapter userAdapter;

    /**
     * Passed to setResultCode on each request: 1 at first, 0 for a header pull, 3 for any page
     * past the first, and 2 after a success.
     */
    int refreshMode = 1;
    /**
     * Sent as sty: 1 for the first category, 3 and 4 for the next two. The saved filter applies
     * only while this is 1.
     */
    int styleType = 1;
    PopupMenu categoryMenu;

    PullToRefreshView refreshView;

    /**
     * Order matches the positions 0 to 3 handled in onSelected.
     */
    String[] categoryNames = new String[] {
            "缘分空间", "我关注的人", "关注我的人", "帮助"
    };

    @Override
    public void onSelected(int pos) {

        switch (pos) {
            case 0:
                styleType = 1;
                break;
            case 1:
                styleType = 3;
                break;
            case 2:
                styleType = 4;
                break;
            case 3:
                Intent intent = new Intent(appContext, WebActivity.class);
                intent.putExtra("url", AppUrls.BASE_URL + "web/help.html");
                intent.putExtra("title", "帮助");
                startActivity(intent);
                break;
        }

        // Only the three list categories reload from page 1; help only opens a web page.
        if (pos < 3) {
            pageIndex = 1;
            fetchPage();
        }
    }

    @Override
    public void onMessage(int resultId, Object response, String callBackTag) {

        // Result id 1 is success. A first page replaces the rows shown, even when it is empty.
        if (resultId == 1) {

            if (pageIndex == 1) {
                userList.clear();
            }

            // A success hides the empty or error layout.
            emptyErrorLayout.setVisibility(View.GONE);
            userList.addAll(JsonModel.parseList(String.valueOf(response),
                    UserProfile.createFactory()));
            userAdapter.notifyDataSetChanged();

            // Scrolls to the first row of the page just added: after page 3 that is row (3 − 1) ×
            // 24 = 48.
            int scrollTo = (pageIndex - 1) * 24;
            pageIndex++;

            // fetchPage replaces this 2 with 3 on the next request, because pageIndex is now past
            // 1.
            refreshMode = 2;
            listView.smoothScrollToPosition(scrollTo);

        } else {

            // Result id 4 on the first page means no users, so the rows shown are cleared.
            if (resultId == 4 && pageIndex == 1) {
                userList.clear();
                userAdapter.notifyDataSetChanged();
            }

            // Other failures keep the rows already shown and only show the tip for the result id.
            showErrorTip(resultId);
        }

        // Both refresh indicators are closed whatever the outcome, since either pull may have
        // started this request.
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
        hideProgress();
    }

    /**
     * Requests the current page filtered by region, age and height ranges, education, marriage and
     * income, with the current refreshMode and styleType; fetchPage calls it when the saved filter
     * applies.
     */
    public void loadUsers(int region, int ageLow, int ageHigh, int heiLow,
            int heiHigh, int edu, int mar, int inc) {

        showProgress();
        ResultHandler handler = new ResultHandler(appContext, this, "getUsers");

        handler.setResultCode(refreshMode);
        handler.putExtra("pageindex", pageIndex);
        handler.putExtra("pagesize", 24);
        handler.putExtra("sty", styleType);

        handler.putExtra("age1", ageLow);
        handler.putExtra("age2", ageHigh);
        handler.putExtra("hei1", heiLow);
        handler.putExtra("hei2", heiHigh);
        handler.putExtra("region", region);
        handler.putExtra("edu", edu);
        handler.putExtra("mar", mar);
        handler.putExtra("incom", inc);

        // Field template sent as the format extra, with birthday as yyyy-MM-dd; onMessage parses
        // the reply into UserProfile objects.
        String format = "{'username':'{username}','userid':'{userid}',"
                + "'name':'{name}','appid':'{appid}','birthday':'{birthday t=yyyy-MM-dd}',"
                + "'height':'{height}','isvip':'{isvip}','prostate':'{prostate}',"
                + "'profile':'{profile}'}";

        handler.putExtra("format", format);
        BridgeHandler.getInstance().dispatch(handler);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ViewIds.item1) {

            // The filter dialog is created once and reused, so it keeps the filter object it was
            // first given.
            if (dialog == null) {
                dialog = new WallListFragmentListener(this, getActivity(),
                        filter);
            }

            if (!dialog.isShowing()) {
                dialog.show();
            }

        } else if (v.getId() == ViewIds.item2) {
            // item2 shows the category menu at the tapped view.
            categoryMenu.showAt(v);
        }
    }

    @Override
    protected void initViews() {
        categoryMenu = new PopupMenu(getActivity().getApplicationContext());
        categoryMenu.addItems(categoryNames);
        // Menu choices come back to onSelected.
        categoryMenu.setListener(this);

        // For app id 4 the filter and category buttons get no listener here, so taps on them do
        // nothing.
        if (!AppUrls.APP_ID.equals("4")) {
            findView(ViewIds.item1).setOnClickListener(this);
            findView(ViewIds.item2).setOnClickListener(this);
        }

        refreshView = (PullToRefreshView) findView(ViewIds.freshView);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setLastUpdated(new Date().toLocaleString());

        listView = (ModifyListView) findView(ViewIds.wallList);

        // The adapter holds this same list, so onMessage changes it in place and then calls
        // notifyDataSetChanged.
        userList = new LinkedList();
        userAdapter = new WallListAdapter(appContext, userList);
        listView.setAdapter(userAdapter);

        listView.setOnItemClickListener(this);
        listView.setOnTouchListener(this);

        // Saved search filter; fetchPage uses it only while it isn't default and styleType is 1.
        filter = new UserAccount(appContext).getProfileTask();
        emptyErrorLayout = (LinearLayout) findView(ViewIds.ta_net_error_cry);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater
                .inflate(LayoutRes.activity_wall_list, container, false);
    }

    @Override
    protected void loadData() {
        fetchPage();
    }

    /**
     * Requests pageIndex with the saved filter when that applies, or otherwise with an age window
     * around the stored age.
     */
    private void fetchPage() {
        showProgress();

        // Any page past the first goes out with result code 3.
        if (pageIndex > 1) {
            refreshMode = 3;
        }

        if (!filter.isDefault() && styleType == 1) {

            loadUsers(filter.getCity(), filter.getMinAge(), filter.getMaxAge(), filter.getMinHeight(),
                    filter.getMaxHeight(), filter.getEducation(), filter.getMarriage(), filter.getIncome());

        } else {

            UserAccount acct = new UserAccount(appContext);
            int age = acct.getInt("age", 22);
            // The window is five years either side of the stored age (22 if none is stored), with
            // the lower bound raised to 16: age 30 gives 25 to 35, and age 19 gives 16 to 24.
            int age1 = age - 5 >= 16 ? age - 5 : 16;
            int age2 = age + 5;

            ResultHandler handle = new ResultHandler(appContext, this,
                    "getUsers");
            handle.setResultCode(refreshMode);
            handle.putExtra("pageindex", pageIndex);
            handle.putExtra("pagesize", 24);
            handle.putExtra("sty", styleType);
            handle.putExtra("age1", age1);
            handle.putExtra("age2", age2);

            String format = "{'username':'{username}','userid':'{userid}',"
                    + "'name':'{name}','appid':'{appid}','birthday':'{birthday t=yyyy-MM-dd}',"
                    + "'height':'{height}','isvip':'{isvip}','prostate':'{prostate}',"
                    + "'profile':'{profile}'}";

            handle.putExtra("format", format);
            BridgeHandler.getInstance().dispatch(handle);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // A footer pull fetches the next page, using the pageIndex left by the last successful
        // reply.
        fetchPage();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull restarts from page 1 with result code 0, so onMessage replaces the rows.
        pageIndex = 1;
        refreshMode = 0;
        fetchPage();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index,
            long id) {

        intent = new Intent();
        // The tapped row's username and name are handed to TaProfileActivity.
        UserProfile user = (UserProfile) userList.get(index);
        intent.putExtra("user", user.getUsername());
        intent.putExtra("name", user.getName());
        intent.setClass(getActivity(), TaProfileActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Returning false leaves each touch to the list's normal handling.
        return false;
    }
}
