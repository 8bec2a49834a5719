/*
 * Binds each ranking entry after the top three into a list row: convert hands every item to
 * bindItemView, which fills the rank number, avatar, nickname, gift name, count and gift icon.
 * Tapping the row root goes through onItemClicked to the single listener set with
 * setOnItemClickListener.
 */
package com.jaldavia.mobile.ui.rank.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.RankGiftBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 礼物排行榜适配器
 */
public class GiftRankingListAdapter extends BaseQuickAdapter<RankGiftBean, BaseViewHolder> {
    private OnItemClickListener itemClickListener;

    /**
     * Every view id read in bindItemView must exist in the layout at layoutResId, because the
     * looked-up views are used without null checks.
     */
    public GiftRankingListAdapter(int layoutResId, @Nullable List<RankGiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankGiftBean item) {
        bindItemView(helper, item);
    }

    protected void bindItemView(BaseViewHolder helper, final RankGiftBean bean) {
        // The first three entries are shown in the header, so the list starts at rank 4
        TextView tvRankNum = helper.getView(R.id.user_tv_rank_num);
        // getAdapterPosition counts from zero within this adapter, so position 0 shows "4" and
        // position 2 shows "6".
        tvRankNum.setText(String.valueOf(helper.getAdapterPosition() + 4));
        ImageView ivRankHead = helper.getView(R.id.user_iv_rank_gift_head);
        ImageLoadUtils.loadImage(ivRankHead.getContext(), bean.getAvatar(), ivRankHead);
        ivRankHead.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
            }
        });

        TextView tvRankName = helper.getView(R.id.user_tv_rank_name);
        tvRankName.setText(bean.getNick());

        TextView tvGiftName = helper.getView(R.id.user_tv_gift_name);
        tvGiftName.setText(bean.getGiftName()+"之王");

        TextView tvGiftCount = helper.getView(R.id.user_tv_gift_count);
        // A total of 12 shows as "X12".
        tvGiftCount.setText("X" + bean.getTotalNum());

        ImageView ivGiftIcon = helper.getView(R.id.user_iv_gift_icon);
        // The avatar view's context also serves for the gift icon, since both views sit in the
        // same row.
        ImageLoadUtils.loadImage(ivRankHead.getContext(), bean.getGiftUrl(), ivGiftIcon);

        // The lambda captures this binding's bean, and rebinding a recycled row replaces the
        // listener, so a tap reports the item currently shown.
        helper.getView(R.id.user_rl_gift_ranking_root).setOnClickListener(v ->
                onItemClicked(bean, v));

    }

    /**
     * Without a registered listener the tap is dropped.
     */
    private void onItemClicked(final RankGiftBean bean, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClickListener(bean);
        }
    }

    public interface OnItemClickListener {

        void onItemClickListener(RankGiftBean bean);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and null turns reporting
     * off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
