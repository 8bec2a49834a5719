/*
 * Shows the room's seat grid and passes taps on it to a RoomChairPresenter. The first setPlayers
 * call builds a four-column RecyclerView, and later calls only hand a new list to the adapter.
 * About one second after the first layout, initOnce records each attached seat's face ImageView
 * and its window position, and gives the positions to the gift module. Those positions are cleared
 * on pause and on destroy. The other IRoomChairView methods show popups and dialogs or change
 * child views chosen by seat index: the speaking animation, the countdown label and the face
 * animations.
 */
package com.jaldavia.room.chair;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.room.face.anim.AnimFaceFactory;
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog;
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration;
import com.jaldavia.room.R;
import com.jaldavia.room.R2;
import com.jaldavia.room.chair.invite.RoomInviteActivity;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 房间麦位View
 */
public class RoomChairView extends MVPBaseFrameLayout implements IRoomChairView {
    /**
     * Log tag for this view.
     */
    private static String TAG = "RoomChairView";

    /**
     * Stays null until the first setPlayers call.
     */
    private ChairRecyclerAdapter chairAdapter;
    /**
     * Maps a seat index to that seat's face ImageView. It is created empty on the first setPlayers
     * call, filled by initOnce and read by showFaces.
     */
    private SparseArray<ImageView> chairImageViews;

    @BindView(R2.id.room_chair_recycler)
    RecyclerView mChairRecycler;

