/*
 * Builds and shows the app's modal dialogs from ready-made layouts. Each show method creates a new
 * Dialog with R.style.dialog, inflates a layout into it, fills its text views from the arguments,
 * attaches a dedicated click-listener object to each button and then shows it. Each listener
 * object is constructed with this builder and the dialog, which gives it access to the four
 * package-private callback fields that the setters fill. Most methods turn off cancelling by
 * outside touch, call show() inside a try block that only logs a failure, and return the Dialog so
 * the caller can dismiss it later. Two methods time the display differently: the goods list is
 * returned unshown, and the update prompt appears only through an image-load callback.
 */
package com.norlanix.client.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlanix.client.R;
import com.norlanix.client.adapter.GoodsTypeAdapter;
import com.norlanix.client.http.url.DataHostUtils;
import com.norlanix.client.model.CommodityAndQuotationListModel;
import com.norlanix.client.model.HistoryPostionListModel;
import com.norlanix.client.model.TodayPositionListModel;
import com.norlanix.client.util.DateUtils;
import com.norlanix.client.util.LogUtil;
import com.norlanix.client.util.RoundImageTransform;
import com.norlanix.client.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * One instance holds at most one callback of each of the four listener types, and a later setter
 * call replaces the earlier one. Every dialog opened from the same instance is handed that same
 * builder, so those dialogs all see whichever callbacks are current.
 */
public class DialogBuilder {

    private static final String TAG = "DialogBuilder";

    /**
     * The callback fields are package-private rather than private, so the click-listener classes
     * in this package that receive this builder can read them. Each field stays null until its
     * setter is called.
     */
    ShareListener shareListener;
    DialogListener dialogListener;
    TradeListener tradeListener;
    SingleListener singleListener;

    /**
     * Replaces any earlier share callback. Passing null clears it, leaving the field as it was
     * before any call.
     */
    public void setShareListener(ShareListener shareListener) {

        this.shareListener = shareListener;
    }

    public void setDialogListener(DialogListener listener) {
        dialogListener = listener;
    }

    public void setTradeListener(TradeListener listener) {
        this.tradeListener = listener;
    }

    public void setSingleListener(SingleListener singleListener) {
        this.singleListener = singleListener;
    }

    /**
     * One-button message dialog with a caller-supplied button label. The tap is handled by
     * ConfirmClickListener, which receives this builder and the dialog.
     */
    public Dialog showOkConfirmDialog(Context context, String content, String buttonOk) {
        Dialog shareDialog = null;
        // A new Dialog is created on every call, so two calls produce two independent dialogs that
        // can stack on screen.
        shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means layout parameters on the layout's root element are
        // not resolved against a parent. setContentView then attaches the view to the dialog's
        // window.
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_ok_confirm, null);
        shareDialog.setContentView(dialogView);
        // The dialog's findViewById searches the content view, so this lookup has to stay below
        // setContentView. Run earlier, it finds nothing, and the setText call on the null result
        // would throw.
        Button okButton = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        okButton.setText(buttonOk);
        okButton.setOnClickListener(new ConfirmClickListener(this, shareDialog));

        TextView contentView = (TextView) shareDialog.findViewById(R.id.text_content);
        contentView.setText(content);
        // With outside-touch cancelling off, the dialog closes only through its buttons or the
        // back key, because setCancelable is left at its default of true.
        shareDialog.setCanceledOnTouchOutside(false);
        // Dialog.show() can throw, for example WindowManager.BadTokenException when the Context is
        // an Activity that is finishing. The exception is only logged, and the dialog is still
        // returned even though it never appeared.
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Here the parameter named content is the Context. subContent goes into text_subcontents and
     * buttonContent into text_content, not onto a button, so both buttons keep their layout
     * labels. Confirm is handled by SingleConfirmClickListener and cancel by
     * ShareChannelOneClickListener.
     */
    public Dialog showSingleTitleAndConfirmDialog(Context content, String subContent, String buttonContent) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(content, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) content.getSystemService(content.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_singletitleandconfirm, null);
        shareDialog.setContentView(dialogView);

        Button ok = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        Button can = (Button) shareDialog.findViewById(R.id.dialog_button_cancel);
        ok.setOnClickListener(new SingleConfirmClickListener(this, shareDialog));
        can.setOnClickListener(new ShareChannelOneClickListener(this, shareDialog));

