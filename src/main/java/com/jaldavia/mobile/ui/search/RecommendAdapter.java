/*
 * Renders recommended room cards. An item flagged as recommended hides its whole card. Any other
 * item fills in the title, avatar, tag image, optional badge and animated online indicator, and
 * draws the online count as one image per digit. Each row's click opens the room for the item's
 * uid.
 */
package com.jaldavia.mobile.ui.search;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HallBannerInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter {


    public RecommendAdapter(Context context, HallBannerInfo.RecommendRoomsBean body) {
        super(R.layout.common_adapter_recommend);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every element must be a RecommendRoomsBean, or this cast throws ClassCastException.
        convertRoom(helper, (HallBannerInfo.RecommendRoomsBean) item);
    }

    protected void convertRoom(BaseViewHolder helper, HallBannerInfo.RecommendRoomsBean item) {
        // A null item leaves the recycled row exactly as it was last bound, including its click
        // listener.
        if (item == null) return;
        ImageView headImage = helper.getView(R.id.common_iv_recommend_head);
        ImageView sortImage = helper.getView(R.id.common_iv_recommend_sort);
        ImageView tagImage = helper.getView(R.id.common_iv_recommend_tag);
        ImageView livelyImage = helper.getView(R.id.common_iv_recommend_lively);
        ImageView positionImage = helper.getView(R.id.common_iv_recommend_position);
        LinearLayout onlineNum = helper.getView(R.id.common_ll_recommend_online);
        TextView titleView = helper.getView(R.id.common_mtv_recommend_tittle);
        ConstraintLayout itemLayout = helper.getView(R.id.common_cl_item);
        // Hiding uses GONE, so the card takes up no space in the list.
        if(item.isRecommend()) {
            itemLayout.setVisibility(View.GONE);
        } else {
            itemLayout.setVisibility(View.VISIBLE);
            positionImage.setVisibility(View.GONE);
            titleView.setText(item.getTitle());
            ImageLoadUtils.loadCircleWithDrawable(livelyImage.getContext(), item.getAvatar(), headImage, R.drawable.user_default_head);
            ImageLoadUtils.loadPlainImage(tagImage.getContext(), item.getTagPict(), tagImage);
            // TextUtils.isEmpty treats null and "" alike, so either one hides the badge image.
            if (TextUtils.isEmpty(item.getBadge())) {
                sortImage.setVisibility(View.GONE);
            } else {
                sortImage.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadCircleWithDrawable(livelyImage.getContext(), item.getBadge(), sortImage, R.drawable.home_sort);
            }
            ImageLoadUtils.loadGifResource(livelyImage.getContext(), R.drawable.home_hall_online, livelyImage);
            int num = item.getOnlineNum();
            // Digit views from the row's previous binding are removed first, otherwise a recycled
            // row would keep adding digits.
            onlineNum.removeAllViews();
            // Digits come out least significant first. For 305 the loop adds 5 then 0, the
            // remaining 3 is added after it, and reversing shows 3, 0, 5 from left to right.
            if (num >= 10) {
                List<ImageView> lists = new ArrayList<>();
                while (num >= 10) {
                    int digit = num % 10;
                    lists.add(createNumberImage(onlineNum.getContext(), digit));
                    num = num / 10;
                }
                lists.add(createNumberImage(onlineNum.getContext(), num));
                Collections.reverse(lists);
                for (int i = 0; i < lists.size(); i++) {
                    onlineNum.addView(lists.get(i));
                }
            } else {
                // Counts from 0 to 9 need just one digit image.
                onlineNum.addView(createNumberImage(onlineNum.getContext(), num));
            }
        }

        // The listener captures this item, so each rebind replaces it with the current uid; hidden
        // cards get one too.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConstant.intoRoom(mContext, (item.getUid()));
            }
        });
    }

    /**
     * Builds a 7 × 10 dp image whose background is the drawable named home_broadcast_ plus the
     * digit, looked up by name at run time. getIdentifier returns 0 when no drawable has that
     * name, which leaves the image without a background.
     */
    private ImageView createNumberImage(Context context, int number) {
        ImageView numberImage = new ImageView(context);
        Resources resources = context.getResources();
        int resource = resources.getIdentifier("home_broadcast_" + number, "drawable", mContext.getPackageName());
        numberImage.setBackgroundResource(resource);//home_broadcast_num
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.width = DensityUtil.dip2px(context, 7f);
        linearLayoutParams.height = DensityUtil.dip2px(context, 10f);
        numberImage.setLayoutParams(linearLayoutParams);
        return numberImage;
    }

}
