/*
 * Renders an ordinary chat text message as one styled line. The line holds optional medal and
 * new-user images, a level icon, the sender nickname, a full-width colon and the content in
 * #FFEE99. bindData stores the sender account as the root view's tag, and the click listener on
 * the whole row parses it into a uid for RoomAction.OnAdminUserClicked. Exceptions while building
 * the line are caught and passed to CoreUtils.crashIfDebug.
 */
package com.jaldavia.room.talk.factory;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.talk.manager.TalkFactoryInit;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;
import com.qualerix.library_ui.widget.EmojiTextView;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_framework.util.util.JavaUtil;

//文本消息
public class TalkFactory implements AbsBaseViewHolder.ViewHolderFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return createTalkViewHolder(parent);
    }

    //创建文本ViewHolder
    @NonNull
    public TalkViewHolder createTalkViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_talk_text_item, parent, false);
        return new TalkViewHolder(view);
    }

    //文本消息
    public static class TalkViewHolder extends AbsBaseViewHolder<RoomMessage> {

        /**
         * The account tag lives on this root row view, not on contentView, because the click
         * listener is attached to the row.
         */
        private View             rootView;
        private EmojiTextView contentView;

        public TalkViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            contentView = itemView.findViewById(R.id.room_talk_tv_content);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast expects the String account set in bindData; an empty or null tag
                    // does nothing.
                    String account = (String) v.getTag();
                    if (!TextUtils.isEmpty(account)) {
                        CoreUtils.send(new RoomAction.OnAdminUserClicked(JavaUtil.parseLong(account)));
                    }
                }
            });
        }

        @Override
        public void bindData(RoomMessage roomMessage) {
            super.bindData(roomMessage);
            if (roomMessage == null) {
                return;
            }
            try {
                final IMChatRoomMember chatRoomMember = roomMessage.getImChatRoomMember();
                if (null == chatRoomMember) {
                    return;
                }
                String senderNick = chatRoomMember.getNick();
                // An empty nickname clears tag and text, so the row neither shows a partial line
                // nor opens a user on click; the case is reported through crashIfDebug.
                if (TextUtils.isEmpty(senderNick)) {
                    CoreUtils.crashIfDebug("TalkFactory senderNick is null.");
                    rootView.setTag(null);
                    contentView.setText("");
                    return;
                }
                // The tag is set only after the nickname check; skipped messages have it
                // cleared above.
                rootView.setTag(chatRoomMember.getAccount());
                int level = chatRoomMember.getExperLevel();
                SpannableStringBuilder builder = new SpannableStringBuilder("");
                TalkFactoryInit.appendMedalImage(builder, chatRoomMember.getLabelUrl(), contentView);
                // The new-user image is considered only when the member has no label URL.
                if (TextUtils.isEmpty(chatRoomMember.getLabelUrl())) {
                    TalkFactoryInit.appendConditionalImage(builder, chatRoomMember.isIs_new_user(), chatRoomMember.getMx_url(), contentView);
                }
                TalkFactoryInit.appendLevelIcon(builder, level);
                //昵称
                builder.append(senderNick);
                // The nickname and colon keep the view's default color; only the content is
                // colored.
                builder.append("：");
                //内容
                TalkFactoryInit.appendColoredText(builder, roomMessage.getContent(), "#FFEE99");
                contentView.setText(builder);
            } catch (Exception e) {
                // Any exception from the member getters or span helpers ends the bind here,
                // leaving whatever was already set on the views.
                CoreUtils.crashIfDebug(e, "TalkFactory exception.");
            }
        }
    }
}
