/*
 * Backs a list of editable user photos held in a Realm list, with an optional leading add tile and
 * per-photo delete buttons shown on demand. getView reuses recycled rows through a holder stored
 * in the view tag, rebinds click handlers on each call, and chooses between the add icon and a
 * loaded photo from the position and the add-tile flag. Both photo taps and delete taps reach the
 * listener as raw adapter positions. When the add tile is on, the receiver must subtract one to
 * get a photo index.
 */
package com.jaldavia.mobile.ui.me.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.UserPhoto;

import io.realm.RealmList;

public class UserModifyPhotosAdapter extends BaseAdapter {

    private Context context;
    private RealmList<UserPhoto> photos;
    private boolean showDelete;
    private PhotoItemClickListener listener;
    /**
     * Off by default; when switched on, position 0 becomes the add tile and every count grows by
     * one.
     */
    private boolean hasAddItem = false;

    public UserModifyPhotosAdapter(Context context, RealmList<UserPhoto> photos, PhotoItemClickListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    /**
     * Only stores the flag, so it takes effect when rows are next bound by getView.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }


    @Override
    public int getCount() {
        if (hasAddItem) {
            // A null list with the add tile on still yields one row, the add tile.
            return (photos == null ? 1 : photos.size() + 1);
        } else {
            return photos == null ? 0 : photos.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserModifyPhotosViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new UserModifyPhotosViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_user_photos_modify, null);
            holder.photoView = (ImageView) view.findViewById(R.id.iv_user_photo);
            holder.deleteView = (ImageView) view.findViewById(R.id.iv_photo_delete);
            view.setTag(holder);
        } else {
            holder = (UserModifyPhotosViewHolder) view.getTag();
        }

        // Set on every call because a recycled row still holds handlers bound to its earlier
        // position.
        holder.photoView.setOnClickListener(v -> onPhotoClicked(position, v));

        holder.deleteView.setOnClickListener(v -> onDeleteClicked(position, v));

        if (hasAddItem) {
            if (position == 0) {
                // The add tile hides its delete button, so that button's handler can't be tapped.
                holder.photoView.setImageResource(R.drawable.icon_add_photo);
                holder.deleteView.setVisibility(View.GONE);
            } else {
                // With the add tile on, position 3 shows photos.get(2).
                UserPhoto userPhoto = photos.get(position - 1);
                ImageLoadUtils.loadImage(context, userPhoto.getPhotoUrl(), holder.photoView);
                if (showDelete) {
                    holder.deleteView.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteView.setVisibility(View.GONE);
                }
            }


        } else {
            UserPhoto userPhoto = photos.get(position);
            ImageLoadUtils.loadImage(context, userPhoto.getPhotoUrl(), holder.photoView);
            if (showDelete) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }
        }


        return view;
    }

    private void onPhotoClicked(int position, View view) {
        if (null != listener) {
            listener.onPhotoClick(position);
        }
    }

    private void onDeleteClicked(int position, View view) {
        if (listener != null) {
            listener.onDelete(position);
        }
    }

    public void setHasAddItem(boolean hasAddItem) {
        this.hasAddItem = hasAddItem;
    }


    public interface PhotoItemClickListener {
        void onPhotoClick(int position);

        void onDelete(int position);
    }

    class UserModifyPhotosViewHolder {
        private ImageView photoView;
        private ImageView deleteView;
    }
}
