package com.jaldavia.mobile.ui.guide;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldavia.mobile.CommonAction;
import com.dalvenix.core.CoreUtils;

/**
 * Two-page overlay guide. Skip or finish hides it and sends OnShowGuideDialog.
 */
public class GuideView extends FrameLayout {


    @BindView
    ImageView userIvNewFirstSkip;
    @BindView
    ImageView userIvNewFirstNext;
    @BindView
    ImageView userIvNewBottom;
    @BindView
    ConstraintLayout userClFirstView;
    @BindView
    ImageView userIvNewChat;
    @BindView
    ImageView userIvNewCreate;
    @BindView
    ImageView userIvNewCreateTip;
    @BindView
    ImageView userIvNewSecondNext;
    @BindView
    ConstraintLayout userClSecondView;

    @OnClick
    public void onUserIvNewSkipClicked() {
        setVisibility(GONE);
        CoreUtils.send(new CommonAction.OnShowGuideDialog());
    }

    @OnClick
    public void onUserIvNewFirstNextClicked() {
        // Moves from the first page to the second.
        userClFirstView.setVisibility(GONE);
        userClSecondView.setVisibility(VISIBLE);
    }

    @OnClick
    public void onUserIvNewSecondNextClicked() {
        // Finishing the second page has the same effect as skipping.
        onUserIvNewSkipClicked();
    }

    @OnClick
    public void onUserClGuideClicked(){

    }

    protected GuideView() {
        super(null);
    }
}
