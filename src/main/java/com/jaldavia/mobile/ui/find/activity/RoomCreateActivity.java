/*
 * Builds the create-room screen: it binds views, sets up a four-column room-type grid and wires
 * click handlers, while the presenter fetches room types and backgrounds and reports back through
 * the view interface. The chosen type and background are held in two fields, which the start
 * button reads to send the create request through the user service. The outcome of creation
 * arrives as bus events rather than view callbacks, so the activity registers with the bus in
 * onCreate and unregisters in onDestroy. A progress dialog is shown before the request and
 * dismissed by the success or failure handlers.
 */
package com.jaldavia.mobile.ui.find.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.activity.BaseMvpActivity;
import com.jaldavia.mobile.room.avroom.adapter.RoomCreateDialogSelBGAdapter;
import com.jaldavia.mobile.room.avroom.adapter.RoomCreateTypeAdapter;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.home.RoomCreateSelectBGDialog;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.dalvenix.core.CoreUtils;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.room.bean.RoomBGListInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomTypeInfo;
import com.pelridor.xchat_core.room.presenter.RoomCreatePresenter;
import com.pelridor.xchat_core.room.view.IRoomCreateView;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(RoomCreatePresenter.class)
@Deprecated
public class RoomCreateActivity extends BaseMvpActivity<IRoomCreateView, RoomCreatePresenter>
        implements RoomCreateDialogSelBGAdapter.ItemBGCheckListener,
        RoomCreateTypeAdapter.ItemClickListener, IRoomCreateView {
    /**
     * Starts true, so the user counts as having agreed until the agree icon is tapped;
     * onStartVoiceClicked refuses to proceed while it is false.
     */
    private boolean isChaked = true;
    private RoomCreateTypeAdapter mAdapter;
    private ImageView mIvCreateBg;
    private ImageView createRoomImage;
    private ImageView avatarImage;
    private TextView startVoiceText;
    private TextView acceptText;
    private ImageView agreeImage;
    private RecyclerView roomTypeList;
    private TextView selectBgText;
    private EditText roomNameInput;
    /**
     * Null until the background list arrives or the dialog reports a pick; while null, an empty
     * picture URL is sent on create.
     */
    private RoomBGListInfo mCurrentCheckBG;
    /**
     * Set to the first fetched type and replaced on each grid tap; creation is blocked while it is
     * null, for example after a failed or empty type fetch.
     */
    private RoomTypeInfo mCurrentCheckType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_create);
        // Registering here lets the create success and failure events reach the @Subscribe
        // handlers below.
        CoreUtils.register(this);
        // Order matters: initView assigns roomTypeList, initTypeList needs it and creates
        // mAdapter, and prepareListener uses mAdapter, so a reorder would dereference null.
        initView();
        initTypeList();
        prepareListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoreUtils.unregister(this);
    }

    private void prepareListener() {
        // Each handler below first drops repeated taps via isFastClick before doing anything.
        mAdapter.setItemClickListener(this);

        //退出界面
        createRoomImage.setOnClickListener(view -> onBackClicked(view));

        //开始语音
        startVoiceText.setOnClickListener(view -> onStartVoiceClicked(view));

        //选着背景
        selectBgText.setOnClickListener(view -> onSelectBgClicked(view));

        //展示协议
        acceptText.setOnClickListener(view -> onProtocolClicked(view));

        //是否同意协议
        agreeImage.setOnClickListener(view -> onAgreeClicked(view));

    }

    private void onBackClicked(View view) {
            if (isFastClick(view)) return;

            finish();
    }

    private void onStartVoiceClicked(View view) {
            if (isFastClick(view)) return;
            // Checks run in order: agreement first, then room type; the room name is only trimmed,
            // so an empty name is passed along as is.
            if (!isChaked) {
                toast("请同意平台内容服务");
                return;
            }
            String roomName = roomNameInput.getText().toString().trim();
            if (mCurrentCheckType == null) {
                toast("请选择房间类型");
                return;
            }
            // The dialog is closed by onRoomCreateSuccess, onRoomCreateFailed or the room-info
            // update callbacks.
            getDialogManager().showProgressDialog(this, "请稍后...");
            UserInfo currentUserInfo =
                    CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
            if (currentUserInfo != null) {
                // The type's name goes in two argument positions; the background is sent as its
                // picture URL, or an empty string when none is selected.
                CoreManager.getCore(IUserService.class).getMgr()
                        .createRoom(currentUserInfo.getUid(), 3, mCurrentCheckType.getId(), mCurrentCheckType.getName(), roomName, mCurrentCheckType.getName(),
                                mCurrentCheckBG == null ? "" : mCurrentCheckBG.getPicUrl());
            }
    }

    private void onSelectBgClicked(View view) {
            if (isFastClick(view)) return;
            // The dialog flag is true, so getRoomBgSuc opens the selection dialog once the list
            // arrives.
            getMvpPresenter().getRoomBG("0", "0", true);
    }

    private void onProtocolClicked(View view) {
            if (isFastClick(view)) return;
            // The presenter's view is this activity, so the call ends in openUserAccept.
            getMvpPresenter().getMvpView().openUserAccept();
    }

    private void onAgreeClicked(View view) {
            if (isFastClick(view)) return;
            // The icon and the flag are switched together so the picture always matches the state
            // the start button checks.
            if (isChaked) {
                agreeImage.setImageResource(R.drawable.icon_room_create_no_accept);
                isChaked = false;
            } else {
                agreeImage.setImageResource(R.drawable.icon_room_create_accepted);
                isChaked = true;
            }
    }


    private void initView() {
        //背景图
        selectBgText = (TextView) findViewById(R.id.tv_select_create_room_bg);
        //开始语音
        startVoiceText = (TextView) findViewById(R.id.tv_start_voice);

        //点击协议
        acceptText = (TextView) findViewById(R.id.tv_checked_accept);
        //房间类型
        roomTypeList = (RecyclerView) findViewById(R.id.rv_create_room_type);
        //房间名称
        roomNameInput = (EditText) findViewById(R.id.et_create_room);
        //背景图
        mIvCreateBg = (ImageView) findViewById(R.id.iv_create_bg);
        //同意协议
        agreeImage = (ImageView) findViewById(R.id.user_iv_create_agree);

        //返回
        createRoomImage = (ImageView) findViewById(R.id.user_iv_create_room);
        //初始化用户头像
        avatarImage = (CircleImageView) findViewById(R.id.iv_civ_avatar);
        UserInfo currentUserInfo =
                CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        // Without loaded user info the avatar view keeps its layout default.
        if (currentUserInfo != null) {
            ImageLoadUtils.loadAvatar(this, currentUserInfo.getAvatar(), avatarImage);
        }
    }

    /**
     * 初始化房间类型选择
     */
    private void initTypeList() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mAdapter = new RoomCreateTypeAdapter();
        roomTypeList.setLayoutManager(manager);
        roomTypeList.setAdapter(mAdapter);

        //房间类型拉取
        getMvpPresenter().getRoomType();
    }

    /**
     * 获取房间背景图列表回调
     */
    @Override
    public void getRoomBgSuc(List<RoomBGListInfo> bgListInfos, boolean isShowDialog) {
        // Marks the checked background before the dialog shows it: with no prior choice the first
        // item is checked and becomes the selection; otherwise items are matched by id, e.g. a
        // previous pick B in the list [A, B, C] leaves only B checked. An empty list changes
        // nothing.
        if (bgListInfos.size() > 0) {
            if (mCurrentCheckBG == null) {
                RoomBGListInfo bgListInfo = bgListInfos.get(0);
                bgListInfo.setChecked(true);
                mCurrentCheckBG = bgListInfo;
            } else {

                // If no id matches, every item ends unchecked while mCurrentCheckBG keeps the
                // earlier pick.
                for (int i = 0; i < bgListInfos.size(); i++) {
                    if (mCurrentCheckBG.getId().equals(bgListInfos.get(i).getId())) {
                        bgListInfos.get(i).setChecked(true);
                    } else {
                        bgListInfos.get(i).setChecked(false);
                    }
                }


            }

        }

        if (isShowDialog) {
            RoomCreateSelectBGDialog dialog = new RoomCreateSelectBGDialog(this, bgListInfos);
            dialog.show();
            // Picks made in the dialog come back through onItemBGCheck and replace
            // mCurrentCheckBG.
            dialog.getAdapter().setItemBGCheckListener(this);
        }

    }

    @Override
    public void getRoomBgFail(String error) {


    }

    /**
     * 点击协议
     */
    @Override
    public void openUserAccept() {
        CommonWebViewActivity.start(RoomCreateActivity.this, WebUrl.BROCADCAST_PROTOCOL_URL);
    }

    /**
     * 拉取房间类型列表
     */
    @Override
    public void getRoomTypeSuc(List<RoomTypeInfo> listInfos) {
        // The first type becomes the default selection and is flagged checked before the data
        // reaches the adapter; null or empty lists leave both grid and selection unchanged.
        if (listInfos != null && listInfos.size() > 0) {
            mCurrentCheckType = listInfos.get(0);
            if (mCurrentCheckType != null) {
                mCurrentCheckType.setChecked(true);
            }
            mAdapter.setNewData(listInfos);
        }
    }

    /**
     * 拉取房间类型错误
     */
    @Override
    public void getRoomTypeFail(String error) {

    }

    /**
     * 房间信息跟新成功
     */
    @Override
    public void updateRoomInfoSuccess(RoomInfo roomInfo) {
        getDialogManager().dismissDialog();

    }

    /**
     * 监听创建房间成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomCreateSuccess(UserEvent.OnRoomCreateSuccess evnet) {
        // Dismisses the dialog, opens the new room by the event's id, then finishes so this screen
        // leaves the back stack.
        getDialogManager().dismissDialog();
        CommonConstant.intoRoom(RoomCreateActivity.this, evnet.getRoomId());
        finish();
    }

    /**
     * 房间信息更新失败
     */
    @Override
    public void updateRoomInfoFail(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    /**
     * 房间创建失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomCreateFailed(UserEvent.OnRoomCreateFailed onRoomCreateFailed) {
        int code = onRoomCreateFailed.getCode();
        String message = onRoomCreateFailed.getMessage();
        getDialogManager().dismissDialog();
        // 这些错误码需要认证，发送认证事件
        if (code == 2511 || code == 2508 || code == 2507) {
            // The event carries the server message; every other code simply shows that message as
            // a toast.
            CoreUtils.send(new RoomEvent.OnNeedAuth(message));
        } else {
            toast(message);
        }
    }

    /**
     * 房间类型选择
     */
    @Override
    public void onItemClick(RoomTypeInfo roomTypeInfo) {
        // Stores the tapped type as is; onStartVoiceClicked sends whatever is held here.
        mCurrentCheckType = roomTypeInfo;
    }

    /**
     * 房间背景图
     */
    @Override
    public void onItemBGCheck(RoomBGListInfo bg) {
        // Replaces the background sent on create; getRoomBgSuc uses its id to mark the checked
        // item next time.
        mCurrentCheckBG = bg;
    }
}
