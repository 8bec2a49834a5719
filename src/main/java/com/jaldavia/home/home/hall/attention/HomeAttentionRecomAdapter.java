/*
 * Shows one recommended user in the shared recommend-item layout and lets the user follow or
 * unfollow. The button background reflects isAttention, the avatar opens the user's profile, and
 * the button calls praise or cancelPraise through the praise core. This adapter never changes the
 * flag itself. The fragment updates it when an attention event arrives and refreshes, which
 * rebinds this row with the new background.
 */
package com.jaldavia.home.home.hall.attention;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HomeRecommendInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class HomeAttentionRecomAdapter extends BaseQuickAdapter<HomeRecommendInfo, BaseViewHolder> {

    /**
     * One limiter is shared by every row of this adapter, and each click is checked against it
     * using the row's uid.
     */
    private LimitClickUtils mClickLimiter = new LimitClickUtils();

    public HomeAttentionRecomAdapter() {
        super(R.layout.home_attention_recommend_item);
    }

    protected void convertItem(BaseViewHolder helper, final HomeRecommendInfo info) {
        ImageView img = helper.getView(R.id.home_riv_recommend_avatar);
        TextView nickTv = helper.getView(R.id.home_tv_recommend_nick);
        ImageView tagImg = helper.getView(R.id.home_iv_recommend_tag);
        TextView idTv = helper.getView(R.id.home_tv_recommend_id);
        Button followBtn = helper.getView(R.id.home_btn_recommend_attention);
        // The background is chosen on every bind so a recycled row never keeps another user's
        // state.
        if (info.isAttention())
            followBtn.setBackgroundResource(R.drawable.home_attention_follow_sel);
        else
            followBtn.setBackgroundResource(R.drawable.home_attention_follow);

        ImageLoadUtils.loadImage(img.getContext(), info.getAvatar(), img);
        ImageLoadUtils.loadImage(img.getContext(), info.getTagPict(), tagImg);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opens only for a uid above zero.
                if (info.getUid() > 0) {
                    CommonConstant.openUserInfo(v.getContext(), info.getUid());
                }
            }
        });
        nickTv.setText(info.getTitle());
        idTv.setText("ID：" + info.getErbanNo());
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is skipped when the limiter, given this uid and 1000, reports a repeat
                // click.
                if (mClickLimiter.isRepeatClick(Long.valueOf(info.getUid()), 1000)) {
                    return;
                }

                if (info.getUid() > 0) {
                    // Reads the flag as it was at the last bind: followed calls cancelPraise with
                    // false, not followed calls praise.
                    if (info.isAttention()) {
                        CoreManager.getCore(IPraiseCore.class).cancelPraise(info.getUid(), false);
                    } else {
                        CoreManager.getCore(IPraiseCore.class).praise(info.getUid());
                    }
                }
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendInfo item) {
        convertItem(helper, item);


    }
}
