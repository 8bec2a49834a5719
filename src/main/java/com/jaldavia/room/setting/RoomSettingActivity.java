/*
 * Shows and edits a room's settings: name, password, a room tag picked from a grid of icons, and
 * two effect toggles. On create it copies the presenter's current RoomInfo into the inputs and
 * asks the presenter for the tag list, which arrives later through showRoomTags. Edits stay in
 * local fields until the toolbar's right button runs saveRoomSettings, which compares them with
 * RoomInfo and fills a settings bean from the differences. The presenter reports the outcome
 * through onSaveSuccess or showToast. Other rows open the manager, blacklist or tip screens, or
 * post a theme event and close.
 */
package com.jaldavia.room.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.room.avroom.activity.RoomBlackListActivity;
import com.jaldavia.room.setting.tip.RoomPlayTipActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.room.R2;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.setting.manager.RoomManagerActivity;
import com.jaldavia.service.api.room.bean.RoomSettingBean;
import com.jaldavia.service.api.room.bean.RoomTag;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.donkingliang.labels.LabelsView;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.List;

/****
 * 房间设置
 */
public class RoomSettingActivity extends MVPBaseActivity<ISettingView, RoomSettingPresenter> implements ISettingView {

    @BindView(R2.id.toolbar)
    BaseToolBar mTbTitle;
    @BindView(R2.id.name_text)
    TextView nameText;
    @BindView(R2.id.name_edit)
    EditText nameEdit;
    @BindView(R2.id.pwd_text)
    TextView pwdText;
    @BindView(R2.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R2.id.bg_layout)
    TextView bgLayout;
    @BindView(R2.id.room_iv_setting_gift)
    ImageView sbSmallGiftEffect;
    @BindView(R2.id.room_iv_setting_car)
    ImageView sbRideEffect;
    @BindView(R2.id.manager_layout)
    TextView managerLayout;
    @BindView(R2.id.black_layout)
    TextView blackLayout;
    @BindView(R2.id.rl_room_tip)
    TextView rlRoomTip;
    @BindView(R2.id.room_type_view)
    LabelsView roomTypeView;
    @BindView(R2.id.room_type_layout)
    LinearLayout roomTypeLayout;
    @BindView(R2.id.room_gv_setting_label)
    GridView roomSettingLabel;
    @BindView(R2.id.label_layout)
    LinearLayout labelLayout;

    /**
     * Adapter for the tag grid, created on the first non-empty showRoomTags and reused afterwards
     * through replaceAll.
     */
    private ListAdapter<RoomTag> labelAdapter;

    /**
     * Tag list from the latest non-empty showRoomTags; selectLabel changes the selected flag of
     * these items before redrawing the grid.
     */
    private List<RoomTag> roomTags;
    /**
     * Name of the tag to save; it starts as the room's current tag and changes only when a grid
     * icon is clicked.
     */
    private String roomTag;
    /**
     * Tag last clicked in the grid, null until a click; its id is sent on save.
     */
    private RoomTag selectedTag;
    /**
     * Working value of the gift effect toggle: 0 shows the on icon and any other value the off
     * icon; save compares it with RoomInfo to detect a change.
     */
    private int giftEffectSwitch;
    /**
     * Working value of the ride effect toggle, with the same icon rule.
     */
    private int giftCarSwitch;

