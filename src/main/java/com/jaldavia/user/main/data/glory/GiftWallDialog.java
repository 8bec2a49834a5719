/*
 * Shows one gift-wall entry in a dialog: its image, name and price, plus a bottom area whose look
 * depends on whether the gift can still be sent and whose wall it is. The gift and the wall
 * owner's id come in through the constructor. Views are bound in initView and filled in initData.
 * When the gift is on sale and the wall belongs to someone else, a send button appears; clicking
 * it asks GiftWallPresenter to send the gift to that user and closes the dialog.
 */
package com.jaldavia.user.main.data.glory;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.jaldavia.user.R;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.GiftWallBean;
import com.pelridor.xchat_framework.coremanager.CoreManager;

public class GiftWallDialog extends MVPBaseDialog<IGiftWallDialogView, GiftWallPresenter> implements IGiftWallDialogView {

    @BindView(R.id.gift_image)
    ImageView giftImageView;
    @BindView(R.id.tv_gift_name)
    AppCompatTextView tvGiftName;
    @BindView(R.id.tv_gift_price)
    AppCompatTextView tvGiftPrice;
    @BindView(R.id.tv_gift_state)
    AppCompatTextView tvGiftState;
    @BindView(R.id.btn_gift_send)
    AppCompatTextView btnGiftSend;
    @BindView(R.id.fl_bottom)
    FrameLayout FlBottomView;
    private GiftWallBean giftBean;
    /**
     * Id of the wall owner; used both as the send recipient and to tell whether the viewer owns
     * the wall.
     */
    private Long userId;

    public GiftWallDialog(@NonNull Context context, GiftWallBean giftWallBean, Long uId) {
        super(context, R.style.dialog_default_style);
        giftBean = giftWallBean;
        userId = uId;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets a tap outside the dialog dismiss it.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    @NonNull
    protected GiftWallPresenter createPresenter() {
        return new GiftWallPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_gift_wall_select;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        ImageLoadUtils.loadPlainImage(getContext(), giftBean.getGiftUrl(), giftImageView);
        tvGiftName.setText(giftBean.getGiftName());
        // The price is turned into a string and parsed as a double before formatting with
        // gold_num_text, so a price of 100 is passed as 100.0. A value whose string form is not
        // numeric throws NumberFormatException here.
        tvGiftPrice.setText(getContext().getString(R.string.gold_num_text, Double.parseDouble(giftBean.getGoldPrice() + "")));
        // Grey off-sale state when any of these holds: status is not 1, hasShow is 0, or type is
        // none of 2, 9 and 10. For example, a type 5 gift with status 1 still lands here.
        if(giftBean.getGiftStatus()!=1 || giftBean.getHasShow()==0 ||
                (giftBean.getGiftType()!=2 && giftBean.getGiftType()!=9 && giftBean.getGiftType()!=10)){
            FlBottomView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_border_bottom_grey_8));
            tvGiftState.setVisibility(View.VISIBLE);
            btnGiftSend.setVisibility(View.GONE);
            tvGiftState.setTextColor(Color.parseColor("#999999"));
            tvGiftState.setText("礼物已下架");
        } else {
            // On sale and the viewer owns this wall: a blue on-sale label is shown instead of a
            // send button, so no send is offered on one's own wall.
            if(isCurrentUser()) {
                FlBottomView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_border_bottom_gift_wall_8));
                tvGiftState.setVisibility(View.VISIBLE);
                btnGiftSend.setVisibility(View.GONE);
                tvGiftState.setTextColor(Color.parseColor("#4176EE"));
                tvGiftState.setText("礼物热售中~");
            } else {
                // On sale and someone else's wall: the label is hidden and the send button is
                // shown.
                FlBottomView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_border_bottom_gift_wall_8));
                tvGiftState.setVisibility(View.GONE);
                btnGiftSend.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.btn_gift_send)
    public void onSendGiftClicked() {
        // Sends to the wall owner, then dismisses at once without waiting for any result.
        presenter.sendGift(userId, giftBean.getGiftId());
        dismiss();
    }

    private boolean isCurrentUser() {
        // Compares the wall owner's id with the logged-in uid taken from the auth core.
        return userId == CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }
}
