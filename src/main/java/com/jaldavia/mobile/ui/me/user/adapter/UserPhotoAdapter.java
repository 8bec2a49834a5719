/*
 * Lists a user's photos in a RecyclerView with an optional add tile at position 0 that disappears
 * once the list reaches 51 photos. isAddShown is the test for that tile, and binding, click
 * reporting and getItemCount all apply the same condition, so the shift by one between position
 * and photo stays consistent among them. Creation picks the plain or edit layout from the view
 * mode. Photo clicks reach the optional listener with the photo index, not the adapter position.
 */
package com.jaldavia.mobile.ui.me.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.pelridor.xchat_framework.glide.GlideApp;

import java.util.List;

public class UserPhotoAdapter extends RecyclerView.Adapter {

    private int viewMode;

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

        // A view mode of 0 uses the plain layout; any other value uses the edit layout.
        if (viewMode == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo_edit, parent, false);
        }

        return new UserPhtotViewHolder(view);
    }


    public void bindHolder(final UserPhtotViewHolder holder, final int position) {
        // Listeners are set on each bind because recycled holders keep the one from their previous
        // position.
        if (isAddShown() && position == 0) {
            holder.photoView.setOnClickListener(v -> onAddClicked(v));
            holder.photoView.setImageResource(R.drawable.icon_add_photo);
            GlideApp.with(holder.photoView.getContext())
                    .load(R.drawable.icon_add_photo)
                    .into(holder.photoView);
        } else {

            UserPhoto photo;
            if (isAddShown()) {
                // With 50 photos there are 51 items and position 3 binds photos.get(2); with 51
                // photos the tile is gone and position 3 binds photos.get(3).
                photo = photos.get(position - 1);
            } else {
                photo = photos.get(position);
            }
            ImageLoadUtils.loadPhoto(holder.photoView.getContext(), photo.getPhotoUrl(), holder.photoView);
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
            if (isAddShown()) {
                listener.onPhotoClick(position - 1, photo);
            } else {
                listener.onPhotoClick(position, photo);
            }
        }
    }

    private boolean isAddShown() {
        // A null list counts as below the limit, so the add tile shows alone when showAddItem is
        // true.
        return showAddItem && (photos == null || photos.size() < 51);
    }

    @Override
    public int getItemCount() {
         if (photos == null) {
            // Matches isAddShown for a null list: one item for the add tile, or none.
            return showAddItem ? 1 : 0;
        } else {
            // the add tile is only shown while there are fewer than 51 photos
            if (showAddItem && photos.size() < 51) {
                return photos.size() + 1;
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
        private RoundedImageView photoView;

        public UserPhtotViewHolder(View itemView) {
            super(itemView);
            photoView = (RoundedImageView) itemView.findViewById(R.id.iv_user_photo);
        }
    }
}
