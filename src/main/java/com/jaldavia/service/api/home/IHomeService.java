package com.jaldavia.service.api.home;

import com.jaldavia.service.api.home.moment.IMomentMgr;
import com.jaldavia.service.api.home.moment.comment.ICommentMgr;
import com.jaldavia.service.api.home.moment.topic.ITopicMgr;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Home service (impl HomeSvr): one manager each for the home tabs, moments, topics and comments.
 */
public interface IHomeService extends IBaseCore {

    IMomentMgr getMomentMgr();

    IHomeMgr getHomeMgr();

    ITopicMgr getTopicMgr();

    ICommentMgr getCommentMgr();
}
