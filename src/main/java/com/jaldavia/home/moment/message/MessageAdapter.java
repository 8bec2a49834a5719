/*
 * Renders each message row: the sender's avatar, nickname and gender state, a text chosen from the
 * message type, the creation date, and a preview of the first attachment only. The first
 * attachment's type decides which media child is visible, and then the matching bind method fills
 * that child. That bind may hide its own child again when the attachment has no URL or, for audio,
 * no positive duration. Tapping the avatar opens the sender's user info.
 */
package com.jaldavia.home.moment.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.moment.AudioView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.MessageBean;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter {


    public MessageAdapter() {
        super(R.layout.home_message_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertMessage(helper, (MessageBean) item);
    }

    protected void convertMessage(BaseViewHolder helper, MessageBean item) {
        ImageLoadUtils.loadAvatarDefault(mContext, item.getFromAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.getView(R.id.iv_avatar).setOnClickListener((view) -> onAvatarClick(item, view));
        // 昵称
        helper.setText(R.id.tv_nickname, item.getFromNick());
        // The gender icon is selected only when getFromGender() returns 2; any other value clears
        // the selection, which matters when a row is reused.
        helper.getView(R.id.iv_gender).setSelected(item.getFromGender() == 2);
        // 消息描述
        String body = generateMessageText(item);
        helper.setText(R.id.tv_body, body);
        // 创建时间
        helper.setText(R.id.tv_date, item.getCreateDate());
        // 附件
        helper.setGone(R.id.fl_media, false);
        int fileType = getFirstAttachmentType(item);
        setMediaVisibility(helper, fileType);
        // Visibility is set before binding because bindAudio and bindVideo may set their view to
        // GONE; on a reused row, setMediaVisibility is what makes that view visible again.
        bindMediaContent(helper, item, fileType);
    }

    private void onAvatarClick(MessageBean item, View view) {
        CommonConstant.gotoUserInfo(mContext, item.getFromUid());
    }

    private String generateMessageText(MessageBean item) {
        // Type 1 is a comment on your moment, 2 a reply to your comment, 3 a like of your moment
        // and 4 a like of your comment; any other type gives an empty body.
        switch (item.getType()) {
            case 1:
               return "评论了你的动态";
            case 2:
                return "回复了你的评论";
            case 3:
                return "点赞了你的动态";
            case 4:
                return "点赞了你的评论";
            default:
                return "";
        }
    }

    private int getFirstAttachmentType(MessageBean item) {
        List<MomentBean.AttachmentsBean> list;
        // Returns 0 for a null item, a null or empty attachment list, or a null first element, and
        // 0 falls to the default case that hides the media area.
        if (item == null
                || item.getAttachments() == null
                || item.getAttachments().size() <= 0
        ) {
            return 0;
        }
        list = item.getAttachments();
        MomentBean.AttachmentsBean content = list.get(0);
        if (content != null) {
            return content.getAttachmentType();
        }
        return 0;
    }

    private void setMediaVisibility(BaseViewHolder helper, int fileType) {
        // Each known type shows fl_media and exactly one of audio, iv_photo or fl_video, because
        // setGone with true makes a view visible and with false makes it gone.
        switch (fileType) {
            case 1: // 图片
                helper.setGone(R.id.fl_media, true);
                helper.setGone(R.id.audio, false);
                helper.setGone(R.id.iv_photo, true);
                helper.setGone(R.id.fl_video, false);
                break;
            case 2: // 视频
                helper.setGone(R.id.fl_media, true);
                helper.setGone(R.id.audio, false);
                helper.setGone(R.id.iv_photo, false);
                helper.setGone(R.id.fl_video, true);
                break;
            case 3: // 语音
                helper.setGone(R.id.fl_media, true);
                helper.setGone(R.id.audio, true);
                helper.setGone(R.id.iv_photo, false);
                helper.setGone(R.id.fl_video, false);
                break;
            default:
                helper.setGone(R.id.fl_media, false);
        }
    }

    private void bindMediaContent(BaseViewHolder helper, MessageBean item, int fileType) {
        switch (fileType) {
            case 1: // 图片
                String photoUrl = getFirstAttachmentUrl(item.getAttachments());
                ImageLoadUtils.loadRoundedCover(mContext, photoUrl, (ImageView) helper.getView(R.id.iv_photo));
                break;
            case 2: // 视频
                bindVideo(helper.getView(R.id.fl_video), (ImageView) helper.getView(R.id.iv_video_image), item);
                break;
            case 3: // 语音
                bindAudio((AudioView) helper.getView(R.id.audio), item, false);
                break;
            default:
                break;
        }
    }

    private void bindAudio(AudioView audioView, MessageBean messageBean, boolean self) {
        MomentBean.AttachmentsBean content = getFirstAttachment(messageBean);
        // The audio view is hidden when the attachment has no URL or a duration of zero or less;
        // self is false here, so the duration label stays hidden.
        if (content == null || TextUtils.isEmpty(content.getAttachmentUrl())
                || content.getAttachmentOnTime() <= 0) {
            audioView.setVisibility(View.GONE);
            return;
        }
        audioView.setDuration(content.getAttachmentOnTime());
        audioView.setDurationVisible(self);
    }

    private void bindVideo(View videoView, ImageView ivVideoImage, MessageBean messageBean) {
        MomentBean.AttachmentsBean content = getFirstAttachment(messageBean);
        // Example: a single type 2 attachment with an empty URL leaves fl_media visible but
        // fl_video gone, so the row shows an empty media area.
        if (content == null || TextUtils.isEmpty(content.getAttachmentUrl())) {
            videoView.setVisibility(View.GONE);
            return;
        }
        // 视频只加载并显示预览图
        ImageLoadUtils.loadRoundedCover(mContext, content.getAttachmentUrl(), ivVideoImage);
    }

    private MomentBean.AttachmentsBean getFirstAttachment(MessageBean messageBean) {
        List<MomentBean.AttachmentsBean> list = messageBean.getAttachments();

        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    private String getFirstAttachmentUrl(List<MomentBean.AttachmentsBean> list) {
        // Returns null for a null or empty list; it is only called for type 1, which
        // getFirstAttachmentType returns only when the first element is non-null.
        return list != null && list.size() != 0 ? list.get(0).getAttachmentUrl() : null;
    }
}
