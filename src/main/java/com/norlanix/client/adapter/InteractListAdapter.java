/*
 * Shows a question-and-answer feed in which each row is a list of ItemBean: element 0 is the
 * question, and element 1, when present, is its answer. getView inflates a row or reuses it
 * through the InteractViewHolder stored in the view tag. It shows a month-day header for entries
 * flagged as the first of a day and adjusts that header's top padding by position. It then loads
 * the asker's avatar with Picasso and shows or hides the answer block.
 */
package com.norlanix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.client.R;
import com.norlanix.client.model.LiveInteractionModel;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.RoundImageTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InteractListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Each inner list must hold at least one bean, since element 0 is read unconditionally; only
     * the first two are ever shown.
     */
    private List<List<LiveInteractionModel.ItemBean>> list;

    public InteractListAdapter(Context context, List<List<LiveInteractionModel.ItemBean>> list) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;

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
    public View getView(int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            // Inflating with the parent and false gives the row its layout params without
            // attaching it.
            view = mInflater.inflate(R.layout.listitem_interaction, viewGroup, false);
            InteractViewHolder interactViewHolder = new InteractViewHolder();
            interactViewHolder.dateText = (TextView) view.findViewById(R.id.date_text);
            // Read right after inflation, before any setPadding call, so it keeps the layout's own
            // top padding for the restore below.
            interactViewHolder.dateTopPadding = interactViewHolder.dateText.getPaddingTop();
            interactViewHolder.questionText = (TextView) view.findViewById(R.id.interact_question);
            interactViewHolder.questionNameText = (TextView) view.findViewById(R.id.interact_question_name);
            interactViewHolder.answerText = (TextView) view.findViewById(R.id.interact_answer);
            interactViewHolder.answerNameText = (TextView) view.findViewById(R.id.interact_answer_name);
            interactViewHolder.questionTimeText = (TextView) view.findViewById(R.id.interact_question_time);
            interactViewHolder.answerTimeText = (TextView) view.findViewById(R.id.interact_answer_time);
            interactViewHolder.headImage = (ImageView) view.findViewById(R.id.head_image);
            view.setTag(interactViewHolder);
        }

        // The holder is always read from the tag; for a new view it was set just above.
        InteractViewHolder viewHolder = (InteractViewHolder) view.getTag();
        List<LiveInteractionModel.ItemBean> beanList = list.get(position);
        // Only entries flagged isDayfront get header text; others clear the text but keep the
        // view's visibility, so the header space remains.
        if (beanList.get(0).isDayfront()) {
            viewHolder.dateText.setVisibility(View.VISIBLE);
            viewHolder.dateText.setText(DateUtils.formatMonthDay(beanList.get(0).getDate()));
        } else {
            viewHolder.dateText.setText("");
        }

        // Padding is in pixels. A view that was bound at position 0 gets its inflated top padding
        // back when it is reused.
        if (position == 0) {
            viewHolder.dateText.setPadding(0, 15, 0, 0);
        } else {
            // Only the top value is restored; left, right and bottom keep whatever the view
            // currently has.
            viewHolder.dateText.setPadding(viewHolder.dateText.getPaddingLeft(), viewHolder.dateTopPadding,
                    viewHolder.dateText.getPaddingRight(), viewHolder.dateText.getPaddingBottom());
        }

        viewHolder.questionNameText.setText(beanList.get(0).getNickname());//问题提问人
        viewHolder.questionText.setText(beanList.get(0).getContent());//问题内容
        viewHolder.questionTimeText.setText(DateUtils.formatTime(beanList.get(0).getDate()));

        // The avatar is rounded by RoundImageTransform, and the default portrait shows until the
        // image loads; Picasso's into replaces any earlier pending load for the same ImageView.
        Picasso.with(mContext).load(beanList.get(0).getHeadimgurl()).transform(new RoundImageTransform()).placeholder(R.mipmap.my_icon_headportrait_default).into(viewHolder.headImage);

        // More than one bean means the question was answered; beans past index 1 are ignored.
        if (beanList.size() > 1) { //有回答
            viewHolder.answerNameText.setText(beanList.get(1).getNickname());//问题回答人
            viewHolder.answerText.setText(beanList.get(1).getContent());//问题回答内容

            viewHolder.answerTimeText.setText(DateUtils.formatTime(beanList.get(1).getDate()));
            viewHolder.answerTimeText.setVisibility(View.VISIBLE);
            viewHolder.answerText.setVisibility(View.VISIBLE);
            viewHolder.answerNameText.setVisibility(View.VISIBLE);
        } else {
            //没有回答，回答内容不可见
            viewHolder.answerTimeText.setVisibility(View.GONE);
            // GONE collapses the answer block, so unanswered rows take less height.
            viewHolder.answerText.setVisibility(View.GONE);
            viewHolder.answerNameText.setVisibility(View.GONE);
        }

        return view;
    }

    class InteractViewHolder {
        TextView dateText;  //日期
        TextView questionText;  //问题
        TextView questionNameText;  //问题名
        TextView answerText; //回答
        TextView answerNameText; //回答名
        TextView questionTimeText;//提问时间
        TextView answerTimeText;//回答时间
        ImageView headImage;
        /**
         * Pixel value taken from the inflated layout, used to undo the position 0 padding.
         */
        int dateTopPadding;
    }
}
