/*
 * Binds NimUserInfo friends to data-binding rows. The nick, avatar and gender come from the cached
 * UserInfo when there is one, and from the NimUserInfo fields when the cache has no entry. The ID
 * line is shown only when cached data exists. Tapping the avatar opens the user page for the
 * account, except for one fixed account. Both convert overloads cast the item to NimUserInfo and
 * pass it to bindFriendItem, so an item of any other type fails with ClassCastException.
 */
package com.jaldavia.mobile.ui.message.adapter;

import android.view.View;
import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.app.databinding.ListItemFriendBinding;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.bindadapter.BaseAdapter;
import com.jaldavia.mobile.base.bindadapter.BindingViewHolder;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.JavaUtil;

public class FriendListAdapter extends BaseAdapter {
    @Override
    protected void convert(BindingViewHolder helper, Object item) {
        bindFriendItem(helper, (NimUserInfo) item);
    }

    /**
     * The layout and binding variable id go straight to BaseAdapter. The layout must produce a
     * ListItemFriendBinding, because bindFriendItem casts to it.
     */
    public FriendListAdapter(int layoutResId, int bindingVariableId) {
        super(layoutResId, bindingVariableId);
    }



    protected void bindFriendItem(BindingViewHolder helper, NimUserInfo item) {
        // Runs the base class convert before the casts and view setup below.
        super.convert(helper, item);

        ListItemFriendBinding binding = (ListItemFriendBinding) helper.getBinding();
        binding.ivAvatar.setOnClickListener(v -> onFriendClicked(item, v));

        ImageView iv_gender = helper.getView(R.id.iv_gender);

        if (helper.getLayoutPosition() != getItemCount() - 1) {
            helper.setVisible(R.id.bottom_line, true);
        } else {
            helper.setVisible(R.id.bottom_line, false);
        }

        // The account must parse as a long, or Long.valueOf throws NumberFormatException.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(Long.valueOf(item.getAccount()), true);

        // Gender is 0 when there is no cache entry, but this value is only read in the cached
        // branch.
        int gender = userInfo != null ? userInfo.getGender() : 0;

            if (userInfo!=null){
                ((MarqueeTextView) helper.getView(R.id.mt_userName)).setText(userInfo.getNick());
                ImageLoadUtils.loadPlainImage(mContext, userInfo.getAvatar(),binding.ivAvatar);


                if (gender == 1) {
                    iv_gender.setVisibility(View.VISIBLE);
                    iv_gender.setBackground(mContext.getResources().getDrawable(R.drawable.common_gender_man));
                } else if (gender == 2) {
                    iv_gender.setVisibility(View.VISIBLE);
                    iv_gender.setBackground(mContext.getResources().getDrawable(R.drawable.icon_woman));
                } else {
                    iv_gender.setVisibility(View.INVISIBLE);
                }

            }else {
                ((MarqueeTextView) helper.getView(R.id.mt_userName)).setText(item.getName());
                ImageLoadUtils.loadPlainImage(mContext, item.getAvatar(),binding.ivAvatar);
                // The fallback gender comes from the SDK's gender enum value. Values 1 and 2 map
                // to the same icons as in the cached branch.
                int v = item.getGenderEnum().getValue();
                if (v == 1) {
                    iv_gender.setVisibility(View.VISIBLE);
                    iv_gender.setBackground(mContext.getResources().getDrawable(R.drawable.common_gender_man));
                } else if (v == 2) {
                    iv_gender.setVisibility(View.VISIBLE);
                    iv_gender.setBackground(mContext.getResources().getDrawable(R.drawable.icon_woman));
                } else {
                    iv_gender.setVisibility(View.INVISIBLE);
                }
            }

        if (userInfo != null) {
            binding.tvUserId.setVisibility(View.VISIBLE);
            binding.tvUserId.setText("ID:"+userInfo.getErbanNo());
        }else {
            // INVISIBLE rather than GONE keeps the ID line's layout space.
            binding.tvUserId.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The account is compared with the constant on the left, so a null account gets past this
     * check and reaches JavaUtil.toLong instead of throwing here.
     */
    private void onFriendClicked(NimUserInfo item, View v) {

        // This account has no user page to open
        if("90000000".equals(item.getAccount())){
            return;
        }
        CommonConstant.gotoUserInfo(mContext, JavaUtil.toLong(item.getAccount()));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Overload for the BaseViewHolder signature. The holder is cast to BindingViewHolder, so
        // it must be one.
        bindFriendItem((BindingViewHolder) helper, (NimUserInfo) item);
    }
}
