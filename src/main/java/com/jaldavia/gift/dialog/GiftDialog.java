/*
 * Shows a bottom-sheet gift panel. The user picks a gift category tab, a gift from a paged grid, a
 * count and either one recipient or a set of mic members, and sending is handed to the presenter.
 * The presenter pushes wallet, attention, user and list data back through the view methods, and
 * each update rebinds or relabels the panel. The fields giftType, selectedGift, selectedPosition,
 * giftNum, targetUid and allMicSelected are shared by the tab handlers, the list binder and the
 * send handler, so changing one path affects the others. The count option chooses the scene: 1 and
 * 2 take the personal and moment paths, and any other value means a room with mic seats.
 */
package com.jaldavia.gift.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.core.service.SC;
import com.jaldavia.gift.R;
import com.jaldavia.gift.R2;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.gift.api.GiftOptions;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration;
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration;
import com.jaldavia.mobile.ui.me.wallet.charge.ChargeAndWithDrawActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.TextViewUtils;
import com.jaldavia.service.api.gift.bean.MicMember;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.qualerix.library_ui.widget.DrawableTextView;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.AnimationUtils;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.ImeUtil;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.zyyoona7.lib.EasyPopup;

import java.util.List;

/**
 * As the IGiftDialogView, this dialog takes presenter callbacks such as setBalance, updateMember,
 * showUserInfo, showGiftList, refreshGift and setTaskGold, and each of them only updates views or
 * local state.
 */
public class GiftDialog extends MVPBaseDialog<IGiftDialogView, GiftDialogPresenter> implements IGiftDialogView {

    @BindView(R2.id.gift_civ_user_head)
    CircleImageView giftCivUserHead;
    @BindView(R2.id.gift_tv_user_name)
    DrawableTextView giftTvUserName;
    @BindView(R2.id.gift_tv_user_attention)
    TextView giftTvUserAttention;
    @BindView(R2.id.gift_tv_user_info)
    DrawableTextView giftTvUserInfo;
    @BindView(R2.id.gift_tv_all_mic)
    TextView giftTvAllMic;
    @BindView(R2.id.gift_ll_multiple_user)
    LinearLayout giftLlMultipleUser;
    @BindView(R2.id.gift_et_gift_count)
    EditText giftEtCount;
    @BindView(R2.id.gift_iv_gold)
    ImageView giftIvGold;
    @BindView(R2.id.gift_iv_dialog_play)
    ImageView giftIvPlay;
    @BindView(R2.id.gift_ll_charge)
    LinearLayout giftLlCharge;
    @BindView(R2.id.gift_rl_single_user)
    RelativeLayout giftRlSingleUser;
    @BindView(R2.id.gift_rl_send_root)
    RelativeLayout giftRlSendRoot;
    /**
     * The gift the send button acts on. Each list bind sets it to the list's first item, or to
     * null when the list is empty, and the item's own selected flag mirrors it.
     */
    private GiftInfo selectedGift;

    /**
     * Holds the count popup most recently created. setGiftNum dismisses it, so picking any preset
     * closes the popup.
     */
    private EasyPopup easyPopup;
    /**
     * Created lazily in showMicMembers, so it stays null while only the single-user card is shown.
     * selectAllMics checks for that.
     */
    private GiftMicAdapter micAdapter;
    /**
     * Created once in setupGiftList and reused by every tab. Each tab swaps in its own data with
     * setNewData.
     */
    private GiftAdapter giftAdapter;
    /**
     * Starts at 1 and is changed by the preset popup, the typed input and setCustomGiftNumber().
     */
    private int giftNum = 1;
    /**
     * Anchor view for the custom-count input popup.
     */
    @BindView(R2.id.gift_ll_tittle)
    LinearLayout topView;
    @BindView(R2.id.gift_rv_mic_player)
    RecyclerView mRvMicPlayer;
    @BindView(R2.id.gift_tv_gold)
    TextView mTvGold;
    @BindView(R2.id.gift_ll_count)
    LinearLayout mGiftCount;
    @BindView(R2.id.gift_number_text)
    TextView mNumberText;
    @BindView(R2.id.gift_rb_normal_tab)
    RadioButton mRbNormalTab;
    @BindView(R2.id.gift_rb_box_tab)
    RadioButton mRbBoxTab;
    @BindView(R2.id.gift_rb_magic_tab)
    RadioButton mRbMagicTab;
    @BindView(R2.id.gift_rb_crystals_tab)
    RadioButton mRbCrystalsTab;
    @BindView(R2.id.gift_rb_dorayaki_tab)
    RadioButton mRbDorayakiTab;
    @BindView(R2.id.gift_rb_pack_tab)
    RadioButton mRbPackTab;
    @BindView(R2.id.gift_rg_indicator)
    RadioGroup  mRgIndicator;
    /**
     * Page dots for the gift grid. bindGiftList sets the page count and the grid's page listener
     * moves the selection.
     */
    @BindView(R2.id.gift_layout_indicator)
    PageIndicatorView mLayoutIndicator;
    @BindView(R2.id.gift_rv_view)
    RecyclerView      mRvView;
    @BindView(R2.id.gift_rl_container)
    RelativeLayout    mRlContainer;
    @BindView(R2.id.gift_ll_empty)
    LinearLayout      mLlEmpty;
    @BindView(R2.id.gift_tv_send)
    TextView          mTvSend;
    /**
     * Root that setPanelVisible fades in and out.
     */
    @BindView(R2.id.gift_cl_root)
    ConstraintLayout  mClRoot;
    // 选择全麦
    private boolean allMicSelected = false;
    //选中的礼物项
    private int     selectedPosition;
    //礼物分类: 0 普通 1 礼盒 2 魔法 3 宝石 4 任务 5 背包
    private int     giftType       = 0;
    //送礼对象
    private long    targetUid;
    // 是否关注
    private boolean attention      = false;
    //金币余额
    private double  balance;
    //任务礼物金币
    private int     taskGold;
    //送礼场景: 1 个人送礼 2 动态送礼, 其他为房间送礼
    private int     count;

