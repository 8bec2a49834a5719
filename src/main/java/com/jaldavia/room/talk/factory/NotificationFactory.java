/*
 * Renders a member's room-entry notice as one styled EmojiTextView line. bindData passes the
 * message to showEnterNotice, which also stores the member account as the view's tag. The line is
 * built from the medal image, an optional new-user label, a level icon, the nickname, and either a
 * car phrase or a plain entry phrase. The label and level icons come from two private helpers that
 * lay image spans over placeholder text. The click listener parses the tag into a uid and posts
 * RoomAction.OnAdminUserClicked.
 */
package com.jaldavia.room.talk.factory;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.ui.widget.UrlImageSpan;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.talk.manager.TalkFactoryInit;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;
import com.qualerix.library_ui.widget.EmojiTextView;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_framework.util.util.JavaUtil;

//进入房间通知
public class NotificationFactory implements AbsBaseViewHolder.ViewHolderFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return createNotificationViewHolder(parent);
    }

    //创建消息ViewHolder
    @NonNull
    public NotificationViewHolder createNotificationViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_talk_notification_item, parent, false);
        return new NotificationViewHolder(view);
    }

    //进入房间通知消息
    public static class NotificationViewHolder extends AbsBaseViewHolder<RoomMessage> {

        /**
         * The only content view; its tag holds the member account string that is read on click.
         */
        private EmojiTextView contentView;

        private NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.talk_iv_notification_content);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the member account string set in showEnterNotice. It is
                    // guarded for empty, as in TalkFactory.
                    String account = (String) v.getTag();
                    if (TextUtils.isEmpty(account)) {
                        return;
                    }
                    CoreUtils.send(new RoomAction.OnAdminUserClicked(JavaUtil.parseLong(account)));
                }
            });
        }

        @Override
        public void bindData(RoomMessage roomMessage) {
            super.bindData(roomMessage);
            showEnterNotice(roomMessage);
        }

        //显示进入通知
        private void showEnterNotice(RoomMessage roomMessage) {
            // A message without member data clears tag and text, so the recycled holder shows
            // nothing and ignores clicks.
            IMChatRoomMember member = roomMessage.getImChatRoomMember();
            if (member == null) {
                contentView.setTag(null);
                contentView.setText("");
                return;
            }
            contentView.setTag(member.getAccount());
            String carName = member.getCar_name();
            String nick = "";
            // A null nickname becomes an empty string before it is appended.
            if (member.getNick() != null)
                nick = member.getNick();

            SpannableStringBuilder builder = new SpannableStringBuilder("");
            //勋章
            TalkFactoryInit.appendMedalImage(builder, member.getLabelUrl(), contentView);
            // The new-user label is considered only when the member has no label URL.
            if (TextUtils.isEmpty(member.getLabelUrl())) {
                appendLabel(builder, member.isIs_new_user(), member.getMx_url());
            }
            //等级
            appendLevel(builder, member.getExperLevel());
            // A non-empty car name selects the longer phrase, with the car name in quotes between
            // the nickname and the entry text. Nickname and car name keep the view's default
            // color, while the fixed words use #CCCCB3FF.
            if (!TextUtils.isEmpty(carName)) {
                builder.append(nick);
                TalkFactoryInit.appendColoredText(builder, " 驾着 “", "#CCCCB3FF");
                builder.append(carName);
                TalkFactoryInit.appendColoredText(builder, "” 进入了房间", "#CCCCB3FF");
                contentView.setText(builder);
                return;
            }
            builder.append(nick);
            TalkFactoryInit.appendColoredText(builder, " 进入了房间", "#CCCCB3FF");
            contentView.setText(builder);

        }

        //新用户标签
        private void appendLabel(SpannableStringBuilder builder, boolean isNewUser, String url) {
            if (isNewUser) {
                // The image span covers the placeholder text. startPosition is the builder length
                // minus the placeholder length; for example, an existing length of 5 plus the
                // 17-character placeholder gives a span from 5 to 22.
                builder.append("label_placeholder");
                int startPosition = builder.toString().length() - "label_placeholder".length();
                int endPosition = builder.toString().length();
                UrlImageSpan imageSpan = new UrlImageSpan(BaseApp.application, url, contentView);
                // The label is fixed at 38 by 16 dp, converted to pixels for the current screen
                // density.
                imageSpan.setWidth(DensityUtil.dip2px(BaseApp.application, 38.0F));
                imageSpan.setHeight(DensityUtil.dip2px(BaseApp.application, 16.0F));
                builder.setSpan(imageSpan, startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
            }
        }

        //等级赋值
        private void appendLevel(SpannableStringBuilder builder, int level) {
            // Levels of 0 or below add nothing.
            if (level > 0) {
                int startPosition = builder.length();
                builder.append("level_placeholder");
                int endPosition = builder.length();
                // The drawable is looked up by a name built from the level; for example, level 12
                // resolves lv12. Resources.getIdentifier returns 0 when no such drawable exists.
                int resId = BaseApp.application.getResources().getIdentifier("lv" + level, "drawable", BaseApp.application.getPackageName());
                UrlImageSpan imageSpan = new UrlImageSpan(BaseApp.application, resId);
                builder.setSpan(imageSpan, startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The trailing space separates the icon from the nickname.
                builder.append(" ");
            }
        }
    }
}
