/*
 * Two-step onboarding overlay: the first next button hides the first panel and shows the second,
 * and both skip and the second next button hide the whole overlay and post an event that asks for
 * the guide dialog. Click wiring and field lookup come from the binding class, which ties each
 * handler to its view id.
 */
package com.jaldavia.mobile.ui.guide;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonAction;
import com.dalvenix.core.CoreUtils;

public class GuideView extends FrameLayout {


    @BindView(R.id.user_iv_new_skip)
    ImageView userIvNewFirstSkip;
    @BindView(R.id.user_iv_new_first_next)
    ImageView userIvNewFirstNext;
    @BindView(R.id.user_iv_new_bottom)
    ImageView userIvNewBottom;
    @BindView(R.id.user_cl_first_view)
    ConstraintLayout userClFirstView;
    @BindView(R.id.user_iv_new_chat)
    ImageView userIvNewChat;
    @BindView(R.id.user_iv_new_create)
    ImageView userIvNewCreate;
    @BindView(R.id.user_iv_new_create_tip)
    ImageView userIvNewCreateTip;
    @BindView(R.id.user_iv_new_second_next)
    ImageView userIvNewSecondNext;
    @BindView(R.id.user_cl_second_view)
    ConstraintLayout userClSecondView;

    @OnClick
    public void onUserIvNewSkipClicked() {
        // Hiding before posting means the overlay is already gone when the event is sent.
        setVisibility(GONE);
        CoreUtils.send(new CommonAction.OnShowGuideDialog());
    }

    @OnClick
    public void onUserIvNewFirstNextClicked() {
        userClFirstView.setVisibility(GONE);
        userClSecondView.setVisibility(VISIBLE);
    }

    @OnClick
    public void onUserIvNewSecondNextClicked() {
        // Finishing the second step reuses skip's exit path.
        onUserIvNewSkipClicked();
    }

    @OnClick
    public void onUserClGuideClicked(){

    }

    protected GuideView() {
        super(null);
    }
}
