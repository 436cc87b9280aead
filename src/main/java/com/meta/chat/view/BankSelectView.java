/*
 * Hosts a bank-choice grid. The constructor inflates pay_bankcard into this layout and connects
 * the grid to a BankListAdapter and a BankItemClickListener, both of which reach back into the
 * package-visible fields here. A tap updates selectedBank and the grid tag, then calls the
 * listener set through setOnClickListenerBank.
 */
package com.meta.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;

import java.util.List;

/**
 * <p>
 * Description:选择银行界面<br>
 * </p>
 */
public class BankSelectView extends LinearLayout {
    int payType = 0;
    Context context;
    View.OnClickListener bankClickListener;
    GridView bankGrid;
    int selectedBank;

    public BankSelectView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutRes.pay_bankcard, this);
        initBankGrid();
    }

    private void initBankGrid() {
        // The grid view in the layout is a PhotoWall, which this assignment requires to be a
        // GridView subclass.
        bankGrid = (PhotoWall) findViewById(ViewIds.bankGrid);
        List<BankInfo> bankList = BankInfo.getBankList();
        bankGrid.setAdapter(new BankListAdapter(this, context, bankList));
        bankGrid.setOnItemClickListener(new BankItemClickListener(this));
    }

    public void setOnClickListenerBank(View.OnClickListener listener) {
        this.bankClickListener = listener;
    }

    /**
     * Returns 0, the first bank, until a tap is recorded, and taps are recorded only after a
     * listener has been set.
     */
    public int getBankSelectedItem() {
        return selectedBank;
    }

    public void setPay(int payType) {
        this.payType = payType;
    }
}
