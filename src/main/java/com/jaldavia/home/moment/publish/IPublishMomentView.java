/*
 * Callbacks through which a publish-moment screen gets the chosen video, audio, photos, scope,
 * topic and location, and shows or dismisses publishing progress.
 */
package com.jaldavia.home.moment.publish;

import com.jaldavia.service.api.home.bean.AudioBean;
import com.jaldavia.service.api.home.bean.ScopeBean;
import com.jaldavia.service.api.home.bean.TopicBean;

public interface IPublishMomentView {
    void setVideo(String videoPath);

    void setAudio(AudioBean audioBean);

    void dismissLoading();

    void showPublishing();

    void setScope(ScopeBean item);

    void setTopic(TopicBean item);

    void addPhoto(String path);

    void setLocation(String location);
}
