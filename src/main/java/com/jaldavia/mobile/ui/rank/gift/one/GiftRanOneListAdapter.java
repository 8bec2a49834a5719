/*
 * Fills one RecyclerView row for each ranking entry below the top three, through BaseQuickAdapter.
 * convert hands each item to bindItem. bindItem sets the row's rank number, avatar, nickname, gap
 * to the entry above, gift count and gift icon, and routes taps on the row root to
 * handleItemClick. The tap reaches the nested OnItemClickListener only when itemClickListener is
 * set.
 */
package com.jaldavia.mobile.ui.rank.gift.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.NumberFormatUtils;
import com.jaldavia.service.api.user.bean.OneGiftBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiftRanOneListAdapter extends BaseQuickAdapter<OneGiftBean.ParentListBean, BaseViewHolder> {


    /**
     * Stays null unless assigned, so handleItemClick checks it before every call.
     */
    private OnItemClickListener itemClickListener;

    public GiftRanOneListAdapter(int layoutResId, @Nullable List<OneGiftBean.ParentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneGiftBean.ParentListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, OneGiftBean.ParentListBean item) {
        // The top three are shown separately, so list rows start at rank 4
        ((TextView) holder.getView(R.id.user_tv_rank_num)).setText(String.valueOf(holder.getAdapterPosition() + 4));
        ImageView imageView = holder.getView(R.id.user_iv_rank_gift_head);
        ImageLoadUtils.loadImageNoCrop(imageView.getContext(),item.getAvatar(),imageView );
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ((TextView) holder.getView(R.id.user_tv_rank_name)).setText(item.getNick());

        TextView numTv = ((TextView) holder.getView(R.id.user_tv_gift_num));
        // A zero distance shows a bare "0" instead of the gap text. Any other value is prefixed
        // and passed through NumberFormatUtils.
        if (item.getDistance() == 0) {
            numTv.setText(String.valueOf(0));

        } else {
            numTv.setText("距离前一名" + NumberFormatUtils.formatNumber(item.getDistance()));
        }

        ((TextView) holder.getView(R.id.user_tv_gift_count)).setText("X" + item.getTotalNum());
        ImageView iv_gift_icon = holder.getView(R.id.user_iv_gift_icon);
        // Both image views sit in the same row, so the avatar view's context also serves to load
        // the gift icon.
        ImageLoadUtils.loadImageNoCrop(imageView.getContext(),item.getGiftUrl(), iv_gift_icon);

        // Rows are recycled, so the listener is set again on every bind. Without this, a reused
        // row would report the item it showed before.
        holder.getView(R.id.user_rl_gift_ranking_root).setOnClickListener((view)->{
            handleItemClick(item,view);
        });

    }


    private void handleItemClick(OneGiftBean.ParentListBean data, View v) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(data);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OneGiftBean.ParentListBean data);
    }


}
