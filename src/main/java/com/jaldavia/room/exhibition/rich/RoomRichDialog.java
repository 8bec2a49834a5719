/*
 * Dialog that shows a nickname and avatar taken from the room's consume info. Once attached to a
 * window, it registers for events and asks the entrance control to query that info. When the
 * OnGetRichSuccess event arrives, it fills in the name and avatar, or shows an empty placeholder
 * if the event carries no info. It unregisters on detach, so it handles events only while
 * attached, and the close button dismisses it.
 */
package com.jaldavia.room.exhibition.rich;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.RoomConsumeInfo;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomRichDialog extends AppCompatDialog {

    @BindView(R.id.room_iv_empty_pos)
    ImageView roomIvEmptyPos;
    @BindView(R.id.room_tv_name)
    TextView roomTvName;
    @BindView(R.id.room_iv_head_portrait)
    ImageView roomIvHeadPortrait;
    @BindView(R.id.room_iv_rich_avatar)
    ImageView roomIvRichAvatar;
    @BindView(R.id.room_fl_avatar_layout)
    FrameLayout roomFlAvatarLayout;

    public RoomRichDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_dialog_rich);
        this.setCanceledOnTouchOutside(true);
        // Views are bound here, before the query in onAttachedToWindow, so the fields are set when the result event arrives.
        ButterKnife.bind(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration comes before the query so the dialog is already subscribed when a result
        // event is posted.
        CoreUtils.register(this);
        CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getEntranceCtrl().queryRich();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() == null) {
            return;
        }
        // The transparent background is reapplied on each start; without a window there is nothing
        // to style.
        int color = ContextCompat.getColor(BaseApp.application, android.R.color.transparent);
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRichSuccess(RoomEvent.OnGetRichSuccess event) {
        // With info, the avatar frame and name are shown and the avatar is loaded from its URL;
        // without it, the head-portrait and empty-position images are shown instead.
        RoomConsumeInfo consumeInfo = event.getConsumeInfo();
        if (consumeInfo != null) {
            roomFlAvatarLayout.setVisibility(View.VISIBLE);
            roomIvHeadPortrait.setVisibility(View.GONE);
            roomTvName.setVisibility(View.VISIBLE);
            roomIvEmptyPos.setVisibility(View.GONE);
            roomTvName.setText(consumeInfo.getNick());
            ImageLoadUtils.loadImageNoCrop(getContext(), consumeInfo.getAvatar(), roomIvRichAvatar);
        } else {
            roomFlAvatarLayout.setVisibility(View.GONE);
            roomIvHeadPortrait.setVisibility(View.VISIBLE);
            roomTvName.setVisibility(View.GONE);
            roomIvEmptyPos.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the register call in onAttachedToWindow, so each attach/detach cycle
        // subscribes once and unsubscribes once.
        CoreUtils.unregister(this);
    }

    @OnClick(R.id.room_iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
