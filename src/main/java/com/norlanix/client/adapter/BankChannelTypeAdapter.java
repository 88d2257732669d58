/*
 * List adapter for funds channel items, showing each bank name and a second line with the bank
 * name and the last four characters of its account.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.MarketFundsinfoModel;

import java.util.List;

/**
 * 银行卡列表适配
 */
public class BankChannelTypeAdapter extends BaseAdapter {

    private List<MarketFundsinfoModel.ItemBean> list;
    private Context context;

    public BankChannelTypeAdapter(List<MarketFundsinfoModel.ItemBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycles row views through a holder stored as the view tag, so lookups run only when a
        // layout is first inflated.
        BankChannelViewHolder holder;
        if(convertView == null){

            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_bank_channel_list,null);
            holder = new BankChannelViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.channel_name);
            holder.info = (TextView) convertView.findViewById(R.id.bank_info);
            convertView.setTag(holder);

        }else{

            holder = (BankChannelViewHolder) convertView.getTag();
        }

        holder.name.setText(list.get(position).getBankName());
        String bankAccount = list.get(position).getBankAccount();

        if(!TextUtils.isEmpty(bankAccount)){

            // Takes the last four characters: account 6222001234 gives 1234 and the info text
            // bankName(尾号：1234).
            String last_4  = bankAccount.substring(bankAccount.length()-4, bankAccount.length());
            holder.info.setText(list.get(position).getBankName()+"(尾号："+last_4+")");
        }else{
            // Clears the text for an empty account so a recycled row does not keep the previous
            // row's digits.
            holder.info.setText("");
        }
        return convertView;
    }

    class BankChannelViewHolder{

        private TextView name;
        private TextView info;
    }
}
