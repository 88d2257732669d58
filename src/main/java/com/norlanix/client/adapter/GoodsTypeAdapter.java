/*
 * Rows show a commodity's name from its inner list object and its latest price from its quote
 * (tape). The caller's list is used directly, and a null list gives no rows. getView reuses rows
 * through a GoodsTypeHolder kept in the view tag.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.util.StringUtils;

import java.util.List;

/**
 * 商品选择列表(下单页商品弹窗): 每行商品名称和最新价。
 */
public class GoodsTypeAdapter extends BaseAdapter {

    private List<CommodityAndQuotationListModel.ItemEntity> list;
    private Context context;

    public GoodsTypeAdapter(List<CommodityAndQuotationListModel.ItemEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        GoodsTypeHolder holder;
        // A recycled row brings its holder in the tag; a new row is inflated and both text views
        // are looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_goods_type, parent, false);
            holder = new GoodsTypeHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.goods_type_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.goods_type_price);
            convertView.setTag(holder);
        } else {
            holder = (GoodsTypeHolder) convertView.getTag();
        }
        CommodityAndQuotationListModel.ItemEntity item = list.get(position);
        holder.nameText.setText(item.getList().getName());
        // An entry without a quote shows an empty price. The text is set in both branches because
        // a recycled row would otherwise keep the previous item's price.
        if (item.getTape() != null) {
            holder.priceText.setText(StringUtils.formatPrice(item.getTape().getNewPrice()));
        } else {
            holder.priceText.setText("");
        }
        return convertView;
    }

    /**
     * Views of one row, found at inflation and reused on recycling.
     */
    static class GoodsTypeHolder {
        TextView nameText;
        TextView priceText;
    }
}
