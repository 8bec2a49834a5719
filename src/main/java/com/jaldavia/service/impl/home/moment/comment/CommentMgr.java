/*
 * Wraps the comment endpoints of a moment (listing, posting, replying, liking, deleting and
 * listing replies) as fire-and-forget network calls. Each public method builds a parameter map
 * from the common defaults plus the signed-in user's uid and ticket, then sends it through the
 * shared RetrofitManager as a GET for lists or a POST for changes. No method returns a result.
 * Instead an anonymous callback turns the ServiceResult or transport error into a HomeEvent posted
 * with CoreUtils.send, so callers must subscribe to the matching success and failure events before
 * triggering a request.
 */
package com.jaldavia.service.impl.home.moment.comment;

import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.bean.CommentBean;
import com.jaldavia.service.api.home.moment.comment.ICommentMgr;
import com.jaldavia.service.impl.home.HomeUriProvider;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.List;
import java.util.Map;

public class CommentMgr implements ICommentMgr {
    private static final String TAG = "CommentMgr";

    /**
     * Fetches one page of top-level comments for a moment, sending moment_id under the key
     * "dynamicId". Numbers are turned into decimal strings by concatenation, so currPage 2 and
     * pageSize 20 travel as "2" and "20".
     */
    @Override
    public void requestCommentList(int moment_id, final int currPage, final int pageSize) {
        // Every request starts from the common parameter map and adds the caller's identity, which
        // is looked up at call time rather than cached in this class.
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getUid());
        params.put("ticket", getTicket());
        params.put("currPage", "" + currPage);
        params.put("pageSize", "" + pageSize);
        params.put("dynamicId", "" + moment_id);