    @NonNull
    @Override
    protected RoomSettingPresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to supply a different
        // presenter.
        return newPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.room_setting_activity;
    }

    /**
     * Starts this screen with no extras; all its data comes from the presenter's RoomInfo.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RoomSettingActivity.class);
        context.startActivity(intent);
    }

    @NonNull
    protected RoomSettingPresenter newPresenter() {
        return new RoomSettingPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏使用深色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The tag request does not return a list here; the result is delivered through
        // showRoomTags.
        mPresenter.requestRoomTag();
        bindRoomInfo();
    }

    /**
     * Copies the presenter's RoomInfo into the inputs and working fields; these values are also
     * the baseline that saveRoomSettings compares against.
     */
    private void bindRoomInfo() {
        nameEdit.setText(mPresenter.getRoomInfo().getTitle());
        pwdEdit.setText(mPresenter.getRoomInfo().getRoomPwd());
        roomTag = mPresenter.getRoomInfo().getRoomTag();
        giftEffectSwitch = mPresenter.getRoomInfo().getGiftEffectSwitch();
        sbSmallGiftEffect.setImageResource(giftEffectSwitch == 0 ? R.drawable.room_setting_on : R.drawable.room_setting_off);
        giftCarSwitch = mPresenter.getRoomInfo().getGiftCarSwitch();
        sbRideEffect.setImageResource(giftCarSwitch == 0 ? R.drawable.room_setting_on : R.drawable.room_setting_off);
        // Only the room owner sees the manager row.
        if (mPresenter.isRoomOwner()) {
            managerLayout.setVisibility(View.VISIBLE);
        } else {
            managerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
    }

    private void onBackClicked(View v) {
        closeActivity();
    }

    @Override
    public void setListener() {
        // Back closes without saving; the right image button is the only path to saveRoomSettings.
        mTbTitle.setOnBackBtnListener(this::onBackClicked);
        mTbTitle.setOnRightImgBtnClickListener(new BaseToolBar.OnRightImgBtnClickListener() {
            @Override
            public void onRightImgBtnClickListener() {
                saveRoomSettings();
            }
        });
    }

    @OnClick(R2.id.rl_room_tip)
    public void onTopicClicked(View view) {
        RoomPlayTipActivity.start(this);
    }

    @OnClick(R2.id.room_iv_setting_gift)
    public void onGiftClicked(View view) {
        // Flips between 0 and 1; a non-zero value read from RoomInfo, such as 2, becomes 0 on the
        // first click.
        if (giftEffectSwitch == 0) {
            giftEffectSwitch = 1;
        } else {
            giftEffectSwitch = 0;
        }
        sbSmallGiftEffect.setImageResource(giftEffectSwitch == 0 ? R.drawable.room_setting_on : R.drawable.room_setting_off);
    }

    @OnClick(R2.id.room_iv_setting_car)
    public void onCarClicked(View view) {
        if (giftCarSwitch == 0) {
            giftCarSwitch = 1;
        } else {
            giftCarSwitch = 0;
        }
        sbRideEffect.setImageResource(giftCarSwitch == 0 ? R.drawable.room_setting_on : R.drawable.room_setting_off);
    }

    @OnClick(R2.id.bg_layout)
    public void onThemeClicked(View view) {
        // 发起事件通知
        CoreUtils.send(new RoomAction.OnRoomThemeDialogShow());
        finish();
    }

    @OnClick(R2.id.manager_layout)
    public void onManagerClicked(View view) {
        RoomManagerActivity.start(this);
    }

    @OnClick(R2.id.black_layout)
    public void onBlackClicked(View view) {
        // 跳转黑名单
        RoomBlackListActivity.start(this);
    }

    //保存RoomSettings
    private void saveRoomSettings() {
        // Each field is compared with this RoomInfo, and an update value left null means that
        // field is unchanged.
        RoomInfo staleRoomInfo = mPresenter.getRoomInfo();
        String updateName = null;
        String updatePwd = null;
        String updateTag = null;
        // The name is taken untrimmed, so adding only spaces still counts as a change.
        if (!nameEdit.getText().toString().equals(staleRoomInfo.getTitle())) {
            updateName = nameEdit.getText().toString();
        }

        if (!pwdEdit.getText().toString().equals(staleRoomInfo.getRoomPwd())) {
            // The password is trimmed before the length check: typing "123456 " over a stored
            // "123456" differs, trims to six characters and is sent. An empty value passes, so the
            // password can be cleared, while "12345" shows the six-digit toast and aborts the
            // whole save.
            updatePwd = pwdEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(updatePwd) && updatePwd.length() != 6) {
                BellToast.show("房间密码为6位数");
                return;
            }
        }

        // An empty tag name is never sent, even when the stored tag is non-empty.
        if (!TextUtils.isEmpty(roomTag) && !roomTag.equals(staleRoomInfo.getRoomTag())) {
            updateTag = roomTag;
        }
        // Nothing differs from RoomInfo, so no request is made and a no-changes toast is shown.
        if (updateName == null && updatePwd == null && updateTag == null
                && giftEffectSwitch == staleRoomInfo.getGiftEffectSwitch()
                && giftCarSwitch == staleRoomInfo.getGiftCarSwitch()) {
            BellToast.show("暂无更改");
        } else {
            hideKeyboard(nameEdit);
            RoomSettingBean settingBean = new RoomSettingBean();
            // Null when the name is unchanged.
            settingBean.setTitle(updateName);
            if (updatePwd != null) {
                settingBean.setRoomPwd(updatePwd);
            }
            // The tag name goes through setWelcome and the clicked tag's id through setLockSwitch;
            // the id is set whenever a tag was clicked, even one matching the current tag.
            settingBean.setWelcome(updateTag);
            if (selectedTag != null) {
                settingBean.setLockSwitch(selectedTag.getId());
            }
            // Each switch is set only when it differs from RoomInfo.
            if (giftEffectSwitch != staleRoomInfo.getGiftEffectSwitch()) {
                settingBean.setGiftSwitch(giftEffectSwitch);
            }
            if (giftCarSwitch != staleRoomInfo.getGiftCarSwitch()) {
                settingBean.setCarSwitch(giftCarSwitch);
            }
            // The result comes back through the presenter as onSaveSuccess or showToast.
            mPresenter.updateRoomInfo(settingBean);
        }
    }

    @Override
    //房间标签选择列表
    public void showRoomTags(List<RoomTag> tags) {
        // Null or empty lists are ignored, leaving any grid already shown.
        if (tags != null && tags.size() > 0) {
            roomTags = tags;
            boolean hasSelected = false;
            // Marks the tag whose id equals RoomInfo's tagId, or the first tag when none matches.
            // This only affects the icons: selectedTag and roomTag change only on a click.
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i).getId() == mPresenter.getRoomInfo().getTagId()) {
                    tags.get(i).setSelected(true);
                    hasSelected = true;
                    break;
                }
            }
            if (!hasSelected) {
                tags.get(0).setSelected(true);
            }

            if (labelAdapter == null) {
                // Each cell shows optPic when its tag is selected and defPic otherwise.
                labelAdapter = new ListAdapter<RoomTag>(R.layout.room_item_setting_label, tags) {
                    @Override
                    public void convert(BaseAdapterHelper helper, final RoomTag tag, final int position) {
                        ImageView iv = helper.getView(R.id.room_iv_setting_label);
                        if (tag.isSelected()) {
                            ImageLoadUtils.loadPlainImage(iv.getContext(),tag.getOptPic(),iv);
                        } else {
                            ImageLoadUtils.loadPlainImage(iv.getContext(),tag.getDefPic(),iv);
                        }
                        // The listener captures this cell's tag and position and is set again each
                        // time the cell is drawn.
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedTag = tag;
                                roomTag = tag.getName();
                                selectLabel(position);
                            }
                        });
                    }
                };
                roomSettingLabel.setAdapter(labelAdapter);
            } else {
                // Later lists replace the adapter's data while keeping the existing adapter.
                labelAdapter.replaceAll(tags);
            }
        }
    }

    //选中待点击到的标签
    private void selectLabel(int position) {
        // Returns when no tag list has arrived or the list is shorter than position.
        if (roomTags == null || roomTags.size() < position) {
            return;
        }
        // Only the tag at position stays selected, and notifyDataSetChanged redraws every cell so
        // the icons switch between optPic and defPic.
        for (int i = 0; i < roomTags.size(); i++) {
            roomTags.get(i).setSelected(position == i);
        }
        if (labelAdapter != null) {
            labelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 收起键盘
     */
    public void hideKeyboard(View edit) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skipped when the input method service is absent or not active; the window token comes
        // from the given view.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(edit.getApplicationWindowToken(), 0);
        }
    }


    @Override
    public void showToast(String msg) {
        BellToast.show(msg);
    }

    @Override
    public void onSaveSuccess() {
        // Closes the screen only after a successful save; a failure just shows a toast and leaves
        // the edits in place.
        BellToast.show("保存成功");
        closeActivity();
    }

    private void closeActivity() {
        finish();
    }

}
