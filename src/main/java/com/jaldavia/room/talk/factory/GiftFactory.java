/*
 * Renders gift-related room chat messages into a single styled TextView inside a LinearLayout row.
 * bindData reads the attachment's first and second type and hands the message to one of five
 * render methods. Each render method builds a SpannableStringBuilder through the TalkFactoryInit
 * helpers and sets it as the text. Most of them store the sender uid as the text view's tag, and
 * the click listener reads that tag to post RoomAction.OnAdminUserClicked through CoreUtils.send.
 * Holders are recycled, so bindData resets background, tag and text before dispatching; missing
 * gift names and images are looked up in the local gift list through IGiftCore.
 */
package com.jaldavia.room.talk.factory;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.talk.manager.TalkFactoryInit;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.MagicInfo;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.GiftMagicAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.MultiGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.custom.bean.message.GiftMessage;
import com.pelridor.xchat_framework.coremanager.CoreManager;

/**
 * 房间聊天区礼物消息
 */
public class GiftFactory implements AbsBaseViewHolder.ViewHolderFactory {

    /**
     * Delegates to createGiftViewHolder, so callers that need the concrete GiftViewHolder type can
     * call that method directly.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return createGiftViewHolder(parent);
    }

    //创建礼物ViewHolder
    @NonNull
    public GiftViewHolder createGiftViewHolder(@NonNull ViewGroup parent) {
        // Inflates with attachToRoot false, because RecyclerView adds the item view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_talk_gift_item, parent, false);
        return new GiftViewHolder(view);
    }

    //赠送礼物
    public static class GiftViewHolder extends AbsBaseViewHolder<RoomMessage> {

        /**
         * The single text view that receives every rendered message; its tag carries the sender
         * uid used by the click listener.
         */
        private TextView giftContent;
        /**
         * Row container whose background is reset on each bind and replaced by showGiftBox when
         * its gift is found.
         */
        private LinearLayout background;

