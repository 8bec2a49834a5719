/*
 * Provides one floating item for the hall band, inflating home_danmaku_item into itself and
 * binding its avatar and text views. The setters must be called after construction, since the
 * constructor is what binds the views.
 */
package com.jaldavia.home.home.hall.danmaku;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.utils.ImageLoadUtils;

public class MakuView extends FrameLayout {
    @BindView(R2.id.home_iv_maku_avatar)
    CircleImageView homeIvMakuAvatar;
    @BindView(R2.id.home_iv_maku_content)
    TextView homeIvMakuContent;

    public MakuView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated into this frame before ButterKnife.bind, so the bound ids can be
        // found.
        LayoutInflater.from(context).inflate(R.layout.home_danmaku_item, this);
        ButterKnife.bind(this);
    }

    public void setAvatar(String avatar) {
        ImageLoadUtils.loadAvatar(getContext(), avatar, homeIvMakuAvatar);
    }

    public void setContent(String content) {
        homeIvMakuContent.setText(content);
    }
}
