/*
 * Supplies the chat row's layout, keeps its gift text view, and on each bind writes one line from
 * the message's gift attachment, aligned to the sender's side.
 */
package com.jaldavia.mobile.im.holder;

import android.view.Gravity;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.nim.NimGiftAttachment;

/**
 * Renders a gift message of a private chat (NimGiftAttachment): who gave which gift, how many.
 */
public class MsgViewHolderGift extends MsgViewHolderBase {

    private TextView content;

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_gift;
    }

    @Override
    protected void inflateContentView() {
        // bindContentView writes to this field, so it must be set here first.
        content = findViewById(R.id.common_tv_gift_content);
    }

    @Override
    protected void bindContentView() {
        // Assumes the message's attachment is a NimGiftAttachment; the cast throws for any other
        // kind.
        GiftReceiveInfo info = ((NimGiftAttachment) message.getAttachment()).getGiftRecieveInfo();
        // For example, nick "Ann", gift "Rose" and count 3 show as "Ann 赠送 Rose X3".
        content.setText(info.getNick() + " 赠送 " + info.getGiftName() + " X" + info.getGiftNum());
        // Outgoing messages align to the end of the row and incoming ones to the start.
        content.setGravity(message.getDirect() == MsgDirectionEnum.Out ? Gravity.END : Gravity.START);
    }
}
