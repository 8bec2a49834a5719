/*
 * Screen for editing a room's discussion topic. It inflates room_topic_edit, creates its presenter
 * through an overridable factory and binds views with ButterKnife; setView and setListener add
 * nothing yet.
 */
package com.jaldavia.room.setting.topic;

import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.jaldavia.room.R;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;

/**
 * 讨论主题
 */
public class RoomTopicActivity extends MVPBaseActivity implements ITopicView {

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // Goes through createTopicPresenter so a subclass can supply its own TopicPresenter.
        return createTopicPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.room_topic_edit;
    }

    @NonNull
    protected TopicPresenter createTopicPresenter() {
        return new TopicPresenter();
    }

    @Override
    public void findView() {
        // Binds any ButterKnife-annotated fields of this activity to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {

    }


    @Override
    public void setListener() {

    }
}
