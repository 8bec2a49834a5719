/*
 * Shows the screen for a room whose live session has ended. start puts the host's name and avatar
 * URL into the Intent, and setView reads them back to fill the nickname, load a round avatar and
 * choose a gender icon. setView relies on findView having bound the view fields first, since they
 * stay null until ButterKnife binds them.
 */
package com.jaldavia.room;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.ui.baseview.BaseActivity;

public class LiveFinishActivity extends BaseActivity {
    @BindView(R.id.avatar_bg)
    ImageView avatarBg;
    @BindView(R.id.tv_avatar_offline)
    TextView tvAvatarOffline;
    @BindView(R.id.tv_room_offline_notice)
    TextView tvRoomOfflineNotice;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_room_back_desc)
    TextView tvRoomBackDesc;
    @BindView(R.id.back_btn)
    TextView backBtn;

    @Override
    public int getContentViewId() {
        return R.layout.room_live_finish_activity;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extras are read with the same keys that start writes, so the two sides must stay
            // in step.
            nick.setText(intent.getStringExtra(nameKey));
            String url = intent.getStringExtra(urlKey);
            ImageLoadUtils.loadCircleImage(this, url, avatar, R.drawable.ic_default_avatar_e);

            // start never adds a gender extra, so on that path the default 1 applies and the male
            // icon shows. Any other stored value picks the female icon.
            if (intent.getIntExtra(genderKey, 1) == 1) {
                ivGender.setImageResource(R.drawable.icon_man);
            } else {
                ivGender.setImageResource(R.drawable.icon_female);
            }
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * These keys are shared by start and setView. Renaming one side without the other loses the
     * value.
     */
    private static String nameKey = "name";
    private static String urlKey = "url";
    private static String genderKey = "gender";
    private static String userIdKey = "userId";

    public static void start(Context context, String name, String url) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra(nameKey, name);
        intent.putExtra(urlKey, url);
        context.startActivity(intent);
    }

    @OnClick({R.id.avatar, R.id.back_btn})
    public void onViewClicked(View view) {
    }
}
