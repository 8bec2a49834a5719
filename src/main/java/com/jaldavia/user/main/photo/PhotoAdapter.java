/*
 * Binds each user photo to a thumbnail cell in a horizontal list, loading its image and drawing a
 * white rounded background behind the cell whose adapter position matches the selected index.
 */
package com.jaldavia.user.main.photo;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_core.user.bean.UserPhoto;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<UserPhoto, BaseViewHolder> {

    /**
     * Defaults to 0, so the first thumbnail is highlighted until another page is reported; setting
     * it does not redraw anything, so callers must notify the adapter afterwards.
     */
    private int selectedPosition;

    public PhotoAdapter(@Nullable List<UserPhoto> data) {
        super(R.layout.user_item_photo_head, data);
    }

    protected void bindPhoto(BaseViewHolder helper, UserPhoto item) {
        FrameLayout frameLayout = helper.getView(R.id.user_fl_photo);
        ImageView roundImageView = helper.getView(R.id.user_iv_photo_avatar);
        ImageLoadUtils.loadPlainImage(roundImageView.getContext(),item.getPhotoUrl(),roundImageView);
        if (helper.getAdapterPosition() == selectedPosition) {
            frameLayout.setBackgroundResource(R.drawable.shape_ffffff_6dp);
        } else {
            // Resource 0 removes the background, which is needed because a recycled cell may still
            // carry the highlight from an earlier position.
            frameLayout.setBackgroundResource(0);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserPhoto userPhoto) {
        bindPhoto(baseViewHolder,userPhoto);
    }
}
