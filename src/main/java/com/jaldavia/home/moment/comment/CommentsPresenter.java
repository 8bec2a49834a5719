/*
 * Drives the comment thread screen. Request methods check input and hand work to the comment
 * manager of the home service. Results come back later as HomeEvent events, which EventBus
 * delivers on the main thread to the @Subscribe handlers. Each handler returns early when no view
 * is attached, so results that arrive after the view has gone are dropped. Success handlers pass
 * data to ICommentsView, and failure handlers log or toast the error message.
 */
package com.jaldavia.home.moment.comment;

import android.text.TextUtils;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.bean.CommentBean;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentsPresenter extends BasePresenter<ICommentsView> {
    private String mIdPath;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestCommentListSuccess(HomeEvent.OnRequestCommentListSuccess event) {
        // A request can finish after the view detaches; without this check the next line would
        // dereference null.
        if (getView() == null) {
            return;
        }
        getView().showComments(event.getComments());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRequestCommentListFailed(HomeEvent.OnRequestCommentListFailed event) {
        if (getView() == null) {
            return;
        }
        // A failed load is only logged; the list on screen stays as it was.
        L.warn("加载失败 -> " + event.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyCommentSuccess(HomeEvent.OnReplyCommentSuccess event) {
        if (getView() == null) {
            return;
        }

        toast("评论成功");
        // The view gets the id of the new reply from the event.
        getView().onCommentReplied(event.getReplyId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnReplyCommentFailed(HomeEvent.OnReplyCommentFailed event) {
        if (getView() == null) {
            return;
        }

        toast(event.getErrorMessage());
        L.warn(" 发送评论失败 " + event.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddOrRemoveCommentLikeSuccess(HomeEvent.OnAddOrRemoveCommentLikeSuccess event) {
        if (getView() == null) {
            return;
        }

        // The bean's like state is flipped here once the request succeeds, and the count is
        // adjusted from its old value. Example: flag false and count 4 become true and 5.
        int count = event.getComment().getLikeCount();

        event.getComment().setLikeFlag(!event.getComment().isLikeFlag());
        if (event.getComment().isLikeFlag()) {
            count += 1;
        } else {
            count -= 1;
        }

        // Unliking at count 0 would give -1, so the count is clamped at 0.
        if (count < 0) {
            count = 0;
        }

        event.getComment().setLikeCount(count);

        getView().onCommentLiked(event.getLikeCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddOrRemoveCommentLikeFailed(HomeEvent.OnAddOrRemoveCommentLikeFailed event) {
        if (getView() == null) {
            return;
        }

        L.warn("点赞或取消点赞失败 - >" + event.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentSuccess(HomeEvent.OnDeleteCommentSuccess event) {
        if (getView() == null) {
            return;
        }

        getView().onCommentDeleted(event.getCommentId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCommentFailed(HomeEvent.OnDeleteCommentFailed event) {
        if (getView() == null) {
            return;
        }

        toast(event.getErrorMessage());
    }

    /**
     * The list arrives through onRequestCommentListSuccess, and a failure through
     * OnRequestCommentListFailed.
     */
    public void requestCommentList(int momentId, String idPath, int pageNo, int pageSize) {
        CoreManager.getCore(IHomeService.class).getCommentMgr().requestCommentList(momentId, idPath, pageNo, pageSize);
    }

    public void requestCommentSubmit(int commentId, String commentContent) {
        // Null or empty text is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(commentContent)) {
            toast("评论内容不能为空");
            return;
        }

        // The limit counts chars: 300 is accepted and 301 is rejected.
        if (commentContent.length() > 300) {
            toast(MessageFormat.format("评论内容字数不能超过{0}个字", 300));
            return;
        }

        // The outcome returns through onReplyCommentSuccess or OnReplyCommentFailed.
        CoreManager.getCore(IHomeService.class).getCommentMgr().replyComment(-1, commentId, commentContent);
    }

    public void setIdPath(String idPath) {
        this.mIdPath = idPath;
    }

    public void requestCommentLike(CommentBean commentBean, int position) {
        // On success, onAddOrRemoveCommentLikeSuccess flips this bean's flag and count.
        CoreManager.getCore(IHomeService.class).getCommentMgr().addOrRemoveCommentLike(commentBean, position);
    }

    public void requestDeleteComment(int commentId, int position) {
        // The outcome returns through onDeleteCommentSuccess or onDeleteCommentFailed, which
        // toasts the error.
        CoreManager.getCore(IHomeService.class).getCommentMgr().deleteComment(commentId, position);
    }
}
