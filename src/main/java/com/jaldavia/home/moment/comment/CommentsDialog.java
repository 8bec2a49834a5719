/*
 * Bottom-anchored dialog that lists the replies under one comment, pages them through
 * RefreshViewImpl, and lets the user reply, like, delete, report or open a profile. Network work
 * goes through CommentsPresenter, which calls back into showComments, onCommentLiked,
 * onCommentDeleted and onCommentReplied. The option's values are copied in the constructor;
 * initView binds the views with ButterKnife, and initData, which touches those views, then loads
 * the first page. While attached to a window it posts an event asking other receivers to stop, and
 * on detach it posts the matching start event and removes its listeners.
 */
package com.jaldavia.home.moment.comment;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.R;
import com.jaldavia.home.moment.IRefreshView;
import com.jaldavia.home.moment.RefreshViewImpl;
import com.jaldavia.home.moment.SoftKeyBoardListener;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.room.avroom.other.ButtonItemFactory;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.bean.CommentBean;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.ImeUtil;
import com.pelridor.erban.libcommon.widget.ButtonItem;

import java.text.MessageFormat;
import java.util.List;

public class CommentsDialog extends MVPBaseDialog implements IRefreshView, ICommentsView, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Viewer's uid, given to the adapter to decide which rows show delete.
     */
    private long uid;
    /**
     * Parent comment whose replies are listed, and the default parent for new replies. If it is 0
     * or less, no list is requested.
     */
    private int commentId;
    private int momentId;
    private String idPath;
    /**
     * Total shown in the header text only and not updated by later loads.
     */
    private int replyCount;

    @BindView(R.id.cl_comment_editor_rect)
    ConstraintLayout mClCommentEditorRect;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.rv_comments)
    RecyclerView mRvComments;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_comment_submit)
    TextView mTvCommentSubmit;
    @BindView(R.id.tv_count_hint)
    TextView mTvCountHint;

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return createCommentsPresenter();
    }

    /**
     * Holds the adapter's paging state and applies loaded, liked or removed items to the list.
     */
    private RefreshViewImpl refreshView = new RefreshViewImpl();

    /**
     * Cast from the constructor's context, so the dialog must be created with an Activity or the
     * cast throws.
     */
    private final Activity activity;

    public CommentsDialog(@NonNull Context context, CommentsDialogOption option) {
        super(context);
        this.activity = (Activity) context;
        applyOption(option);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * A null option leaves every id at its default 0 or null.
     */
    private void applyOption(CommentsDialogOption option) {
        if (option == null) {
            return;
        }
        this.uid = option.getUid();
        this.commentId = option.getCommentId();
        this.idPath = option.getIdPath();
        this.replyCount = option.getReplyCount();
        this.momentId = option.getMomentId();
    }

    @Override
    public int getContentViewId() {
        return R.layout.home_dialog_comments;
    }

    /**
     * Every presenter call casts presenter to CommentsPresenter, so this must keep returning one.
     */
    @NonNull
    protected CommentsPresenter createCommentsPresenter() {
        return new CommentsPresenter();
    }

    /**
     * Pins the window to the bottom at full width and content height. ADJUST_PAN keeps the layout
     * from resizing when the keyboard opens.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
            window.setAttributes(wlp);
        }
    }


    @OnClick()
    public void onIvCloseClick() {
        dismiss();
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        showReplyCount();
        setupCommentList();
        resetInput();
        listenSoftKeyboard();
    }

    private void hideKeyboard() {
        if (mEtComment != null) {
            mEtComment.clearFocus();
            ImeUtil.hideSoftInput(activity, mEtComment);
        }
    }

    /**
     * Submit starts disabled; the text watcher enables it once the field has text.
     */
    private void resetInput() {
        mTvCommentSubmit.setEnabled(false);
        hideKeyboard();
    }

    /**
     * Moves the editor bar up by the keyboard height and back down again. Since translationYBy is
     * relative, each show and hide pair cancels out, e.g. -800 then +800 returns it to 0.
     * Cancelling first and using zero duration makes each move immediate.
     */
    private void listenSoftKeyboard() {
        SoftKeyBoardListener.setDialogKeyBoardListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyBoardShown(int keyBoardHeight) {
                L.warn("keyBoardShow:" + keyBoardHeight);
                if (mClCommentEditorRect != null) {
                    mClCommentEditorRect.animate().cancel();
                    mClCommentEditorRect.animate().translationYBy(-keyBoardHeight).setDuration(0L).start();
                }
            }

            @Override
            public void onKeyBoardHidden(int keyBoardHeight) {
                L.warn("keyBoardHide:" + keyBoardHeight);
                if (mClCommentEditorRect != null) {
                    mClCommentEditorRect.animate().cancel();
                    mClCommentEditorRect.animate().translationYBy(keyBoardHeight).setDuration(0L).start();
                }
            }
        });
    }

    private void showReplyCount() {
        mTvCountHint.setText(MessageFormat.format("全部 {0} 条回复", replyCount));
    }

    /**
     * Paging is driven by refreshView with this dialog as its listener, and pull-to-refresh is
     * disabled, so the first page is requested directly at the end.
     */
    private void setupCommentList() {
        WrapContentLLManager llManager = new WrapContentLLManager(getContext(), LinearLayoutManager.VERTICAL, false);
        CommentsAdapter commentsAdapter = new CommentsAdapter();
        commentsAdapter.setOnItemChildClickListener(this);
        commentsAdapter.setCurrentUid(uid);
        L.warn("uid - > " + uid);
        mRvComments.setLayoutManager(llManager);
        mRvComments.setAdapter(commentsAdapter);
        refreshView.setRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(false);
        refreshView.bindViews(mSwipeRefreshLayout, mRvComments);
        refreshPage(refreshView.getFirstPageNo(), refreshView.getPageSize());
    }

    @Override
    protected void initListener() {
        mEtComment.addTextChangedListener(commentWatcher);
    }

    /**
     * Called for the first page here and by refreshView for later pages. It does nothing without a
     * valid commentId.
     */
    @Override
    public void refreshPage(int pageNo, int pageSize) {
        if (commentId <= 0) {
            return;
        }
        ((CommentsPresenter) presenter).requestCommentList(commentId, idPath, pageNo, pageSize);
    }

    /**
     * Set by onCommentReplied so the next result tells refreshView to treat it as a reload, then
     * cleared once it is used.
     */
    private boolean reloadPending;

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showComments(List<CommentBean> data) {
        if (refreshView != null) {
            refreshView.onDataLoaded(data, reloadPending);
            reloadPending = false;
        }
    }

    @Override
    public void onCommentLiked(int position) {
        if (refreshView != null) {
            refreshView.refreshItem(position);
        }
    }

    @Override
    public void onCommentDeleted(int position) {
        if (refreshView != null) {
            refreshView.removeItem(position);
        }
    }

    /**
     * Replies go to the chosen reply target if one was picked, otherwise to the listed comment.
     * For example, a commentId of 10 and a replyCommentId of 42 gives a parent of 42.
     */
    @OnClick()
    public void onTvCommentSubmitClick() {
        String content = mEtComment.getText().toString().trim();
        int parentId = commentId;
        if (replyCommentId > 0) {
            parentId = replyCommentId;
        }
        ((CommentsPresenter) presenter).setIdPath(this.idPath);
        ((CommentsPresenter) presenter).requestCommentSubmit(parentId, content);
    }

    private TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Enables submit and darkens its text while the field is non-empty, and whitens it
            // when the field is empty.
            mTvCommentSubmit.setEnabled(charSequence.length() > 0);
            if (charSequence.length() > 0) {
                mTvCommentSubmit.setTextColor(getContext().getResources().getColor(R.color.color_000000));
            } else {
                mTvCommentSubmit.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * The keyboard is hidden before every action. position indexes the adapter's data list to find
     * the tapped comment.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final int viewId = view.getId();
        hideKeyboard();
        final CommentBean bean = (CommentBean) adapter.getData().get(position);
        if (viewId == R.id.tv_comment_delete) {
            ((CommentsPresenter) presenter).requestDeleteComment(bean.getCommentId(), position);
        } else if (viewId == R.id.tv_comment_reply) {
            // Stores the reply target for the next submit and shows the author's name as the hint.
            replyCommentId = bean.getCommentId();
            mEtComment.setHint(MessageFormat.format("@{0}：", bean.getFromNickName()));
            showKeyboard();
        } else if (viewId == R.id.tv_like) {
            ((CommentsPresenter) presenter).requestCommentLike(bean, position);
        } else if (viewId == R.id.tv_comment_options) {
            java.util.List<ButtonItem> buttonItemList = ButtonItemFactory.createMomentItems(2, commentId, momentId);
            getDialogManager().showButtonItemDialog(buttonItemList, "取消");
        } else if (viewId == R.id.iv_avatar) {
            // Dismisses first so the profile screen is not covered by this dialog.
            dismiss();
            SC.get(IUserModuleSvr.class).openUserProfile(activity, bean.getFromUid());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void showKeyboard() {
        if (mEtComment != null) {
            mEtComment.requestFocus();
            ImeUtil.showSoftInput(activity, mEtComment);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        L.warn("dialog onAttachedToWindow");
        // Paired with the start event in onDetachedFromWindow.
        CoreUtils.send(new HomeEvent.OnStopReceiveEvent());
    }

    /**
     * Undoes everything attach and setup added: it sends the start event, hides the keyboard,
     * clears the keyboard listener, closes any open menu and removes the text watcher.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        L.warn("dialog onDetachedFromWindow");
        CoreUtils.send(new HomeEvent.OnStartReceiveEvent());
        hideKeyboard();
        SoftKeyBoardListener.setDialogKeyBoardListener(this, null);
        if (dialogManager != null) {
            dialogManager.dismissDialog();
            dialogManager = null;
        }
        if (mEtComment != null) {
            mEtComment.removeTextChangedListener(commentWatcher);
        }
    }

    /**
     * 0 means no specific reply target, so submits go to commentId.
     */
    private int replyCommentId;

    /**
     * Clears the reply target and reloads page 1 with 20 items. It requests with the commentId
     * argument, not the field of the same name.
     */
    @Override
    public void onCommentReplied(int commentId) {
        resetReplyTarget();
        this.refreshView.setCurrentPageNo(1);
        reloadPending = true;
        ((CommentsPresenter) presenter).requestCommentList(commentId, idPath, 1, 20);
    }

    /**
     * Back to replying to the main comment, with the default hint and an empty field.
     */
    private void resetReplyTarget() {
        replyCommentId = 0;
        mEtComment.setHint("主动才有机会哟~");
        mEtComment.getText().clear();
        hideKeyboard();
    }

    //--- 选择菜单 ---
    private DialogManager dialogManager;

    /**
     * Created lazily on first menu use. Detaching dismisses it and clears it, so a later call
     * builds a new one.
     */
    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(activity);
            dialogManager.setCanceledOnTouchOutside(false);
        }
        return dialogManager;
    }

}
