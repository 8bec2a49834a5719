/*
 * Renders room gift messages as rows in a RecyclerView, one row per message, in the order given to
 * setMessages. Each row shows the sender nick, recipient label, gift name and icon, count and
 * time, and a tap opens the sender's user page. Rows are filled only for multi-gift attachments
 * that carry receive info. The gift name and icon come from the message itself or, when its name
 * is empty, from the gift catalog looked up by id.
 */
package com.jaldavia.gift.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.gift.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.MultiGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * This list is never reassigned. setMessages copies into it, so later changes to the caller's
     * list do not show until the next setMessages call.
     */
    private List<RoomMessage> messages = new ArrayList<>();

    public GiftRecordAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GiftRecordViewHolder) holder, position);
    }

    public GiftRecordViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_gift_record, parent, false);
        return new GiftRecordViewHolder(view);
    }

    public void bindViewHolder(GiftRecordViewHolder holder, int position) {
        RoomMessage roomMessage = messages.get(position);
        // This is read before the type check, so every message must have a non-null attachment.
        int second = roomMessage.getAttachment().getSecond();
        // Any other attachment type, or a null receive info below, returns without touching the
        // holder's views.
        if (roomMessage.getAttachment() instanceof MultiGiftAttachment) {
            MultiGiftReceiveInfo multiGiftRecieveInfo = (((MultiGiftAttachment) roomMessage.getAttachment()).getMultiGiftRecieveInfo());

            if (multiGiftRecieveInfo == null) {
                return;
            }
            String giftName;
            // A count of 5 makes the label read X5.
            String giftNum = "X" + multiGiftRecieveInfo.getGiftNum();
            String targetNick = "";
            if (TextUtils.isEmpty(multiGiftRecieveInfo.getGiftName())) {
                // This is the fallback when the message has no name. If the catalog has no entry
                // for the id, the name stays empty and the image is cleared, so a recycled row
                // does not keep another gift's icon.
                GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(multiGiftRecieveInfo.getGiftId());
                if (giftInfo != null) {
                    giftName = giftInfo.getGiftName();
                    ImageLoadUtils.loadImage(context, giftInfo.getGiftUrl(), holder.giftImage);
                } else {
                    giftName = "";
                    holder.giftImage.setImageDrawable(null);
                }

            } else {
                giftName = multiGiftRecieveInfo.getGiftName();
                ImageLoadUtils.loadImage(context, multiGiftRecieveInfo.getGiftPic(), holder.giftImage);
            }
            // 31: gift to one target, 32: gift to several targets, otherwise to all seats
            if (second == 31) {
                targetNick = multiGiftRecieveInfo.getTargetNick();
            } else if (second == 32) {
                // When the gift message is missing, the target stays the empty string set above.
                if (roomMessage.getGiftMessage() != null) {
                    targetNick = roomMessage.getGiftMessage().getTargetNick();
                }
            } else {
                targetNick = "全麦";
            }

            // The sender uid is stored on the row as a Long tag and read back by the click
            // listener, so the listener itself holds no per-row state.
            holder.container.setTag(Long.valueOf(multiGiftRecieveInfo.getUid()));
            holder.nickView.setText(multiGiftRecieveInfo.getNick());
            holder.targetView.setText(targetNick);
            holder.nameView.setText(giftName);
            holder.numView.setText(giftNum);
            holder.timeView.setText(TimeUtils.formatTime(context, roomMessage.getAttachment().getTime(), true, false));
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A missing or non-Long tag throws here and is logged below. A uid of 0 or
                        // less opens nothing.
                        long uid = (Long) v.getTag();
                        if (uid > 0) {
                            CommonConstant.openUserInfoPage(context, uid);
                        }
                    } catch (Exception e) {
                        L.error("GiftRecordAdapter", "uid is 0", e);
                    }
                }
            });
        }
    }

    static class GiftRecordViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private ImageView giftImage;
        private TextView nameView;
        private TextView nickView;
        private TextView targetView;
        private TextView numView;
        private TextView timeView;


        GiftRecordViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only has to set content.
            container = itemView.findViewById(R.id.rl_gift_record);
            giftImage = itemView.findViewById(R.id.iv_gift_record);
            nickView = itemView.findViewById(R.id.tv_gift_record_nick);
            targetView = itemView.findViewById(R.id.tv_gift_record_target);
            nameView = itemView.findViewById(R.id.tv_gift_record_name);
            numView = itemView.findViewById(R.id.tv_gift_record_num);
            timeView = itemView.findViewById(R.id.tv_gift_record_time);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void setMessages(List<RoomMessage> messages) {
        // Null or empty input returns early, which leaves the current rows in place and skips
        // notifyDataSetChanged.
        if (messages == null || messages.isEmpty()) return;
        if (this.messages != null) {
            this.messages.clear();
            this.messages.addAll(messages);
        }

        // Every row is rebound because no per-item change is tracked.
        notifyDataSetChanged();
    }
}
