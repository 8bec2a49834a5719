/*
 * Binds one medal record into a row of R.layout.user_adapter_me_medal. For each record it picks
 * one of two name containers by medal id and fills it with the medal text or a label image. It
 * then shows a status badge with the matching expiry date, a left background chosen by medal id
 * and a redo badge. Finally it registers both badges as child click targets, and formatDate turns
 * the record's timestamps into text.
 */
package com.jaldavia.user.medal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.MeMedalListBean;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MeMedalAdapter extends BaseQuickAdapter<MeMedalListBean.RecordListBean, BaseViewHolder> {
    public MeMedalAdapter() {
        super(R.layout.user_adapter_me_medal);

    }

    @Override
    protected void convert(BaseViewHolder helper, MeMedalListBean.RecordListBean item) {
        // Kept as a separate protected method so a subclass can change how a row is filled without
        // overriding convert.
        convertMedal(helper, item);
    }

    protected void convertMedal(BaseViewHolder helper, MeMedalListBean.RecordListBean item) {

        // Medal id 1 uses the first container and every other id the second; the unused one is
        // hidden so a recycled row never shows both.
        if(item.getMedalId() == 1){
            helper.setVisible(R.id.rl_item_medal,true);
            helper.setVisible(R.id.rl_item_medal_2,false);
            helper.setText(R.id.tv_item_medal,item.getOriginalContent());
            // With labelFlag 1 the name text is hidden and the label image goes into the
            // background view; otherwise the text stays visible over the background image.
            if(item.getLabelFlag() == 1){
                helper.setVisible(R.id.tv_item_medal,false);
                //显示图片
                ImageLoadUtils.loadImage(mContext,item.getLabelUrl(),helper.getView(R.id.iv_madel_background_url));
            }else {
                helper.setVisible(R.id.tv_item_medal,true);
                ImageLoadUtils.loadImage(mContext,item.getBackgroundUrl(),helper.getView(R.id.iv_madel_background_url));
            }

        }else {
            helper.setVisible(R.id.rl_item_medal,false);
            helper.setVisible(R.id.rl_item_medal_2,true);
            helper.setText(R.id.tv_item_medal_2,item.getOriginalContent());
            if(item.getLabelFlag() == 1){
                helper.setVisible(R.id.tv_item_medal_2,false);
               //显示图片
                ImageLoadUtils.loadImage(mContext,item.getLabelUrl(),helper.getView(R.id.iv_madel_background_url_2));
            }else {
                helper.setVisible(R.id.tv_item_medal_2,true);
                ImageLoadUtils.loadImage(mContext,item.getBackgroundUrl(),helper.getView(R.id.iv_madel_background_url_2));
            }
        }

        // Made visible first because a recycled row may have had it hidden by status 0; status 0
        // below hides it again.
        ImageView cover_image = helper.getView(R.id.iv_item_medal_type);
        cover_image.setVisibility(View.VISIBLE);
        // Statuses 0, 1 and 4 show the activation expiry from activeDate, while 2 and 3 show the
        // usage expiry from useDate; for example status 2 formats useDate and loads the worn
        // badge.
        switch (item.getMedalStatus()) {
            case 0:
                helper.setText(R.id.tv_item_date_del, formatDate(item.getActiveDate(), "yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tv_item_date, "激活有效期至");
                cover_image.setVisibility(View.GONE);
                break;
            case 1://1:已激活
                helper.setText(R.id.tv_item_date_del, formatDate(item.getActiveDate(), "yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tv_item_date, "激活有效期至");
                ImageLoadUtils.loadImageRes(mContext, R.drawable.user_me_medal_activate, cover_image);
                break;
            case 2://2:已佩戴
                helper.setText(R.id.tv_item_date_del, formatDate(item.getUseDate(), "yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tv_item_date, "使用有效期至");
                ImageLoadUtils.loadImageRes(mContext, R.drawable.user_me_medal_wear, cover_image);
                break;
            case 3://3:未佩戴
                helper.setText(R.id.tv_item_date_del, formatDate(item.getUseDate(), "yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tv_item_date, "使用有效期至");
                ImageLoadUtils.loadImageRes(mContext, R.drawable.user_me_medal_un_wear, cover_image);
                break;
            case 4:
                helper.setText(R.id.tv_item_date_del, formatDate(item.getActiveDate(), "yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tv_item_date, "激活有效期至");
                ImageLoadUtils.loadImageRes(mContext, R.drawable.user_me_medal_review, cover_image);
                break;
        }
        TextView  tv_item_medal = helper.getView(R.id.tv_item_medal);
        // Chooses the left background drawable for ids 1 to 4.
        switch (item.getMedalId()){

            case 1:
                helper.setImageResource(R.id.iv_madel_back,R.drawable.user_medal_item_left_bg_1);
                break;
            case 2:
                helper.setImageResource(R.id.iv_madel_back,R.drawable.user_medal_item_left_bg_2);
                break;
            case 3:
                helper.setImageResource(R.id.iv_madel_back,R.drawable.user_medal_item_left_bg_3);
                break;
            case 4:
                helper.setImageResource(R.id.iv_madel_back,R.drawable.user_medal_item_left_bg_4);
                break;
        }

        ImageView redo_cover_image = helper.getView(R.id.iv_item_redo_type);
        // redoFlag 1 shows the recast badge, 2 shows the review badge, and any other value hides
        // it.
        if(item.getRedoFlag() == 1){
            helper.setImageResource(R.id.iv_item_redo_type, R.drawable.user_me_medal_recast);
            redo_cover_image.setVisibility(View.VISIBLE);
        }else if (item.getRedoFlag() == 2){
            helper.setImageResource(R.id.iv_item_redo_type, R.drawable.user_me_medal_review);
            redo_cover_image.setVisibility(View.VISIBLE);
        }else
            redo_cover_image.setVisibility(View.GONE);

        // Lets the base adapter's child click listener receive taps on the two badges together
        // with the row position.
        helper.addOnClickListener(R.id.iv_item_medal_type);
        helper.addOnClickListener(R.id.iv_item_redo_type);
    }

    /**
     * 获取日期显示
     */
    public static String formatDate(long time, String formatType){
        // time is milliseconds since the epoch. A new formatter is built on each call with the
        // default locale and time zone, so the same value can render differently on another
        // device.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(formatType, Locale.getDefault());
        return sf.format(d);
    }
}
