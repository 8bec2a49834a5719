/*
 * Exposes the home module's screens to other modules through a routed service. Each method
 * forwards its arguments to one static launcher of an activity, fragment or dialog. There is no
 * state or argument checking of its own.
 */
package com.jaldavia.home;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavia.core.service.AbsService;
import com.jaldavia.home.moment.audio.AudioRecordDialog;
import com.jaldavia.home.moment.detail.MomentDetailActivity;
import com.jaldavia.home.moment.me.MeMomentsActivity;
import com.jaldavia.home.moment.message.MessageActivity;
import com.jaldavia.home.moment.publish.PublishMomentActivity;
import com.jaldavia.home.moment.topic.TopicActivity;
import com.jaldavia.home.moment.topic.detail.TopicDetailActivity;
import com.jaldavia.home.moment.video.VideoActivity;
import com.jaldavia.home.square.talk.TalkSquareFragment;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.dalvenix.core.log.L;

/**
 * The route path is the key other modules use to look this service up through ARouter.
 */
@Route(path = "/home/service")
public class HomeModuleSvr extends AbsService implements IHomeModuleSvr {

    /**
     * Tag for log output; only init uses it.
     */
    private String logTag = HomeModuleSvr.class.getSimpleName();

    @Override
    public void openHome(Context context) {
        MainActivity.launch(context);
    }

    @Override
    public void openHomeUrl(Context context, String useType) {
        MainActivity.launchNewTask(context, useType);
    }

    @Override
    public void openHomeTab(Context context, int tabType) {
        MainActivity.launchAtPage(context, tabType);
    }

    @Override
    public void init(Context context) {
        // init only logs; no setup happens here.
        L.info(logTag, "init: ");
    }

    @Override
    public void openMomentPublish(Context context) {
        PublishMomentActivity.start(context);
    }

    @Override
    public void openMomentForward(Context context, MomentBean moment) {
        PublishMomentActivity.startForward(context, moment);
    }

    @Override
    public void openTopics(Context context, int tabType) {
        // Topics open through startInNewTask, unlike the other moment screens here.
        TopicActivity.startInNewTask(context, tabType);
    }

    @Override
    public void openTopicDetail(Context context, int topicId) {
        TopicDetailActivity.startById(context, topicId);
    }

    @Override
    public void openUserMoments(Context context, long uid) {
        MeMomentsActivity.start(context, uid);
    }

    @Override
    public void openMomentDetail(Context context, MomentBean moment) {
        MomentDetailActivity.startWithMoment(context, moment);
    }

    @Override
    public void openMessages(Context context) {
        MessageActivity.start(context);
    }

    @Override
    public void openVideo(Context context, String url) {
        VideoActivity.launch(context, url);
    }

    @Override
    public Fragment getTalkSquareFragment() {
        // Returns a new fragment instance on every call, so the caller owns it and must attach it.
        return TalkSquareFragment.newInstance();
    }

    @Override
    public void showAudioRecordDialog(Context context) {
        // Creates and shows a new dialog with the given context on each call.
        new AudioRecordDialog(context).show();
    }
}