        private GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            giftContent = itemView.findViewById(R.id.talk_iv_gift_content);
            background = itemView.findViewById(R.id.talk_ll_gift_bg);
            // The listener is attached once per holder and reads the tag at click time, so it acts
            // on whichever message was bound last.
            giftContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tag holds a boxed number. A null tag, which bindData leaves for
                        // magic and box messages, throws on unboxing, and the empty catch turns
                        // the click into a no-op. A uid of 0 or below is also ignored.
                        long uid = (long) giftContent.getTag();
                        if (uid > 0) {
                            CoreUtils.send(new RoomAction.OnAdminUserClicked(uid));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

        @Override
        public void bindData(RoomMessage roomMessage) {
            super.bindData(roomMessage);
            // A message without an attachment returns here, before any of the resets below run.
            IMCustomAttachment attachment = roomMessage.getAttachment();
            if (attachment == null) {
                return;
            }
            int firstType = attachment.getFirst();
            int secondType = attachment.getSecond();
            //设置背景
            background.setBackground(BaseApp.application.getResources().getDrawable(R.drawable.room_talk_bg_shape));
            // Clearing tag and text keeps the previous message's uid and content from surviving
            // when the chosen renderer returns early or sets no tag.
            giftContent.setTag(null);
            giftContent.setText("");
            // Order matters: first types 36 and 37 are checked before any second type, and first
            // type 38 is checked last. For any other pair the background, tag and text are only
            // reset.
            if (firstType == 36) {
                // Example: first type 36 with second type 31 renders here as an opened gift and
                // never as a plain send, while first type 38 with second type 32 goes to
                // showGiftSend and never reaches the magic branch.
                showGift(roomMessage.getGiftMessage(), roomMessage.getImChatRoomMember());
            } else if (firstType == 37) {
                showGiftBox(roomMessage.getGiftMessage(), roomMessage.getImChatRoomMember());
            } else if (secondType == 31 || secondType == 32) {
                showGiftSend(roomMessage.getGiftMessage(), roomMessage.getImChatRoomMember());
            } else if (secondType == 33) {
                // Relies on messages with second type 33 carrying a MultiGiftAttachment; any other
                // attachment class fails this cast.
                showMultiGift((MultiGiftAttachment) attachment, roomMessage.getImChatRoomMember());
            } else if (firstType == 38) {
                // Likewise relies on first type 38 attachments being GiftMagicAttachment
                // instances.
                showMagicGift(((GiftMagicAttachment) attachment));
            }
        }

        /**
         * 魔法表情消息
         */
        private void showMagicGift(GiftMagicAttachment giftMagicAttachment) {
            // The attachment's second type picks the wording. Type 1 is a gift sent with a
            // message, 2 is a magic used on a target, and 3 shows only the message; any other
            // value leaves just the level icon and nickname.
            int magicType = giftMagicAttachment.getSecond();
            MagicInfo magicInfo = giftMagicAttachment.getInfo();
            if (magicInfo != null) {
                SpannableStringBuilder ssb = new SpannableStringBuilder("");
                //经验图标
                TalkFactoryInit.appendLevelIcon(ssb, giftMagicAttachment.getExperLevel());
                //昵称
                TalkFactoryInit.appendColoredText(ssb, magicInfo.getNick(), "#ffffffff");
                if (magicType == 1) {
                    TalkFactoryInit.appendColoredText(ssb, "送给", "#CEB5FF");
                    TalkFactoryInit.appendColoredText(ssb, magicInfo.getTargetNick(), "#ffffffff");
                    TalkFactoryInit.appendColoredText(ssb, magicInfo.getGiftName(), "#FFEE99");

                    // The count is fixed at X1 here, unlike showGiftSend, which appends the
                    // message's gift number.
                    TalkFactoryInit.appendColoredText(ssb, "X1 ", "#FFEE99");
                    TalkFactoryInit.appendImageSpan(ssb, magicInfo.getPicUrl(), giftContent);

                    // The message follows a full-width comma and is joined by string
                    // concatenation, so a null message appears as the text null.
                    TalkFactoryInit.appendColoredText(ssb, "，" + magicInfo.getMessage(), "#ffffffff");
                } else if (magicType == 2) {
                    TalkFactoryInit.appendColoredText(ssb, " 选择对 ", "#FFEE99");
                    TalkFactoryInit.appendColoredText(ssb, magicInfo.getTargetNick(), "#ffffffff");
                    TalkFactoryInit.appendColoredText(ssb, "使用" + magicInfo.getMagicName(), "#FFEE99");
                    TalkFactoryInit.appendColoredText(ssb, magicInfo.getMessage(), "#ffffffff");
                } else if (magicType == 3) {
                    TalkFactoryInit.appendColoredText(ssb, magicInfo.getMessage(), "#ffffffff");
                }
                giftContent.setText(ssb);
            }
        }


        //开出礼物消息
        private void showGift(GiftMessage giftMessage, IMChatRoomMember imChatRoomMember) {
            // A missing GiftMessage returns with the tag and text already cleared by bindData.
            if (giftMessage == null) {
                return;
            }
            // The tag is set before the gift lookup, so the sender stays clickable even when the
            // gift is unknown and no text is shown.
            giftContent.setTag(giftMessage.getUid());

            // If the gift id is not in the local gift list, nothing is rendered and the text stays
            // empty.
            GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftMessage.getGiftId());
            if (giftInfo != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder("");
                // Medal and new-user images are added only when member data came with the message.
                // Here both are attempted, whereas TalkFactory skips the new-user image when a
                // label URL exists.
                if (imChatRoomMember != null) {
                    TalkFactoryInit.appendMedalImage(builder, imChatRoomMember.getLabelUrl(), giftContent);
                    TalkFactoryInit.appendConditionalImage(builder, imChatRoomMember.isIs_new_user(), imChatRoomMember.getMx_url(), giftContent);
                }
                // Sentence order: the congratulation, level icon, opener nickname, box name,
                // recipient nickname, gift name with its image, then the closing word. Names are
                // highlighted in #FFFFEE99.
                TalkFactoryInit.appendColoredText(builder, "恭喜 ", "#FFFFFF");
                TalkFactoryInit.appendLevelIcon(builder, giftMessage.getExperLevel());
                TalkFactoryInit.appendColoredText(builder, giftMessage.getNick(), "#FFFFEE99");
                TalkFactoryInit.appendColoredText(builder, "打开", "#ffffffff");
                TalkFactoryInit.appendColoredText(builder, giftMessage.getGiftBoxName(), "#FFFFEE99");
                TalkFactoryInit.appendColoredText(builder, "，为", "#ffffffff");
                TalkFactoryInit.appendColoredText(builder, giftMessage.getTargetNick(), "#FFFFEE99");
                TalkFactoryInit.appendColoredText(builder, "开出个", "#ffffffff");
                TalkFactoryInit.appendColoredText(builder, giftInfo.getGiftName(), "#FFFFEE99");
                TalkFactoryInit.appendImageSpan(builder, giftInfo.getGiftUrl(), giftContent);
                TalkFactoryInit.appendColoredText(builder, "礼物", "#ffffffff");
                giftContent.setText(builder);
            }
        }

