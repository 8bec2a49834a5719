/*
 * Binds each BosomFriend to one cell of the friend-slot grid and picks the cell's look from the
 * item's status. Status 1 is a filled card with avatar, gift image, names, dates and a day count.
 * Status 2, status 3 and any other value hide the title, image frame and text blocks and show only
 * a fixed background drawable. convert is the adapter's per-row hook and hands every row to
 * bindIntimate, which a subclass can override.
 */
package com.jaldavia.user.main.data.intimate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.ResUtils;
import com.jaldavia.service.api.user.bean.BosomFriend;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class IntimateAdapter extends BaseQuickAdapter<BosomFriend, BaseViewHolder> {
    public IntimateAdapter(@Nullable List<BosomFriend> data) {
        super(R.layout.user_intimate_friend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BosomFriend item) {
        bindIntimate(helper, item);
    }

    /**
     * Rows are recycled, so each branch sets the visibility of all three blocks and the root
     * background itself rather than relying on a fresh layout.
     */
    protected void bindIntimate(BaseViewHolder helper, BosomFriend item) {
        TextView mUserTvIntimateType = helper.getView(R.id.user_tv_intimate_type);
        FrameLayout mUserFlIntimateLayout = helper.getView(R.id.user_fl_intimate_layout);
        ImageView mUserCivIntimateHead = helper.getView(R.id.user_civ_intimate_head);
        ImageView mUserIvIntimateGem = helper.getView(R.id.user_iv_intimate_gem);
        TextView mUserTvIntimateName = helper.getView(R.id.user_tv_intimate_name);
        TextView mUserTvIntimateTime = helper.getView(R.id.user_tv_intimate_time);
        TextView mUserTvIntimateDate = helper.getView(R.id.user_tv_intimate_date);
        LinearLayout userLlIntiText = helper.getView(R.id.user_ll_intimate_text);
        LinearLayout userLlIntiTittle = helper.getView(R.id.user_ll_intimate_tittle);
        LinearLayout mLinearLayout = helper.getView(R.id.user_ll_intimate_root);

        if (item.getStatus() == 1) {
            // Level backgrounds are looked up by level name. An id of 0 or less means no matching
            // resource, and then the row background is cleared and the title background is not set.
            int itemBgRes = ResUtils.getLevelResId(item.getLevelName(), "user_intimate_item");
            if (itemBgRes > 0) {
                mLinearLayout.setBackgroundResource(itemBgRes);
            } else {
                mLinearLayout.setBackgroundResource(0);
            }
            int titleBgRes = ResUtils.getLevelResId(item.getLevelName(), "user_intimate_tittle_bg");
            if (titleBgRes > 0) {
            userLlIntiTittle.setBackgroundResource(titleBgRes);
        }
            userLlIntiTittle.setVisibility(View.VISIBLE);
            mUserFlIntimateLayout.setVisibility(View.VISIBLE);
            userLlIntiText.setVisibility(View.VISIBLE);

        mUserTvIntimateType.setText(item.getBosomFriendName());
            mUserTvIntimateName.setText(item.getNick());
            // The start time is formatted as a date, then a dash, then the end value exactly as
            // getEndTime returns it, with no formatting.
            mUserTvIntimateTime.setText(TimeUtils.formatDate(item.getStartTime(), "yyyy-MM-dd") + "-" + item.getEndTime());

            // The avatar falls back to the default avatar drawable when it cannot load. The gift
            // image goes into the gem view and uses the head view's context, which belongs to the
            // same row.
            ImageLoadUtils.loadAvatar(mUserCivIntimateHead.getContext(), item.getAvatar(), mUserCivIntimateHead, R.drawable.ic_default_avatar_e);
            ImageLoadUtils.loadImage(mUserCivIntimateHead.getContext(), item.getGiftPic(), mUserIvIntimateGem);

            // The day count is followed by a fixed suffix, so 12 days shows as 12 plus that
            // suffix.
            mUserTvIntimateDate.setText(item.getDays() + "天");
        } else if (item.getStatus() == 2) {//等待邀请
            mLinearLayout.setBackgroundResource(R.drawable.user_intimate_wait);
            userLlIntiTittle.setVisibility(View.GONE);
            mUserFlIntimateLayout.setVisibility(View.GONE);
            userLlIntiText.setVisibility(View.GONE);
        } else if (item.getStatus() == 3) {
            mLinearLayout.setBackgroundResource(R.drawable.user_intimate_un_lock);
            userLlIntiTittle.setVisibility(View.GONE);
            mUserFlIntimateLayout.setVisibility(View.GONE);
            userLlIntiText.setVisibility(View.GONE);
        } else {
            mLinearLayout.setBackgroundResource(R.drawable.user_intimate_lock);
            userLlIntiTittle.setVisibility(View.GONE);
            mUserFlIntimateLayout.setVisibility(View.GONE);
            userLlIntiText.setVisibility(View.GONE);
        }

    }
}
