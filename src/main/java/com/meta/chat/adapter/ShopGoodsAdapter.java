/*
 * Builds shop rows from ProductBundle items: description, price, title, a picture drawn as a
 * TextView background and, for bundles with enough contents, a five-column grid of packaged goods.
 * The adapter listens for clicks on those grids and opens a square dialog for the tapped
 * JsonParams good. Three fixed ids change that dialog's name and fallback description. Picture
 * loads go through ImageCache with PicBackgroundCallback or PicImageCallback, and both compare the
 * view tag with the loaded URL, so the tag must be set before each load.
 */
package com.meta.chat.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.R;
import com.meta.chat.app.AppUrls;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.model.ProductBundle;
import com.meta.chat.model.JsonParams;
import com.meta.chat.util.DisplayUtil;
import com.meta.chat.view.IconView;

import java.util.LinkedList;
import java.util.List;

/**
 * Lists shop goods; items must be ProductBundle, and tapping a cell in a goods package grid opens a
 * detail dialog.
 */
public class ShopGoodsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    List items;
    Context context;
    private LayoutInflater inflater;

    public ShopGoodsAdapter(Context context, List items) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int p) {
        return p;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ShopGoodsHolder holder;
        ProductBundle item = (ProductBundle) items.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.item_shop_good, null);
            holder = new ShopGoodsHolder();
            holder.picView = (TextView) view.findViewById(R.id.pic);
            holder.descView = (TextView) view.findViewById(R.id.des);
            holder.nameView = (TextView) view.findViewById(R.id.goodname);
            holder.priceView = (TextView) view.findViewById(R.id.price);
            holder.packageGrid = (GridView) view.findViewById(R.id.goodsPackageList);
            view.setTag(holder);
        } else {
            holder = (ShopGoodsHolder) view.getTag();
        }
        // An empty or null description hides the view. Otherwise it is made visible again, because
        // a recycled row may have hidden it, and rendered as HTML.
        if (TextUtils.isEmpty(item.getDescription())) {
            holder.descView.setVisibility(View.GONE);
        } else {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(Html.fromHtml(item.getDescription()));
        }
        holder.priceView.setText(item.getPrice() + "元");
        holder.nameView.setText(Html.fromHtml(item.getTitle()));
        bindImage(holder, viewGroup, position, item.getPicUrl());
        // The test is the length of the contents' string form: an empty list prints as "[]", 2
        // characters, and hides the grid, so only contents whose text exceeds 10 characters get
        // one.
        if (item.getItems().toString().length() > 10) {
            // a recycled row whose grid was hidden shows it again
            holder.packageGrid.setVisibility(View.VISIBLE);
            bindGoodsGrid(view, viewGroup, holder, item);
            holder.packageGrid.setOnItemClickListener(this);
        } else {
            holder.packageGrid.setVisibility(View.GONE);
        }
        return view;
    }

    private void bindImage(ShopGoodsHolder holder, ViewGroup viewGroup, final int position, String picUrl) {
        TextView imageView = holder.picView;
        /** 用 TAG 储存URL,避免GridView重用时错乱 */
        imageView.setTag(picUrl);
        ImageCache cache = ImageCache.getInstance(context);
        // Width and height are the view's current size, which is 0 for a view not yet laid out.
        cache.loadBitmap(picUrl, imageView.getWidth(), imageView.getHeight(), 0, new PicBackgroundCallback(this, imageView));
    }

    private void bindGoodsGrid(View view, ViewGroup viewGroup, ShopGoodsHolder holder, ProductBundle item) {
        List list = new LinkedList();
        // The row count is the size divided by 5, rounded up: 7 goods give 7/5+1 = 2 rows, 10 give
        // exactly 2 and 0 give 0.
        int rownums = item.getItems().size() % 5 != 0 ? item.getItems().size() / 5 + 1 : item.getItems().size() / 5;
        holder.packageGrid.setNumColumns(5);
        // The grid is fixed at 250 dip wide with 35 dip per row, so 2 rows make it 70 dip tall.
        // The layout params are changed in place.
        holder.packageGrid.getLayoutParams().width = DisplayUtil.dipToPx(250);
        holder.packageGrid.getLayoutParams().height = DisplayUtil.dipToPx(rownums * 35);
        list.addAll(item.getItems());
        GoodsPackageAdapter goodsAdapter = new GoodsPackageAdapter(context, list);
        holder.packageGrid.setAdapter(goodsAdapter);
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        // The grid id filters out clicks from any other AdapterView using this listener, and the
        // item at the position must be a JsonParams.
        if (adapter.getId() == R.id.goodsPackageList) {
            showGoodsDialog((JsonParams) adapter.getItemAtPosition(position));
        }
    }

    private void showGoodsDialog(JsonParams item) {
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_goods_info, null);
        TextView name = (TextView) dialogView.findViewById(R.id.goods_name);
        ImageView img = (ImageView) dialogView.findViewById(R.id.iv_img);
        TextView des = (TextView) dialogView.findViewById(R.id.goods_des);
        IconView close = (IconView) dialogView.findViewById(R.id.btn_cancel);
        String url = item.getString("pic");
        if (url.length() > 0 && !url.startsWith("http://")) {
            url = AppUrls.BASE_URL + url;
        }
        String desText = item.getString("des");
        // Three fixed ids put the "qty" field before "name", and the first two also add a fixed
        // unit text between them; every other good shows just "name".
        if (item.getString("id").equals("42dbe655-0e10-4574-87fa-f49ee52d9ba1")) {
            name.setText(item.getString("qty") + "个月" + item.getString("name"));
        } else if (item.getString("id").equals("a4411af6-1a23-4f3d-9dd9-7b0ed7584dcc")) {
            name.setText(item.getString("qty") + "个月" + item.getString("name"));
        } else if (item.getString("id").equals("d98d3ce9-82c4-4e91-b9c0-d1344ccb3657")) {
            name.setText(item.getString("qty") + item.getString("name"));
        } else {
            name.setText(item.getString("name"));
        }
        // A non-empty "des" field always wins. Only when it is empty does a fixed id pick a
        // built-in HTML text, with a generic line for every other good.
        if (desText.length() > 0) {
            des.setText(Html.fromHtml(desText));
        } else if (item.getString("id").equals("42dbe655-0e10-4574-87fa-f49ee52d9ba1")) {//VIP
            des.setText(Html.fromHtml("<font color='#ff0033'>VIP服务特权：</font><br>" +
                    "1、VIP尊贵徽章；<br/>" +
                    "2、无限制使用发语音功能；<br>" +
                    "3、无限制使用发图片功能；<br>" +
                    "4、各种条件精确查找；<br>" +
                    "5、在对方搜索条件内优先显示；<br>" +
                    "6、私信在对方信箱中置顶；<br>" +
                    "7、对所有约会无限制查看；<br>" +
                    "8、享受同城听书会员专享；<br>" +
                    "9、与异性分享同城听书。"));
        } else if (item.getString("id").equals("a4411af6-1a23-4f3d-9dd9-7b0ed7584dcc")) {
            des.setText(Html.fromHtml("<font color='#ff0033'>享受的特权：</font><br>" +
                    "1、在服务期内和心仪的人可以无限制的畅聊。<br/>")
            );
        } else if (item.getString("id").equals("d98d3ce9-82c4-4e91-b9c0-d1344ccb3657")) {
            des.setText(Html.fromHtml("金币可以用来购买心仪的礼物送给你喜欢的TA，向TA表明你的心意。"));
        } else {
            des.setText("送给心仪的Ta，表达你的心意");
        }
        // Tagging the image with its URL lets PicImageCallback drop the bitmap if the tag has
        // changed; the picture is requested at 500 by 500.
        img.setTag(url);
        final ImageCache cache = ImageCache.getInstance(context);
        cache.loadBitmap(url, 500, 500, 0, new PicImageCallback(this, img));
        // show() runs before the content is set, so the window already exists and setContentView
        // replaces the dialog's own layout.
        AlertDialog dialog = new AlertDialog.Builder(this.context)
                .show();
        // The dialog is a square four fifths of the display width, for example 864 by 864 pixels
        // on a 1080-pixel display; context must be an Activity or this cast throws.
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        dialog.getWindow().setContentView(dialogView, new FrameLayout.LayoutParams(width, width));
        close.setOnClickListener(new DialogDismissListener(this, dialog));
    }
}
