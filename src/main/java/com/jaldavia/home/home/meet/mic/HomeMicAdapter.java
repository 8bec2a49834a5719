/*
 * Binds each hall room in the mic list to a card row showing the room avatar, an optional badge, a
 * tag picture, the title, the room number, the online count and a small grid of online user
 * avatars. The base adapter calls convert for each position, which casts the item and hands it to
 * bindHallRoom. bindHallRoom fills the card's views and then builds the avatar grid through
 * setupAvatarGrid. Tapping the card root opens the room for its uid.
 */
package com.jaldavia.home.home.meet.mic;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeMicAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items are cast without a check, so the list given to the constructor must hold only
        // HallRoomBean objects, or binding throws ClassCastException.
        bindHallRoom(baseViewHolder, (HallRoomBean) item);
    }

    public HomeMicAdapter(@Nullable List data) {
        // Every row inflates the same hall item layout.
        super(R.layout.home_item_hall,data);
    }

    protected void bindHallRoom(BaseViewHolder viewHolder, HallRoomBean room) {
        ImageView avatarView = viewHolder.getView(R.id.home_iv_hall_avatar);
        ImageView sortView = viewHolder.getView(R.id.home_iv_hall_sort);
        ImageView tagView = viewHolder.getView(R.id.home_iv_hall_tag);
        TextView idView = viewHolder.getView(R.id.home_iv_hall_id);
        TextView countView = viewHolder.getView(R.id.home_iv_hall_count);
        TextView titleView = viewHolder.getView(R.id.home_tv_hall_tittle);
        ImageView livelyView = viewHolder.getView(R.id.home_iv_hall_lively);
        GridView avatarGrid = viewHolder.getView(R.id.home_gv_room_online);

        viewHolder.getView(R.id.home_cl_room_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A room whose uid is zero or less is not opened, so tapping it does nothing.
                if (room.getUid() > 0) {
                    CommonConstant.intoRoom(view.getContext(), room.getUid());
                }
            }
        });

        // Every image load uses the lively view's context, which the row's other views share.
        ImageLoadUtils.loadCircleWithDrawable(livelyView.getContext(), room.getAvatar(), avatarView, R.drawable.user_default_head);
        ImageLoadUtils.loadPlainImage(livelyView.getContext(), room.getTagPict(), tagView);
        // The badge view is hidden whenever the badge URL is empty, so a recycled row never keeps
        // another room's badge.
        if (TextUtils.isEmpty(room.getBadge())) {
            sortView.setVisibility(View.GONE);
        } else {
            sortView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadCircleWithDrawable(livelyView.getContext(), room.getBadge(), sortView, R.drawable.home_sort);
        }
        ImageLoadUtils.loadGifResource(livelyView.getContext(), R.drawable.home_hall_online, livelyView);
        titleView.setText(room.getTitle());
        idView.setText("ID：" + room.getErbanNo());
        // Concatenating with an empty string turns the count into text, because passing the int
        // straight to setText would treat it as a string resource id.
        countView.setText("" + room.getOnlineNum());

        setupAvatarGrid(avatarGrid, room.getInfoUsers());
    }

    /**
     * A null list leaves the grid as it was. Otherwise the grid always gets at least six cells: a
     * room with 2 users has 4 empty InfoUsers appended, which gives 6. The padding is written into
     * the room's own list, so binding the same room again finds 6 entries and adds nothing.
     */
    private void setupAvatarGrid(GridView gridView, List<HallRoomBean.InfoUsers> list) {
        if (list == null) {
            return;
        }
        // pad the grid to six slots with empty placeholder users
        int size = list.size();
        if (size < 6) {
            for (int i = 0; i < 6 - size; i++) {
                list.add(new HallRoomBean.InfoUsers());
            }
        }
        // A new ListAdapter is built on every bind. A cell whose user has no avatar URL shows the
        // default hall avatar instead of loading an image, which covers the padded placeholders.
        ListAdapter adapter = new ListAdapter<HallRoomBean.InfoUsers>(R.layout.home_item_recommend_avatar, list) {
            @Override
            public void convert(BaseAdapterHelper helper, HallRoomBean.InfoUsers item, int position) {
                ImageView avatarView = helper.getView(R.id.home_civ_room_avatar);
                if (TextUtils.isEmpty(item.getAvatar())) {
                    avatarView.setImageResource(R.drawable.home_hall_default_avatar);
                    return;
                }
                ImageLoadUtils.loadImageNoCrop(avatarView.getContext(), item.getAvatar(), avatarView);
            }
        };
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setAdapter(adapter);
    }
}
