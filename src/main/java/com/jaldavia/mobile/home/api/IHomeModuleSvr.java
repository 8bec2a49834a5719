/*
 * Service contract for the home module, an ARouter provider whose entry points open home tabs,
 * moments, topics, videos and messages from a Context, plus a factory for the talk square
 * fragment.
 */
package com.jaldavia.mobile.home.api;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaldavia.service.api.home.bean.MomentBean;

public interface IHomeModuleSvr extends IProvider {

    void openHome(Context context);

    void openHomeTab(Context context, int index);

    void openHomeUrl(Context context, String url);

    void openUserMoments(Context context, long uid);

    void openMomentForward(Context context, MomentBean moment);

    void openTopics(Context context, int index);

    void openMomentPublish(Context context);

    void openMomentDetail(Context context, MomentBean moment);

    void openVideo(Context context, String url);

    void openMessages(Context context);

    void openTopicDetail(Context context, int topicId);

    void showAudioRecordDialog(Context context);

    /**
     * Returns a fragment for the caller to host, unlike every other member here, each of which
     * takes a Context to navigate or show a dialog.
     */
    Fragment getTalkSquareFragment();
}
