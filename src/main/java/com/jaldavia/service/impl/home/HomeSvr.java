/*
 * Home service core that, once started, owns one moment, home, topic and comment manager and hands
 * each out through a getter. The managers are created only in onStart, so a getter called before
 * the core starts returns null. After that, each getter returns the same instance every time.
 */
package com.jaldavia.service.impl.home;

import com.jaldavia.service.api.home.IHomeMgr;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.moment.IMomentMgr;
import com.jaldavia.service.api.home.moment.comment.ICommentMgr;
import com.jaldavia.service.api.home.moment.topic.ITopicMgr;
import com.jaldavia.service.impl.home.moment.MomentMgr;
import com.jaldavia.service.impl.home.moment.comment.CommentMgr;
import com.jaldavia.service.impl.home.moment.topic.TopicMgr;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

public class HomeSvr extends AbstractBaseCore implements IHomeService {

    // 动态管理
    private IMomentMgr mMomentMgr;
    // 首页管理
    private IHomeMgr mHomeMgr;
    // 话题管理
    private ITopicMgr mTopicMgr;
    // 评论管理
    private ICommentMgr mCommentMgr;

    @Override
    protected void onStart() {
        super.onStart();
        // Created after super.onStart() so the base startup runs before any manager exists;
        // calling onStart again would replace all four instances with new ones.
        mMomentMgr = new MomentMgr();
        mHomeMgr = new HomeMgr();
        mTopicMgr = new TopicMgr();
        mCommentMgr = new CommentMgr();
    }

    @Override
    public IMomentMgr getMomentMgr() {
        return mMomentMgr;
    }

    @Override
    public IHomeMgr getHomeMgr() {
        return mHomeMgr;
    }

    @Override
    public ITopicMgr getTopicMgr() {
        return mTopicMgr;
    }

    @Override
    public ICommentMgr getCommentMgr() {
        return mCommentMgr;
    }
}
