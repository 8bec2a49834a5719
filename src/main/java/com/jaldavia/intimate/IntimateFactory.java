/*
 * Renders room chat rows for friendship messages. createViewHolder inflates
 * intimate_talk_text_item. IntimateViewHolder.bindData reads the attachment's second value, casts
 * attachments with 3, 5 or 6 to IntimateAllAttachment and passes their info to bindLevelStyle.
 * bindLevelStyle picks a background and a color set from the parsed level name. The text builders
 * append colored spans in order and may tag the root layout with a room uid, which the row's click
 * listener uses to enter that room.
 */
package com.jaldavia.intimate;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.utils.TextViewUtils;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.intimate.IntimateAllAttachment;
import com.pelridor.xchat_core.im.intimate.IntimateAllInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.JavaUtil;

public class IntimateFactory implements AbsBaseViewHolder.ViewHolderFactory {
    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
        // Passing false for attachToRoot leaves adding the row to RecyclerView, which needs an
        // unattached view.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.intimate_talk_text_item, viewGroup, false);
        return new IntimateViewHolder(view);
    }

    public static class IntimateViewHolder extends AbsBaseViewHolder<RoomMessage> {
        private TextView contentView;
        private RelativeLayout rootLayout;

        public IntimateViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.intimate_talk_tv_content);
            rootLayout = itemView.findViewById(R.id.intimate_rl_root);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bindData always sets a Long tag, 0L by default. The greater-than-zero check
                    // makes rows without a room link ignore taps, and a uid equal to the current
                    // room's uid is also skipped, so a tap never re-enters the same room.
                    if (view.getTag() instanceof Long){
                        long roomId = (long) view.getTag();
                        if (roomId > 0 && CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getUid() != roomId) {
                            CommonConstant.intoRoom(view.getContext(), roomId);
                        }
                    }
                }
            });
        }

        @Override
        public void bindData(RoomMessage data) {
            super.bindData(data);
            // Resetting the tag on every bind keeps a recycled row from carrying the previous
            // message's room link.
            rootLayout.setTag(0L);
            IMCustomAttachment attachment = data.getAttachment();
            // Values 3 and 5 both render with isBecome true, and 5 also sets hasRoom so
            // buildSuccessText adds the room phrase. Value 6 renders with isBecome false, which
            // picks the upgrade wording.
            if (attachment.getSecond() == 3 || attachment.getSecond() == 5) {
                IntimateAllAttachment intimateAllAttachment = (IntimateAllAttachment) attachment;
                IntimateAllInfo intimateAllInfo = intimateAllAttachment.getInfo();
                if (attachment.getSecond() == 5 && intimateAllInfo != null) {
                    intimateAllInfo.setHasRoom(true);
                    bindLevelStyle(intimateAllInfo, true);
                } else {
                    bindLevelStyle(intimateAllInfo, true);
                }
            } else if (attachment.getSecond() == 6) {
                IntimateAllAttachment intimateAllAttachment = (IntimateAllAttachment) attachment;
                IntimateAllInfo intimateAllInfo = intimateAllAttachment.getInfo();
                bindLevelStyle(intimateAllInfo, false);
            }
        }

        private void bindLevelStyle(IntimateAllInfo intimateAllInfo, boolean isBecome) {
            if (intimateAllInfo != null) {
                // Levels 7, 8, and 9 or above each get their own background and three colors for
                // the success text; any lower value falls back to the plain room background and
                // the short upgrade text. E.g. a level name of "8" picks intimate_msg_bg8 with
                // gift color #CB6805.
                int levelType = JavaUtil.parseInt(intimateAllInfo.getLevelName());
                if (levelType == 7) {
                    rootLayout.setBackgroundResource(R.drawable.intimate_msg_bg7);
                    buildSuccessText(intimateAllInfo, isBecome, "#FFEAA5", "#ffFFFFFF",
                            "#FFCCEA");
                } else if (levelType == 8) {
                    rootLayout.setBackgroundResource(R.drawable.intimate_msg_bg8);
                    buildSuccessText(intimateAllInfo, isBecome, "#CB6805", "#B5583B",
                            "#b3ffffff");
                } else if (levelType >= 9) {
                    rootLayout.setBackgroundResource(R.drawable.intimate_msg_bg9);
                    buildSuccessText(intimateAllInfo, isBecome, "#FFEAA5", "#ffFFFFFF",
                            "#FCCCFF");
                } else {
                    rootLayout.setBackgroundResource(R.drawable.room_talk_bg_shape);
                    buildUpgradeText(intimateAllInfo, "#FFF7ACC4", isBecome);
                }
            }
        }

        private void buildSuccessText(IntimateAllInfo intimateAllInfo, boolean isBecome, String
                besColor, String nameColor, String normalColor) {
            // The text runs in this order: sender nick, a location phrase, receiver nick, gift
            // name, the became or upgraded phrase, the friendship name in quotes, and a closing
            // line. besColor marks the gift and the friendship name, nameColor the people and the
            // room ID, and normalColor the connecting words.
            SpannableStringBuilder builder = new SpannableStringBuilder("");
            TextViewUtils.appendColorText(builder, intimateAllInfo.getNick(), nameColor);
            if (intimateAllInfo.isHasRoom()) {
                // A room link is added only when there is a room number and the room's uid differs
                // from the current room's uid; in that case the root is tagged with roomUid so a
                // tap enters that room. Otherwise the text says the gift was given in this room.
                if (intimateAllInfo.getErBanNo() > 0 && intimateAllInfo.getRoomUid() !=
                        CoreManager.getCore(IRoomService.class).getRoomSession().getRoomInfo().getUid()) {
                    TextViewUtils.appendColorText(builder, "在", normalColor);
                    rootLayout.setTag(intimateAllInfo.getRoomUid());
                    TextViewUtils.appendColorText(builder, "ID：" + intimateAllInfo.getErBanNo(), nameColor);
                    TextViewUtils.appendColorText(builder, "房间送给", normalColor);
                } else {
                    TextViewUtils.appendColorText(builder, "在本房间送给", normalColor);
                }
            } else {
                TextViewUtils.appendColorText(builder, "送给", normalColor);
            }
            TextViewUtils.appendColorText(builder, intimateAllInfo.getBosomFriendNick(), nameColor);
            TextViewUtils.appendColorText(builder, intimateAllInfo.getGiftName(), besColor);
            if (isBecome) {
                TextViewUtils.appendColorText(builder, "并成功赢得了Ta的信任，携手成为", normalColor);
            } else {
                TextViewUtils.appendColorText(builder, "并成功赢得了Ta的信任，升级成为", normalColor);
            }
            TextViewUtils.appendColorText(builder, "“" + intimateAllInfo.getBosomFriendName() + "”", besColor);
            TextViewUtils.appendColorText(builder, "快来见证他们的情谊吧！", normalColor);
            contentView.setText(builder);
        }

        private void buildUpgradeText(IntimateAllInfo intimateAllInfo, String hColor, boolean
                isBecome) {
            // Uses one highlight color for the nick, receiver, gift and friendship name and white
            // for the connecting words. It ignores hasRoom, so this path sets no room tag.
            SpannableStringBuilder builder = new SpannableStringBuilder("");
            TextViewUtils.appendColorText(builder, intimateAllInfo.getNick(), hColor);
            TextViewUtils.appendColorText(builder, "赠与", "#ffffffff");
            TextViewUtils.appendColorText(builder, intimateAllInfo.getBosomFriendNick(), hColor);
            TextViewUtils.appendColorText(builder, "一枚", "#ffffffff");
            TextViewUtils.appendColorText(builder, intimateAllInfo.getGiftName(), hColor);
            if (isBecome) {
                TextViewUtils.appendColorText(builder, "，成为", "#ffffffff");
            } else {
                TextViewUtils.appendColorText(builder, "，升级为", "#ffffffff");
            }
            TextViewUtils.appendColorText(builder, "“" + intimateAllInfo.getBosomFriendName() + "”", hColor);
            TextViewUtils.appendColorText(builder, "！快来见证他们的友谊吧！", "#ffffffff");
            contentView.setText(builder);
        }
    }
}
