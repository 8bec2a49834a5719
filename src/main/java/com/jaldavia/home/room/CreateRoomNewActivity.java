/*
 * Runs the room-creation screen: it shows the user's avatar, takes a title and a lock password,
 * lets the user pick at most one share target, and fills type and tag grids when the view's show
 * methods receive lists. onCreate asks the presenter for room types, and showRoomTypes and
 * showRoomTags each install a new adapter. The create button does nothing until both adapters
 * exist; after that it sends title, selected type, selected tag id and password to the home
 * manager's openRoom. setView uses fields bound in findView, so it must run after findView.
 * showOpenRoom closes the screen and joins the room, carrying the chosen share name in shareSet.
 */
package com.jaldavia.home.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.room.bean.OpenRoom;
import com.jaldavia.service.api.room.bean.RoomTag;
import com.jaldavia.service.api.room.bean.RoomType;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CreateRoomNewActivity extends MVPBaseActivity<IRoomCreateNewView, RoomCreateNewPresenter> implements IRoomCreateNewView {

    @BindView(R2.id.room_iv_head_portrait)
    ImageView roomIvHeadPortrait;
    @BindView(R2.id.room_et_title)
    EditText roomEtTitle;
    @BindView(R2.id.room_ll_setroom_name)
    LinearLayout roomLlSetroomName;
    @BindView(R2.id.room_tv_share)
    TextView roomTvShare;
    @BindView(R2.id.room_iv_weixin)
    ImageView roomIvWeixin;
    @BindView(R2.id.room_iv_pengyouyjuan)
    ImageView roomIvPengyouyjuan;
    @BindView(R2.id.room_iv_qq)
    ImageView roomIvQq;
    @BindView(R2.id.room_iv_qqkongjian)
    ImageView roomIvQqkongjian;
    @BindView(R2.id.room_rl_share)
    RelativeLayout roomRlShare;
    @BindView(R2.id.room_tv_roometype)
    TextView roomTvRoometype;
    @BindView(R2.id.room_rv_roometype)
    RecyclerView roomRvRoometype;
    @BindView(R2.id.room_rl_roomtype)
    RelativeLayout roomRlRoomtype;
    @BindView(R2.id.room_tv_roometag)
    TextView roomTvRoometag;
    @BindView(R2.id.room_rv_roometag)
    RecyclerView roomRvRoometag;
    @BindView(R2.id.room_rl_roomtag)
    RelativeLayout roomRlRoomtag;
    @BindView(R2.id.roomEtLock)
    EditText roomEtLock;
    @BindView(R2.id.room_rl_lock)
    RelativeLayout roomRlLock;
    @BindView(R2.id.room_tv_tip1)
    TextView roomTvTip1;
    @BindView(R2.id.room_tv_tip2)
    TextView roomTvTip2;
    @BindView(R2.id.room_rl_tip1)
    RelativeLayout roomRlTip1;
    @BindView(R2.id.room_rl_create)
    RelativeLayout roomRlCreate;
    BaseToolBar toolBar;

    /**
     * Share platform names chosen with the four icons. The click handlers keep it to zero or one
     * entry, matching whichever icon is selected. It is created in setView, and the handlers and
     * showOpenRoom assume it exists.
     */
    private HashSet<String> shareSet;
    /**
     * Stays null until showRoomTypes runs; onRoomRlCreateClicked checks for that before reading
     * the selected type.
     */
    private RoomTypeAdapter roomTypeAdapter;
    /**
     * Stays null until showRoomTags runs; it is checked together with roomTypeAdapter before
     * creating.
     */
    private RoomTagAdapter roomTagAdapter;

    @Override
    @NonNull
    protected RoomCreateNewPresenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can supply a different presenter
        // by overriding that one method.
        return newPresenter();
    }

    /**
     * Launches with no extras; everything on the screen is loaded after creation.
     */
    public static void start(Context c) {
        c.startActivity(new Intent(c, CreateRoomNewActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.room_activity_creat_room_new;
    }

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only requests the types; the grids stay empty until showRoomTypes or showRoomTags is
        // called with a list.
        mPresenter.getRoomType();

        toolBar = findViewById(R.id.creatroom_toolbar);
        // The back button closes the screen without creating anything.
        toolBar.setOnLeftImgBtnClickListener(() -> {
            finish();
        });
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void findView() {
        // Until this runs, every @BindView field is null and no @OnClick handler is attached.
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setView() {
        // Both fields start without touch focus, so a tap reaches onLockClicked or
        // onViewTitleClicked first. That handler turns touch focus on, and editing starts from a
        // later tap.
        roomEtLock.setFocusableInTouchMode(false);
        roomEtTitle.setFocusableInTouchMode(false);
        // The avatar is loaded only when the profile has user info; otherwise the image view keeps
        // what the layout gives it.
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        if (userInfo != null) {
            ImageLoadUtils.loadCircleImage(this, userInfo.getAvatar(), roomIvHeadPortrait, R.drawable.ic_default_avatar_e);
        }
        shareSet = new HashSet<>();

        roomEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only changes how the create button looks: typing "a" selects it and deleting it
                // again deselects it. onRoomRlCreateClicked does not check the title.
                if (s.toString().length() > 0) {
                    roomRlCreate.setSelected(true);
                } else {
                    roomRlCreate.setSelected(false);
                }
            }
        });
    }


    @Override
    public void showRoomTypes(@NotNull List<RoomType> roomTypeList) {
        // Each call builds a new adapter, so any type picked from an earlier list is discarded.
        // Types are laid out three per row.
        roomTypeAdapter = new RoomTypeAdapter(roomTypeList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        roomRvRoometype.setLayoutManager(layoutManager);
        roomRvRoometype.setAdapter(roomTypeAdapter);
    }

    @Override
    public void showRoomTags(@NotNull List<RoomTag> roomTagList) {
        roomTagAdapter = new RoomTagAdapter(roomTagList);
        // Tags use a five-column vertical grid; replacing the adapter drops the previous tag
        // selection.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        roomRvRoometag.setLayoutManager(layoutManager);
        roomRvRoometag.setAdapter(roomTagAdapter);
    }

    @Override
    public void showOpenRoom(@NotNull OpenRoom openRoom) {
        if (openRoom != null) {
            // The screen is finished before the join starts. The ticket carries the room's uid and
            // shareSet, which is empty when no share icon is selected.
            finish();
            RoomTicket ticket = new RoomTicket();
            ticket.setmShareList(shareSet);
            ticket.setRoomUid(openRoom.getUid());
            SC.get(IRoomModulesSvr.class).joinRoomByTicket(this, ticket);
        }
    }

    @NonNull
    protected RoomCreateNewPresenter newPresenter() {
        return new RoomCreateNewPresenter();
    }


    /**
     * The four share icons act as a radio group that can also be cleared. Tapping the selected
     * icon deselects it and removes its name. Tapping another icon selects it, deselects the other
     * three and leaves only its name. For example, with Wechat selected, tapping QQ leaves
     * shareSet as {QQ.NAME}.
     */
    @OnClick(R2.id.room_iv_weixin)
    public void onRoomIvWeixinClicked() {
        if (roomIvWeixin.isSelected()) {
            roomIvWeixin.setSelected(false);
            shareSet.remove(Wechat.NAME);
        } else {
            roomIvWeixin.setSelected(true);
            roomIvPengyouyjuan.setSelected(false);
            roomIvQq.setSelected(false);
            roomIvQqkongjian.setSelected(false);
            shareSet.add(Wechat.NAME);
            shareSet.remove(WechatMoments.NAME);
            shareSet.remove(QQ.NAME);
            shareSet.remove(QZone.NAME);
        }
    }

    /**
     * Same exclusive toggle for WechatMoments.NAME.
     */
    @OnClick(R2.id.room_iv_pengyouyjuan)
    public void onRoomIvPengyouyjuanClicked() {
        if (roomIvPengyouyjuan.isSelected()) {
            roomIvPengyouyjuan.setSelected(false);
            shareSet.remove(WechatMoments.NAME);
        } else {
            roomIvPengyouyjuan.setSelected(true);
            roomIvWeixin.setSelected(false);
            roomIvQq.setSelected(false);
            roomIvQqkongjian.setSelected(false);
            shareSet.add(WechatMoments.NAME);
            shareSet.remove(Wechat.NAME);
            shareSet.remove(QQ.NAME);
            shareSet.remove(QZone.NAME);
        }
    }

    /**
     * Same exclusive toggle for QQ.NAME.
     */
    @OnClick(R2.id.room_iv_qq)
    public void onRoomIvQqClicked() {
        if (roomIvQq.isSelected()) {
            roomIvQq.setSelected(false);
            shareSet.remove(QQ.NAME);
        } else {
            roomIvQq.setSelected(true);
            roomIvWeixin.setSelected(false);
            roomIvPengyouyjuan.setSelected(false);
            roomIvQqkongjian.setSelected(false);
            shareSet.add(QQ.NAME);
            shareSet.remove(Wechat.NAME);
            shareSet.remove(WechatMoments.NAME);
            shareSet.remove(QZone.NAME);
        }
    }

    /**
     * Same exclusive toggle for QZone.NAME.
     */
    @OnClick(R2.id.room_iv_qqkongjian)
    public void onRoomIvQqkongjianClicked() {
        if (roomIvQqkongjian.isSelected()) {
            roomIvQqkongjian.setSelected(false);
            shareSet.remove(QZone.NAME);
        } else {
            roomIvQqkongjian.setSelected(true);
            roomIvQq.setSelected(false);
            roomIvWeixin.setSelected(false);
            roomIvPengyouyjuan.setSelected(false);
            shareSet.add(QZone.NAME);
            shareSet.remove(Wechat.NAME);
            shareSet.remove(WechatMoments.NAME);
            shareSet.remove(QQ.NAME);
        }
    }

    @OnClick(R2.id.room_rl_create)
    public void onRoomRlCreateClicked() {
        // Returns silently if either grid has not received its list yet.
        if (roomTypeAdapter == null || roomTagAdapter == null) {
            return;
        }
        String pw = roomEtLock.getText().toString();
        String title = roomEtTitle.getText().toString();
        // Title and password go through as typed, including empty strings. The selected type and
        // tag id come from the adapters, and the outcome is not handled in this method.
        CoreManager.getCore(IHomeService.class).getHomeMgr().openRoom(title, roomTypeAdapter.getSelectedType(), roomTagAdapter.getSelectedId(), pw);
    }

    @OnClick(R2.id.room_tv_tip2)
    public void onViewClicked() {
        // Opens the broadcast protocol page in the shared web view screen.
        CommonWebViewActivity.start(this, WebUrl.BROCADCAST_PROTOCOL_URL);
    }

    @OnClick(R2.id.room_et_title)
    public void onViewTitleClicked() {
        // Enables touch focus on the first tap so later taps open editing of the title.
        roomEtTitle.setFocusableInTouchMode(true);
    }

    @OnClick(R2.id.roomEtLock)
    public void onLockClicked() {
        // Enables touch focus on the password field in the same way as the title.
        roomEtLock.setFocusableInTouchMode(true);
    }
}
