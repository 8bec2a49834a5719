/*
 * Pages through a user's photos in a ViewPager, giving each page a new pinch-zoomable image view
 * that loads the photo URL and forwards taps to a single listener. The view created in
 * instantiateItem is added to the container and also returned as the page key. That is why
 * isViewFromObject compares by identity and why destroyItem can cast the key back to a View to
 * remove it.
 */
package com.jaldavia.mobile.ui.me.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jaldavia.mobile.ui.widget.PinchImageView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.UserPhoto;

import java.util.ArrayList;

public class PhotoAdapter extends PagerAdapter {

    private final ArrayList<UserPhoto> photos;
    private final Context context;
    private imageOnclickListener listener;

    public void setListener(imageOnclickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is stored as given, not copied, and a null list yields zero pages.
     */
    public PhotoAdapter(Context context, ArrayList<UserPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PinchImageView imageView = new PinchImageView(context);
        UserPhoto userPhoto = photos.get(position);
        ImageLoadUtils.loadPhoto(context, userPhoto.getPhotoUrl(), imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onImageClick();
            }
        });
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface imageOnclickListener {
        void onImageClick();
    }
}