    /**
     * Goes through newPresenter, which is protected, so a subclass can supply a different
     * presenter.
     */
    @Override
    protected GiftDialogPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Copies the three options. A targetUid above 0 names one recipient, and 0 or less means mic
     * members are chosen instead.
     */
    public GiftDialog(@NonNull Context context, GiftOptions giftOptions) {
        super(context, R.style.GiftBottomSheetDialog);
        // The first grid item is the initial selection.
        this.selectedPosition = 0;
        this.targetUid = giftOptions.getTargetUid();
        this.giftType = giftOptions.getGiftType();
        this.count = giftOptions.getCount();
    }

    protected GiftDialogPresenter newPresenter() {
        return new GiftDialogPresenter();
    }


    @Override
    public int getContentViewId() {
        return R.layout.gift_dialog_view;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The personal and moment scenes hide the magic tab and the play/rules button, so
        // onPlayClicked and onMagicClicked are unreachable there.
        if (isCountOne() || isCountTwo()) {
            mRbMagicTab.setVisibility(View.GONE);
            giftIvPlay.setVisibility(View.GONE);
        } else {
            mRbMagicTab.setVisibility(View.VISIBLE);
            giftIvPlay.setVisibility(View.VISIBLE);
        }

        // Picks the recipient layout. For example, with count 3 and targetUid 42: if uid 42 sits
        // on a chair, the mic strip is filled from getChairPlayers(42); if not, the single-user
        // card is shown for uid 42.
        if (targetUid > 0) {
            if (isCountOne() || isCountTwo()) {
                giftLlMultipleUser.setVisibility(View.GONE);
                giftRlSingleUser.setVisibility(View.VISIBLE);
                requestUserInfo(targetUid);
            } else {
                // This reads the current room session's chair info, so the room branch needs a
                // session to exist.
                if (CoreManager.getCore(IRoomService.class).getRoomSession().getChairsInfo().isOnChair(targetUid)) {
                    giftLlMultipleUser.setVisibility(View.VISIBLE);
                    giftRlSingleUser.setVisibility(View.GONE);
                    // showMicMembers resets targetUid to 0. From then on, sends go through the
                    // mic-selection path, and the user-info and attention clicks do nothing.
                    showMicMembers(presenter.getChairPlayers(targetUid));
                } else {
                    giftLlMultipleUser.setVisibility(View.GONE);
                    giftRlSingleUser.setVisibility(View.VISIBLE);
                    requestUserInfo(targetUid);
                }
            }
        } else {
            giftLlMultipleUser.setVisibility(View.VISIBLE);
            giftRlSingleUser.setVisibility(View.GONE);
            // With no target, the strip shows the chair players from the overload without a
            // preferred uid.
            showMicMembers(presenter.getChairPlayers());
        }
    }

    /**
     * Personal scene check, used by the layout, the info click and the send routing.
     */
    private boolean isCountOne() {
        return count == 1;
    }

    /**
     * Moment scene check. Wherever a send is made, it picks the moment call over the personal one.
     */
    private boolean isCountTwo() {
        return count == 2;
    }

    @Override
    public void initListener() {
        // Registers handleDismiss as the dismiss listener.
        setOnDismissListener(this::handleDismiss);
    }

