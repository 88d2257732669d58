/*
 * Draws the tab strip for the quotation pager. Each tab shows the name, tip, price, change and
 * change percent of the entity at the same position in the QuotationChartPagerAdapter attached to
 * the ViewPager. Both the count and the data come from that pager adapter, which is captured once
 * in the constructor, so the ViewPager must already hold it when this adapter is created. Each row
 * gets a TabClickListener when it is created and, if an OnQuotationClickListener is registered, a
 * PositionClickListener on its item layout at each bind.
 */
package com.norlanix.client.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.norlanix.client.R;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.StringUtils;

public class QuotationTabAdapter extends RecyclerTabLayout.Adapter {

    private static final String TAG = QuotationTabAdapter.class.getSimpleName();

    private QuotationChartPagerAdapter pagerAdapter;

    public QuotationTabAdapter(ViewPager viewPager) {
        super(viewPager);
        // If the ViewPager holds another adapter type, the cast throws ClassCastException; a null
        // adapter leaves pagerAdapter null, and getItemCount then returns 0.
        pagerAdapter = (QuotationChartPagerAdapter) mViewPager.getAdapter();
    }

    public CommodityAndQuotationListModel.ItemEntity getItemAt(int position) {
        // Returns null when there is no pager adapter or the position is past the end; for
        // example, position 5 with 5 entities gives null.
        return (pagerAdapter != null && position < pagerAdapter.getCount()) ? pagerAdapter.getItemAt(position) : null;
    }

    @Override
    public QuotationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuotationViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hodler, int position) {
        QuotationViewHolder vHolder = (QuotationViewHolder) hodler;
        // The cast holds because every holder comes from onCreateViewHolder, which only returns
        // QuotationViewHolder.
        bindQuotationViewHolder(vHolder, position);
    }

    public QuotationViewHolder createQuotationViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while the parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vw_quotation_item, parent, false);
        return new QuotationViewHolder(view);
    }

    public void bindQuotationViewHolder(QuotationViewHolder QuotationViewHolder, final int position) {

        // 确认所需要的Home界面报价数据
        final CommodityAndQuotationListModel.ItemEntity entity = pagerAdapter.getItemAt(position);

        // A row with no entity is only logged; its views keep whatever an earlier bind wrote into
        // them.
        if (pagerAdapter == null || entity == null) {
            LogUtil.d(TAG, "ListUtils.isEmpty(mCommodityModels) || position >= mCommodityModels.size()");
            return;
        }

        // An empty or null name shows "--".
        QuotationViewHolder.nameText.setText(TextUtils.isEmpty(entity.getList().getName()) ? "--" : entity.getList().getName());

        // Both branches set visibility because a recycled row may still carry the other state.
        if (entity.getExt().getTips() == null || TextUtils.isEmpty(entity.getExt().getTips())) {
            QuotationViewHolder.tagText.setVisibility(View.GONE);
        } else {
            QuotationViewHolder.tagText.setText(entity.getExt().getTips());
            QuotationViewHolder.tagText.setVisibility(View.VISIBLE);
        }

        QuotationViewHolder.priceText.setText(StringUtils.formatNumber(entity.getTape().getNewPrice()));
        // The text is (元/ followed by getCon_U() and ); a null unit prints as null.
        QuotationViewHolder.unitText.setText("(元/" + entity.getList().getCon_U() + ")");

        // Change and percent are first written without a sign and then rewritten with + only for a
        // positive change; zero and negative values keep the first text. The percent is fPercent
        // times 100, so 0.0123 gives formatNumber(1.23) followed by %.
        QuotationViewHolder.changeText.setText(StringUtils.formatNumber(entity.getTape().getfPrice()));

        QuotationViewHolder.changePercentText.setText(StringUtils.formatNumber(entity.getTape().getfPercent() * 100) + "%");

        if (entity.getTape().getfPrice() > 0) {
            QuotationViewHolder.changeText.setText("+" + StringUtils.formatNumber(entity.getTape().getfPrice()));
            QuotationViewHolder.changePercentText.setText("+" + StringUtils.formatNumber(entity.getTape().getfPercent() * 100) + "%");
        }

        // fPrice below 0 colors all four texts 0xFF46B97C, while zero and positive values share
        // 0xFFFF5353; both branches set every text, so a recycled row never keeps the other color.
        if (entity.getTape().getfPrice() < 0) {
            QuotationViewHolder.changeText.setTextColor(0xFF46B97C);
            QuotationViewHolder.changePercentText.setTextColor(0xFF46B97C);
            QuotationViewHolder.priceText.setTextColor(0xFF46B97C);
            QuotationViewHolder.unitText.setTextColor(0xFF46B97C);
        } else {
            QuotationViewHolder.changeText.setTextColor(0xFFFF5353);
            QuotationViewHolder.changePercentText.setTextColor(0xFFFF5353);
            QuotationViewHolder.priceText.setTextColor(0xFFFF5353);
            QuotationViewHolder.unitText.setTextColor(0xFFFF5353);
        }

        // A new PositionClickListener captures this bind's position; with no clickListener
        // registered, the item layout keeps any listener an earlier bind gave it.
        if (clickListener != null) {
            QuotationViewHolder.itemLayout.setOnClickListener(new PositionClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // The tab count mirrors the pager's page count, so tab and page indexes line up.
        return pagerAdapter != null ? pagerAdapter.getCount() : 0;
    }

    /**
     * TabClickListener goes on the whole row once, at creation, whereas PositionClickListener goes
     * on itemLayout at each bind.
     */
    public class QuotationViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView unitText;
        private TextView priceText;
        private TextView changeText;
        private TextView changePercentText;
        private RelativeLayout itemLayout;
        private TextView tagText;
        final QuotationTabAdapter owner = QuotationTabAdapter.this;

        public QuotationViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_quotation);
            priceText = (TextView) itemView.findViewById(R.id.price_quotation);
            changeText = (TextView) itemView.findViewById(R.id.trend_quotation1);
            changePercentText = (TextView) itemView.findViewById(R.id.trend_quotation2);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.quotation_item_layout);
            tagText = (TextView) itemView.findViewById(R.id.tag);
            unitText = (TextView) itemView.findViewById(R.id.monad);
            itemView.setOnClickListener(new TabClickListener(this, QuotationTabAdapter.this));
        }

        /**
         * Gives the holder's current adapter position rather than the position at bind time; this
         * can be RecyclerView.NO_POSITION (-1) while adapter updates are pending.
         */
        int getTabPosition() {
            return getAdapterPosition();
        }
    }

    /**
     * Checked at bind time, so setting it after rows are bound only affects rows that are bound
     * later.
     */
    OnQuotationClickListener clickListener;

    public void setOnItemClickListener(OnQuotationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnQuotationClickListener {
        void onItemClick(int position);
    }
}
