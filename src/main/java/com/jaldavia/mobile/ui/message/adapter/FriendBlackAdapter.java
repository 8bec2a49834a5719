/*
 * Binds NimUserInfo entries to blacklist rows. The name and avatar come from the NimUserInfo,
 * while the gender and ID line come from the user cache, looked up by account. A tap on the whole
 * row goes to an optional OnRecyclerItemClickListener along with the current position. The remove
 * view is registered with the base adapter as a child-click view.
 */
package com.jaldavia.mobile.ui.message.adapter;

import android.view.View;
import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class FriendBlackAdapter extends BaseQuickAdapter<NimUserInfo, BaseViewHolder> {

    /**
     * Optional. Row taps are dropped while it is null.
     */
    private OnRecyclerItemClickListener listener;

   public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
       this.listener = listener;
   }

    @Override
    protected void convert(BaseViewHolder helper, NimUserInfo item) {
        bindBlackItem(helper, item);
    }

    /**
     * Starts with no data list; items are supplied later through the base adapter.
     */
    public FriendBlackAdapter() {
        super(R.layout.item_rv_friend_black_list);
    }

    protected void bindBlackItem(BaseViewHolder helper, final NimUserInfo item) {
        helper.setText(R.id.mt_userName, item.getName()).addOnClickListener(R.id.remove);
        ImageLoadUtils.loadPlainImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.imageView));
        // getAccount must parse as a decimal long, or Long.valueOf throws NumberFormatException
        // during binding.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(Long.valueOf(item.getAccount()), true);
        ImageView iv_gender = helper.getView(R.id.iv_gender);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read when the tap happens, not at bind time, so it reflects
                    // any moves since the bind.
                    listener.onRecyclerItemClick(helper.getLayoutPosition(), item);
                }
            }
        });

        // The divider is shown on every row except the last, e.g. hidden only at position 2 of 3
        // items.
        if (helper.getLayoutPosition() != getItemCount() - 1) {
            helper.setVisible(R.id.bottom_line, true);
        } else {
            helper.setVisible(R.id.bottom_line, false);
        }

        // Without a cached UserInfo, both the ID line and the gender icon are hidden, so a
        // recycled row never shows another user's values.
        if(userInfo!=null){
            int gender = userInfo.getGender();
            if (gender == 1) {
                iv_gender.setBackground(mContext.getResources().getDrawable(R.drawable.common_gender_man));
                iv_gender.setVisibility(View.VISIBLE);
            } else if (gender == 2) {
                iv_gender.setBackground(mContext.getResources().getDrawable(R.drawable.icon_woman));
                iv_gender.setVisibility(View.VISIBLE);
            } else {
                iv_gender.setVisibility(View.INVISIBLE);
            }
            helper.setText(R.id.tv_user_id,"给力ID:"+userInfo.getErbanNo());
            helper.setVisible(R.id.tv_user_id,true);
        }else {
            helper.setVisible(R.id.tv_user_id,false);
            iv_gender.setVisibility(View.INVISIBLE);
        }



    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position, NimUserInfo data);
    }

}