    /**
     * Hides the typed-count field and the soft keyboard, so the keyboard does not stay on screen
     * after the dialog has gone.
     */
    private void handleDismiss(DialogInterface dialog) {
        giftEtCount.setVisibility(View.GONE);
        ImeUtil.hideSoftInput(getContext(), giftEtCount);
    }

    /**
     * Pins the window to the bottom at full width with content height. It also removes the dim and
     * makes the window background transparent, so only the layout's own drawing shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setDimAmount(0);
            int colorId = ContextCompat.getColor(BaseApp.application, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(colorId));
        }
    }

    /**
     * Starts data requests, then builds the list from whatever the presenter already holds. Data
     * that arrives later comes back through showGiftList, refreshGift, setBalance and setTaskGold.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These core-level requests refresh the gift catalogue, the wallet and the current user's
        // own info, all keyed by the logged-in uid.
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        CoreManager.getCore(IUserService.class).getMgr().requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Checks the normal tab first. setupGiftList then re-checks the tab that matches giftType.
        mRgIndicator.check(mRbNormalTab.getId());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setupGiftList();
        // The presenter loads the wallet, the backpack and the box lists. Their results arrive
        // asynchronously through the view callbacks.
        presenter.requestWalletInfo();
        presenter.requestGiftBack();
        presenter.requestGiftBoxInfo();
        // Shows a cached wallet at once if the presenter has one. Otherwise the balance waits for
        // the setBalance callback.
        if (presenter.getWalletInfo() != null) {
            setBalance(presenter.getWalletInfo().getGoldNum());
        }
        // Paints the all-mic button for its initial unselected state.
        updateAllMicBackground();
        checkAttentionIfUser();
    }

    /**
     * An attention lookup only makes sense for one named recipient. The result returns through
     * updateMember.
     */
    private void checkAttentionIfUser() {
        if (targetUid > 0) {
            presenter.checkAttention(targetUid);
        }
    }

    //===================================show==================================================>
    @Override
    public void closeDialog() {
        dismiss();
    }

    private void requestUserInfo(long targetUid) {
        presenter.requestUserInfo(targetUid);
    }

    /**
     * Builds the horizontal strip and its click listener only on the first call. A null list
     * leaves the current members in place.
     */
    private void showMicMembers(List<MicMember> members) {
        //连麦用户目前由成员列表决定
        targetUid = 0L;
        if (micAdapter == null) {
            micAdapter = new GiftMicAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            mRvMicPlayer.setLayoutManager(manager);
            mRvMicPlayer.addItemDecoration(new SpacesItemDecoration(10, 0));
            mRvMicPlayer.setAdapter(micAdapter);
            micAdapter.setOnItemClickListener(this::onMicItemClick);
        }
        if (members != null) {
            micAdapter.setNewData(members);
        }
    }

