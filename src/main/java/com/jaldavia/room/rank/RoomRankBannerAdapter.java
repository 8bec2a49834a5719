/*
 * Supplies looping banner pages for a RollPagerView, one per PrizeDevote. getRealCount reports the
 * list size, or 0 when the list is null. getView inflates a new item for a position and fills in
 * the avatar, title, rank label, support value and a caption chosen by rank type.
 */
package com.jaldavia.room.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.service.api.prize.bean.PrizeDevote;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class RoomRankBannerAdapter extends LoopPagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PrizeDevote> devotes;

    public RoomRankBannerAdapter(RollPagerView viewPager, Context context, List<PrizeDevote> devotes) {
        super(viewPager);
        this.context = context;
        this.devotes = devotes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(ViewGroup viewPager, int position) {
        // The list is indexed directly, so position must lie between 0 and getRealCount() - 1.
        PrizeDevote devote = devotes.get(position);
        // Passing the parent with false gives the item its layout params without attaching it; the
        // pager adds it itself.
        View rankCallItemView = inflater.inflate(R.layout.room_item_rank_call, viewPager, false);
        ImageView ivRankCallAvatar = rankCallItemView.findViewById(R.id.room_iv_rank_call_avatar);
        TextView tvRankCallName = rankCallItemView.findViewById(R.id.room_Tv_rank_call_name);
        TextView roomTvRankCallCharm = rankCallItemView.findViewById(R.id.room_Tv_rank_call_charm);
        TextView roomTvRankCallNo = rankCallItemView.findViewById(R.id.room_Tv_rank_call_no);
        TextView roomTvRankCallNick = rankCallItemView.findViewById(R.id.room_Tv_rank_call_nick);

        // Only positive ranks are shown as numbers; a rank of 0 or below shows 99+. For example, 7
        // gives "NO.7" and 0 gives "NO.99+".
        if (devote.getRank() > 0) {
            roomTvRankCallNo.setText("NO." + devote.getRank());
        } else {
            roomTvRankCallNo.setText("NO." + "99+");
        }
        roomTvRankCallCharm.setText("魅力：" + devote.getSupportValue());
        tvRankCallName.setText(devote.getTitle());
        // Rank type 1 and rank type 2 each pick a fixed caption, and any other value gets the
        // third.
        roomTvRankCallNick.setText(devote.getRankType() == 1 ? "今日明星爱豆" : devote.getRankType() == 2 ? "昨日明星爱豆" : "当前爱豆排名");
        ImageLoadUtils.loadImageNoCrop(context, devote.getAvatar(), ivRankCallAvatar);
        return rankCallItemView;
    }

    @Override
    public int getRealCount() {
        return devotes != null ? devotes.size() : 0;
    }
}