        // The reply comes back asynchronously through MyCallBack, and the outcome is known only
        // from the posted event.
        RetrofitManager.getInstance()
                .doGetRequest(HomeUriProvider.getCommentListUrl(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // This relies on RetrofitManager handing back a ServiceResult whose data
                        // is the comment list, and the generic type is not checked at run time.
                        handleResult((ServiceResult<List<CommentBean>>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "onError: ", e);
                        // A transport failure forwards the exception's own message, while a
                        // server-side failure below forwards the server's error message. Both use
                        // the same failure event.
                        CoreUtils.send(new HomeEvent.OnRequestCommentListFailed(e.getMessage()));
                    }

                    public void handleResult(ServiceResult<List<CommentBean>> result) {
                        if (result.isSuccess()) {
                            // On success the data list is posted unchanged, with no filtering or
                            // paging state kept here.
                            CoreUtils.send(new HomeEvent.OnRequestCommentListSuccess(result.getData()));
                        } else {
                            CoreUtils.send(new HomeEvent.OnRequestCommentListFailed(result.getErrorMessage()));
                        }
                    }
                });
    }

    /**
     * Posts a new comment on a moment. The moment id goes under "dynamicCircleid", not the
     * "dynamicId" key used when listing, so the two keys must not be unified without checking the
     * endpoints.
     */
    @Override
    public void submitComment(final int moment_id, String content) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getUid());
        params.put("ticket", getTicket());
        params.put("dynamicCircleid", "" + moment_id);
        params.put("commentContent", content);

        RetrofitManager.getInstance()
                .doPostRequest(HomeUriProvider.getSubmitCommentUrl(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "onError: ", e);
                        // Every failure, whether transport or server, reports the same fixed text.
                        // The exception is only logged.
                        CoreUtils.send(new HomeEvent.OnSubmitCommentFailed("评论失败"));
                    }

                    public void handleResult(ServiceResult result) {
                        if (result.isSuccess()) {
                            // moment_id is captured by the callback, which is why it is final, so
                            // subscribers learn which moment to refresh. The server's message is
                            // passed along rather than any returned data.
                            CoreUtils.send(new HomeEvent.OnSubmitCommentSuccess(moment_id, result.getMessage()));
                        } else {
                            CoreUtils.send(new HomeEvent.OnSubmitCommentFailed("评论失败"));
                        }
                    }
                });
    }

    /**
     * The uid and ticket are read from IAuthCore on every request, so a login change is picked up
     * by the next call.
     */
    private long getUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    private String getTicket() {
        return CoreManager.getCore(IAuthCore.class).getTicket();
    }

    /**
     * Fetches a page of replies under a comment. currOrderNo is sent as "commentId" and orderStr
     * as "idPath", so currOrderNo 15 with orderStr "3,15" sends commentId "15" and idPath "3,15".
     */
    @Override
    public void requestCommentList(int currOrderNo, String orderStr, final int currPage, final int pageSize) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getUid());
        params.put("ticket", getTicket());
        params.put("commentId", "" + currOrderNo);
        params.put("currPage", "" + currPage);
        params.put("pageSize", "" + pageSize);
        params.put("idPath", orderStr);

        RetrofitManager.getInstance()
                .doGetRequest(HomeUriProvider.getCommentReplyListUrl(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult<List<CommentBean>>) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "onError: ", e);
                        // This posts the same events as the top-level list, so a subscriber cannot
                        // tell a reply page from a comment page by event type alone.
                        CoreUtils.send(new HomeEvent.OnRequestCommentListFailed(e.getMessage()));
                    }

                    public void handleResult(ServiceResult<List<CommentBean>> result) {
                        if (result.isSuccess()) {
                            CoreUtils.send(new HomeEvent.OnRequestCommentListSuccess(result.getData()));
                        } else {
                            CoreUtils.send(new HomeEvent.OnRequestCommentListFailed(result.getErrorMessage()));
                        }
                    }
                });
    }

    /**
     * Uses one endpoint for both liking and unliking. Only the comment id and its moment id are
     * sent, with no target state, so the server's current state decides the outcome.
     */
    @Override
    public void addOrRemoveCommentLike(final CommentBean comment, final int position) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getUid());
        params.put("ticket", getTicket());
        params.put("commentId", "" + comment.getCommentId());
        params.put("dynamicId", "" + comment.getDynamicId());

        RetrofitManager.getInstance()
                .doPostRequest(HomeUriProvider.getCommentLikeUrl(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "onError: ", e);
                        CoreUtils.send(new HomeEvent.OnAddOrRemoveCommentLikeFailed(e.getMessage()));
                    }

                    public void handleResult(ServiceResult result) {
                        if (result.isSuccess()) {
                            // The comment bean and list position are echoed back untouched so the
                            // receiver can update that row. Nothing in this method changes the
                            // bean's like state.
                            CoreUtils.send(new HomeEvent.OnAddOrRemoveCommentLikeSuccess(comment, position));
                        } else {
                            CoreUtils.send(new HomeEvent.OnAddOrRemoveCommentLikeFailed(result.getErrorMessage()));
                        }
                    }
                });
    }

    /**
     * Deletes a comment by id. index is never sent to the server and only rides along in the
     * success event, so it must be the caller's list position at the time of the call.
     */
    @Override
    public void deleteComment(final int commentId, final int index) {
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getUid());
        params.put("ticket", getTicket());
        params.put("commentId", "" + commentId);
        RetrofitManager.getInstance()
                .doPostRequest(HomeUriProvider.getDeleteCommentUrl(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "onError: ", e);
                        // The transport and server failures share a fixed text, and the server's
                        // error message is dropped.
                        CoreUtils.send(new HomeEvent.OnDeleteCommentFailed("删除失败"));
                    }

                    public void handleResult(ServiceResult result) {
                        if (result.isSuccess()) {
                            CoreUtils.send(new HomeEvent.OnDeleteCommentSuccess(index));
                        } else {
                            CoreUtils.send(new HomeEvent.OnDeleteCommentFailed("删除失败"));
                        }
                    }
                });
    }

    /**
     * Posts a reply under commentId. position is kept only for the success event, which also
     * carries commentId and the server's message, and both failure paths report a fixed text.
     */
    @Override
    public void replyComment(final int position, final int commentId, String content) {

        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", "" + getUid());
        params.put("ticket", getTicket());
        params.put("commentId", "" + commentId);
        params.put("commentContent", content);

        RetrofitManager.getInstance()
                .doPostRequest(HomeUriProvider.getReplyCommentUrl(), params, new RetrofitManager.MyCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        handleResult((ServiceResult) response);
                    }

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "onError: ", e);
                        CoreUtils.send(new HomeEvent.OnReplyCommentFailed("评论失败"));
                    }

                    public void handleResult(ServiceResult result) {
                        if (result.isSuccess()) {
                            CoreUtils.send(new HomeEvent.OnReplyCommentSuccess(position, commentId, result.getMessage()));
                        } else {
                            CoreUtils.send(new HomeEvent.OnReplyCommentFailed("评论失败"));
                        }
                    }
                });
    }
}
