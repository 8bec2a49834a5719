/*
 * Keeps the single-choice state inside the data items. Each row's check mark comes from isChecked.
 * A tap rewrites every item's flag, rebinds all rows and then reports the new choice.
 */
package com.jaldavia.mobile.room.avroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.pelridor.xchat_core.room.bean.RoomBGListInfo;

/**
 * The room backgrounds to choose from when creating a room: picture and name, the checked one
 * marked. A tap checks that background alone and tells the ItemBGCheckListener.
 */
public class RoomCreateDialogSelBGAdapter extends BaseQuickAdapter<RoomBGListInfo, BaseViewHolder> {

    public interface ItemBGCheckListener {
        void onItemBGCheck(RoomBGListInfo bg);
    }

    /**
     * Optional. While it is null, a tap only moves the check mark.
     */
    private ItemBGCheckListener itemBGCheckListener;

    public RoomCreateDialogSelBGAdapter() {
        super(R.layout.item_room_create_bg);
    }

    public void setItemBGCheckListener(ItemBGCheckListener itemBGCheckListener) {
        this.itemBGCheckListener = itemBGCheckListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBGListInfo item) {
        ImageView bg = helper.getView(R.id.iv_room_bg);
        ImageLoadUtils.loadImage(bg.getContext(), item.getPicUrl(), bg);
        helper.setText(R.id.tv_room_bg_name, item.getName())
                .setVisible(R.id.iv_room_bg_checked, item.isChecked());
        // Set again on every bind because rows are recycled. The captured item is the background
        // this row currently shows.
        helper.itemView.setOnClickListener(v -> {
            for (RoomBGListInfo info : getData()) {
                // Compares by identity, so only the tapped instance is checked even if two items
                // hold equal data. With items A, B, C and B tapped, the flags become false, true,
                // false.
                info.setChecked(info == item);
            }
            // Rebinds every row so the old mark disappears and the new one shows. Without this,
            // rows still on screen would keep stale marks.
            notifyDataSetChanged();
            if (itemBGCheckListener != null) {
                itemBGCheckListener.onItemBGCheck(item);
            }
        });
    }
}
