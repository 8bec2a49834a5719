/*
 * Binds each recommended-room item as either a recommend slot, shown as a position image, or a
 * real room with its id, title, avatar, tag, optional badge, an animated online indicator and its
 * online count drawn as digit images. Because rows are recycled, each branch resets what the other
 * branch may have set.
 */
package com.jaldavia.home.home.hall.Head;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.home.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HallBannerInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HallRecommendAdapter extends BaseQuickAdapter<HallBannerInfo.RecommendRoomsBean, BaseViewHolder> {

    public HallRecommendAdapter(@Nullable List<HallBannerInfo.RecommendRoomsBean> data) {
        // Every row uses the home_room_recommend_item layout.
        super(R.layout.home_room_recommend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HallBannerInfo.RecommendRoomsBean recommendRoomsBean) {
        bindRecommendItem(baseViewHolder, recommendRoomsBean);
    }

    /**
     * A null bean returns at once, leaving the recycled row as it was last bound.
     */
    protected void bindRecommendItem(BaseViewHolder helper, HallBannerInfo.RecommendRoomsBean recommendRoomsBean) {
        if (recommendRoomsBean == null) {
            return;
        }

        // Two spaces follow the colon, e.g. "ID:  1234".
        helper.setText(R.id.home_tv_uid, "ID:  " + recommendRoomsBean.getErbanNo());
        ImageView recommendHead = helper.getView(R.id.home_iv_recommend_head);
        ImageView recommendSort = helper.getView(R.id.home_iv_recommend_sort);
        ImageView recommendTag = helper.getView(R.id.home_iv_recommend_tag);
        ImageView recommendLively = helper.getView(R.id.home_iv_recommend_lively);
        ImageView recommendPosition = helper.getView(R.id.home_iv_recommend_position);
        LinearLayout recommendOnline = helper.getView(R.id.home_ll_recommend_online);
        TextView recommendTittle = helper.getView(R.id.home_mtv_recommend_tittle);

        // Recommend slots show only the position image and hide the uid; what a room left in the
        // row is cleared: title, images (pending loads cancelled), sort icon and online count.
        if (recommendRoomsBean.isRecommend()) {
            recommendPosition.setVisibility(View.VISIBLE);
            recommendPosition.setImageResource(R.drawable.home_recommend_position_bg);
            helper.setVisible(R.id.home_tv_uid, false);
            recommendTittle.setText("");
            // A load of no url replaces a pending one and leaves the image empty.
            ImageLoadUtils.loadPlainImage(recommendHead.getContext(), null, recommendHead);
            ImageLoadUtils.loadPlainImage(recommendTag.getContext(), null, recommendTag);
            ImageLoadUtils.loadPlainImage(recommendLively.getContext(), null, recommendLively);
            recommendSort.setVisibility(View.GONE);
            recommendOnline.removeAllViews();
        } else {
            recommendPosition.setVisibility(View.GONE);
            helper.setVisible(R.id.home_tv_uid, true);
            recommendTittle.setText(recommendRoomsBean.getTitle());
            ImageLoadUtils.loadCircleWithDrawable(recommendLively.getContext(), recommendRoomsBean.getAvatar(), recommendHead, R.drawable.user_default_head);
            ImageLoadUtils.loadPlainImage(recommendTag.getContext(), recommendRoomsBean.getTagPict(), recommendTag);
            // The sort icon shows only for a non-empty badge url; an empty one hides it, so a
            // recycled row keeps no old badge.
            if (TextUtils.isEmpty(recommendRoomsBean.getBadge())) {
                recommendSort.setVisibility(View.GONE);
            } else {
                recommendSort.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadCircleWithDrawable(recommendLively.getContext(), recommendRoomsBean.getBadge(), recommendSort, R.drawable.home_sort);
            }
            // Each real room plays the same animated online indicator from a bundled resource.
            ImageLoadUtils.loadGifResource(recommendLively.getContext(), R.drawable.home_hall_online, recommendLively);

            int onlineNum = recommendRoomsBean.getOnlineNum();
            // Digits from a recycled row are removed before the new count is drawn.
            recommendOnline.removeAllViews();
            // Digits come out least significant first and are reversed before adding, e.g. 305:
            // the loop yields 5 and 0, leaving 3, which is added last; [5, 0, 3] reversed is 3, 0,
            // 5.
            if (onlineNum >= 10) {
                List<View> digitViews = new ArrayList<>();
                while (onlineNum >= 10) {
                    int index = onlineNum % 10;
                    View digitView = createOnlineDigit(recommendOnline.getContext(), index);
                    digitViews.add(digitView);
                    onlineNum = onlineNum / 10;
                }
                View digitView = createOnlineDigit(recommendOnline.getContext(), onlineNum);
                digitViews.add(digitView);
                Collections.reverse(digitViews);
                for (int i = 0; i < digitViews.size(); i++) {
                    View view = digitViews.get(i);
                    recommendOnline.addView(view);
                }
            } else {
                // A count below 10 is a single image.
                View digitView = createOnlineDigit(recommendOnline.getContext(), onlineNum);
                recommendOnline.addView(digitView);
            }
        }
    }

    /**
     * Builds one digit image from the drawable named home_broadcast_ plus the digit, so each digit
     * 0 to 9 needs such a drawable; the lookup happens by name at runtime and yields 0 when none
     * exists.
     */
    private ImageView createOnlineDigit(Context context, int index) {
        ImageView digitView = new ImageView(context);
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("home_broadcast_" + index, "drawable", mContext.getPackageName());
        digitView.setBackgroundResource(resourceId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each digit is fixed at 7 by 10 dp, converted to pixels for this screen, whatever the
        // drawable's own size.
        layoutParams.width = DensityUtil.dip2px(context, 7.0f);
        layoutParams.height = DensityUtil.dip2px(context, 10.0f);
        digitView.setLayoutParams(layoutParams);
        return digitView;
    }
}
