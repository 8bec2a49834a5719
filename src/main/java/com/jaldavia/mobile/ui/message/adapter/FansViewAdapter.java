/*
 * Binds FansInfo entries to fans_list_item rows. Each fan gets a follow button whose background
 * depends on whether IIMFriendCore reports that fan as a friend. Tapping the button asks
 * IPraiseCore to cancel or add the follow. The rly and attention_img views are also registered
 * with the base adapter as child-click views. The friend flag is written back into the FansInfo,
 * so later reads of the item see the state used at the last bind.
 */
package com.jaldavia.mobile.ui.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.user.bean.FansInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

public class FansViewAdapter extends BaseQuickAdapter<FansInfo, BaseViewHolder> {
    /**
     * Context taken from the constructor. It is used for resources, image loading and navigation
     * in place of the base class's mContext.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, FansInfo item) {
        bindFansItem(helper, item);
    }

    public FansViewAdapter(List<FansInfo> mData, Context mContext) {
        super(R.layout.fans_list_item, mData);
        this.context = mContext;
    }

    protected void bindFansItem(BaseViewHolder helper, FansInfo item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.mt_userName, item.getNick())
                .addOnClickListener(R.id.rly)
                .addOnClickListener(R.id.attention_img);

        // The divider shows on all rows but the last: with 3 items, positions 0 and 1 show it and
        // position 2 hides it.
        if (helper.getLayoutPosition() != getItemCount() - 1) {
            helper.setVisible(R.id.view_line, true);
        } else {
            helper.setVisible(R.id.view_line, false);
        }

        TextView attention_img = helper.getView(R.id.attention_img);
        // Looked up again on every bind, with the uid passed as its decimal string.
        final boolean isFriend = CoreManager.getCore(IIMFriendCore.class).isMyFriend(String.valueOf(item.getUid()));
        if (isFriend) {
            attention_img.setBackground(context.getResources().getDrawable(R.drawable.im_msg_fans_is_attention));
        } else {
            attention_img.setBackground(context.getResources().getDrawable(R.drawable.im_msg_fans_attention));
        }

        // The selected state follows the friend flag, alongside the background chosen above.
        attention_img.setSelected(isFriend);
        item.setMyFriend(isFriend);

        ImageView imageView = helper.getView(R.id.imageView);
        ImageLoadUtils.loadPlainImage(context, item.getAvatar(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonConstant.gotoUserInfo(context, item.getUid());
            }
        });

        ImageView iv_gender = helper.getView(R.id.iv_gender);
        helper.setText(R.id.tv_user_id, "给力ID:" + item.getErbanNo());

        // Gender 1 shows the man icon and 2 the woman icon. Other values leave an INVISIBLE gap.
        int gender = item.getGender();
        if (gender == 1) {
            iv_gender.setBackground(context.getResources().getDrawable(R.drawable.common_gender_man));
            iv_gender.setVisibility(View.VISIBLE);
        } else if (gender == 2) {
            iv_gender.setBackground(context.getResources().getDrawable(R.drawable.icon_woman));
            iv_gender.setVisibility(View.VISIBLE);
        } else {
            iv_gender.setVisibility(View.INVISIBLE);
        }

        // The branch uses the isFriend value captured at this bind: a friend gets cancelPraise and
        // anyone else gets praise.
        attention_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFriend) {
                    CoreManager.getCore(IPraiseCore.class).cancelPraise(item.getUid(), false);
                } else {
                    CoreManager.getCore(IPraiseCore.class).praise(item.getUid());
                }
            }
        });
    }

}
