/*
 * Shows a plain tip message: bindData copies the message content into a single EmojiTextView, with
 * no spans, tag or click handling.
 */
package com.jaldavia.room.talk.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;
import com.qualerix.library_ui.widget.EmojiTextView;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;

/**
 * <p> 提示消息 </p>
 */
public class TipFactory implements AbsBaseViewHolder.ViewHolderFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return createTipViewHolder(parent);
    }

    //创建提示ViewHolder
    @NonNull
    public TipViewHolder createTipViewHolder(@NonNull ViewGroup parent) {
        // Inflated without attaching, because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_talk_tip_item, parent, false);
        return new TipViewHolder(view);
    }

    //提示消息
    public static class TipViewHolder extends AbsBaseViewHolder<RoomMessage> {

        private EmojiTextView contentView;

        private TipViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.talk_iv_tip_content);
        }

        @Override
        public void bindData(RoomMessage roomMessage) {
            super.bindData(roomMessage);
            // A null message returns right after super.bindData without changing the view.
            if (roomMessage == null) {
                return;
            }
            // Empty or null content clears the view's current text.
            if (!TextUtils.isEmpty(roomMessage.getContent())) {
                // The content is set as plain text, so no colors or images are applied.
                contentView.setText(roomMessage.getContent());
            } else {
                contentView.setText("");
            }
        }
    }
}
