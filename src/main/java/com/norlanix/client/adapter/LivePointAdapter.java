/*
 * Shows a live feed as a list, one row per group of `LivePointModel.ItemBean`s, and the first item
 * of each group picks the row's look. The four looks are a question with an optional reply, an
 * open-position order card, a closing-position card and an image post. `getItemViewType` and
 * `getView` use the same `messagetype`/`ordertype` mapping, so the `ListView` only hands back a
 * recycled view inflated for the same look. `getView` builds a view holder once for each inflated
 * view and stores it as the view's tag. After that, each bind only fills in text, colours,
 * visibility and click listeners. Every bind also sets the day header and timeline line from the
 * row's position and `isDayfront` flag.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.LivePointModel;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Each position maps to a whole inner list, not a single item, so every inner list must hold at
 * least one item; `get(0)` is called on it without a check.
 */
public class LivePointAdapter extends BaseAdapter {

    /**
     * This list is stored by reference from the constructor and changed in place by `addAll` and
     * `addMore`, so the caller's list changes with it.
     */
    private List<List<LivePointModel.ItemBean>> list;

    private LayoutInflater mInflater;

    /**
     * Used to read colour resources and is passed on to Picasso and `ImageGridAdapter` when image
     * rows are bound.
     */
    Context mContext;

    /**
     * The constructor does not copy `list`; a null `list` would make `getCount` throw.
     */
    public LivePointAdapter(Context context, List<List<LivePointModel.ItemBean>> list) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole group for the row, such as a question and its reply, not the single
        // `ItemBean` that decides the view type.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps the first item of the group to one of four view types. For example, `messagetype` 1
     * with `ordertype` 1 gives 2, the closing-position card. Any unmatched `messagetype`, or
     * `messagetype` 1 with an `ordertype` other than 0 or 1, falls back to 0, the question layout.
     */
    @Override
    public int getItemViewType(int position) {
        int iType = 0;
        LivePointModel.ItemBean item = list.get(position).get(0);

        if (item.getMessagetype() == 0) {
            iType = 0;
        } else if (item.getMessagetype() == 1) {
            if (item.getOrdertype() == 0) {
                iType = 1;
            } else if (item.getOrdertype() == 1) {
                iType = 2;
            }
        } else if (item.getMessagetype() == 2) {
            iType = 3;
        }

        return iType;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values `getItemViewType` can return (0 to 3); the
        // `ListView` keeps one recycle pool for each type.
        return 4;
    }

