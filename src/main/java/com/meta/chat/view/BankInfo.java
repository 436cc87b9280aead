/*
 * Defines the fixed set of banks shown in BankSelectView's grid, each entry pairing an id, a logo
 * drawable and a display name. getBankList builds a new list on every call, and ids 0 to 16 match
 * their list positions. A grid position recorded by BankItemClickListener therefore equals the
 * bank id.
 */
package com.meta.chat.view;

import com.base.app.DrawableResources;

import java.util.ArrayList;
import java.util.List;

class BankInfo {
    private String name;
    private int id;
    private int resId;

    public BankInfo(int id, int resId, String name) {
        this.id = id;
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Order matters: the grid position picked is stored as the selected bank, so reordering or
     * inserting entries changes which bank an existing index refers to.
     */
    public static List<BankInfo> getBankList() {
        List<BankInfo> list = new ArrayList<BankInfo>();
        list.add(new BankInfo(0, DrawableResources.gongshang, "工商银行"));
        list.add(new BankInfo(1, DrawableResources.nongye, "农业银行"));
        list.add(new BankInfo(2, DrawableResources.jianshe, "建设银行"));
        list.add(new BankInfo(3, DrawableResources.youzheng, "邮政储蓄"));
        list.add(new BankInfo(4, DrawableResources.jiaotong, "交通银行"));
        list.add(new BankInfo(5, DrawableResources.zhaohang, "招商银行"));
        list.add(new BankInfo(6, DrawableResources.zhongxin, "中信银行"));
        list.add(new BankInfo(7, DrawableResources.huaxia, "华夏银行"));// huaxia

        list.add(new BankInfo(8, DrawableResources.guangda, "光大银行"));// guangda
        list.add(new BankInfo(9, DrawableResources.pingan, "平安银行")); // pingan
        list.add(new BankInfo(10, DrawableResources.xingye, "兴业银行")); // xingye
        list.add(new BankInfo(11, DrawableResources.guangfa, "广发银行")); // guangfa
        list.add(new BankInfo(12, DrawableResources.minsheng, "民生银行")); // minsheng
        list.add(new BankInfo(13, DrawableResources.shangpufa, "浦发银行"));  // shangpufa
        list.add(new BankInfo(14, DrawableResources.guangzhoushangye, "广州银行")); // guangzhoushangye
        list.add(new BankInfo(15, DrawableResources.zhongguo, "中国银行")); // zhongguo
        list.add(new BankInfo(16, DrawableResources.xinyongshe, "农村信用社")); // xinyongshe
        return list;
    }

}
