/*
 * Binds each CommentBean to one home_comments_item row, showing avatar, name, gender, content,
 * likes, time, levels and up to three nested replies. It uses currentUid to show the delete action
 * on the viewer's own comments and the options action on everyone else's. Tapped child views are
 * reported to the host's OnItemChildClickListener with the view id and position.
 */
package com.jaldavia.home.moment.comment;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.moment.SpannerUtil;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.NumberUtils;
import com.jaldavia.service.api.home.bean.CommentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.log.L;

import java.util.List;

public class CommentsAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder> {
    /**
     * Viewer's uid, compared with each comment's author to choose between the delete and options
     * actions. It stays 0 until setCurrentUid is called.
     */
    private long currentUid;

    public CommentsAdapter() {
        super(R.layout.home_comments_item);
    }

    public void setCurrentUid(long currentUid) {
        this.currentUid = currentUid;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        bindComment(helper, item);
    }

    /**
     * Fills every view of the row on each bind, so values from a recycled row never carry over.
     */
    protected void bindComment(BaseViewHolder baseViewHolder, CommentBean commentBean) {
        ImageLoadUtils.loadImage(mContext, commentBean.getFromAvatar(), ((ImageView) baseViewHolder.getView(R.id.iv_avatar)));
        baseViewHolder.setText(R.id.tv_nickname, commentBean.getFromNickName());
        // The gender icon's selected state is on only when the gender value is 2.
        baseViewHolder.getView(R.id.iv_gender).setSelected(commentBean.getFromGender() == 2);
        final Resources resources = mContext.getResources();
        // A positive toUid means the comment answers someone, so the content is drawn as reply
        // text with an empty sender name.
        if (commentBean.getToUid() > 0) {
            SpannerUtil.setReplyText(((TextView) baseViewHolder.getView(R.id.tv_content)), "",
                    commentBean.getToNickName(), commentBean.getContent(),
                    resources.getColor(R.color.color_333333),
                    resources.getColor(R.color.color_CCCCCC),
                    resources.getColor(R.color.color_666666)
            );

        } else {
            baseViewHolder.setText(R.id.tv_content, commentBean.getContent());
        }
        baseViewHolder.setText(R.id.tv_like, NumberUtils.formatCount(commentBean.getLikeCount()));
        baseViewHolder.getView(R.id.tv_like).setSelected(commentBean.isLikeFlag());

        baseViewHolder.setText(R.id.tv_publish_time, commentBean.getShowTimeText());


        // setGone shows the view when the flag is true, so exactly one of delete and options is
        // visible per row.
        baseViewHolder.setGone(R.id.tv_comment_delete, currentUid == commentBean.getFromUid());
        baseViewHolder.setGone(R.id.tv_comment_options, currentUid != commentBean.getFromUid());


        LevelView levelView = baseViewHolder.getView(R.id.lv_user_level);
        levelView.setExperLevel(commentBean.getUserLevel());
        levelView.setCharmLevel(commentBean.getUserCharm());


        List<CommentBean.ChildCommentBean> childCommentBeans = commentBean.getChildComment();

        // Nested replies need both a non-empty list and a positive count. A list of 2 with a count
        // of 0 still hides the block.
        boolean hasChildComment = childCommentBeans != null && childCommentBeans.size() > 0 && commentBean.getChildCommentCount() > 0;
        baseViewHolder.setGone(R.id.ll_child_comment, hasChildComment);
        // The "see all" link appears only above three replies, e.g. a count of 5 shows "查看全部 5
        // 条回复". Its text is set even when the link is hidden.
        boolean hasMoreComment = commentBean.getChildCommentCount() > 3;
        baseViewHolder.setGone(R.id.tv_comment_more, hasMoreComment);
        baseViewHolder.setText(R.id.tv_comment_more, "查看全部 " + commentBean.getChildCommentCount() + " 条回复");
        // Hides all three reply lines first so a recycled row never shows stale replies, and then
        // reveals only as many as the list holds.
        baseViewHolder.setGone(R.id.tv_deep_comment1, false);
        baseViewHolder.setGone(R.id.tv_deep_comment2, false);
        baseViewHolder.setGone(R.id.tv_deep_comment3, false);
        if (hasChildComment) {
            int color1 = resources.getColor(R.color.color_333333);
            int color2 = resources.getColor(R.color.color_CCCCCC);
            int color3 = resources.getColor(R.color.color_666666);
            // At most the first three list entries are shown, and further entries are ignored.
            if (childCommentBeans.size() > 0) {
                CommentBean.ChildCommentBean bean = childCommentBeans.get(0);
                baseViewHolder.setGone(R.id.tv_deep_comment1, true);
                SpannerUtil.setReplyText((TextView) (baseViewHolder.getView(R.id.tv_deep_comment1)), bean.getFromNickName(),
                        bean.getToNickName(), bean.getContent(), color1, color2, color3);
            }
            if (childCommentBeans.size() > 1) {
                CommentBean.ChildCommentBean bean = childCommentBeans.get(1);
                baseViewHolder.setGone(R.id.tv_deep_comment2, true);
                SpannerUtil.setReplyText((TextView) (baseViewHolder.getView(R.id.tv_deep_comment2)), bean.getFromNickName(),
                        bean.getToNickName(), bean.getContent(), color1, color2, color3);
            }
            if (childCommentBeans.size() > 2) {
                CommentBean.ChildCommentBean bean = childCommentBeans.get(2);
                baseViewHolder.setGone(R.id.tv_deep_comment3, true);
                SpannerUtil.setReplyText((TextView) (baseViewHolder.getView(R.id.tv_deep_comment3)), bean.getFromNickName(),
                        bean.getToNickName(), bean.getContent(), color1, color2, color3);
            }
        }

        // Registered ids are delivered to the OnItemChildClickListener along with the clicked
        // view, which is how the dialog tells the actions apart.
        baseViewHolder.addOnClickListener(R.id.tv_comment_delete);
        baseViewHolder.addOnClickListener(R.id.ll_child_comment);
        baseViewHolder.addOnClickListener(R.id.tv_comment_reply);
        baseViewHolder.addOnClickListener(R.id.tv_like);
        baseViewHolder.addOnClickListener(R.id.tv_comment_options);
        baseViewHolder.addOnClickListener(R.id.iv_avatar);
    }

    /**
     * Adds only a log line for header rows and otherwise binds as the base adapter does.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder.getItemViewType() == HEADER_VIEW) {
            L.warn("head view ---------------------------");
        }
    }

}
