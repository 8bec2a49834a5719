/*
 * Drives the moment-detail screen. The request methods get IHomeService from CoreManager and call
 * its moment or comment manager. HomeEvent results arrive on the main thread at the @Subscribe
 * methods, which update IMomentDetailView or show a toast. Each subscriber returns early when
 * there is no view or isEventBlocked() is true, so those events are dropped. The overrides of
 * BaseMomentPresenter's like, delete and follow handlers use Objects.requireNonNull on the view
 * instead, so they throw NullPointerException when no view is attached.
 */
package com.jaldavia.home.moment.detail;

import android.text.TextUtils;

import com.jaldavia.home.moment.BaseMomentPresenter;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.CommentBean;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentDetailPresenter extends BaseMomentPresenter<IMomentDetailView> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMomentDetailSuccess(HomeEvent.OnMomentDetailSuccess event) {
        if (getView() == null || isEventBlocked()) {
            return;
        }
        getView().showMoment(event.getMoment());
    }

    /**
     * A failed detail load only shows the error text; the view is not told, so it keeps whatever
     * it was showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentDetailFailed(HomeEvent.OnMomentDetailFailed event) {
        if (getView() == null || isEventBlocked()) {
            return;
        }
        L.warn(event.getErrorMessage());
        toast(event.getErrorMessage());
    }

    /**
     * The screen is told the moment failed to load, so a deleted moment is treated like a failed
     * load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentDeleted(HomeEvent.OnMomentDeleted deleted) {
        if (getView() == null || isEventBlocked()) {
            return;
        }
        L.warn(deleted.getMomentId());
        toast(deleted.getMomentId());
        getView().onMomentLoadFailed();
    }

    @Override
    protected void handleMomentDeleteSuccess(HomeEvent.OnMomentDeleteSuccess event) {
        Objects.requireNonNull(getView()).onMomentDeleted();
    }

    @Override
    protected void handleMomentLikeSuccess(HomeEvent.OnAddOrRemoveMomentLikeSuccess event) {
        Objects.requireNonNull(getView()).showMoment(event.getMoment());
    }

    /**
     * The follow flag is set on the event's own MomentBean before showMoment, so the redraw sees
     * the new state: removing a follow clears it here, and adding one below sets it.
     */
    @Override
    protected void handleRemoveFollowSuccess(HomeEvent.OnRemoveFollowSuccess event) {
        event.getMoment().setFansFlag(false);
        Objects.requireNonNull(getView()).showMoment(event.getMoment());
    }

    @Override
    protected void handleAddFollowSuccess(HomeEvent.OnAddFollowSuccess event) {
        event.getMoment().setFansFlag(true);
        Objects.requireNonNull(getView()).showMoment(event.getMoment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitCommentFailed(HomeEvent.OnSubmitCommentFailed event) {
        if (getView() == null || isEventBlocked()) {
            return;
        }

        toast(event.getErrorMessage());
        L.warn(" 发送评论失败 " + event.getErrorMessage());
    }

    /**
     * A new comment is not added to the list here; the view reloads through refreshData, and a
     * successful reply does the same below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitCommentSuccess(HomeEvent.OnSubmitCommentSuccess event) {
        if (getView() == null || isEventBlocked()) {
            return;
        }
        toast("评论成功");
        getView().refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyCommentSuccess(HomeEvent.OnReplyCommentSuccess event){
        if (getView() == null || isEventBlocked()) {
            return;
        }
        toast("评论回复成功,回复内容已加快审核中...!");
        getView().refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnReplyCommentFailed(HomeEvent.OnReplyCommentFailed event){
        if (getView() == null || isEventBlocked()) {
            return;
        }
        toast(event.getErrorMessage());
        L.warn(" 发送评论失败 " + event.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestCommentListSuccess(HomeEvent.OnRequestCommentListSuccess event){
        if (getView() == null || isEventBlocked()) {
            return;
        }
        List<CommentBean> comments = event.getComments();
        getView().showCommentList(comments);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestCommentListFailed(HomeEvent.OnRequestCommentListFailed event){
        if (getView() == null || isEventBlocked()) {
            return;
        }
        // Failure hands showCommentList a null list rather than an empty one, so the view must
        // accept null.
        getView().showCommentList((List) null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddOrRemoveCommentLikeSuccess(HomeEvent.OnAddOrRemoveCommentLikeSuccess event){
        if (getView() == null || isEventBlocked()) {
            return;
        }

        // The like is toggled: a like adds 1 and a removed like takes 1 off. Clamps at zero, so
        // a stale count of 0 stays 0, and Integer.MAX_VALUE + 1 wraps to a negative value and
        // becomes 0.
        int likeCount = event.getComment().getLikeCount();
        // The flag is flipped before the count is adjusted, so the next line reads the new state:
        // with a count of 5 and the flag false, the flag becomes true and the count becomes 6.
        event.getComment().setLikeFlag(!event.getComment().isLikeFlag());
        likeCount = event.getComment().isLikeFlag() ? likeCount + 1 : likeCount - 1;
        likeCount = likeCount < 0 ? 0 : likeCount;
        event.getComment().setLikeCount(likeCount);
        // The view receives the event's getLikeCount(), not the likeCount just stored on the
        // comment.
        getView().onCommentLiked(event.getLikeCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddOrRemoveCommentLikeFailed(HomeEvent.OnAddOrRemoveCommentLikeFailed event){
        if (getView() == null || isEventBlocked()) {
            return;
        }

        // No toast and no view call follow a failed like, so the comment keeps its old like state
        // on screen.
        L.warn("点赞或取消点赞失败 - >" + event.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentSuccess(HomeEvent.OnDeleteCommentSuccess event){
        if (getView() == null || isEventBlocked()) {
            return;
        }
        getView().onCommentRemoved(event.getCommentId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentFailed(HomeEvent.OnDeleteCommentFailed event){
        if (getView() == null || isEventBlocked()) {
            return;
        }
        toast(event.getErrorMessage());
    }


    /**
     * Returns as soon as the manager call does; its result is not used here, and the view changes
     * only through the subscribers above.
     */
    public void requestCommentList(int momentId, int pageNo, int pageSize) {
        CoreManager.getService(IHomeService.class).getCommentMgr().requestCommentList(momentId, pageNo, pageSize);
    }

    /**
     * Checks content before any request. Null or empty content, or content longer than 300, only
     * shows a toast and returns. A positive commentId is a reply to that comment; 0 or a negative
     * value posts a top-level comment on the moment.
     */
    public void requestCommentSubmit(int momentId, int commentId, String content) {

        if (TextUtils.isEmpty(content)) {
            toast("评论内容不能为空");
            return;
        }

        // length() counts UTF-16 code units, so 300 units pass and 301 are rejected; a character
        // outside the Basic Multilingual Plane counts as two.
        if (content.length() > 300) {
            toast(MessageFormat.format("评论内容字数不能超过{0}个字", 300));
            return;
        }

        // For example, commentId 12 calls replyComment(momentId, 12, content), while commentId 0
        // calls submitComment(momentId, content).
        if (commentId > 0){
            //回复其他人
            CoreManager.getService(IHomeService.class).getCommentMgr().replyComment(momentId, commentId, content);
        } else {
            //评论作品
            CoreManager.getService(IHomeService.class).getCommentMgr().submitComment(momentId, content);
        }
    }

    public void requestMomentDetail(int momentId) {
        CoreManager.getService(IHomeService.class).getMomentMgr().requestMomentDetail(momentId);
    }

    /**
     * The comment and its list position go to the comment manager unchanged.
     */
    public void requestCommentLike(CommentBean comment, int position){
        CoreManager.getService(IHomeService.class).getCommentMgr().addOrRemoveCommentLike(comment, position);
    }

    public void requestDeleteComment(int momentId, int commentId) {
        CoreManager.getService(IHomeService.class).getCommentMgr().deleteComment(momentId, commentId);
    }
}
