/*
 * Shows the user's recent conversations in a list and recent visitors in a horizontal grid, both
 * filled from the application helper's getTas and getVisits results. initViews binds each list to
 * its adapter and loads both; loadData repeats the reload. A conversation tap opens ChatActivity.
 * A visitor tap resets that record's kind to 0, saves it through ContactDao and opens
 * TaProfileActivity. A long press on a conversation offers two delete actions handled by
 * MessageFragmentListener.
 */
package com.meta.chat;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.adapter.MessageTaAdapter;
import com.meta.chat.adapter.MessageVisitAdapter;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.dao.ContactDao;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.model.Record;
import com.meta.chat.model.SortableItem;
import com.meta.chat.view.ChoiceListDialog;
import com.meta.chat.view.ModifyGridView;
import com.meta.chat.view.ModifyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息首页
 * 访客列表 和 对话列表
 */
public class MessageFragment extends BaseFragment

    implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{

    /**
     * 对话列表
     */
    ModifyListView conversationList;

    /**
     * Grid of recent visitors; reloadVisitors resizes its column count and width to the number of
     * visitors.
     */
    ModifyGridView visitList;

    /**
     * These lists are the objects handed to the adapters, so the reload methods clear and refill
     * them in place for the adapters to see the new rows.
     */
    List conversations; // 最近对话列表
    List visitors; // 最近访客列表

    MessageTaAdapter conversationAdapter;
    MessageVisitAdapter visitorAdapter;

    LinearLayout emptyView;
    @Override
    protected void initViews() {
        conversationList = (ModifyListView) findView(ViewIds.taList);
        visitList = (ModifyGridView) findView(ViewIds.visitList);
        // 使用对话适配器
        conversations = new ArrayList();
        conversationAdapter = new MessageTaAdapter(appContext, conversations);
        conversationList.setAdapter(conversationAdapter);
        // 使用访客适配器
        visitors = new ArrayList();
        visitorAdapter = new MessageVisitAdapter(appContext, visitors);
        visitList.setAdapter(visitorAdapter);
        // Both reloads call notifyDataSetChanged on the adapters, so they must run after the
        // adapters are created above.
        reloadVisitors();
        reloadConversations();
        conversationList.setOnItemClickListener(this);
        conversationList.setOnItemLongClickListener(this);
        visitList.setOnItemClickListener(this);

        emptyView = (LinearLayout) findView(ViewIds.msg_nothing_smile);
        //没有对话，图片显示
        if (conversationList.getCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(LayoutRes.activity_message, parent, false);
    }

    /**
     * 刷新对话
     */
    final void reloadConversations() {
        if (conversations == null) {
            conversations = new ArrayList();
        }
        // Clearing first replaces the old rows rather than appending duplicates on every reload.
        conversations.clear();
        // 获取当前对话列表
        if (MsApplication.getInstance().getHelper().getTas() != null) {
            conversations.addAll(MsApplication.getInstance().getHelper().getTas());
        }
        conversationAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新访客列表
     */
    private void reloadVisitors()
    {
        if (visitors == null) {
            visitors = new ArrayList();
        }
        visitors.clear();
        // 获取访客列表
        if (MsApplication.getInstance().getHelper().getVisits() != null) {
            visitors.addAll(MsApplication.getInstance().getHelper().getVisits());
        }
        // 动态适配显示列数
        if(visitors.size()	!= 0){
            visitList.setNumColumns(visitors.size());
            visitList.getLayoutParams().width = DisplayUtil.dipToPx(visitors.size()*56);
        }
        visitorAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData()
    {
        // Refreshes both lists, for example when the fragment is shown again.
        reloadConversations();
        reloadVisitors();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long index)
    {
        // 对话点击
        if(parent.getId() == ViewIds.taList)
        {
            // 点击对话项，点击后 跳转到会话聊天界面
            SortableItem data = (SortableItem) parent.getItemAtPosition(position);

            Intent intent =new Intent(appContext, ChatActivity.class);
            // The item's content goes out as "name" and its title as "user".
            intent.putExtra("name",data.getContent());
            intent.putExtra("user", data.getTitle());
            startActivity(intent);
        }else if(parent.getId() == ViewIds.visitList){
            //点击某个访客： 跳转 到 某Ta资料
            Record data = (Record) parent.getItemAtPosition(position);
            // The kind change is saved through the DAO and the grid redrawn before leaving, so the
            // visitor row shows the new state on return.
            data.setKind(0);
            // The DAO is opened for the current app key from BridgeHandler.
            ContactDao dao = new ContactDao(appContext, BridgeHandler.getInstance().getAppKey());
            dao.updateContact(data);  // 更新访客记录
            visitorAdapter.notifyDataSetChanged();

            // 跳转到谁TA资料
            Intent intent = new Intent(appContext,TaProfileActivity.class);
            intent.putExtra("name",data.getAuthor());
            intent.putExtra("user",data.getTitle());
            startActivity(intent);

        }
    }

    /**
     * 对话列表长按，进行 删除对话操作
     */
    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long index) {

        // 删除选中对话项
        String[] actions = new String[] { "删除对话", "删除全部" };
        // The position indexes conversations directly, which matches the adapter because the
        // adapter wraps this same list.
        SortableItem item = (SortableItem) this.conversations.get(position);
        new ChoiceListDialog(getActivity()).setData(actions, new MessageFragmentListener(this,item)).show();

        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
