/*
 * Lists GiftWallInfo entries in a plain RecyclerView, one list_item_gift_wall_info row per entry
 * with name, received count and picture. The list passed to the constructor is kept as it is, so
 * getItemCount and bindHolder read whatever it holds at that moment. Changes appear once the
 * caller notifies the adapter. onCreateViewHolder and onBindViewHolder just forward to the public
 * createHolder and bindHolder.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.GiftWallInfo;

import java.util.List;

public class GiftWallAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<GiftWallInfo> gifts;

    public GiftWallAdapter(Context context, List<GiftWallInfo> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through createHolder.
        bindHolder((GiftWallHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GiftWallHolder createHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the row itself while the row still
        // takes the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_gift_wall_info, parent, false);
        return new GiftWallHolder(view);
    }

    public void bindHolder(GiftWallHolder holder, int position) {
        GiftWallInfo info = gifts.get(position);
        holder.giftName.setText(String.valueOf(info.getGiftName()));
        // For example, a received count of 3 shows as "x 3".
        holder.giftNum.setText("x " + info.getReciveCount());
        ImageLoadUtils.loadImage(context, info.getPicUrl(), holder.giftImage);
    }

    public class GiftWallHolder extends RecyclerView.ViewHolder {
        private ImageView giftImage;
        private TextView giftName;
        private TextView giftNum;

        public GiftWallHolder(View view) {
            super(view);
            giftImage = view.findViewById(R.id.gift_img);
            giftName = view.findViewById(R.id.gift_name);
            giftNum = view.findViewById(R.id.gift_num);
        }
    }
}
