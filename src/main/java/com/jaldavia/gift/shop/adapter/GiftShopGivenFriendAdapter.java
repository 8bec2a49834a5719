/*
 * Binds NIM user infos to the same give-friend row that the attention list uses, showing the
 * avatar with a default image, the name and a send button. The gender icon is hidden. convert
 * passes each bind to bindFriendItem, and the send button is registered as a child click for the
 * adapter's listener.
 */
package com.jaldavia.gift.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * 礼物：赠送此人
 */

public class GiftShopGivenFriendAdapter extends BaseQuickAdapter<NimUserInfo, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, NimUserInfo item) {
        bindFriendItem(helper, item);
    }

    public GiftShopGivenFriendAdapter() {
        super(R.layout.gift_item_give_friend);
    }

    public interface IGiveAction{

    }

    protected void bindFriendItem(BaseViewHolder helper, NimUserInfo item) {
        // Falls back to ic_default_avatar_e when no avatar is available.
        ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.imageView), R.drawable.ic_default_avatar_e);
        String name = item.getName();
        String erbanNo = item.getAccount();
        helper.setText(R.id.tv_item_name, name);
        helper.setText(R.id.bu_invite, mContext.getString(R.string.gift_send_text));
        // Send taps are delivered to the adapter's child click listener rather than handled here.
        helper.addOnClickListener(R.id.bu_invite);
        ImageView iv_sex = helper.getView(R.id.iv_new_user_item_sex);
        // GONE, not INVISIBLE, so the icon takes no space. It is set on every bind because the
        // attention adapter makes the same view visible.
        iv_sex.setVisibility(View.GONE);
    }
}
