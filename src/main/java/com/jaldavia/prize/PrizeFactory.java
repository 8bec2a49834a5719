/*
 * Turns a room chat message into one line of congratulation text: the factory inflates the same
 * row layout for each holder, and bindData picks the text by the attachment's class. Call-box,
 * wish and sweet-travel attachments all carry a PrizeData and differ only in the label placed
 * before "获得". A lucky attachment carries the nick, gift name and count itself.
 */
package com.jaldavia.prize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;
import com.pelridor.xchat_core.im.custom.bean.CallBoxAttachment;
import com.pelridor.xchat_core.im.custom.bean.IMCustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.LuckyAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.im.custom.bean.SweetTravelAttachment;
import com.pelridor.xchat_core.im.custom.bean.WishAttachment;
import com.pelridor.xchat_core.im.prize.PrizeData;

/**
 * The rows of the room's chat of talk type 1011 (PrizeService, ConnectService): a prize won in the
 * call box, a wish, a sweet travel or a lucky gift, told as "nick 在…中获得 gift x count".
 */
public class PrizeFactory implements AbsBaseViewHolder.ViewHolderFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false, so the RecyclerView adds the row itself, while parent still lets
        // the layout's params apply.
        return new PrizeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.prize_talk_item, parent, false));
    }

    static class PrizeViewHolder extends AbsBaseViewHolder<RoomMessage> {
        private final TextView contentView;

        PrizeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            contentView = itemView.findViewById(R.id.prize_talk_tv_content);
        }

        @Override
        public void bindData(RoomMessage data) {
            IMCustomAttachment attachment = data.getAttachment();
            PrizeData prize = null;
            // Stays empty only when no branch matches, and then prize is also null, so the empty
            // label never reaches the text.
            String game = "";
            if (attachment instanceof CallBoxAttachment) {
                prize = ((CallBoxAttachment) attachment).getPrizeData();
                game = "开启应援箱";
            } else if (attachment instanceof WishAttachment) {
                prize = ((WishAttachment) attachment).getPrizeData();
                game = "许愿";
            } else if (attachment instanceof SweetTravelAttachment) {
                prize = ((SweetTravelAttachment) attachment).getPrizeData();
                game = "甜蜜旅行";
            }
            // A matching attachment whose getPrizeData returns null also ends up here, then in the
            // lucky check and then as empty text. For example, a wish with nick A, gift Rose and
            // count 3 gives "恭喜 A 许愿获得 Rosex3".
            if (prize != null) {
                contentView.setText("恭喜 " + prize.getNick() + " " + game + "获得 " + prize.getGiftName() + "x" + prize.getCount());
            } else if (attachment instanceof LuckyAttachment) {
                LuckyAttachment lucky = (LuckyAttachment) attachment;
                contentView.setText("恭喜 " + lucky.getNick() + " 获得幸运礼物 " + lucky.getGiftName() + "x" + lucky.getCount());
            } else {
                // Clears the text so a recycled row does not keep the previous message's line.
                contentView.setText("");
            }
        }
    }
}
