/*
 * Builds and binds the generic room chat row, which shows either a text line or a single tappable
 * image. The attachment's first and second codes decide which. bind reads the first code to pick a
 * branch: queue notices, room rules, share and attention prompts, or PK results. Taps are routed
 * through view tags that bind sets: a user id on the text opens user info, and the second code on
 * the image triggers share, praise or cancel praise. The room uid is read from the current room
 * session whenever a notice or a praise action needs it.
 */
package com.jaldavia.room.talk.factory;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.talk.manager.TalkFactoryInit;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.PkCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.PkWinAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.custom.bean.RoomRuleAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomTipAttachment;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.Objects;

/**
 * @Description 通用消息Item工厂
 * <p>
 */
public class CommonFactory implements AbsBaseViewHolder.ViewHolderFactory {
    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return createCommonViewHolder(parent);
    }

    @NonNull
    public CommonFactory.CommonViewHolder createCommonViewHolder(@NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_talk_common_item, parent, false);
        return new CommonFactory.CommonViewHolder(content);
    }

    public static class CommonViewHolder extends AbsBaseViewHolder<RoomMessage> {
        private TextView contentView;
        private ImageView shareIcon;

        public CommonViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.talk_iv_common_content);
            shareIcon = itemView.findViewById(R.id.talk_iv_share_attention_bg);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a positive Long tag opens the user card. Any exception in this handler,
                    // such as a failed cast, is caught and the tap does nothing.
                    try {
                        Object tag = v.getTag();
                        if (tag != null) {
                            long uid = (long) tag;
                            if (uid > 0) {
                                CoreUtils.send(new RoomAction.OnShowUserInfo(uid));
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Object tag = v.getTag();
                        if (tag != null) {
                            int uid = (int) tag;
                            // The tag holds the second code set in bindAttachment. 17 opens the
                            // share view, 18 praises and 19 cancels praise; 20 and any other code
                            // trigger nothing.
                            if (uid == 17) {
                                CoreUtils.send(new RoomAction.OnShowShareView());
                            } else if (uid == 18) {
                                CoreManager.getCore(IPraiseCore.class).praise(getCurrentUid());
                            } else if (uid == 19) {
                                CoreManager.getCore(IPraiseCore.class).cancelPraise(getCurrentUid(), false);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

        @Override
        public void bind(RoomMessage data) {
            super.bind(data);
            IMCustomAttachment attachment = data.getAttachment();
            int type = attachment.getFirst();
            L.debug("CommonFactory", "bind first: %d", type);
            // Holders are reused, so the tag is cleared on each bind. Only the share-thanks branch
            // sets a new uid, so other rows never open a previous message's user.
            contentView.setTag(null);
            if (type == 8) {//房间特效设置
                contentView.setVisibility(View.VISIBLE);
                shareIcon.setVisibility(View.GONE);
                bindQueueMessage(attachment.getSecond(), (RoomQueueMsgAttachment) attachment);
            } else if (type == 4) {
                contentView.setVisibility(View.VISIBLE);
                shareIcon.setVisibility(View.GONE);
                bindRule((RoomRuleAttachment) attachment);
            } else if (type == 2) {
                // This branch sets visibility itself, because it may show the image instead of the
                // text.
                bindAttachment(attachment);
            } else if (type == 19) {
                contentView.setVisibility(View.VISIBLE);
                shareIcon.setVisibility(View.GONE);
                // Second code 2 carries a PK win object and any other second code a PK custom
                // object. Both show only their content text, in the rule color.
                if (attachment.getSecond() == 2) {
                    bindText(((PkWinAttachment) attachment).getPkWin().getContent());
                } else {
                    bindText(((PkCustomAttachment) attachment).getPkBean().getContent());
                }
            }
        }

        private void bindQueueMessage(int second, RoomQueueMsgAttachment attachment) {
            // The prefix depends on whether the sender's uid equals the room's uid. It is drawn
            // white, and the notice that follows uses a muted color.
            String nick = isOwner(attachment.getUid()) ? "房主 " : "管理员 ";
            SpannableStringBuilder sBuilder = new SpannableStringBuilder("");
            TalkFactoryInit.appendColoredText(sBuilder, nick, "#FFFFFFFF");
            // Each recognized second code (153 to 158, 161 to 163) appends one fixed sentence. Any
            // other code leaves only the prefix.
            if (second == 155) {
                TalkFactoryInit.appendColoredText(sBuilder, "已开启该房间小礼物特效", "#CCCCB3FF");
            } else if (second == 156) {
                TalkFactoryInit.appendColoredText(sBuilder, "已屏蔽该房间小礼物特效", "#CCCCB3FF");
            } else if (second == 157) {
                TalkFactoryInit.appendColoredText(sBuilder, "已开启该房间坐骑礼物特效", "#CCCCB3FF");
            } else if (second == 158) {
                TalkFactoryInit.appendColoredText(sBuilder, "已屏蔽该房间坐骑礼物特效", "#CCCCB3FF");
            } else if (second == 154) {
                TalkFactoryInit.appendColoredText(sBuilder, "关闭了房间内聊天", "#CCCCB3FF");
            } else if (second == 153) {
                TalkFactoryInit.appendColoredText(sBuilder, "开启了房间内聊天", "#CCCCB3FF");
            } else if (second == 161) {
                TalkFactoryInit.appendColoredText(sBuilder, "开启了贡献榜，所有人可见", "#CCCCB3FF");
            } else if (second == 162) {
                TalkFactoryInit.appendColoredText(sBuilder, "开启了贡献榜，仅管理员可见", "#CCCCB3FF");
            } else if (second == 163) {
                TalkFactoryInit.appendColoredText(sBuilder, "开启了贡献榜，仅自己可见", "#CCCCB3FF");
            }
            contentView.setText(sBuilder);
        }

        private void bindRule(RoomRuleAttachment attachment) {
            // The color is set on the view here because this branch shows plain text rather than
            // colored spans.
            contentView.setTextColor(contentView.getContext().getResources().getColor(R.color.room_rule_color));
            contentView.setText(attachment.getRule());
        }

        private void bindAttachment(IMCustomAttachment attachment) {
            // Second code 21 is the share-thanks text line; every other code shows the image
            // prompt instead.
            if (attachment.getSecond() == 21) {
                contentView.setVisibility(View.VISIBLE);
                shareIcon.setVisibility(View.GONE);
                if (attachment instanceof RoomTipAttachment) {
                    RoomTipAttachment tipAttachment = (RoomTipAttachment) attachment;
                    // Stored as a Long so the text click listener's cast to long succeeds.
                    contentView.setTag(Long.valueOf(tipAttachment.getUid()));
                    SpannableStringBuilder sBuilder = new SpannableStringBuilder("");
                    TalkFactoryInit.appendColoredText(sBuilder, "感谢", "#CCCCB3FF");
                    TalkFactoryInit.appendColoredText(sBuilder, tipAttachment.getNick(), "#FFFFFFFF");
                    TalkFactoryInit.appendColoredText(sBuilder, "分享了房间", "#CCCCB3FF");
                    contentView.setText(sBuilder);
                }
            } else {
                contentView.setVisibility(View.GONE);
                shareIcon.setVisibility(View.VISIBLE);
                // Stored as an Integer to match the int cast in the icon's click listener.
                shareIcon.setTag(Integer.valueOf(attachment.getSecond()));
                // Codes 17 to 20 each select one drawable for the prompt image.
                if (attachment.getSecond() == 17) {
                    shareIcon.setImageResource(R.drawable.room_talk_share_bg);
                } else if (attachment.getSecond() == 18) {
                    shareIcon.setImageResource(R.drawable.room_talk_attention_bg);
                } else if (attachment.getSecond() == 19) {
                    shareIcon.setImageResource(R.drawable.room_talk_is_attention);
                } else if (attachment.getSecond() == 20) {
                    shareIcon.setImageResource(R.drawable.room_talk_is_share_bg);
                }
            }
        }

        private void bindText(String content) {
            contentView.setTextColor(contentView.getContext().getResources().getColor(R.color.room_rule_color));
            contentView.setText(content);
        }

        private boolean isOwner(String id) {
            // Compares as strings because the attachment uid is a String while the room uid is
            // numeric. A null id gives false.
            return Objects.equals(id, String.valueOf(CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getUid()));
        }

        private long getCurrentUid() {
            // This is the same room uid that isOwner compares against, and it is passed as the
            // target of praise and cancel praise.
            return CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getUid();
        }
    }
}