    /**
     * Toggles one member, but a click on the only selected member is ignored, so at least one
     * member stays selected. allMicSelected is then recomputed: with 3 members, 3 selected gives
     * true and 2 selected gives false.
     */
    private void onMicItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a position beyond the current data.
        if (micAdapter.getData().size() > position) {
            if (isOnlySelectedMic(position)) {
                return;
            }
            micAdapter.getData().get(position).setIsSelected(!micAdapter.getData().get(position).isSelected());
            micAdapter.notifyDataSetChanged();

            if (countSelectedMics() == micAdapter.getData().size()) {
                allMicSelected = true;
            } else {
                allMicSelected = false;
            }
            updateAllMicBackground();
        }
    }

    /**
     * Returns true only when the clicked position is selected and is the sole selected member.
     * With selections [true, false, false], position 0 returns true, so the click is ignored;
     * position 1 returns false and gets toggled on.
     */
    private boolean isOnlySelectedMic(int position) {
        boolean isSelf = false;
        int selectNum = 0;
        for (int i = 0; i < micAdapter.getData().size(); i++) {
            MicMember model = micAdapter.getData().get(i);
            if (model.isSelected()) {
                if (i == position) {
                    isSelf = true;
                }
                selectNum++;
            }
        }
        return isSelf && selectNum == 1;
    }

    /**
     * Counts the selected members. onMicItemClick compares this count with the list size to keep
     * allMicSelected in step.
     */
    private int countSelectedMics() {
        int num = 0;
        for (MicMember micMember : micAdapter.getData()) {
            if (micMember.isSelected()) {
                num++;
            }
        }
        return num;
    }

    //===================================event-listener==================================================>
    @OnClick(R2.id.gift_tv_all_mic)
    public void onAllMicClicked(View view) {
        allMicSelected = !allMicSelected;
        updateAllMicBackground();
        selectAllMics(allMicSelected);
    }

    /**
     * The button background is the only visual sign of the all-mic state.
     */
    private void updateAllMicBackground() {
        if (allMicSelected) {
            giftTvAllMic.setBackgroundResource(R.drawable.gift_dialog_selected_all_shape);
        } else {
            giftTvAllMic.setBackgroundResource(R.drawable.gift_dialog_un_selected_all_shape);
        }
    }

    /**
     * In the personal and moment scenes this opens the profile page. In a room it asks the room
     * module to show the user and closes the panel. Nothing happens when targetUid is 0 or below.
     */
    @OnClick(R2.id.gift_tv_user_info)
    public void onGiftTvUserInfoClicked() {
        if (targetUid > 0) {
            if (isCountOne() || isCountTwo()) {
                CommonConstant.gotoUserInfo(getContext(), targetUid);
            } else {
                SC.get(IRoomModulesSvr.class).showUserInfo(targetUid);
                dismiss();
            }
        }
    }

    /**
     * Passes the current attention flag with the uid. The new state comes back through
     * updateMember.
     */
    @OnClick(R2.id.gift_tv_user_attention)
    public void onGiftTvUserAttentionClicked() {
        if (targetUid > 0) {
            presenter.doAttention(targetUid, attention);
        }
    }

    /**
     * Index 0 always stays selected and the other members follow the flag. For example, false with
     * 4 members gives [true, false, false, false], which matches the at-least-one rule in
     * onMicItemClick.
     */
    private void selectAllMics(boolean selected) {
        allMicSelected = selected;
        if (micAdapter == null) {
            return;
        }
        for (int i = 0; i < micAdapter.getData().size(); i++) {
            if (i == 0) {
                micAdapter.getData().get(i).setIsSelected(true);
            } else {
                micAdapter.getData().get(i).setIsSelected(selected);
            }
        }
        micAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the adapter and decoration once, attaches the paging snap helper, and binds the list
     * for the starting giftType.
     */
    private void setupGiftList() {
        if (giftAdapter == null) {
            giftAdapter = new GiftAdapter();
            // Spacing values of 5 and 3 are given in dp and converted to pixels for the current
            // screen density.
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(DensityUtil.dip2px(getContext(), 5), DensityUtil.dip2px(getContext(), 3), false);
            mRvView.addItemDecoration(decoration);
            mRvView.setAdapter(giftAdapter);
            giftAdapter.setOnItemClickListener(this::onGiftItemClick);
        }
        // Pages the grid, so a swipe settles on a whole page.
        PagerGridSnapHelper snapHelper = new PagerGridSnapHelper();
        snapHelper.attachToRecyclerView(mRvView);
        // Types 0 to 5 bind a list here. Unknown types bind nothing until a tab is clicked.
        if (giftType == 0) {
            mRgIndicator.check(mRbNormalTab.getId());
            bindGiftList(presenter.getGiftInfo());
        } else if (giftType == 1) {
            mRgIndicator.check(mRbBoxTab.getId());
            // Each tab with a rules page sets its own play icon. The remaining tabs keep the
            // default from the layout.
            giftIvPlay.setImageResource(R.drawable.gift_dialog_box_play);
            bindGiftList(presenter.getBoxInfo());
        } else if (giftType == 5) {
            mRgIndicator.check(mRbPackTab.getId());
            bindGiftList(presenter.getBagInfos());
        } else if (giftType == 2) {
            mRgIndicator.check(mRbMagicTab.getId());
            giftIvPlay.setImageResource(R.drawable.gift_dialog_magic_play);
            bindGiftList(presenter.getMagicGiftInfo());
        } else if (giftType == 3) {
            mRgIndicator.check(mRbCrystalsTab.getId());
            giftIvPlay.setImageResource(R.drawable.gift_dialog_crystal_play);
            bindGiftList(presenter.getCrystalsGiftInfo());
        } else if (giftType == 4) {
            mRgIndicator.check(mRbDorayakiTab.getId());
            bindGiftList(presenter.getDorayakiGiftInfo());
        }
    }

    /**
     * Unmarks the old item using selectedPosition, then marks and remembers the clicked one. The
     * adapter supplies the position, so it falls inside its data.
     */
    private void onGiftItemClick(BaseQuickAdapter adapter, View view, int position) {
        clearSelection();
        selectedGift = giftAdapter.getData().get(position);
        giftAdapter.getData().get(position).setSelected(true);
        giftAdapter.notifyDataSetChanged();
        selectedPosition = position;
    }

    /**
     * Sets the currency header, resets the selection, switches the adapter modes, and then shows
     * either the grid or the empty view. The grid has 2 rows and 4 columns, so 8 gifts fit on a
     * page: 11 gifts give ceil(11 / 8f) = ceil(1.375) = 2 pages.
     */
    private void bindGiftList(List<GiftInfo> data) {
        // 任务礼物时显示任务金币, 否则显示金币余额
        if (giftType == 4) {
            giftIvGold.setImageResource(R.drawable.common_task_award_gold);
            // Type 4 shows the task-gold integer and hides the recharge link.
            mTvGold.setText(taskGold + "");
            giftLlCharge.setVisibility(View.GONE);
        } else {

            giftIvGold.setImageResource(R.drawable.icon_gold);
            // Shows the double's plain string form, for example 120.0 for 120, while setBalance
            // uses the formatted string resource.
            mTvGold.setText(balance + "");
            giftLlCharge.setVisibility(View.VISIBLE);
        }
        // clearSelection still sees the previous list in the adapter at this point, so it unmarks
        // the old item before the new data replaces it.
        selectedGift = null;
        clearSelection();
        // setShowPurseNum is on only for the pack tab, and setUseTaskGold only for type 4.
        giftAdapter.setShowPurseNum(giftType == 5);
        giftAdapter.setUseTaskGold(giftType == 4);
        if (data != null && data.size() > 0) {
            // The first gift is selected automatically, so send works without a tap.
            selectedGift = data.get(0);
            // A null first entry is treated like an empty list.
            if (selectedGift != null) {
                selectedGift.setSelected(true);
                selectedPosition = 0;
                showContent();
                giftAdapter.setNewData(data);
                // A fresh layout manager is built on each bind. Its page listener keeps the
                // indicator dots in step with swipes.
                PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 4, PagerGridLayoutManager.HORIZONTAL);
                layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                    @Override
                    public void onPageSelect(int pageIndex) {
                        mLayoutIndicator.setSelectedPage(pageIndex);
                    }

                    @Override
                    public void onPageSizeChanged(int pageSize) {
                    }
                });
                mRvView.setLayoutManager(layoutManager);
                mLayoutIndicator.setPageCount((int) Math.ceil(data.size() / 8f));
            } else {
                showEmpty();
            }
        } else {
            showEmpty();
        }
    }

    private void showContent() {
        mRlContainer.setVisibility(View.VISIBLE);
        mLlEmpty.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mRlContainer.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Every tab handler returns early when its tab is already active, so a repeat tap does not
     * rebind and lose the selection. The pack tab clears the play icon and keeps the current
     * count.
     */
    @OnClick(R2.id.gift_rb_pack_tab)
    public void onBackpackerClicked() {
        if (giftType == 5) {
            return;
        }
        giftIvPlay.setImageDrawable(null);
        L.debug(TAG, "onBackpackerClicked");
        this.giftType = giftType = 5;
        bindGiftList(presenter.getBagInfos());
    }


    /**
     * Box and magic reset the count to 1. onGiftNumberClicked ignores these two types, so the
     * count stays at 1 while they are active.
     */
    @OnClick(R2.id.gift_rb_box_tab)
    public void onBoxClicked() {
        if (giftType == 1) {
            return;
        }
        giftIvPlay.setImageResource(R.drawable.gift_dialog_box_play);
        setGiftNum(1);
        L.debug(TAG, "onBackpackerClicked");
        this.giftType = giftType = 1;
        bindGiftList(presenter.getBoxInfo());
    }

    /**
     * Sets the magic play icon, which links to its own page in onPlayClicked.
     */
    @OnClick(R2.id.gift_rb_magic_tab)
    public void onMagicClicked() {
        if (giftType == 2) {
            return;
        }
        setGiftNum(1);
        giftIvPlay.setImageResource(R.drawable.gift_dialog_magic_play);
        L.debug(TAG, "onBackpackerClicked");
        this.giftType = giftType = 2;
        bindGiftList(presenter.getMagicGiftInfo());
    }

    /**
     * Crystals keep the current count. The send path rejects counts above 1 for type 3.
     */
    @OnClick(R2.id.gift_rb_crystals_tab)
    public void onCrystalsClicked() {
        if (giftType == 3) {
            return;
        }
        L.debug(TAG, "onBackpackerClicked");
        giftIvPlay.setImageResource(R.drawable.gift_dialog_crystal_play);
        this.giftType = giftType = 3;
        bindGiftList(presenter.getCrystalsGiftInfo());
    }

    /**
     * Switching to type 4 makes bindGiftList show task gold and hide recharge.
     */
    @OnClick(R2.id.gift_rb_dorayaki_tab)
    public void onDorayakiClicked() {
        if (giftType == 4) {
            return;
        }
        L.debug(TAG, "onBackpackerClicked");
        giftIvPlay.setImageDrawable(null);
        this.giftType = giftType = 4;
        bindGiftList(presenter.getDorayakiGiftInfo());
    }

    /**
     * Returns to the default tab and clears the play icon.
     */
    @OnClick(R2.id.gift_rb_normal_tab)
    public void onNormalClicked() {
        if (giftType == 0) {
            return;
        }
        L.debug(TAG, "onNormalClicked");
        giftIvPlay.setImageDrawable(null);
        this.giftType = giftType = 0;
        bindGiftList(presenter.getGiftInfo());
    }

    /**
     * Unmarks the item at selectedPosition only when that index is inside the adapter's data. It
     * does not refresh the adapter, and relies on a later setNewData or notify call to do so.
     */
    private void clearSelection() {
        if (giftAdapter == null) {
            return;
        }
        if (selectedPosition > -1 && giftAdapter.getData().size() > selectedPosition) {
            giftAdapter.getData().get(selectedPosition).setSelected(false);
        }
    }

    /**
     * Opens the charge screen and passes a source label string.
     */
    @OnClick(R2.id.gift_ll_charge)
    public void onRechargeClicked(View view) {
        ChargeAndWithDrawActivity.start(getContext(), "直播间");
    }

    /**
     * Types 2, 1 and 3 open their rules pages. Any other type just closes the panel.
     */
    @OnClick(R2.id.gift_iv_dialog_play)
    public void onPlayClicked(View view) {
        if (giftType == 2) {
            CommonWebViewActivity.start(getContext(), WebUrl.USER_INTIMATE_MAGIC);
        } else if (giftType == 1) {
            CommonWebViewActivity.start(getContext(), WebUrl.GIFT_RULES);
        } else if (giftType == 3) {
            CommonWebViewActivity.start(getContext(), WebUrl.USER_INTIMATE_GIFT_FRIEND);
        } else {
            dismiss();
        }
    }

    /**
     * The count popup is offered only for types other than 1 and 2, which are fixed at a count of
     * 1.
     */
    @OnClick(R2.id.gift_number_text)
    public void onGiftNumberClicked(View view) {
        if (giftType != 1 && giftType != 2) {
            showNumberPopup();
        }
    }

    /**
     * Blank input leaves the field open. Otherwise, only values from 1 to 9999 replace giftNum,
     * but the field and keyboard close either way. For example, "0" closes the field without a
     * change, and "520" sets 520.
     */
    @OnClick(R2.id.gift_btn_count_config)
    public void onGiftCountClicked(View view) {
        String msg = giftEtCount.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        int count = JavaUtil.parseInt(msg);
        if (count > 0 && count < 10000) {
            setGiftNum(count);
        }
        mGiftCount.setVisibility(View.GONE);
        ImeUtil.hideSoftInput(getContext(), giftEtCount);
    }

    /**
     * Checks and routes a send. The personal and moment scenes go straight to the presenter, boxes
     * go to sendGiftBox, and room sends depend on how many mics are selected and on the crystal
     * and type-9 one-at-a-time rules.
     */
    @OnClick(R2.id.gift_tv_send)
    public void onGiftSendClicked(View view) {
        if (selectedGift == null) {
            BellToast.show("请选择赠送礼物哦~");
            return;
        }
        // In these scenes, crystals are limited to one, and crystals or gifts of type 9 need a
        // purchase confirmation first.
        if (isCountOne() || isCountTwo()) {
            if (giftType == 3 && giftNum > 1) {
                BellToast.show("宝石礼物每次只能赠送一个喔");
                return;
            } else if (giftType == 3 || selectedGift.getGiftType() == 9) {
                // With true, the confirmation sends through the moment path for a count of 2 and
                // the personal path otherwise.
                confirmBuyAndSend(true);
                return;
            }
            if (isCountTwo()) {
                // The last argument is true when the gift comes from the backpack.
                presenter.sendMomentGiftToNIM(selectedGift.getGiftId(), targetUid, giftNum, selectedGift.getGoldPrice(), selectedGift.getGiftType(), giftType == 5);
            } else {
                presenter.sendPersonalGiftToNIM(selectedGift.getGiftId(), targetUid, giftNum, selectedGift.getGoldPrice(), selectedGift.getGiftType(), giftType == 5);
            }
            return;
        }
        // 礼物盒子类型的判断
        if (giftType == 1) {
            // A box send passes only the gift and targetUid. giftNum and the mic selection are not
            // used.
            presenter.sendGiftBox(selectedGift, targetUid);
        } else {
            // A backpack send needs a non-empty bag. A type-9 gift from it goes to exactly one
            // recipient, one at a time.
            if (giftType == 5) {
                if (presenter.getBagInfos() == null || presenter.getBagInfos().size() <= 0) {
                    BellToast.show("请选择赠送礼物哦~");
                    return;
                }
                if (selectedGift.getGiftType() == 9) {
                    if (presenter.getSelectMicSize() > 1 || giftNum > 1) {
                        BellToast.show("宝石礼物每次只能赠送一个喔");
                        return;
                    }
                }
            }
            // The selection size comes from the presenter. With more than one recipient, crystals
            // are refused and other gifts go out with the all-mic flag.
            if (presenter.getSelectMicSize() > 1) {
                if (giftType == 3) {
                    BellToast.show("宝石礼物每次只能赠送一个喔");
                } else {
                    presenter.sendGift(giftNum, selectedGift, allMicSelected, giftType);
                }
                // 单人送的时候
            } else {
                if (giftType == 3 && giftNum > 1) {
                    BellToast.show("宝石礼物每次只能赠送一个喔");
                } else if (giftType == 3 || selectedGift.getGiftType() == 9) {
                    confirmBuyAndSend(false);
                } else {
                    // A named recipient goes by uid; otherwise the presenter's mic selection is
                    // used.
                    if (targetUid > 0) {
                        presenter.sendGift(giftNum, selectedGift, targetUid, giftType);
                    } else {
                        presenter.sendGift(giftNum, selectedGift, allMicSelected, giftType);
                    }
                }
            }
            // This is reached after every room branch above, including those that only show a
            // message.
            if (giftType == 2 || selectedGift.isDoubleHit()) {
                dismiss();
            }
        }
    }

    /**
     * Asks before buying. The OK handler reads selectedGift, targetUid, giftNum and giftType when
     * OK is pressed, not when the prompt opens. Cancel does nothing.
     */
    private void confirmBuyAndSend(boolean isPresent) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        spannableStringBuilder.append("是否购买");
        TextViewUtils.appendColorText(spannableStringBuilder, selectedGift.getGiftName(), "#F595FF");
        spannableStringBuilder.append("并赠送给好友");
        new DialogManager(getContext()).showOkCancelDialog(spannableStringBuilder.toString(), "温馨提示", new DialogManager.OnDialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                if (isPresent) {
                    if (isCountTwo()) {
                        presenter.sendMomentGiftToNIM(selectedGift.getGiftId(), targetUid, giftNum, selectedGift.getGoldPrice(), selectedGift.getGiftType(), giftType == 5);
                    } else {
                        presenter.sendPersonalGiftToNIM(selectedGift.getGiftId(), targetUid, giftNum, selectedGift.getGoldPrice(), selectedGift.getGiftType(), giftType == 5);
                    }
                    return;
                }
                // The room path follows the same uid-or-mics rule as the direct send.
                if (targetUid > 0) {
                    presenter.sendGift(giftNum, selectedGift, targetUid, giftType);
                } else {
                    presenter.sendGift(giftNum, selectedGift, allMicSelected, giftType);
                }
            }
        });
    }


    //===================================gift-gift-view==================================================>
    @Override
    public void setBalance(double balance) {
        this.balance = balance;
        if (giftType != 4) {
            mTvGold.setText(getContext().getString(R.string.gold_num_text, balance));
        }
    }

    /**
     * Ignores non-positive ids and results for other users. The stored flag is what the next
     * attention click sends.
     */
    @Override
    public void updateMember(long targetId, boolean attention) {
        if (targetId <= 0) {
            return;
        }
        if (targetId == targetUid) {
            this.attention = attention;
            if (attention) {
                giftTvUserAttention.setText("已关注");
                giftTvUserAttention.setBackgroundResource(R.drawable.gift_is_attention_bg_shape);
            } else {
                giftTvUserAttention.setBackgroundResource(R.drawable.gift_attention_bg_shape);
                giftTvUserAttention.setText("关注");
            }
        }
    }

    /**
     * Drops null or stale responses whose uid is not the current target.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUid() != targetUid) {
            return;
        }
        ImageLoadUtils.loadCircleImage(getContext(), userInfo.getAvatar(), giftCivUserHead, R.drawable.ic_default_avatar_e);
        giftTvUserName.setText(userInfo.getNick());
    }

    /**
     * Rebinds only types 0, 1 and 5. Any rebind resets the selection to the first item.
     */
    @Override
    public void showGiftList() {
        if (giftType == 0) {
            bindGiftList(presenter.getGiftInfo());
        } else if (giftType == 1) {
            bindGiftList(presenter.getBoxInfo());
        } else if (giftType == 5) {
            bindGiftList(presenter.getBagInfos());
        }
    }

    /**
     * The panel fades in over 300 ms and out over 400 ms.
     */
    @Override
    public void setPanelVisible(boolean enable) {
        if (enable) {
            AnimationUtils.fadeView(mClRoot, AnimationUtils.AnimationState.STATE_SHOW, 300);
        } else {
            AnimationUtils.fadeView(mClRoot, AnimationUtils.AnimationState.STATE_HIDDEN, 400);
        }
    }

    /**
     * Acts only on the pack tab. When show is true it reselects the first bag item, and on every
     * call it swaps the adapter data and toggles the empty view to match the bag.
     */
    @Override
    public void refreshGift(boolean show) {
        if (giftAdapter == null) {
            return;
        }
        L.debug(TAG, "refreshGift: " + show);
        if (giftType == 5) {
            if (show) {
                // The old selection is cleared by item: the list has shifted since it was picked.
                if (selectedGift != null) {
                    selectedGift.setSelected(false);
                }
                // Resets to index 0 so clearSelection later points at the new first item.
                selectedPosition = 0;
                if (presenter.getBagInfos() != null && presenter.getBagInfos().size() > 0) {
                    selectedGift = presenter.getBagInfos().get(0);
                    selectedGift.setSelected(true);
                }
            }
            if (presenter.getBagInfos() == null || presenter.getBagInfos().size() == 0) {
                showEmpty();
            } else {
                showContent();
            }
            giftAdapter.setNewData(presenter.getBagInfos());
        }
    }

    /**
     * Builds a new popup on every call and replaces easyPopup. Each preset goes through
     * setGiftNum, which closes it, and the custom option closes it and opens GiftInputPop below
     * topView.
     */
    private void showNumberPopup() {
        easyPopup = new EasyPopup(getContext())
                .setContentView(R.layout.dialog_gift_number)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        easyPopup.getView(R.id.number_tv_customize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easyPopup != null)
                    easyPopup.dismiss();
                GiftInputPop giftInputPop = new GiftInputPop(getContext());
                giftInputPop.showAsDropDown(topView);
            }
        });
        easyPopup.getView(R.id.number_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGiftNum(1);
            }
        });
        easyPopup.getView(R.id.number_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGiftNum(10);
            }
        });
        easyPopup.getView(R.id.number_66).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGiftNum(66);
            }
        });
        easyPopup.getView(R.id.number_99).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGiftNum(99);
            }
        });
        easyPopup.getView(R.id.number_188).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGiftNum(188);
            }
        });
        easyPopup.getView(R.id.number_520).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGiftNum(520);
            }
        });
        easyPopup.getView(R.id.number_666).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGiftNum(666);
            }
        });
        easyPopup.getView(R.id.number_1314).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGiftNum(1314);
            }
        });
        easyPopup.showAtAnchorView(giftRlSendRoot, 1, 0, 0, -10);
    }

    /**
     * Stores the count, updates its label and closes the popup if one exists. The 1 to 9999 range
     * is checked only in onGiftCountClicked.
     */
    private void setGiftNum(int num) {
        this.giftNum = num;
        mNumberText.setText(String.valueOf(num));
        if (easyPopup != null)
            easyPopup.dismiss();
    }

    /**
     * Empty text is ignored, and the parsed value goes to setGiftNum unchanged.
     */
    @Override
    public void setCustomGiftNumber(String message) {
        if (!TextUtils.isEmpty(message)) {
            int i = JavaUtil.parseInt(message);
            setGiftNum(i);
        }
    }

    /**
     * Always stores the value, but shows it only while the task tab is active.
     */
    @Override
    public void setTaskGold(int taskGold) {
        this.taskGold = taskGold;
        if (giftType == 4) {
            mTvGold.setText(taskGold + "");
        }
    }

    /**
     * Avoids dismissing a dialog that is not on screen.
     */
    @Override
    public void closeIfShowing() {
        if (this.isShowing()) {
            dismiss();
        }
    }

    /**
     * Hides the keyboard and unmarks the selected GiftInfo. Those objects come from the
     * presenter's lists, so the flag is cleared on the objects themselves.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        L.debug(TAG, "onDetachedFromWindow: ");
        ImeUtil.hideSoftInput(getContext(), giftEtCount);
        clearSelection();
    }

    /**
     * Required by the view interface; this dialog shows no countdown.
     */
    @Override
    public void showCountdown(int type, long time) {

    }
}
