/*
 * Binds followed users into the give-friend row: the avatar with a default image, the name, a send
 * button, an ID line and a gender icon. convert passes each bind to bindAttentionItem. The send
 * button is a child click, so the adapter's listener performs the send.
 */
package com.jaldavia.gift.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.user.bean.AttentionInfo;

public class GiftShopGivenAttentionAdapter  extends BaseQuickAdapter<AttentionInfo, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, AttentionInfo item) {
        bindAttentionItem(helper,item);
    }

    public GiftShopGivenAttentionAdapter() {
        super(R.layout.gift_item_give_friend);
    }

    protected void bindAttentionItem(BaseViewHolder helper, AttentionInfo item) {
        // ic_default_avatar_e from the app module is the avatar's fallback image.
        ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.imageView), com.jaldavia.app.R.drawable.ic_default_avatar_e);
        helper.setText(R.id.tv_item_name, item.getName());
        helper.setText(R.id.bu_invite, mContext.getString(com.jaldavia.app.R.string.gift_send_text));
        // Taps on the send button reach the adapter's child click listener along with the row
        // position.
        helper.addOnClickListener(R.id.bu_invite);
        // For example, an erbanNo of 1234 shows "星芽ID : 1234".
        helper.setText(R.id.tv_new_user_item_age,"星芽ID : "+item.getErbanNo());
        ImageView iv_sex = helper.getView(R.id.iv_new_user_item_sex);
        // Made visible on each bind because GiftShopGivenFriendAdapter uses the same layout and
        // hides this icon.
        iv_sex.setVisibility(View.VISIBLE);
        // The icon's selected state encodes gender: 1 sets it selected and any other value clears
        // it.
        if (item.getGender()==1){
            iv_sex.setSelected(true);
        }else{
            iv_sex.setSelected(false);
        }
    }
}
