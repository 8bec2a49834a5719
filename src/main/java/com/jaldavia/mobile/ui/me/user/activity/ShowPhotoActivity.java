/*
 * Shows a list of photos in a swipeable pager, starting at a chosen photo. In setView the photos
 * are read from the intent's JSON into the photos list, then the adapter is built over that list,
 * and then the counter is set for the first page. A page-change listener keeps the counter up to
 * date from then on.
 */
package com.jaldavia.mobile.ui.me.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvenix.core.util.Json;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.me.user.adapter.PhotoAdapter;
import com.jaldavia.ui.baseview.BaseActivity;
import com.pelridor.xchat_core.user.bean.UserPhoto;

import java.util.ArrayList;

/**
 * Full-screen photo viewer: the extra "photoJsonData" holds the photos as a JSON object keyed
 * "0", "1", … whose values are JSON text {pid, photoUrl}; "position" is the first photo shown.
 * Swiping changes photo, the counter shows "n/total", a tap on a photo closes the viewer.
 */
public class ShowPhotoActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView tvIndex;
    /**
     * Filled once by readPhotos and handed to PhotoAdapter, so it must be complete before the
     * adapter is built.
     */
    private final ArrayList<UserPhoto> photos = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_photo;
    }

    @Override
    protected boolean statusMode() {
        return false;
    }

    @Override
    public void findView() {
        viewPager = findViewById(R.id.vp_show_photo);
        tvIndex = findViewById(R.id.tv_show_photo_index);
    }

    @Override
    public void setView() {
        // This must run before the adapter is made, or the pager starts with no pages.
        readPhotos(getIntent().getStringExtra("photoJsonData"));
        PhotoAdapter adapter = new PhotoAdapter(this, photos);
        adapter.setListener(this::finish);
        viewPager.setAdapter(adapter);
        int position = getIntent().getIntExtra("position", 0);
        // An index out of range falls back to the first photo: position 5 with 3 photos shows
        // photo 0 and "1/3".
        if (position < 0 || position >= photos.size()) {
            position = 0;
        }
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    @Override
    public void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void readPhotos(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Json json = Json.parse(text);
        // Reading stops at the first missing key: keys "0", "1" and "3" yield two photos, and "3"
        // is never read.
        for (int i = 0; json.has(String.valueOf(i)); i++) {
            Json photo = json.getJson(String.valueOf(i));
            if (photo != null) {
                // When "pid" is absent, the index is used as the id, so photo "2" gets pid 2.
                photos.add(new UserPhoto(photo.getLongOr("pid", i), photo.getStr("photoUrl")));
            }
        }
    }

    private void showIndex(int position) {
        // With no photos the counter is blank; otherwise it is 1-based, so position 0 of 3 reads
        // "1/3".
        tvIndex.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }
}
