/*
 * Shows a user's photos in a RecyclerView as square tiles of a fixed pixel size, optionally
 * preceded by an add tile at position 0. Creation picks one of two layouts from the view mode.
 * Binding sizes the image, then loads either the add icon or the matching photo with rounded
 * corners, and clicks go to an optional ImageClickListener. When the add tile is shown, every
 * later adapter position maps to photo index position - 1, and this shift is applied both when
 * binding and when reporting a click.
 */
package com.jaldavia.mobile.ui.me.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_framework.glide.GlideApp;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.List;

public class NewUserPhotoAdapter extends RecyclerView.Adapter {

    private int viewMode;

    private int itemSize;

    private boolean showAddItem;

    private ImageClickListener listener;

    private List<UserPhoto> photos;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((UserPhtotViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public UserPhtotViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view;

        // A view mode of 0 uses the plain photo layout; any other value uses the edit layout.
        if (viewMode == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo_new, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo_edit_new, parent, false);
        }

        return new UserPhtotViewHolder(view);
    }


    public void bindHolder(final UserPhtotViewHolder holder, final int position) {
        // The cast requires the photo view's parent to be a LinearLayout; width and height are
        // both set to itemSize so each tile is square.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.photoView.getLayoutParams();
        params.height = params.width = itemSize;
        holder.photoView.setLayoutParams(params);

        // Listeners are reassigned on every bind because a recycled holder still carries the
        // listener of the position it showed before.
        if (showAddItem && position == 0) {
            holder.photoView.setOnClickListener(v -> onAddClicked(v));
            GlideApp.with(holder.photoView.getContext())
                    .load(R.drawable.icon_user_add_photo)
                    .into(holder.photoView);
        } else {

            UserPhoto photo;
            if (showAddItem) {
                photo = photos.get(position - 1);
            } else {
                photo = photos.get(position);
            }
            // The density is cast to int before the multiply, so a density of 2.75 gives 2 * 15 =
            // 30 pixels of corner radius.
            int roundPx = (int) holder.photoView.getContext().getResources().getDisplayMetrics().density * 15;
            ImageLoadUtils.loadRoundImage(holder.photoView.getContext(), photo.getPhotoUrl(), holder.photoView, roundPx);
            // The raw adapter position is captured here, and onPhotoClicked removes the add-tile
            // offset before reporting it.
            holder.photoView.setOnClickListener(v -> onPhotoClicked(position, photo, v));
        }
    }


    private void onAddClicked(View view) {
        if (null != listener) {
            listener.onAddClick();
        }
    }

    private void onPhotoClicked(int position, UserPhoto photo, View view) {
        if (null != listener) {
            if (showAddItem) {
                listener.onPhotoClick(position - 1, photo);
            } else {
                listener.onPhotoClick(position, photo);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With the add tile on, an empty or null list still yields one item, and 4 photos yield 5.
        if (showAddItem) {
            if (ListUtils.isListEmpty(photos)) {
                return 1;
            } else {
                return photos.size() + 1;
            }
        } else {
            if (ListUtils.isListEmpty(photos)) {
                return 0;
            } else {
                return photos.size();
            }
        }
    }

    public interface ImageClickListener {

        void onPhotoClick(int position, UserPhoto photo);

        void onAddClick();
    }

    public class UserPhtotViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;

        public UserPhtotViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_user_photo);
        }
    }
}