    private CommonPopupDialog popupDialog;
    /**
     * Stays 0 until the first setPlayers call, so before then the index checks reject every seat.
     */
    private int chairCount = 0;
    /**
     * Holds the list from the latest setPlayers call, which the click listener reads.
     */
    private List<ChairPlayer> currentChairPlayers;


    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        // Delegates to createRoomChairPresenter. The casts of presenter to RoomChairPresenter
        // elsewhere in this class depend on the presenter having that type.
        return createRoomChairPresenter();
    }
    public RoomChairView(@NonNull Context context) {
        super(context);
    }

    public RoomChairView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomChairView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getContentViewId() {
        return R.layout.room_chair_view;
    }


    @NonNull
    protected RoomChairPresenter createRoomChairPresenter() {
        return new RoomChairPresenter();
    }



    @Override
    protected void initView() {
        // mChairRecycler is only assigned by this bind, so it must run before setPlayers uses the
        // recycler.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        // Fills the grid with the seat list the room module holds right now.
        setPlayers(SC.get(IRoomModulesSvr.class).getChairPlayers());
    }

    @Override
    protected void initData() {
    }



    /**
     * 设置麦位数据，首次调用时初始化麦位列表
     */
    @Override
    public void setPlayers(List<ChairPlayer> chairPlayers) {
        // A null adapter marks the first call, and the grid is built only then. Later calls only
        // pass the new list to the adapter. chairCount is fixed here, and setChairSpeaking and
        // updateChairTime ignore any index outside 0 to chairCount - 1.
        currentChairPlayers = chairPlayers;
        if (chairAdapter == null) {
            // The seat count comes from a constant, not from the size of the list.
            chairCount =  RoomConstants.defaultSeatCount;
            chairImageViews = new SparseArray<>(chairCount);
            // Four columns per row, so a count of 8 would give two rows of four.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            // Both spacing values are converted from dp to pixels for the screen's density.
            GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(DensityUtil.dip2px(getContext(), 0.0F),
                    DensityUtil.dip2px(getContext(), 20.0F), false);
            chairAdapter = new ChairRecyclerAdapter(chairPlayers);
            chairAdapter.setHasStableIds(true);
            mChairRecycler.setLayoutManager(layoutManager);
            mChairRecycler.addItemDecoration(gridSpacingItemDecoration);
            mChairRecycler.setNestedScrollingEnabled(false);
            mChairRecycler.setAdapter(chairAdapter);
            // With no item animator, data changes redraw the seats without change animations.
            mChairRecycler.setItemAnimator(null);
            // This listener removes itself after the first global layout and schedules initOnce
            // 1000 ms later, so positions are read only after the children have been placed.
            mChairRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mChairRecycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initOnce();
                        }
                    },1 * 1000);
                    mChairRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            // The lambda reads the list passed on the latest call.
            chairAdapter.setItemClickListener((int position) -> {
                onChairItemClick(currentChairPlayers, position);
            });
        } else {
            chairAdapter.setPlayers(chairPlayers);
        }
    }

    /**
     * 点击麦位
     *
     * @param chairPlayers 麦位列表
     * @param position     麦位列表索引
     */
    private void onChairItemClick(List<ChairPlayer> chairPlayers, int position) {
        L.info(TAG, "onItemClick position: %d", position);
        // An empty list or a missing presenter is logged and the tap is ignored. chairPlayers must
        // not be null.
        if (chairPlayers.size() == 0 || presenter == null) {
            L.warn(TAG, "onItemClick, mChairList.size is 0 or mPresenter is null.");
            return;
        }
        ((RoomChairPresenter) presenter).onChairClick(position);
    }

    /**
     * The popup has an empty title and a cancel label, and closes on back or on an outside touch.
     * An exception from show is printed and swallowed.
     */
    @Override
    public void setButtons(List<ButtonItem> buttonItems) {
        // A menu that is still showing is dismissed before it is replaced, so only one is visible at
        // a time.
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        popupDialog = new CommonPopupDialog(getContext(), "", buttonItems, "取消");
        popupDialog.setCancelable(true);
        popupDialog.setCanceledOnTouchOutside(true);
        try {
            popupDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCountdownMenu(int chairIndex) {
        // Six preset durations in seconds: 30, 60, 120, 180, 300 and 600.
        List<ButtonItem> list = new ArrayList();
        ButtonItem button30s = createTimeButton(chairIndex, "30秒", 30);
        ButtonItem button1min = createTimeButton(chairIndex, "1分钟", 60);
        ButtonItem button2min = createTimeButton(chairIndex, "2分钟", 120);
        ButtonItem button3min = createTimeButton(chairIndex, "3分钟", 180);
        ButtonItem button5min = createTimeButton(chairIndex, "5分钟", 300);
        ButtonItem button10min = createTimeButton(chairIndex, "10分钟", 600);
        list.add(button30s);
        list.add(button1min);
        list.add(button2min);
        list.add(button3min);
        list.add(button5min);
        list.add(button10min);
        setButtons(list);
    }

    /**
     * Each button captures the seat index and its seconds, and a tap on it opens a confirmation
     * before the countdown starts.
     */
    private ButtonItem createTimeButton(final int chairIndex, String btnText, final int time) {
        ButtonItem buttonItem = new ButtonItem(btnText, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                confirmCountdown(chairIndex, time);
            }
        });
        return buttonItem;
    }

    /**
     * 确认开始当前麦位互动倒计时
     *
     * @param chairIndex 麦位索引
     * @param time       倒计时秒数
     */
    private void confirmCountdown(final int chairIndex, final int time) {
        // The presenter is called only on confirm. Cancel does nothing.
        new DialogManager(getContext()).showConfirmDialog("确认开始当前麦位互动倒计时？", new DialogManager.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                ((RoomChairPresenter) presenter).starCountdown(chairIndex, time);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void setChairSpeaking(int chairIndex, boolean speaking) {
        if (chairAdapter == null || chairIndex < 0 || chairIndex >= chairCount) {
            return;
        }
        // getChildAt indexes the attached children, so this treats seat i as the i-th child. A
        // child that is not a ChairItem is skipped.
        View childView = mChairRecycler.getChildAt(chairIndex);
        if (childView instanceof ChairItem) {
            if (speaking) {
                ((ChairItem) childView).startVoiceAnimation();
            } else {
                ((ChairItem) childView).hideVoice();
            }
        }
    }

    @Override
    public void showFaces(List<FaceReceiveInfo> data) {
        // The map exists after the first setPlayers call but stays empty until initOnce runs.
        // Until then, every face is skipped at the lookup below.
        if (chairImageViews == null || data == null || data.size() <= 0) {
            return;
        }
        for (FaceReceiveInfo info : data) {
            // The presenter maps the sender's uid to a seat index. A negative index means the
            // sender has no seat, and the face is skipped.
            final int position = ((RoomChairPresenter) presenter).findPlayerPositionByChair(info.getUid());
            if (position < 0) {
                continue;
            }
            ImageView iv = chairImageViews.get(position);
            if (iv == null) {
                continue;
            }
            // The animation is sized to the seat's image view. A null animation leaves the view
            // unchanged.
            AnimationDrawable anim = AnimFaceFactory.createFaceAnim(info, getContext(), iv.getWidth(),
                    iv.getHeight());
            if (anim == null) {
                continue;
            }
            iv.setImageDrawable(anim);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The face plays once and does not loop.
            anim.setOneShot(true);
            anim.start();
        }
    }

    @Override
    public void openInvite() {
        // Without a host activity, the invite screen is not opened.
        if (getActivity() == null) {
            return;
        }
        RoomInviteActivity.start(getActivity());
    }

    @Override
    public void showConfirm(long uid, int action, String message) {
        // On confirm, the uid and the action go back unchanged to the presenter. Cancel does
        // nothing.
        new DialogManager(getContext()).showConfirmDialog(message, new DialogManager.OnDialogClickListener() {

            @Override
            public void onCancel() {}

            @Override
            public void onConfirm() {
                ((RoomChairPresenter) presenter).continueOperate(uid, action);
            }
        });
    }

    @Override
    public void updateChairTime(int chairIndex, int time) {
        if (chairAdapter == null || chairIndex < 0 || chairIndex >= chairCount) {
            return;
        }
        View childView = mChairRecycler.getChildAt(chairIndex);
        if (childView == null) {
            return;
        }

        TextView tvTime = childView.findViewById(R.id.room_chair_tv_time);

        if (tvTime != null) {
            // A positive time is shown in seconds, so 45 becomes "45S". A time of 0 or less hides
            // the label.
            if (time > 0) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(time + "S");
            } else {
                tvTime.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 第一次布局完成后执行：记录各麦位的表情View及其窗口坐标
     */
    public void initOnce() {
        // Only attached children are walked, so a seat that has not been laid out gets no face
        // view and no position.
        int childCount = mChairRecycler.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mChairRecycler.getChildAt(i);
            int[] position = new int[2];
            // Fills position with the window coordinates of the child's top-left corner.
            childView.getLocationInWindow(position);

            // An image view already recorded for an index is kept if this method runs again.
            if (chairImageViews.get(i) == null) {
                ImageView iv = childView.findViewById(R.id.room_chair_iv_face);
                chairImageViews.put(i, iv);
            }
            Point p = new Point(position[0], position[1]);
            // The gift module receives one point per seat index.
            SC.get(IGiftModuleSvr.class).setPositionAt(i, p);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The positions are cleared here and on destroy. Nothing in this class calls initOnce
        // again after the first layout.
        SC.get(IGiftModuleSvr.class).clearPositions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SC.get(IGiftModuleSvr.class).clearPositions();
    }



}
