/*
 * Shows a list of followed users, each row with a round avatar, a name and a send-gift button, and
 * passes a button press to an optional IGiveAction with that user's id and name. Both convert
 * overloads lead into bindItem, which fills the row and sets the click handler. The callback is
 * read only when a button is pressed, so it can be set after the rows are bound.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.view.View;

import com.jaldavia.app.R;
import com.jaldavia.app.databinding.ListItemShareFansBinding;
import com.jaldavia.mobile.base.bindadapter.BaseAdapter;
import com.jaldavia.mobile.base.bindadapter.BindingViewHolder;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.user.bean.AttentionInfo;

public class AttentionListGiftAdapter extends BaseAdapter{
    /**
     * Null by default; while it is null, pressing a send button does nothing.
     */
    public IGiveAction giveAction;

    public interface IGiveAction {
        void onGiveEvent(String uid, String targetName);
    }

    @Override
    protected void convert(BindingViewHolder holder, Object item) {
        bindItem(holder, (AttentionInfo) item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The holder must really be a BindingViewHolder and the item an AttentionInfo, or these
        // casts throw ClassCastException.
        bindItem((BindingViewHolder) holder, (AttentionInfo) item);
    }

    public AttentionListGiftAdapter(int layoutResId, int avatarSize) {
        super(layoutResId, avatarSize);
    }

    protected void bindItem(BindingViewHolder holder, AttentionInfo item){
        super.convert(holder, item);
        ListItemShareFansBinding binding = (ListItemShareFansBinding) holder.getBinding();
        ImageLoadUtils.loadCircleImage(mContext, item.getAvatar(), binding.ivAvatar, R.drawable.ic_default_avatar_e);
        // The numeric user id is turned into text because the callback takes the id as a String.
        final String uid = String.valueOf(item.getUid());
        final String nick = item.getName();
        binding.tvName.setText(nick);
        binding.btnSend.setText(mContext.getString(R.string.gift_send_text));
        // Each bind sets a new listener that captures this row's id and name, so a recycled row
        // never reports the user it showed before.
        binding.btnSend.setOnClickListener(v -> dispatchGive(uid, nick, v));
    }

    private void dispatchGive(String uid, String nick, View view) {
        if (giveAction != null)
            giveAction.onGiveEvent(uid, nick);
    }
}