    /**
     * 向adapter添加数据
     *
     * @param list
     */
    public void addAll(List<List<LivePointModel.ItemBean>> list) {
        // Replaces the contents rather than appending. Because the held list is cleared first,
        // passing that same list instance back in leaves the adapter empty.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 向adapter中添加数据
     *
     * @param list
     */
    public void addMore(List<List<LivePointModel.ItemBean>> list) {
        // Appends groups after the existing rows, for loading more items in pages. The existing
        // rows keep their positions, so only rows from the old end onward are new.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Works in two passes. The first inflates a layout and builds its holder only when no recycled
     * view is given. The second binds the row's data into the holder. Any property that one branch
     * changes must be set again on every path, because a recycled view keeps whatever the last row
     * set.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This mapping repeats `getItemViewType` exactly. If the two differ, a recycled view of
        // another type arrives here, and the `getTag` cast below throws `ClassCastException`.
        int iType = 0;

        LivePointModel.ItemBean itemData = list.get(position).get(0);

        if (itemData.getMessagetype() == 0) {
            iType = 0;
        } else if (itemData.getMessagetype() == 1) {
            if (itemData.getOrdertype() == 0) {
                iType = 1;
            } else if (itemData.getOrdertype() == 1) {
                iType = 2;
            }
        } else if (itemData.getMessagetype() == 2) {
            iType = 3;
        }

        // When a recycled view is given, its tag already holds the holder for this same type, so
        // no `findViewById` lookups happen again.
        if (convertView == null) {
            switch (iType) {
                case 0: {
                    // The interaction layout holds both the question and the reply views; the
                    // reply views are hidden in the bind pass when the group has no second item.
                    convertView = mInflater.inflate(R.layout.listitem_point_interaction, null);
                    InteractViewHolder holder = new InteractViewHolder();

                    holder.topLine = (View) convertView.findViewById(R.id.top_line);

                    holder.dateText = (TextView) convertView.findViewById(R.id.date_text);

                    holder.questionText = (TextView) convertView.findViewById(R.id.interact_question);
                    holder.questionName = (TextView) convertView.findViewById(R.id.interact_question_name);

                    holder.answerText = (TextView) convertView.findViewById(R.id.interact_answer);
                    holder.answerName = (TextView) convertView.findViewById(R.id.interact_answer_name);

                    holder.questionTime = (TextView) convertView.findViewById(R.id.interact_question_time);
                    holder.answerTime = (TextView) convertView.findViewById(R.id.interact_answer_time);
                    holder.itemTime = (TextView) convertView.findViewById(R.id.item_time);

                    holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.interact_content);

                    // The holder stored as the tag is what the bind switch reads back with a cast
                    // that matches the type.
                    convertView.setTag(holder);
                    break;
                }

                case 1: {
                    convertView = mInflater.inflate(R.layout.listitem_point_live_maket_bill, null);
                    MarketBillViewHolder holder = new MarketBillViewHolder();
                    holder.masterName = (TextView) convertView.findViewById(R.id.master_name);
                    holder.masterPrice = (TextView) convertView.findViewById(R.id.master_price);
                    holder.goodName = (TextView) convertView.findViewById(R.id.good_name);
                    holder.buyType = (TextView) convertView.findViewById(R.id.buy_type);

                    holder.losePrice = (TextView) convertView.findViewById(R.id.lose_price);
                    holder.profitPrice = (TextView) convertView.findViewById(R.id.profit_price);
                    holder.number = (TextView) convertView.findViewById(R.id.number);
                    holder.bsType = (TextView) convertView.findViewById(R.id.bs_type);
                    holder.tradeAction = (TextView) convertView.findViewById(R.id.trade_action);

                    holder.masterTime = (TextView) convertView.findViewById(R.id.master_time);

                    holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
                    holder.topLine = (View) convertView.findViewById(R.id.top_line);
                    holder.itemTime = (TextView) convertView.findViewById(R.id.item_time);

                    convertView.setTag(holder);
                    break;
                }

                case 2: {
                    convertView = mInflater.inflate(R.layout.listitem_point_live_profit_bill, null);
                    ProfitBillViewHolder holder = new ProfitBillViewHolder();

                    holder.masterName = (TextView) convertView.findViewById(R.id.master_name);
                    holder.masterPrice = (TextView) convertView.findViewById(R.id.master_price);
                    holder.goodName = (TextView) convertView.findViewById(R.id.good_name);
                    holder.buyType = (TextView) convertView.findViewById(R.id.buy_type);

                    holder.lossPrice = (TextView) convertView.findViewById(R.id.loss_price);
                    holder.profitPrice = (TextView) convertView.findViewById(R.id.profit_price);
                    holder.profitPoint = (TextView) convertView.findViewById(R.id.profit_point);
                    holder.numberFlag = (TextView) convertView.findViewById(R.id.number_flag);
                    holder.buyPrice = (TextView) convertView.findViewById(R.id.buy_price);

                    holder.buyTypeFlag = (TextView) convertView.findViewById(R.id.buy_type_flag);
                    holder.masterTime = (TextView) convertView.findViewById(R.id.master_time);

                    holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
                    holder.topLine = (View) convertView.findViewById(R.id.top_line);
                    holder.itemTime = (TextView) convertView.findViewById(R.id.item_time);
                    convertView.setTag(holder);
                    break;
                }

                case 3: {
                    // Holds both a single large image and a grid; the bind pass shows at most one
                    // of them depending on how many image URLs the item has.
                    convertView = mInflater.inflate(R.layout.listitem_point_image, null);
                    ImageViewHolder holder = new ImageViewHolder();
                    holder.topLine = (View) convertView.findViewById(R.id.top_line);

                    holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
                    holder.questionText = (TextView) convertView.findViewById(R.id.interact_question);
                    holder.questionName = (TextView) convertView.findViewById(R.id.interact_question_name);
                    holder.questionTime = (TextView) convertView.findViewById(R.id.interact_question_time);

                    holder.bigImage = (ImageView) convertView.findViewById(R.id.big_image);
                    holder.imageGrid = (GridView) convertView.findViewById(R.id.image_grid);
                    holder.itemTime = (TextView) convertView.findViewById(R.id.item_time);
                    holder.pointContent = (RelativeLayout) convertView.findViewById(R.id.point_content);
                    convertView.setTag(holder);
                    break;
                }
            }
        }

        // Every case starts the same way. Position 0 hides the top timeline line and gives the
        // date a top padding of 15 px, and every other row restores the line and sets the padding
        // back to 0.
        switch (iType) {
            case 0: {
                InteractViewHolder holder = (InteractViewHolder) convertView.getTag();
                if (position == 0) {
                    holder.topLine.setVisibility(View.INVISIBLE);
                    holder.dateText.setPadding(0, 15, 0, 0);
                } else {
                    holder.topLine.setVisibility(View.VISIBLE);
                    holder.dateText.setPadding(0, 0, 0, 0);
                }
                List<LivePointModel.ItemBean> data = list.get(position);

                // `isDayfront` marks the first entry of a day, which gets a date header. Other
                // rows keep the header's space but hide it with `INVISIBLE`, so the rows stay
                // aligned.
                if (data.get(0).isDayfront()) {
                    if (position == 0) {
                        holder.dateText.setVisibility(View.VISIBLE);
                        // Only the very first row can show "以下是<date>直播内容" ("below is the live
                        // content of <date>"), and only when its date is not today. Headers for
                        // later days show just the formatted date.
                        if (DateUtils.isSameDay(itemData.getDate(), System.currentTimeMillis())) {
                            holder.dateText.setText(DateUtils.formatDate(itemData.getDate()));
                        } else {
                            holder.dateText.setText("以下是" + DateUtils.formatDate(itemData.getDate()) + "直播内容");
                        }
                    } else {
                        holder.dateText.setVisibility(View.VISIBLE);
                        holder.dateText.setText(DateUtils.formatDate(itemData.getDate()));
                    }
                } else {
                    holder.dateText.setVisibility(View.INVISIBLE);
                }

                holder.questionName.setText(data.get(0).getNickname());
                holder.questionText.setText(data.get(0).getContent());
                holder.questionTime.setText(DateUtils.formatTime(data.get(0).getDate()));

                // The second item of a group, when present, is the reply to the first. A group of
                // one item hides all three reply views with `GONE`, so a recycled view does not
                // show an earlier row's reply.
                if (data.size() > 1) {
                    holder.answerName.setText(data.get(1).getNickname());
                    holder.answerText.setText(data.get(1).getContent());
                    holder.answerTime.setText(DateUtils.formatTime(data.get(1).getDate()));
                    holder.answerTime.setVisibility(View.VISIBLE);
                    holder.answerText.setVisibility(View.VISIBLE);
                    holder.answerName.setVisibility(View.VISIBLE);
                } else {
                    holder.answerTime.setVisibility(View.GONE);
                    holder.answerText.setVisibility(View.GONE);
                    holder.answerName.setVisibility(View.GONE);
                }
                // The time on the right repeats the question's time, not the reply's.
                holder.itemTime.setText(DateUtils.formatTime(data.get(0).getDate()));
                break;

            }

            case 1: {
                MarketBillViewHolder holder = (MarketBillViewHolder) convertView.getTag();
                if (position == 0) {
                    holder.topLine.setVisibility(View.INVISIBLE);
                    holder.dateText.setPadding(0, 15, 0, 0);
                } else {
                    holder.topLine.setVisibility(View.VISIBLE);
                    holder.dateText.setPadding(0, 0, 0, 0);
                }
                // `holder1` is the same tag object as `holder`; both names refer to one
                // `MarketBillViewHolder`.
                MarketBillViewHolder holder1 = (MarketBillViewHolder) convertView.getTag();
                holder1.masterName.setText(itemData.getNickname());
                holder1.goodName.setText(itemData.getCommodityname());
                holder1.masterPrice.setText(StringUtils.formatPrice(itemData.getPrice()));
                // `bsflag` 1 labels the order "做多" (long) and wires the long-order listener. Any
                // other value labels it "做空" (short) and wires the short-order listener. Both
                // listeners get this adapter and the item.
                if (itemData.getBsflag() == 1) {
                    holder1.buyType.setText("做多");
                    holder1.tradeAction.setOnClickListener(new LivePointBillClickListener(this, itemData));
                } else {
                    holder1.buyType.setText("做空");
                    holder1.tradeAction.setOnClickListener(new LivePointShortBillClickListener(this, itemData));
                }
                holder1.profitPrice.setText(StringUtils.formatPrice(itemData.getStopprofit()));
                holder1.losePrice.setText(StringUtils.formatPrice(itemData.getStoploss()));
                // `positions` is shown with a percent sign, so a value of 30 appears as "30%".
                holder1.number.setText(itemData.getPositions() + "%");

                // When `seflag` is 1, `tradetype` 1 shows "市价建仓" (open at market price) and any
                // other `tradetype` shows "指价建仓" (open at a set price). When `seflag` is not 1,
                // the label is cleared so a recycled view does not keep an earlier text.
                if (itemData.getSeflag() == 1) {
                    if (itemData.getTradetype() == 1) {
                        holder1.bsType.setText("市价建仓");
                    } else {
                        holder1.bsType.setText("指价建仓");
                    }
                } else {
                    holder1.bsType.setText("");
                }

                holder1.masterTime.setText(DateUtils.formatTime(itemData.getDate()));
                if (itemData.isDayfront()) {
                    holder1.dateText.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        holder1.dateText.setVisibility(View.VISIBLE);
                        if (DateUtils.isSameDay(itemData.getDate(), System.currentTimeMillis())) {
                            holder1.dateText.setText(DateUtils.formatDate(itemData.getDate()));
                        } else {
                            holder1.dateText.setText("以下是" + DateUtils.formatDate(itemData.getDate()) + "直播内容");
                        }
                    } else {
                        holder1.dateText.setText(DateUtils.formatDate(itemData.getDate()));
                    }

                } else {
                    holder1.dateText.setVisibility(View.INVISIBLE);
                }
                holder1.itemTime.setText(DateUtils.formatTime(itemData.getDate()));
                // Status 2 greys the price, product and direction and swaps the trade button to a
                // grey image with black text. It also replaces the listener set above with a no-op
                // one. This replacement must come after the `bsflag` branch, or it would be
                // overwritten.
                if (list.get(position).get(0).getStatus() == 2) {
                    int colorLay = mContext.getResources().getColor(R.color.c_b5b4b4);
                    holder1.masterPrice.setTextColor(colorLay);
                    holder1.goodName.setTextColor(colorLay);
                    holder1.buyType.setTextColor(colorLay);
                    holder1.goodName.setBackgroundResource(R.drawable.do_more_grey_bg);
                    holder1.buyType.setBackgroundResource(R.drawable.do_more_grey_bg);
                    holder1.goodName.setPadding(4, 0, 4, 0);
                    holder1.tradeAction.setBackgroundResource(R.mipmap.btn_grey_normal);
                    holder1.tradeAction.setTextColor(Color.BLACK);
                    holder1.tradeAction.setOnClickListener(new LivePointNoopClickListener(this));
                } else {
                    // This branch resets every colour and background that the status-2 branch
                    // changes, because a recycled view may come from a greyed row. The trade
                    // listener from the `bsflag` branch stays in place.
                    int colorLay = mContext.getResources().getColor(R.color.red);
                    holder1.masterPrice.setTextColor(colorLay);
                    holder1.goodName.setTextColor(colorLay);
                    holder1.buyType.setTextColor(colorLay);
                    holder1.goodName.setBackgroundResource(R.drawable.do_more_red_bg);
                    holder1.buyType.setBackgroundResource(R.drawable.do_more_red_bg);
                    holder1.goodName.setPadding(4, 0, 4, 0);
                    holder1.tradeAction.setBackgroundResource(R.drawable.btn_buymore_bg);
                    holder1.tradeAction.setTextColor(Color.WHITE);
                }
                break;

            }

            case 2: {
                ProfitBillViewHolder holder = (ProfitBillViewHolder) convertView.getTag();
                if (position == 0) {
                    holder.topLine.setVisibility(View.INVISIBLE);
                    holder.dateText.setPadding(0, 15, 0, 0);
                } else {
                    holder.topLine.setVisibility(View.VISIBLE);
                    holder.dateText.setPadding(0, 0, 0, 0);
                }
                ProfitBillViewHolder holder1 = (ProfitBillViewHolder) convertView.getTag();
                holder1.masterName.setText(itemData.getNickname());
                holder1.goodName.setText(itemData.getCommodityname());
                holder1.masterPrice.setText(StringUtils.formatPrice(itemData.getPrice()));
                // A closing card always reads "平仓" (close position). The direction is shown
                // separately in `buyTypeFlag`.
                holder1.buyType.setText("平仓");
                // Profit is shown in points; a profit of 12 appears as "12点".
                holder1.profitPoint.setText(itemData.getProfit() + "点");
                // `numberFlag` shows the item's short date, not a count.
                holder1.numberFlag.setText(DateUtils.formatShortDate(itemData.getDate()));
                holder1.profitPrice.setText(StringUtils.formatPrice(itemData.getStopprofit()));
                holder1.lossPrice.setText(StringUtils.formatPrice(itemData.getStoploss()));
                if (itemData.getBsflag() == 1) {
                    holder1.buyTypeFlag.setText("做多：");
                } else {
                    holder1.buyTypeFlag.setText("做空：");
                }
                // `masterPrice` and `buyPrice` are both filled from `getPrice`, so the two always
                // show the same formatted value.
                holder1.buyPrice.setText(StringUtils.formatPrice(itemData.getPrice()));
                holder1.masterTime.setText(DateUtils.formatTime(itemData.getDate()));
                if (itemData.isDayfront()) {
                    holder1.dateText.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        if (DateUtils.isSameDay(itemData.getDate(), System.currentTimeMillis())) {
                            holder1.dateText.setText(DateUtils.formatDate(itemData.getDate()));
                        } else {
                            holder1.dateText.setText("以下是" + DateUtils.formatDate(itemData.getDate()) + "直播内容");
                        }
                    } else {
                        holder1.dateText.setText(DateUtils.formatDate(itemData.getDate()));
                    }
                } else {
                    holder1.dateText.setVisibility(View.INVISIBLE);
                }
                holder1.itemTime.setText(DateUtils.formatTime(itemData.getDate()));
                break;

            }

