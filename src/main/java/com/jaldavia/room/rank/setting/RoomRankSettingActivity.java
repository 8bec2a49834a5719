/*
 * Lets the user pick one of three ranking visibility options and saves the choice. onCreate seeds
 * rankType from the room info's contribution value. Tapping a row sets rankType to 1, 2 or 3 and
 * redraws the three check icons. The right toolbar button closes the screen when nothing changed
 * and otherwise asks RankSettingPresenter to save. onSaveSuccess closes the screen. On failure the
 * activity stays open, and the presenter shows a toast.
 */
package com.jaldavia.room.rank.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.room.R;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.pelridor.xchat_framework.util.util.BellToast;

public class RoomRankSettingActivity extends MVPBaseActivity implements IRankSettingView {
    @BindView(R.id.room_btb_rank_setting)
    BaseToolBar roomBtbRankSetting;
    @BindView(R.id.room_iv_rank_public_select)
    ImageView roomIvRankPublicSelect;
    @BindView(R.id.room_iv_rank_admin_select)
    ImageView roomIvRankAdminSelect;
    @BindView(R.id.room_iv_rank_owner_select)
    ImageView roomIvRankOwnerSelect;

    /**
     * Holds the pending choice: 1 public, 2 admin, 3 owner. It is compared with the stored
     * contribution when the user saves.
     */
    private int rankType;

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomRankSettingActivity.class));
    }


    @Override
    protected int getContentViewId() {
        return R.layout.room_activity_rank_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rankType = ((RankSettingPresenter) mPresenter).getRoomInfo().getContribution();
        // updateSelection uses the bound image views, so they must be bound before this point.
        updateSelection();
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
        roomBtbRankSetting.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftBtnImgClickListener() {
                finish();
            }
        });
        roomBtbRankSetting.setOnRightImgBtnClickListener(new BaseToolBar.OnRightImgBtnClickListener() {
            @Override
            public void onRightImgBtnClickListener() {
                // Saving an unchanged value is skipped. For example, if the stored contribution is
                // 2 and the admin row is still selected, the screen just closes.
                if (rankType == ((RankSettingPresenter) mPresenter).getRoomInfo().getContribution()) {
                    finish();
                    return;
                }
                ((RankSettingPresenter) mPresenter).saveRankState(rankType);
            }
        });
    }

    @NonNull
    protected RankSettingPresenter newPresenter() {
        return new RankSettingPresenter();
    }


    @Override
    public void setView() {

    }

    @OnClick(R.id.room_ll_rank_public)
    public void onRoomLlRankPublicClicked() {
        rankType = 1;
        updateSelection();
    }

    @OnClick(R.id.room_ll_rank_admin)
    public void onRoomLlRankAdminClicked() {
        rankType = 2;
        updateSelection();
    }

    @OnClick(R.id.room_ll_rank_owner)
    public void onRoomLlRankAllClicked() {
        rankType = 3;
        updateSelection();
    }

    /**
     * Exactly one icon gets the selected image. Any value other than 2 or 3, such as 0 from room
     * info, highlights the public row.
     */
    private void updateSelection() {
        if (rankType == 3) {
            roomIvRankOwnerSelect.setImageResource(R.drawable.room_rank_item_selected);
            roomIvRankAdminSelect.setImageResource(R.drawable.room_rank_item_select);
            roomIvRankPublicSelect.setImageResource(R.drawable.room_rank_item_select);
        } else if (rankType == 2) {
            roomIvRankOwnerSelect.setImageResource(R.drawable.room_rank_item_select);
            roomIvRankAdminSelect.setImageResource(R.drawable.room_rank_item_selected);
            roomIvRankPublicSelect.setImageResource(R.drawable.room_rank_item_select);
        } else {
            roomIvRankOwnerSelect.setImageResource(R.drawable.room_rank_item_select);
            roomIvRankAdminSelect.setImageResource(R.drawable.room_rank_item_select);
            roomIvRankPublicSelect.setImageResource(R.drawable.room_rank_item_selected);
        }
    }

    @Override
    public void onSaveSuccess() {
        BellToast.show("修改成功");
        finish();
    }
}
