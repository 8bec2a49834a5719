package com.jaldavia.home.home.hall.attention;

import android.text.TextUtils;
import android.widget.ImageView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;

/**
 * Binds one room member avatar in a plain list adapter.
 */
class HomeAttentionRecommendAdapter$1 extends ListAdapter<HallRoomBean.InfoUsers> {
    protected HomeAttentionRecommendAdapter$1() {
        super(0, null);
    }

    @Override
    public void convert(BaseAdapterHelper baseAdapterHelper, HallRoomBean.InfoUsers info, int position) {
        ImageView avatar = (ImageView) baseAdapterHelper.getView(R.id.home_civ_room_avatar);
        // A null or empty avatar URL uses the local default image instead of the image loader.
        if (TextUtils.isEmpty(info.getAvatar())) {
            avatar.setImageResource(R.drawable.home_hall_default_avatar);
        } else {
            ImageLoadUtils.loadImage(avatar.getContext(), info.getAvatar(), avatar);
        }
    }
}