            case 3: {
                ImageViewHolder holder = (ImageViewHolder) convertView.getTag();
                if (position == 0) {
                    holder.topLine.setVisibility(View.INVISIBLE);
                    holder.dateText.setPadding(0, 15, 0, 0);
                } else {
                    holder.topLine.setVisibility(View.VISIBLE);
                    holder.dateText.setPadding(0, 0, 0, 0);
                }
                // `getImgurl` must return a non-null list, since its `size()` is read below
                // without a check.
                List<LivePointModel.ItemBean> data2 = list.get(position);
                if (data2.get(0).isDayfront()) {
                    holder.dateText.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        if (DateUtils.isSameDay(itemData.getDate(), System.currentTimeMillis())) {
                            holder.dateText.setText(DateUtils.formatDate(itemData.getDate()));
                        } else {
                            holder.dateText.setText("以下是" + DateUtils.formatDate(itemData.getDate()) + "直播内容");
                        }
                    } else {
                        holder.dateText.setText(DateUtils.formatDate(itemData.getDate()));
                    }
                } else {
                    holder.dateText.setVisibility(View.INVISIBLE);
                }
                holder.questionName.setText(data2.get(0).getNickname());
                holder.questionText.setText(data2.get(0).getContent());
                holder.questionTime.setText(DateUtils.formatTime(data2.get(0).getDate()));
                // Two or more URLs go into a grid. A new `ImageGridAdapter` is set on each bind,
                // so a recycled grid never shows an earlier row's images. The single large image
                // is hidden.
                if (data2.get(0).getImgurl().size() > 1) {
                    ImageGridAdapter adapter = new ImageGridAdapter(mContext, data2.get(0).getImgurl());
                    holder.imageGrid.setAdapter(adapter);
                    holder.bigImage.setVisibility(View.GONE);
                    holder.imageGrid.setVisibility(View.VISIBLE);

                } else if (data2.size() == 0 || data2.get(0).getImgurl().size() == 0) {
                    holder.imageGrid.setVisibility(View.GONE);
                    holder.bigImage.setVisibility(View.GONE);
                } else {

                    // Exactly one URL: Picasso loads it into the large image view. Which click
                    // action the image gets depends on the item's `action`.
                    Picasso.with(mContext).load(data2.get(0).getImgurl().get(0)).into(holder.bigImage);

                    // The `action` value "url" with a non-empty URL attaches the web listener.
                    // "url" with an empty URL clears the listener, so a recycled view keeps no
                    // older target. Any other action opens the image listener with the whole
                    // group.
                    if (!TextUtils.isEmpty(itemData.getAction()) && itemData.getAction().equals("url")) {
                        if (!TextUtils.isEmpty(itemData.getUrl())) {
                            holder.bigImage.setOnClickListener(new LivePointWebClickListener(this, itemData));
                        } else {
                            holder.bigImage.setOnClickListener(null);
                        }
                    } else {
                        holder.bigImage.setOnClickListener(new LivePointImageClickListener(this, data2));
                    }
                    holder.imageGrid.setVisibility(View.GONE);
                    holder.bigImage.setVisibility(View.VISIBLE);
                }
                holder.itemTime.setText(DateUtils.formatTime(itemData.getDate()));
                // The whole content area becomes clickable under the same "url" plus non-empty URL
                // rule. Otherwise its listener is set to null, so a recycled view does not keep
                // the earlier row's link.
                if (!TextUtils.isEmpty(itemData.getAction()) && itemData.getAction().equals("url") && !TextUtils.isEmpty(itemData.getUrl())) {
                    holder.pointContent.setOnClickListener(new LivePointLinkClickListener(this, itemData));
                } else {
                    holder.pointContent.setOnClickListener(null);
                }
                break;

            }
        }

        // The returned view is either the recycled one or the one just inflated. Its tag keeps the
        // holder for later reuse.
        return convertView;
    }

    /**
     * Holder for type 0, built once per inflated view and kept as its tag. `contentLayout` is
     * looked up but not read by the bind code.
     */
    class InteractViewHolder {
        TextView dateText; //日期
        TextView questionText; //问题
        TextView questionName; //提问人名称
        TextView questionTime; //提问时间
        TextView answerText; //回复
        TextView answerName; //回复人名称
        TextView answerTime; //回复时间
        TextView itemTime; //右侧时间
        View topLine;//时间线
        RelativeLayout contentLayout;
    }

    /**
     * Holder for type 1, the open-position card. `tradeAction` gets a new click listener on every
     * bind.
     */
    class MarketBillViewHolder {
        TextView masterName; //主播信息
        TextView masterPrice; //主播信息价格
        TextView goodName;//商品信息
        //商品信息右边的多空标签
        TextView buyType;
        TextView losePrice; //止损
        TextView profitPrice; //止盈
        TextView number; //仓位
        TextView bsType; //交易方式
        TextView tradeAction; //交易按钮
        TextView dateText; //日期
        TextView itemTime;//右边的时间点
        TextView masterTime; //主播时间
        View topLine; //线
    }

    /**
     * Holder for type 2, the closing-position card; it shows prices and profit and has no trade
     * button.
     */
    class ProfitBillViewHolder {
        TextView masterName; //主播信息
        TextView masterPrice; //主播信息价格
        TextView goodName;//商品信息
        //商品信息右边的多空标签
        TextView buyType;
        TextView lossPrice; //止损
        TextView profitPrice; //止盈
        TextView profitPoint; //盈利点数
        TextView numberFlag; //数字标志
        TextView masterTime; //主播时间
        TextView buyPrice; //买价
        TextView itemTime; //所有的时间
        TextView buyTypeFlag; //买的方向标志：做多做空
        TextView dateText; //日期
        View topLine; //线
    }

    /**
     * Holder for type 3. `bigImage` and `imageGrid` take turns being visible, depending on the
     * number of image URLs.
     */
    class ImageViewHolder {
        TextView dateText; //日期
        TextView questionText; //实体文字
        TextView questionName; //实体昵称
        TextView questionTime; //实体时间
        TextView itemTime; //下面的时间

        View topLine;//线

        ImageView bigImage; //单张图片
        GridView imageGrid; //多张图片
        /**
         * Gets a link click listener only for items whose `action` is "url" and whose URL is not
         * empty.
         */
        RelativeLayout pointContent; //大图时间行外层

    }
}
