/*
 * Shows online room members in a bottom sheet 470 dp tall. onCreate asks the presenter for
 * members; the presenter ranks them and calls showOnlineUsers. That method builds the list adapter
 * once and afterwards replaces its contents. Each row shows gender, owner, admin and mic badges,
 * nickname and avatar. Tapping a row posts OnAdminUserClicked with the member's numeric account
 * and closes the dialog. Detaching from the window drops the adapter and list view references.
 */
package com.jaldavia.room.top.online;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.room.R2;
import com.jaldavia.room.RoomAction;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_framework.util.util.DisplayUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.List;

public class RoomOnlineUserDialog extends MVPBaseDialog implements IOnlineUserView {
    @BindView(R2.id.room_user_lv_view)
    ListView mLvView;
    private ListAdapter<IMChatRoomMember> adapter;

    @Override
    protected BasePresenter createPresenter() {
        return  createOnlineUserPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a window there is nothing to size, so the defaults stay.
        Window window = getWindow();
        if (null == window) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 470 dp is turned into pixels with the application context, so the sheet keeps the same
        // physical height across screen densities.
        params.height = DisplayUtils.dip2px(BaseApp.application, 470.0F);
        window.setAttributes(params);
        // A transparent window background means only the inflated layout is drawn, not the default
        // dialog frame.
        int backgroundColor = ContextCompat.getColor(BaseApp.application, android.R.color.transparent);
        ColorDrawable background = new ColorDrawable(backgroundColor);
        window.setBackgroundDrawable(background);
    }

    protected OnlineUserPresenter createOnlineUserPresenter() {
        return new OnlineUserPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OnlineUserPresenter) presenter).requestOnlineUserByPage(0, 1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_online_dialog_fragment;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    protected RoomOnlineUserDialog() {
        super(null);
    }

    @Override
    public void showOnlineUsers(List<IMChatRoomMember> members) {
        // The first result creates the adapter and attaches it to the list. Later results reuse it
        // through replaceAll, so the list is not rebuilt.
        if (null == adapter) {
            adapter = new ListAdapter<IMChatRoomMember>(R.layout.list_item_online_user, members) {
                @Override
                public void convert(BaseAdapterHelper baseAdapterHelper, final IMChatRoomMember member, int position) {
                    ImageView sex = baseAdapterHelper.getView(R.id.sex);
                    // Gender 1 shows the man icon and 2 the women icon; any other value hides the
                    // icon. Every branch sets visibility because list rows are reused for other
                    // members.
                    if (member.getGender() == 1) {
                        // 男
                        sex.setVisibility(View.VISIBLE);
                        sex.setImageResource(R.drawable.common_gender_man);
                    } else if (member.getGender() == 2) {
                        // 女
                        sex.setVisibility(View.VISIBLE);
                        sex.setImageResource(R.drawable.common_gender_women);
                    } else {
                        sex.setVisibility(View.GONE);
                    }

                    ImageView owner = baseAdapterHelper.getView(R.id.room_owner_logo);
                    ImageView admin = baseAdapterHelper.getView(R.id.manager_logo);
                    ImageView mic = baseAdapterHelper.getView(R.id.room_mic_logo);
                    // Each badge is explicitly shown or hidden, so a reused row never keeps a
                    // badge from the member it showed before.
                    if (((OnlineUserPresenter) presenter).isRoomOwner(member.getAccount())) {
                        // 是房主
                        owner.setVisibility(View.VISIBLE);
                    } else {
                        owner.setVisibility(View.GONE);
                    }

                    if (((OnlineUserPresenter) presenter).isAdmin(member.getAccount())) {
                        // 是管理员
                        admin.setVisibility(View.VISIBLE);
                    } else {
                        admin.setVisibility(View.GONE);
                    }

                    if (((OnlineUserPresenter) presenter).isOnMic(JavaUtil.str2long(member.getAccount()))) {
                        //麦上用户
                        mic.setVisibility(View.VISIBLE);
                    } else {
                        mic.setVisibility(View.GONE);
                    }

                    baseAdapterHelper.setText(R.id.nick,member.getNick());
                    ImageView imageView = baseAdapterHelper.getView(R.id.avatar);
                    ImageLoadUtils.loadImageNoCrop(imageView.getContext(),member.getAvatar(),imageView);
                    TextView nickView = baseAdapterHelper.getView(R.id.nick);
                    // The nickname color is reset on every bind rather than left to the row
                    // layout.
                    nickView.setTextColor(ContextCompat.getColor(nickView.getContext(), R.color.color_1A1A1A));

                    // The listener is replaced on each bind so a reused row reports the member it
                    // currently shows.
                    baseAdapterHelper.getConvertView().setOnClickListener(new  View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CoreUtils.send(new RoomAction.OnAdminUserClicked(JavaUtil.str2long(member.getAccount())));
                            // Closing through onCloseClicked means a row tap and the close button
                            // end the dialog the same way.
                            RoomOnlineUserDialog.this.onCloseClicked();
                        }
                    });
                }
            };
            mLvView.setAdapter(adapter);
        } else {
            adapter.replaceAll(members);
        }
    }

    @OnClick(R2.id.room_online_iv_close)
    public void onCloseClicked() {
        dismiss();
    }

	@Override
	public void onDetachedFromWindow() {
		// Once these are null, a later showOnlineUsers builds a new adapter instead of updating
		// the old one.
		super.onDetachedFromWindow();
		adapter = null;
		mLvView = null;
	}
}