        //礼物box消息
        private void showGiftBox(GiftMessage giftMessage, IMChatRoomMember imChatRoomMember) {
            if (giftMessage == null) {
                return;
            }
            // No tag is set in this renderer, so box messages fall into the null-tag case of the
            // click listener. An unknown gift id leaves the default background and empty text.
            GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftMessage.getGiftId());
            if (null != giftInfo) {
                // Defaults to the small background and #FFF0A4 text. Box type 2 switches to the
                // big background and #8e320d, while type 1 and any other value keep the defaults.
                int bgRes = R.drawable.room_msg_box_item_small;
                String color = "#FFF0A4";
                if (giftMessage.getGiftBoxType() == 1) {
                    bgRes = R.drawable.room_msg_box_item_small;
                } else if (giftMessage.getGiftBoxType() == 2) {
                    color = "#8e320d";
                    bgRes = R.drawable.room_msg_box_item_big;
                }

                SpannableStringBuilder builder = new SpannableStringBuilder("");
                if (imChatRoomMember != null) {
                    TalkFactoryInit.appendMedalImage(builder, imChatRoomMember.getLabelUrl(), giftContent);
                    TalkFactoryInit.appendConditionalImage(builder, imChatRoomMember.isIs_new_user(), imChatRoomMember.getMx_url(), giftContent);
                }
                // Unlike showGift, the level icon comes before the congratulation text here.
                TalkFactoryInit.appendLevelIcon(builder, giftMessage.getExperLevel());

                TalkFactoryInit.appendColoredText(builder, "恭喜 ", "#FFFFFF");
                TalkFactoryInit.appendColoredText(builder, giftMessage.getNick(), color);

                TalkFactoryInit.appendColoredText(builder, "打开", "#FFFFFF");
                TalkFactoryInit.appendColoredText(builder, giftMessage.getGiftBoxName(), color);

                TalkFactoryInit.appendColoredText(builder, "，为", "#FFFFFF");
                TalkFactoryInit.appendColoredText(builder, giftMessage.getTargetNick(), color);

                TalkFactoryInit.appendColoredText(builder, "开出个", "#FFFFFF");
                TalkFactoryInit.appendColoredText(builder, giftInfo.getGiftName(), color);
                TalkFactoryInit.appendImageSpan(builder, giftInfo.getGiftUrl(), giftContent);
                TalkFactoryInit.appendColoredText(builder, "礼物", "#FFFFFF");

                // The background is replaced only once the gift is found, after bindData has
                // already set the default.
                background.setBackground(BaseApp.application.getResources().getDrawable(bgRes));
                giftContent.setText(builder);
            }
        }

        //普通礼物赠送消息
        private void showGiftSend(GiftMessage giftMessage, IMChatRoomMember imChatRoomMember) {
            if (giftMessage == null) {
                return;
            }
            // The sender uid is tagged before any lookup, so the row stays clickable even if the
            // gift cannot be resolved.
            giftContent.setTag(giftMessage.getUid());

            String giftUrl = "";
            String giftName = "";
            SpannableStringBuilder builder = new SpannableStringBuilder("");
            if (imChatRoomMember != null) {
                TalkFactoryInit.appendMedalImage(builder, imChatRoomMember.getLabelUrl(), giftContent);
                TalkFactoryInit.appendConditionalImage(builder, imChatRoomMember.isIs_new_user(), imChatRoomMember.getMx_url(), giftContent);
            }

            // The message's own URL takes precedence; only when it is empty are the name and image
            // read from the local gift list. If that id is also unknown, empty name and URL
            // strings are passed on, while nicknames and count are still shown.
            if (TextUtils.isEmpty(giftMessage.getGiftUrl())) {
                GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftMessage.getGiftId());

                if (giftInfo != null) {
                    giftUrl = giftInfo.getGiftUrl();
                    giftName = giftInfo.getGiftName();
                }
            } else {
                giftUrl = giftMessage.getGiftUrl();
                giftName = giftMessage.getGiftName();
            }
            TalkFactoryInit.appendLevelIcon(builder, giftMessage.getExperLevel());

            TalkFactoryInit.appendColoredText(builder, giftMessage.getNick(), "#ffffffff");
            TalkFactoryInit.appendColoredText(builder, "送给", "#CEB5FF");
            TalkFactoryInit.appendColoredText(builder, giftMessage.getTargetNick(), "#ffffffff");
            TalkFactoryInit.appendColoredText(builder, giftName, "#FFEE99");
            TalkFactoryInit.appendImageSpan(builder, giftUrl, giftContent);
            // Example: a gift number of 3 yields X3 after the gift image.
            TalkFactoryInit.appendColoredText(builder, "X" + giftMessage.getGiftNum(), "#FFEE99");
            giftContent.setText(builder);
        }


        //全麦礼物赠送消息
        private void showMultiGift(MultiGiftAttachment multiGiftAttachment, IMChatRoomMember imChatRoomMember) {
            // Multi-mic sends carry their data in the attachment's receive info rather than in a
            // GiftMessage. A null info returns with the cleared tag and text.
            MultiGiftReceiveInfo info = multiGiftAttachment.getMultiGiftRecieveInfo();
            if (info == null) {
                return;
            }
            giftContent.setTag(info.getUid());

            SpannableStringBuilder builder = new SpannableStringBuilder("");
            if (imChatRoomMember != null) {
                TalkFactoryInit.appendMedalImage(builder, imChatRoomMember.getLabelUrl(), giftContent);
                TalkFactoryInit.appendConditionalImage(builder, imChatRoomMember.isIs_new_user(), imChatRoomMember.getMx_url(), giftContent);
            }
            //等级和昵称
            TalkFactoryInit.appendLevelIcon(builder, info.getExperLevel());
            TalkFactoryInit.appendColoredText(builder, info.getNick(), "#ffffffff");
            //全麦
            TalkFactoryInit.appendColoredText(builder, "全麦送出", "#CEB5FF");
            //没有礼物图片时从本地礼物列表查找
            String giftName = "";
            String giftUrl = "";
            // An empty picture URL triggers a local lookup by gift id. If that also fails, the
            // gift name and image are omitted, but the nickname, the send text and the count
            // remain.
            if (TextUtils.isEmpty(info.getGiftPic())) {
                GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(info.getGiftId());
                if (giftInfo != null) {
                    giftName = giftInfo.getGiftName();
                    giftUrl = giftInfo.getGiftUrl();

                    TalkFactoryInit.appendColoredText(builder, giftName, "#FFEE99");
                    TalkFactoryInit.appendImageSpan(builder, giftUrl, giftContent);
                }
            } else {
                giftName = info.getGiftName();
                giftUrl = info.getGiftPic();

                TalkFactoryInit.appendColoredText(builder, giftName, "#FFEE99");
                TalkFactoryInit.appendImageSpan(builder, giftUrl, giftContent);
            }

            // Appended on both branches; for example, a gift number of 5 gives X5.
            TalkFactoryInit.appendColoredText(builder, "X" + info.getGiftNum(), "#FFEE99");
            giftContent.setText(builder);
        }

    }
}
