/*
 * Drives the publish-moment screen: it sends photo and video files to the file service, builds one
 * MomentForm over the presenter's lifetime, and hands it to the moment manager on publish. Results
 * come back as events. Each @Subscribe handler runs on the main thread, returns early when no view
 * is attached, and otherwise updates the form, the view, or both. Location, topic, visibility
 * scope and audio duration are written into the form as events arrive. publishMoment then fills in
 * content and attachment, validates, and sends.
 */
package com.jaldavia.home.moment.publish;

import android.text.TextUtils;

import com.jaldavia.service.api.file.IFileService;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.AudioBean;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.service.api.home.bean.MomentForm;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishMomentPresenter extends BasePresenter<IPublishMomentView> {

    /**
     * The single form reused for every publish attempt. Values set by events or earlier calls
     * persist until overwritten, so a later publish carries earlier choices.
     */
    private MomentForm mMomentForm;
    private AudioBean mAudioBean;
    /**
     * Values written to the form's isForward flag: 0 for an original moment, 1 for a forward.
     */
    private static final int MOMENT_ORIGIN = 0;
    private static final int MOMENT_FORWARD = 1;

    public PublishMomentPresenter() {
        mMomentForm = new MomentForm();
        CoreManager.register(this);
    }

    /**
     * 1、上传图片
     */
    public void requestAddPhoto(File file) {
        // Nothing is returned; the view learns the URL only when an OnUploadPhotoSuccess event is
        // handled below.
        CoreManager.getService(IFileService.class).uploadPhoto(file);
    }

    /**
     * 2、上传视频
     */
    public void requestAddVideo(File file) {
        CoreManager.getService(IFileService.class).uploadVideo(file);
    }

    /**
     * 1、上传图片成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPhotoSuccess(HomeEvent.OnUploadPhotoSuccess result) {
        if (getView() == null) {
            return;
        }

        L.debug("upload image ->" + result.getUrl());
        // Photo URLs go to the view only. The form gets an attachment solely through
        // publishMoment's dynamicAttachment argument.
        getView().addPhoto(result.getUrl());
    }

    /**
     * 2、上传视频成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadVideoSuccess(HomeEvent.OnUploadVideoSuccess result) {
        if (getView() == null) {
            return;
        }
        L.debug("upload video ->" + result.getUrl());
        getView().setVideo(result.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishMomentSuccess(HomeEvent.OnPublishMomentSuccess result) {
        if (getView() == null) {
            return;
        }

        // On success the loading state is not dismissed here; the view's showPublishing handles
        // the screen from this point.
        toast("动态发布成功,已加快审核中...!");
        getView().showPublishing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishMomentFailed(HomeEvent.OnPublishMomentFailed result) {
        if (getView() == null) {
            return;
        }

        // On failure the error message is shown and loading is dismissed, while the form keeps all
        // its values for another attempt.
        toast(result.getErrorMessage());
        dismissLoading();
    }

    /*
    定位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestLocationSuccess(HomeEvent.OnRequestLocationSuccess result) {
        if (getView() == null) {
            return;
        }

        // An empty or null location is ignored, leaving any previous location in the form and on
        // screen.
        if (TextUtils.isEmpty(result.getLocation())) {
            return;
        }

        mMomentForm.setLocation(result.getLocation());
        getView().setLocation(result.getLocation());
    }

    /**
     * 获取定位失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestLocationFailed(HomeEvent.OnRequestLocationFailed result) {
        if (getView() == null) {
            return;
        }

        // A location failure changes neither the form nor the view's content; it only ends the
        // loading state and logs.
        getView().dismissLoading();
        L.warn("location error ->" + result.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseTopicResult(HomeEvent.OnChooseTopicResult result) {
        if (getView() == null) {
            return;
        }

        // A null topic leaves the earlier topic id in the form unchanged.
        if (result.getTopic() != null) {
            mMomentForm.setTopicId(result.getTopic().getTopicId());
            //显示话题信息
            getView().setTopic(result.getTopic());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseScopeResult(HomeEvent.OnChooseScopeResult result) {
        if (getView() == null) {
            return;
        }

        // The scope id becomes the form's seeType; fillForm treats a value of 0 as unset.
        if (result.getScope() != null) {
            mMomentForm.setSeeType(result.getScope().getId());
            //显示作用域
            getView().setScope(result.getScope());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseAudioResult(HomeEvent.OnChooseAudioResult result) {
        if (getView() == null) {
            return;
        }

        L.warn("upload audio success");

        // Only the duration is copied into the form; the audio itself is kept in mAudioBean and
        // passed to the view.
        mAudioBean = result.getAudio();
        L.debug("upload image ->" + mAudioBean.getUrl());
        mMomentForm.setAttachmentOnTime(mAudioBean.getDuration());
        getView().setAudio(mAudioBean);
    }

    private void dismissLoading() {
        if (getView() == null) {
            return;
        }

        getView().dismissLoading();
    }

    /**
     * 发布动态
     *
     * @param content 动态内容
     * @param topicId 话题ID
     * @param attachmentType 动态附件类型
     * @param dynamicAttachment 动态附件内容
     * @param forwardMoment 转发动态
     */
    public void publishMoment(String content, int topicId, int attachmentType,
            String dynamicAttachment, MomentBean forwardMoment) {
        // When the form fails validation, the progress dialog is dismissed and nothing is sent to
        // the moment manager.
        if (!fillForm(content, topicId, attachmentType, dynamicAttachment, forwardMoment)) {
            if (getView() != null) {
                getView().dismissLoading();
            }
            return;
        }

        CoreManager.getService(IHomeService.class).getMomentMgr().publish(mMomentForm);
    }

    /**
     * 如果 动态信息 不合法，直接排除
     * 将信息 封装到 form的实体类中
     *
     * @param content 动态内容
     * @param topicId 话题ID
     * @param attachmentType 附件类型
     * @param dynamicAttachment 附件内容
     * @param forwardMoment 转发动态
     */
    private boolean fillForm(String content, int topicId, int attachmentType,
            String dynamicAttachment, MomentBean forwardMoment) {
        // Content, attachment type and attachment are overwritten on each call, while location,
        // topic, scope and audio duration keep what earlier events set.
        mMomentForm.setContent(content);
        mMomentForm.setAttachmentType(attachmentType);
        mMomentForm.setDynamicAttachment(dynamicAttachment);

        //还需设置 转发动态 的 相关信息，并设置状态 为 转发动态
        mMomentForm.setIsForward(MOMENT_ORIGIN);
        // The flag is reset to original on every call, so a forward applies only when
        // forwardMoment is passed this time.
        if (forwardMoment != null) {
            mMomentForm.setForwardId(forwardMoment.getDynamicId());
            mMomentForm.setIsForward(MOMENT_FORWARD);
        }
        // A seeType of 0 means no scope was chosen, so it defaults to 1; a scope chosen earlier
        // through onChooseScopeResult is kept.
        if (mMomentForm.getSeeType() == 0) {
            mMomentForm.setSeeType(1);
        }
        // A positive topicId overrides one set by onChooseTopicResult; 0 or a negative value keeps
        // the earlier choice.
        if (topicId > 0) {
            mMomentForm.setTopicId(topicId);
        }

        // Example: empty content with attachment "a.jpg" passes, while empty content with no
        // attachment fails and publishMoment sends nothing.
        return isFormValid(mMomentForm);
    }

    /**
     * 动态信息合法性验证
     */
    private boolean isFormValid(MomentForm momentForm) {
        if (momentForm == null) {
            return false;
        }

        //动态内容和附件内容均为空 => 非法的
        return !TextUtils.isEmpty(momentForm.getContent())
                || !TextUtils.isEmpty(momentForm.getDynamicAttachment());
    }

    /**
     * <p>url1,url2,url3</p>
     *
     * @param urls 图片url
     */
    public String transformPhotoUrls(List<String> urls) {
        StringBuilder urlStr = new StringBuilder();
        if (null != urls) {
            for (String url : urls) {
                urlStr.append(url).append(",");
            }
        }

        // Example: ["a","b"] builds "a,b," and the trailing comma is cut to give "a,b". A null or
        // empty list leaves the builder empty and returns "".
        return urlStr.length() > 0 ? urlStr.substring(0, urlStr.length() - 1) : "";
    }

    /**
     * 将总计的秒 转化为 00:00
     */
    public String parseTime(long seconds) {
        String timeStr;
        // 7 gives "00:07", 42 gives "00:42", and 60 or more gives "01:00".
        if (seconds < 10) {
            timeStr = "00:0" + seconds;
        } else if (seconds < 60) {
            timeStr = "00:" + seconds;
        } else {
            timeStr = "01:00";
        }
        return timeStr;
    }

    /**
     * 请求当前位置
     */
    public void requestLocation() {
        // This only starts the request; the form's location is set when a success event with a
        // non-empty location is handled.
        CoreManager.getService(IHomeService.class).getMomentMgr().requestLocation();
    }

    /**
     * 删除视频
     */
    public void deleteVideo() {
        // Clears only the form; the view's video display is untouched, and a later publishMoment
        // overwrites both fields from its arguments.
        mMomentForm.setDynamicAttachment(null);
        mMomentForm.setAttachmentType(0);
    }
}
