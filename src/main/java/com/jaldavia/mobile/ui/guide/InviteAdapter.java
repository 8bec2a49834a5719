/*
 * Shows invite entries with a single row layout, filling each row's head image, tag image, online
 * count and title from the item.
 */
package com.jaldavia.mobile.ui.guide;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.InviteInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteInfo, BaseViewHolder> {
    public InviteAdapter(@Nullable List<InviteInfo> data) {
        super(R.layout.item_home_invite, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteInfo item) {
        bindInvite(helper, item);
    }

    protected void bindInvite(BaseViewHolder helper, InviteInfo item) {
        ImageView headView = helper.getView(R.id.home_iv_invite_head);
        ImageView typeView = helper.getView(R.id.home_iv_invite_type);
        TextView roomNumView = helper.getView(R.id.home_tv_room_num);
        TextView titleView = helper.getView(R.id.home_tv_invite_tittle);

        ImageLoadUtils.loadHeadImage(headView.getContext(), item.getAvatar(), headView);
        // Uses the adapter's context rather than the view's; both are passed to the image loader.
        ImageLoadUtils.loadTagImage(mContext, item.getTagPic(), typeView);
        // String concatenation turns the count into text, e.g. 12 becomes "12"; an int passed
        // straight to setText would be taken as a resource id.
        roomNumView.setText(item.getOnlineNum() + "");
        titleView.setText(item.getTitle());
    }
}
