/*
 * Shows one footprint room in the shared recommend-item layout, filling the avatar, tag, title and
 * ID from a HallRoomBean. The follow button gets a footprint background and no text, and it opens
 * the room. Only the button opens the room; the rest of the row has no click listener here.
 */
package com.jaldavia.home.home.hall.attention;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAttentionFootAdapter extends BaseQuickAdapter<HallRoomBean, BaseViewHolder> {

    public HomeAttentionFootAdapter() {
        super(R.layout.home_attention_recommend_item);
    }

    protected void convertItem(BaseViewHolder helper, final HallRoomBean room) {
        ImageView img = helper.getView(R.id.home_riv_recommend_avatar);
        ImageView tagImg = helper.getView(R.id.home_iv_recommend_tag);
        TextView idTv = helper.getView(R.id.home_tv_recommend_id);
        TextView nickTv = helper.getView(R.id.home_tv_recommend_nick);
        Button followBtn = helper.getView(R.id.home_btn_recommend_attention);
        // The background and text are set again on every bind, which replaces the layout's
        // follow-button look for this list.
        followBtn.setBackgroundResource(R.drawable.home_attention_foot_item_btn);
        followBtn.setText("");

        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A uid of zero or below leaves the tap without effect.
                if(room.getUid() > 0){
                    CommonConstant.intoRoom(v.getContext(), room.getUid());

                }
            }
        });


        // If the avatar can't be shown, the default head drawable is used.
        ImageLoadUtils.loadImageWithDefault(mContext, room.getAvatar(), img,R.drawable.user_default_head);
        ImageLoadUtils.loadTagImage(mContext, room.getTagPict(), tagImg);
        nickTv.setText(room.getTitle());
        idTv.setText("ID：" + room.getErbanNo());
    }

    @Override
    protected void convert(BaseViewHolder helper, HallRoomBean item) {
        convertItem(helper, item);


    }
}
