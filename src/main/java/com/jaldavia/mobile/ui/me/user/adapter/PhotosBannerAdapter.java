/*
 * Supplies the pages of a rolling banner. Each page is an ImageView inflated from the banner item
 * layout, loaded from the photo's URL with ic_default_avatar_e passed as the default image, and it
 * reports its index to an optional click listener. getCount treats a null list as empty.
 */
package com.jaldavia.mobile.ui.me.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.pelridor.xchat_core.user.bean.UserPhoto;

import java.util.List;

public class PhotosBannerAdapter extends StaticPagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<UserPhoto> photos;
    private ImageClickListener listener;

    public PhotosBannerAdapter(List<UserPhoto> photos, Context context) {
        this.context = context;
        this.photos = photos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        UserPhoto photo = photos.get(position);
        // Inflating with the container but attachToRoot false returns the ImageView itself rather
        // than the container, so it can be cast and returned.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.banner_page_item, container, false);
        ImageLoadUtils.loadImageWithDefault(context, photo.getPhotoUrl(), imageView, R.drawable.ic_default_avatar_e);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so a listener set through setListener
                // after the pages are built still receives clicks.
                if (listener != null) {
                    listener.onImageClick(position);
                }
            }
        });
        return imageView;
    }


    @Override
    public int getCount() {
        if (photos == null) {
            return 0;
        } else {
            return photos.size();
        }
    }

    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }

    public interface ImageClickListener {

        void onImageClick(int position);
    }
}
