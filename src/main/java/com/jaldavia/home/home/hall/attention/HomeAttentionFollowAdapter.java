/*
 * Shows one followed room as a row that can be tapped, using the shared recommend-item layout. The
 * avatar, tag image, title and ID text come from a HallRoomBean, the follow button is hidden, and
 * tapping anywhere on the row opens the room. Each bind sets a new click listener that captures
 * that row's bean, so a recycled view always opens the room it currently shows.
 */
package com.jaldavia.home.home.hall.attention;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAttentionFollowAdapter extends BaseQuickAdapter<HallRoomBean, BaseViewHolder> {

    public HomeAttentionFollowAdapter() {
        super(R.layout.home_attention_recommend_item);
    }

    protected void convertItem(BaseViewHolder helper, final HallRoomBean room) {

        ImageView img = helper.getView(R.id.home_riv_recommend_avatar);
        TextView nickTv = helper.getView(R.id.home_tv_recommend_nick);
        ImageView tagImg = helper.getView(R.id.home_iv_recommend_tag);
        Button followBtn = helper.getView(R.id.home_btn_recommend_attention);
        ImageView iv_gift_img = helper.getView(R.id.iv_gift_img);
        RelativeLayout rll_follow_item = helper.getView(R.id.rl_recommend_follow_item);
        // The shared layout has a follow button that other lists use; here it is hidden and the
        // whole row opens the room instead.
        followBtn.setVisibility(View.GONE);
        rll_follow_item.setVisibility(View.VISIBLE);
        // Every row gets the same static online image, whatever the bean holds.
        ImageLoadUtils.loadResImage(mContext, R.drawable.home_hall_online, iv_gift_img);
        //设置点击事件
        rll_follow_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A uid of zero or below turns the tap into a no-op.
                if(room.getUid() > 0){
                    CommonConstant.intoRoom(v.getContext(), room.getUid());

                }
            }
        });

        TextView idTv = helper.getView(R.id.home_tv_recommend_id);

        ImageLoadUtils.loadImageWithDefault(mContext, room.getAvatar(), img,R.drawable.user_default_head);
        ImageLoadUtils.loadTagImage(mContext, room.getTagPict(), tagImg);
        nickTv.setText(room.getTitle());
        idTv.setText("ID：" + room.getErbanNo());
    }


    /**
     * BaseQuickAdapter calls this once for each bound position; it only forwards to convertItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, HallRoomBean item) {
        convertItem(helper, item);


    }

}