        TextView subView = (TextView) shareDialog.findViewById(R.id.text_subcontents);
        TextView okView = (TextView) shareDialog.findViewById(R.id.text_content);
        okView.setText(buttonContent);
        subView.setText(subContent);
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * The argument order is (buttonOk, content), the reverse of showOkConfirmDialog. Swapping the
     * two arguments puts the message on the button. The tap is handled by
     * ShareOptionCClickListener.
     */
    public Dialog showTwoContentSingleConfirmDialog(Context context, String buttonOk, String content) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_twocontentsingleconfirm, null);
        shareDialog.setContentView(dialogView);
        Button okButton = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        okButton.setText(buttonOk);
        okButton.setOnClickListener(new ShareOptionCClickListener(this, shareDialog));

        TextView contentView = (TextView) shareDialog.findViewById(R.id.text_content);
        contentView.setText(content);
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Photo-source choice dialog with two buttons, one for each picture source, and a third
     * button. The third button is looked up by the dialog_button_ok id but relabelled as cancel,
     * so in this layout the cancel action sits on the ok id.
     */
    public Dialog showPhotoChoiceDialog(Context context, String content) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_threecontentsingleconfirm, null);
        shareDialog.setContentView(dialogView);
        Button takePictureButton = (Button) shareDialog.findViewById(R.id.dialog_button_camera);
        Button selectPictureButton = (Button) shareDialog.findViewById(R.id.dialog_button_picture);
        takePictureButton.setOnClickListener(new ShareOptionGClickListener(this, shareDialog));
        selectPictureButton.setOnClickListener(new ShareOptionHClickListener(this, shareDialog));
        Button cancelButton = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        // The label is fixed in code rather than taken from an argument, so every call shows the
        // same cancel text.
        cancelButton.setText("取 消");
        cancelButton.setOnClickListener(new ShareOptionIClickListener(this, shareDialog));
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Uses the same layout as showTitleAndTwoButtonDialog but keeps the layout's own button
     * labels. The ok-id button is handled by ShareChannelTwelveClickListener and the cancel-id
     * button by ShareChannelThirteenClickListener.
     */
    public Dialog showTitleAndConfirmDialog(Context context, String content) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_titleandconfirm, null);
        shareDialog.setContentView(dialogView);
        Button channelOneButton = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        Button channelTwoButton = (Button) shareDialog.findViewById(R.id.dialog_button_cancel);
        TextView cententView = (TextView) shareDialog.findViewById(R.id.text_content);

        channelOneButton.setOnClickListener(new ShareChannelTwelveClickListener(this, shareDialog));
        channelTwoButton.setOnClickListener(new ShareChannelThirteenClickListener(this, shareDialog));
        cententView.setText(content);
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Parameters arrive as (cancel label, ok label), while the views are looked up ok first. As a
     * result, the last argument labels the ok-id button and the third argument labels the
     * cancel-id button.
     */
    public Dialog showTitleAndTwoButtonDialog(Context content, String ContentTitle, String buttonCan, String buttonOk) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(content, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) content.getSystemService(content.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_titleandconfirm, null);
        shareDialog.setContentView(dialogView);

        Button ok = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        Button can = (Button) shareDialog.findViewById(R.id.dialog_button_cancel);
        ok.setText(buttonOk);
        can.setText(buttonCan);
        TextView titleTextView = (TextView) shareDialog.findViewById(R.id.text_content);

        // Confirm and cancel get separate listener classes, so each button can reach a different
        // callback on this builder.
        ok.setOnClickListener(new TwoButtonConfirmClickListener(this, shareDialog));
        can.setOnClickListener(new CancelClickListener(this, shareDialog));

        titleTextView.setText(ContentTitle);
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Close-position confirmation for a today's-position entry. getExt().getTy() chooses the
     * wording. With 1, the rows show the sell side using getSellPrice. With 2, they show the buy
     * side using getBuyPrice. Any other value leaves the layout's default texts and button label,
     * but both buttons are still wired and the dialog is still shown.
     */
    public Dialog showTodayPositionDialog(Context context, TodayPositionListModel.ItemEntity itemEntity, int number) {

        Dialog shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_buying, null);
        shareDialog.setContentView(dialogView);
        Button ok = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        Button can = (Button) shareDialog.findViewById(R.id.dialog_button_cancel);
        TextView titleTextView = (TextView) shareDialog.findViewById(R.id.text_content);
        TextView textOne = (TextView) shareDialog.findViewById(R.id.text_subcontent_text);
        TextView contentOne = (TextView) shareDialog.findViewById(R.id.text_subcontent);
        TextView textTwo = (TextView) shareDialog.findViewById(R.id.text_subcontent2_text);
        TextView contentTwo = (TextView) shareDialog.findViewById(R.id.text_subcontent2);
        TextView textThree = (TextView) shareDialog.findViewById(R.id.text_subcontent3_text);
        TextView contentThree = (TextView) shareDialog.findViewById(R.id.text_subcontent3);

        // The title is the entity's name and is set before the type check, so it appears whatever
        // the type value is.
        titleTextView.setText(itemEntity.getExt().getName());
        if (itemEntity.getExt().getTy() == 1) {
            textOne.setText("卖出价格");
            contentOne.setText(StringUtils.formatPrice(itemEntity.getExt().getSellPrice()) + "元");
            textTwo.setText("卖出数");
            // The lot count is the raw int followed by the lot unit, with no formatting, so 0 or a
            // negative number shows as is.
            contentTwo.setText(number + "手");
            textThree.setText("成交后手续费");
            // The fee row is number times getMssxf(), formatted by StringUtils.formatPrice. For
            // example, 3 lots with a getMssxf of 2 gives 6 before formatting.
            contentThree.setText(StringUtils.formatPrice(number * itemEntity.getExt().getMssxf()) + "元");
            ok.setText("平仓卖出");
        } else if (itemEntity.getExt().getTy() == 2) {
            textOne.setText("买入价格");
            contentOne.setText(StringUtils.formatPrice(itemEntity.getExt().getBuyPrice()) + "元");
            textTwo.setText("买入数");
            contentTwo.setText(number + "手");
            textThree.setText("成交后手续费");
            contentThree.setText(StringUtils.formatPrice(number * itemEntity.getExt().getMssxf()) + "元");
            ok.setText("平仓买入");
        }
        // The handlers do not depend on the side; getTy only changes labels and values. Confirm
        // goes to DismissClickListener and cancel to ResetClickListener.
        ok.setOnClickListener(new DismissClickListener(this, shareDialog));
        can.setOnClickListener(new ResetClickListener(this, shareDialog));
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Notice that a transfer was accepted. money must be a numeric string: Double.parseDouble
     * throws NumberFormatException on text and NullPointerException on null, and that happens
     * before the dialog is shown. The date string is displayed exactly as given.
     */
    public Dialog showTransAccountDialog(Context context, String money, String date) {

        Dialog shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_trans_account, null);
        shareDialog.setContentView(dialogView);
        Button ok = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        TextView titleTextView = (TextView) shareDialog.findViewById(R.id.text_content);
        TextView textOne = (TextView) shareDialog.findViewById(R.id.text_subcontent_text);
        TextView contentOne = (TextView) shareDialog.findViewById(R.id.text_subcontent);
        TextView textTwo = (TextView) shareDialog.findViewById(R.id.text_subcontent2_text);
        TextView contentTwo = (TextView) shareDialog.findViewById(R.id.text_subcontent2);
        TextView textThree = (TextView) shareDialog.findViewById(R.id.text_subcontent3_text);
        TextView contentThree = (TextView) shareDialog.findViewById(R.id.text_subcontent3);

        // The title and both row captions are fixed text, so only money and date vary between
        // calls.
        titleTextView.setText("转账申请已受理，当天到账");
        textOne.setText("转账金额：");
        textTwo.setText("预计到账时间：");
        // The layout has three rows, but this notice uses only two. GONE removes the third row's
        // space as well as its text, so no blank gap is left.
        textThree.setVisibility(View.GONE);
        contentThree.setVisibility(View.GONE);
        contentOne.setText(StringUtils.formatPrice(Double.parseDouble(money)) + "元");
        contentTwo.setText(date);

        // The only button is handled by TransAccountConfirmClickListener; there is no cancel
        // button in this layout.
        ok.setOnClickListener(new TransAccountConfirmClickListener(this, shareDialog));
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Same fill-in as showTodayPositionDialog, but for a history-position entity. queqty is the
     * lot count in the count and fee rows, and the buttons go to the HistoryPosition listeners.
     */
    public Dialog showHistoryPositionDialog(Context context, HistoryPostionListModel.ItemEntity data, int queqty) {
        Dialog shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = layoutInflater.inflate(R.layout.dialog_buying, null);
        shareDialog.setContentView(dialogView);
        Button ok = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        Button can = (Button) shareDialog.findViewById(R.id.dialog_button_cancel);
        TextView titleTextView = (TextView) shareDialog.findViewById(R.id.text_content);
        TextView textOne = (TextView) shareDialog.findViewById(R.id.text_subcontent_text);
        TextView contentOne = (TextView) shareDialog.findViewById(R.id.text_subcontent);
        TextView textTwo = (TextView) shareDialog.findViewById(R.id.text_subcontent2_text);
        TextView contentTwo = (TextView) shareDialog.findViewById(R.id.text_subcontent2);
        TextView textThree = (TextView) shareDialog.findViewById(R.id.text_subcontent3_text);
        TextView contentThree = (TextView) shareDialog.findViewById(R.id.text_subcontent3);

        titleTextView.setText(data.getExt().getName());
        if (data.getExt().getTy() == 1) {
            textOne.setText("卖出价格");
            contentOne.setText(StringUtils.formatPrice(data.getExt().getSellPrice()) + "元");
            textTwo.setText("卖出数");
            contentTwo.setText(queqty + "手");
            textThree.setText("成交后手续费");
            // Fee worked the same way as in the today view: for example, queqty 4 with a getMssxf
            // of 2 gives 8 before formatting.
            contentThree.setText(StringUtils.formatPrice(queqty * data.getExt().getMssxf()) + "元");
            ok.setText("平仓卖出");
        } else if (data.getExt().getTy() == 2) {
            textOne.setText("买入价格");
            contentOne.setText(StringUtils.formatPrice(data.getExt().getBuyPrice()) + "元");
            textTwo.setText("买入数");
            contentTwo.setText(queqty + "手");
            textThree.setText("成交后手续费");
            contentThree.setText(StringUtils.formatPrice(queqty * data.getExt().getMssxf()) + "元");
            ok.setText("平仓买入");
        }
        ok.setOnClickListener(new HistoryPositionConfirmClickListener(this, shareDialog));
        can.setOnClickListener(new HistoryPositionCancelClickListener(this, shareDialog));

        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Shows two limit prices against getHqj(). Each price appears formatted, next to its signed
     * percentage distance from hqj. The lot count row is getCcs() followed by the lot unit.
     */
    public Dialog showPositionTableDialog(Context context, HistoryPostionListModel.ItemEntity data, String minLatPrice, String maxLatPrice) {

        Dialog shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_table, null);
        shareDialog.setContentView(dialogView);
        Button ok = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        Button can = (Button) shareDialog.findViewById(R.id.dialog_button_cancel);
        TextView tv_name = (TextView) shareDialog.findViewById(R.id.text_content);
        TextView tv_num = (TextView) shareDialog.findViewById(R.id.text_number);
        TextView tv_price1 = (TextView) shareDialog.findViewById(R.id.dialog_tab1);
        TextView tv_price2 = (TextView) shareDialog.findViewById(R.id.dialog_tab2);
        TextView tv_price3 = (TextView) shareDialog.findViewById(R.id.dialog_tab3);
        TextView tv_price4 = (TextView) shareDialog.findViewById(R.id.dialog_tab4);

        HistoryPostionListModel.ItemEntity.ExtEntity extEntity = data.getExt();
        tv_name.setText(extEntity.getName());
        // The "0.00" pattern always gives exactly two decimals and at least one integer digit,
        // rounding with DecimalFormat's default HALF_EVEN mode.
        DecimalFormat df = new DecimalFormat("0.00");
        tv_num.setText(extEntity.getCcs() + "手");
        // Both strings must parse as doubles; otherwise NumberFormatException escapes before the
        // dialog is shown.
        double spread1 = Double.parseDouble(minLatPrice);
        double spread2 = Double.parseDouble(maxLatPrice);
        double hqj = data.getExt().getHqj();
        tv_price1.setText(StringUtils.formatPrice(spread1));
        // The sign of the percentage carries the direction. With hqj 100, a price of 105 gives
        // (5/100)*100, shown as "5.00%", and 95 gives "-5.00%". An hqj of 0 makes the ratio
        // infinite or NaN, which DecimalFormat prints with its infinity or NaN symbol.
        if (spread1 > hqj) {
            tv_price2.setText(df.format(((spread1 - hqj) / hqj) * 100) + "%");

        } else {
            tv_price2.setText(df.format(((spread1 - hqj) / hqj) * 100) + "%");
        }

        // The second price follows the same steps as the first. For example, 110 against an hqj of
        // 100 shows "10.00%".
        tv_price3.setText(StringUtils.formatPrice(spread2));
        if (spread2 > hqj) {
            tv_price4.setText(df.format(((spread2 - hqj) / hqj) * 100) + "%");
        } else {
            tv_price4.setText(df.format(((spread2 - hqj) / hqj) * 100) + "%");

        }

        // Confirm and cancel go to the Table listener pair.
        ok.setOnClickListener(new TableConfirmClickListener(this, shareDialog));
        can.setOnClickListener(new TableCancelClickListener(this, shareDialog));

        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Same layout as showOkConfirmDialog, but the button keeps its layout label and the tap is
     * handled by OkConfirmClickListener.
     */
    public Dialog showOkConfirmTextDialog(Context context, String content) {
        Dialog dialog = null;
        dialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_ok_confirm, null);
        dialog.setContentView(dialogView);
        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_ok);
        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        contentView.setText(content);
        okButton.setOnClickListener(new OkConfirmClickListener(this, dialog));
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return dialog;
    }

    /**
     * Returns without calling show(), without changing the outside-touch setting and without any
     * button listeners. The caller must show the dialog itself. The rows come from a
     * GoodsTypeAdapter built over typeList and the context.
     */
    public Dialog showGoodsListDialog(Context context, ArrayList<CommodityAndQuotationListModel.ItemEntity> typeList) {
        Dialog dialog = null;
        dialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_list_confirm, null);
        dialog.setContentView(dialogView);
        ListView goodList = (ListView) dialog.findViewById(R.id.good_list);
        goodList.setAdapter(new GoodsTypeAdapter(typeList, context));
        return dialog;
    }

    /**
     * Help prompt whose two buttons are relabelled. The ok-id button becomes the details button;
     * HelpClickListener handles it and receives the context and the help URL. The cancel-id button
     * becomes the confirm button and is handled by HelpCancelClickListener.
     */
    public Dialog showHelpDialog(Context context, String content) {
        Dialog dialog = null;
        dialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_fxl_confirm, null);
        dialog.setContentView(dialogView);
        Button checkBt = (Button) dialog.findViewById(R.id.dialog_button_ok);
        Button okBt = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        // The URL is the API host returned by DataHostUtils at call time, followed by a fixed
        // help-page path with query and fragment. A host change therefore takes effect for dialogs
        // opened afterwards.
        String url = DataHostUtils.getApiHost() + "/ctrade/helpApp.html?fd=5&ud=6#helpAppAc";
        contentView.setText(content);
        checkBt.setOnClickListener(new HelpClickListener(this, context, url, dialog));
        okBt.setOnClickListener(new HelpCancelClickListener(this, dialog));
        okBt.setText("确定");
        checkBt.setText("查看详情");
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return dialog;
    }

    /**
     * Confirm goes to QpConfirmClickListener; cancel is handled inline and only dismisses the
     * dialog.
     */
    public Dialog showQpConfirmDialog(Context context, String content) {
        Dialog dialog = null;
        dialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_qp_confirm, null);
        dialog.setContentView(dialogView);
        Button okButton = (Button) dialog.findViewById(R.id.dialog_button_ok);
        Button cancel = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        contentView.setText(content);
        okButton.setOnClickListener(new QpConfirmClickListener(this, dialog));
        // An anonymous class may capture only effectively final locals. dialog is assigned twice
        // above, so it is not effectively final, and this final copy is what the inner listener
        // holds.
        final Dialog qpDialog = dialog;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qpDialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return dialog;
    }

    /**
     * Order confirmation. type 1 labels the rows as a buy and type 2 as a sell; any other value
     * leaves the layout's defaults. Price, count, fee and margin arrive as strings and are shown
     * exactly as passed with a unit appended. Any formatting must happen in the caller.
     */
    public Dialog showTradeDialog(Context content, String goodName, String price, String count, String fee,
                                  String margin, int type) {

        Dialog shareDialog = null;
        shareDialog = new Dialog(content, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) content.getSystemService(content.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_trade, null);
        shareDialog.setContentView(dialogView);
        Button ok = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        Button can = (Button) shareDialog.findViewById(R.id.dialog_button_cancel);
        TextView goodsView = (TextView) shareDialog.findViewById(R.id.text_content);
        TextView priceTitle = (TextView) shareDialog.findViewById(R.id.text_subcontent_text);
        TextView priceView = (TextView) shareDialog.findViewById(R.id.text_subcontent);
        TextView countTitle = (TextView) shareDialog.findViewById(R.id.text_subcontent2_text);
        TextView countView = (TextView) shareDialog.findViewById(R.id.text_subcontent2);
        TextView feeTitle = (TextView) shareDialog.findViewById(R.id.text_subcontent3_text);
        TextView feeView = (TextView) shareDialog.findViewById(R.id.text_subcontent3);
        TextView marginTitle = (TextView) shareDialog.findViewById(R.id.text_subcontent4_text);
        TextView marginView = (TextView) shareDialog.findViewById(R.id.text_subcontent4);
        // The goods name is set before the type check, so it shows even for an unrecognised type.
        goodsView.setText(goodName);
        if (type == 1) {
            priceTitle.setText("买入价格");
            priceView.setText(price + "元");
            countTitle.setText("买入数量");
            countView.setText(count + "手");
            feeTitle.setText("成交后手续费");
            feeView.setText(fee + "元");
            marginTitle.setText("成交后占用订金");
            marginView.setText(margin + "元");
            ok.setText("确认下单");
        } else if (type == 2) {
            priceTitle.setText("卖出价格");
            priceView.setText(price + "元");
            countTitle.setText("卖出数量");
            countView.setText(count + "手");
            feeTitle.setText("成交后手续费");
            feeView.setText(fee + "元");
            marginTitle.setText("成交后占用订金");
            marginView.setText(margin + "元");
            ok.setText("确认下单");
        }

        // Confirm and cancel go to the Trade listener pair, separate from the listeners used by
        // showTradeInfoDialog.
        ok.setOnClickListener(new TradeConfirmClickListener(this, shareDialog));
        can.setOnClickListener(new TradeCancelClickListener(this, shareDialog));

        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Same content as showTradeDialog on the same layout, with the extra info line hidden and the
     * buttons wired to the TradeInfo listener pair.
     */
    public Dialog showTradeInfoDialog(Context content, String goodName, String price, String count, String fee,
                                      String margin, int type) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(content, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) content.getSystemService(content.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_trade, null);
        shareDialog.setContentView(dialogView);
        Button ok = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        Button can = (Button) shareDialog.findViewById(R.id.dialog_button_cancel);
        TextView goodsView = (TextView) shareDialog.findViewById(R.id.text_content);
        TextView priceTitle = (TextView) shareDialog.findViewById(R.id.text_subcontent_text);
        TextView priceView = (TextView) shareDialog.findViewById(R.id.text_subcontent);
        TextView countTitle = (TextView) shareDialog.findViewById(R.id.text_subcontent2_text);
        TextView countView = (TextView) shareDialog.findViewById(R.id.text_subcontent2);
        TextView feeTitle = (TextView) shareDialog.findViewById(R.id.text_subcontent3_text);
        TextView feeView = (TextView) shareDialog.findViewById(R.id.text_subcontent3);
        TextView marginTitle = (TextView) shareDialog.findViewById(R.id.text_subcontent4_text);
        TextView marginView = (TextView) shareDialog.findViewById(R.id.text_subcontent4);
        TextView infoView = (TextView) shareDialog.findViewById(R.id.trade_dialog_info);
        goodsView.setText(goodName);
        // INVISIBLE rather than GONE keeps the info line's space, so this dialog keeps the same
        // height as the one from showTradeDialog.
        infoView.setVisibility(View.INVISIBLE);

        if (type == 1) {
            priceTitle.setText("买入价格");
            priceView.setText(price + "元");
            countTitle.setText("买入数量");
            countView.setText(count + "手");
            feeTitle.setText("成交后手续费");
            feeView.setText(fee + "元");
            marginTitle.setText("成交后占用订金");
            marginView.setText(margin + "元");
            ok.setText("确认下单");
        } else if (type == 2) {
            priceTitle.setText("卖出价格");
            priceView.setText(price + "元");
            countTitle.setText("卖出数量");
            countView.setText(count + "手");
            feeTitle.setText("成交后手续费");
            feeView.setText(fee + "元");
            marginTitle.setText("成交后占用订金");
            marginView.setText(margin + "元");
            ok.setText("确认下单");
        }

        ok.setOnClickListener(new TradeInfoConfirmClickListener(this, shareDialog));
        can.setOnClickListener(new TradeInfoCancelClickListener(this, shareDialog));

        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Four share targets plus a bottom button relabelled as cancel. Each target is a LinearLayout,
     * so the whole row, icon and text, takes the tap. The bottom button is handled by
     * ReportErrorClickListener.
     */
    public Dialog showShareDialog(Context content) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(content, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) content.getSystemService(content.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_share, null);
        shareDialog.setContentView(dialogView);
        LinearLayout weinXinButton = (LinearLayout) shareDialog.findViewById(R.id.dialog_weixin);
        LinearLayout friendButton = (LinearLayout) shareDialog.findViewById(R.id.dialog_pengyouquan);
        LinearLayout weiboButton = (LinearLayout) shareDialog.findViewById(R.id.dialog_weibo);
        LinearLayout copyLinkButton = (LinearLayout) shareDialog.findViewById(R.id.dialog_copylink);
        Button errorButton = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        errorButton.setText("取 消");
        weinXinButton.setOnClickListener(new ShareWeixinClickListener(this, shareDialog));
        friendButton.setOnClickListener(new ShareFriendClickListener(this, shareDialog));
        weiboButton.setOnClickListener(new ShareWeiboClickListener(this, shareDialog));
        copyLinkButton.setOnClickListener(new ShareCopyLinkClickListener(this, shareDialog));
        errorButton.setOnClickListener(new ReportErrorClickListener(this, shareDialog));
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }


    /**
     * 确认退出
     */
    public Dialog showQuitDialog(Context context, String content) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_quit, null);
        shareDialog.setContentView(dialogView);
        Button exitButton = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        Button cancelButton = (Button) shareDialog.findViewById(R.id.dialog_button_cancel);
        // Exit on the ok-id button goes to ShareChannelTwoClickListener, and cancel on the
        // cancel-id button goes to ShareChannelThreeClickListener.
        exitButton.setOnClickListener(new ShareChannelTwoClickListener(this, shareDialog));
        cancelButton.setOnClickListener(new ShareChannelThreeClickListener(this, shareDialog));
        TextView contentView = (TextView) shareDialog.findViewById(R.id.text_content);
        contentView.setText(content);
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * 错误警告
     */
    public Dialog showSpeedyPayErrorDialog(Context context, String content) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_speedypay_error, null);
        shareDialog.setContentView(dialogView);
        Button channelOneButton = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        Button channelTwoButton = (Button) shareDialog.findViewById(R.id.dialog_button_cancel);
        // Both labels are fixed in code: contact customer service on the ok-id button and edit
        // information on the cancel-id button.
        channelOneButton.setText("联系客服");
        channelTwoButton.setText("修改信息");
        channelOneButton.setOnClickListener(new ShareChannelFourClickListener(this, shareDialog));
        channelTwoButton.setOnClickListener(new ShareChannelFiveClickListener(this, shareDialog));
        TextView cententView = (TextView) shareDialog.findViewById(R.id.text_content);
        cententView.setText(content);
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * 升级提示框
     */
    public Dialog showUpdateDialog(Context context, String content, String imgUrl) {
        // Unlike the other methods, show() is neither called directly nor wrapped in a try block
        // here. Picasso loads the image asynchronously, so the returned dialog is not yet visible
        // when this method returns.
        Dialog shareDialog = null;
        shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_update, null);
        shareDialog.setContentView(dialogView);
        Button channelOneButton = (Button) shareDialog.findViewById(R.id.dialog_button_ok);
        // The close control is an ImageView, not a Button, so it takes a plain click listener.
        ImageView cancelView = (ImageView) shareDialog.findViewById(R.id.dialog_button_cancel);
        TextView cententView = (TextView) shareDialog.findViewById(R.id.text_content);
        ImageView checkBox = (ImageView) shareDialog.findViewById(R.id.ignore_checkbox);
        ImageView updateImage = (ImageView) shareDialog.findViewById(R.id.update_iamge);
        channelOneButton.setOnClickListener(new ShareChannelSixClickListener(this, shareDialog));
        cancelView.setOnClickListener(new ShareChannelSevenClickListener(this, shareDialog));
        cententView.setText(content);
        shareDialog.setCanceledOnTouchOutside(false);
        // the dialog is shown by the callback once the image has loaded
        Picasso.with(context)
                .load(imgUrl)
                .into(updateImage, new ShowDialogCallback(this, shareDialog));

        return shareDialog;
    }

    /**
     * Prompt to open a tier. If tierValue is null, only a fixed not-yet-opened message shows and
     * the asset line is hidden. Otherwise a message embedding tierValue is built, using a type 2
     * wording variant or the default one, and tierValue is coloured.
     */
    public Dialog showOpenTairDialog(Context context, String money, String forward, String tierValue, String netAssert, int type) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_opentair, null);
        shareDialog.setContentView(dialogView);
        TextView netAssetText = shareDialog.findViewById(R.id.dialog_netAsset);
        TextView assetValue = shareDialog.findViewById(R.id.dialog_money);
        Button forwardViee = shareDialog.findViewById(R.id.dialog_button_cancel);
        Button openTair = shareDialog.findViewById(R.id.dialog_button_ok);
        ImageView masterIcon = shareDialog.findViewById(R.id.master_icon);
        // Picasso loads the bundled icon resource and applies RoundImageTransform before putting
        // it into the view.
        Picasso.with(context).load(R.mipmap.live_dialog_icon).transform(new RoundImageTransform()).into(masterIcon);
        if (tierValue == null) {
            assetValue.setVisibility(View.GONE);
            netAssetText.setText("您还没有开通本直播间，开通后既可享受本直播间服务");
        } else {
            assetValue.setVisibility(View.VISIBLE);
            String text;
            if (type == 2) {
                text = "当净资产达到"
                        + tierValue
                        + "时，即可同时享受本直播间服务";
            } else {
                text = "当净资产达到" + tierValue + "时，即可享受本直播间服务";
            }
            // For a tierValue of "5000", six characters precede it in text, so position is 6 and
            // the span covers 6 to 10. indexOf cannot miss here because tierValue was concatenated
            // into text just above.
            int position = text.indexOf(tierValue);
            SpannableStringBuilder promptText = new SpannableStringBuilder(text);
            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end would take the
            // colour, while text inserted at its start would not.
            promptText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_ff5353)), position, position + tierValue.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            netAssetText.setText(promptText);
        }

        // This runs in both branches, so the view holds the asset text even while it is hidden.
        // netAssert is appended as given, which turns null into the text "null".
        assetValue.setText("当前净资产:" + netAssert);
        forwardViee.setText("先看看");
        forwardViee.setTextColor(context.getResources().getColor(R.color.c_333333));
        openTair.setText(forward);
        openTair.setTextColor(context.getResources().getColor(R.color.red));
        // The cancel-id button, labelled to look first, goes to ShareChannelEightClickListener.
        // The ok-id button, labelled with forward, goes to ShareChannelNineClickListener.
        forwardViee.setOnClickListener(new ShareChannelEightClickListener(this, shareDialog));
        openTair.setOnClickListener(new ShareChannelNineClickListener(this, shareDialog));
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Loads code as an image URI through the Universal Image Loader singleton, cached in memory
     * and on disk and honouring EXIF orientation. ImageLoader must be initialised with a
     * configuration before this call, or displayImage throws.
     */
    public Dialog showQrCodeDialog(Context context, String code) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_layout_qr_code, null);
        shareDialog.setContentView(dialogView);
        ImageView codeImage = shareDialog.findViewById(R.id.code_image);
        codeImage.setOnClickListener(new ShareOptionDClickListener(this, shareDialog));
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).build();
        ImageLoader.getInstance().displayImage(code, codeImage, options);
        // Outside touch cancels this dialog, unlike most in this class. Tapping the image goes to
        // ShareOptionDClickListener.
        shareDialog.setCanceledOnTouchOutside(true);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * A single copy action placed on the text_content view rather than on a button. The tap is
     * handled by ShareOptionFClickListener.
     */
    public Dialog showLongPressCopyDialog(Context context) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_long_press_copy, null);
        shareDialog.setContentView(dialogView);
        TextView codeImage = shareDialog.findViewById(R.id.text_content);
        codeImage.setText("复  制");
        codeImage.setOnClickListener(new ShareOptionFClickListener(this, shareDialog));
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * type 1 shows the direct-client label; any other value shows the subordinate-broker-client
     * label. date is passed as a long to DateUtils.formatTime, and id is prefixed with the
     * order-number caption.
     */
    public Dialog showEarningsDetailsDialog(Context context, String id, long date, String name, int type,
                                            double cost, String prd, double amount) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_earnings_details, null);
        shareDialog.setContentView(dialogView);
        TextView shareOrderId = shareDialog.findViewById(R.id.dialog_earnings_numbers);
        TextView shareDate = shareDialog.findViewById(R.id.dialog_earnings_time);
        TextView userName = shareDialog.findViewById(R.id.dialog_earnings_name);
        TextView shareType = shareDialog.findViewById(R.id.dialog_earnings_type);
        TextView commodityCost = shareDialog.findViewById(R.id.dialog_earnings_poundage);
        TextView variety = shareDialog.findViewById(R.id.dialog_earnings_variety);
        TextView shareMoney = shareDialog.findViewById(R.id.dialog_earnings_money);
        LinearLayout earnings = shareDialog.findViewById(R.id.dialog_earnings);
        shareOrderId.setText("成交单号:" + id);
        shareDate.setText(DateUtils.formatTime(date));
        userName.setText(name);
        if (type == 1) {
            shareType.setText("直接客户");
        } else {
            shareType.setText("下属经纪人客户");
        }
        // cost and amount use Java's default double-to-string conversion. For example, 12.5 shows
        // as "12.5元" and 3 as "3.0元", and very large or very small values appear in E notation.
        commodityCost.setText(cost + "元");
        variety.setText(prd);
        shareMoney.setText(amount + "元");
        // A tap anywhere on the earnings layout goes to EarningsDetailClickListener, and outside
        // touch also cancels the dialog.
        earnings.setOnClickListener(new EarningsDetailClickListener(this, shareDialog));
        shareDialog.setCanceledOnTouchOutside(true);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * availableBalance is concatenated raw, so 100 shows as "可提现金额:100.0元". Cancel and confirm go
     * to separate EarningsDeposit listeners.
     */
    public Dialog showEarningsDepositDialog(Context context, double availableBalance) {
        Dialog shareDialog = null;
        shareDialog = new Dialog(context, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_earnings_deposit, null);
        shareDialog.setContentView(dialogView);
        TextView shareOrderId = shareDialog.findViewById(R.id.money);
        shareOrderId.setText("可提现金额:" + availableBalance + "元");
        Button deposit = shareDialog.findViewById(R.id.dialog_button_cancel);
        Button confirm = shareDialog.findViewById(R.id.dialog_button_ok);
        deposit.setOnClickListener(new EarningsDepositCancelClickListener(this, shareDialog));
        confirm.setOnClickListener(new EarningsDepositConfirmClickListener(this, shareDialog));
        shareDialog.setCanceledOnTouchOutside(false);
        try {
            shareDialog.show();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return shareDialog;
    }

    /**
     * Callbacks for the share dialog. The five methods line up with the four share targets and the
     * bottom button in showShareDialog.
     */
    public interface ShareListener {
        void onWeiXin();

        void onFriend();

        void onWeiBo();

        void onCopyLink();

        void onDialogError();
    }

    /**
     * Two-way callback for simple confirm or cancel prompts; set through setDialogListener.
     */
    public interface DialogListener {

        void onConfirm();

        void onCancel();
    }

    /**
     * Like DialogListener but with a third onDismiss callback, held in the tradeListener field.
     */
    public interface TradeListener {

        void onConfirm();

        void onCancel();

        void onDismiss();
    }

    /**
     * Callback for dialogs that have only a confirm action; set through setSingleListener.
     */
    public interface SingleListener {
        void onConfirm();
    }
}
