package com.jaldavia.mobile.room.avroom.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavia.app.R;
import com.pelridor.xchat_core.room.bean.RoomTypeInfo;

/**
 * The room types (tags) to choose from when creating a room; the checked one is shown selected.
 * A tap checks that type alone and tells the ItemClickListener.
 */
public class RoomCreateTypeAdapter extends BaseQuickAdapter<RoomTypeInfo, BaseViewHolder> {

    public interface ItemClickListener {
        void onItemClick(RoomTypeInfo roomTypeInfo);
    }

    private ItemClickListener itemClickListener;

    public RoomCreateTypeAdapter() {
        super(R.layout.item_room_create_type);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomTypeInfo item) {
        TextView name = helper.getView(R.id.tv_room_type_name);
        name.setText(item.getName());
        name.setSelected(item.isChecked());
        helper.itemView.setOnClickListener(v -> {
            for (RoomTypeInfo info : getData()) {
                info.setChecked(info == item);
            }
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }
}
