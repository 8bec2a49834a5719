/*
 * Shows one moment as a list header with its comments below and a comment editor at the bottom.
 * The screen starts with either a full MomentBean or only an id. readIntent resolves mMomentId
 * from whichever was given, and loading page one also asks MomentView for the moment detail. User
 * actions go to MomentDetailPresenter by casting mPresenter. Results return through the
 * IMomentDetailView and IRefreshView callbacks, and RefreshViewImpl manages paging and
 * swipe-to-refresh. mReplyCommentId and mIsFirstPageLoad carry state from a user action to the
 * next submit or list load.
 */
package com.jaldavia.home.moment.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.R;
import com.jaldavia.home.R2;
import com.jaldavia.home.moment.IRefreshView;
import com.jaldavia.home.moment.RefreshViewImpl;
import com.jaldavia.home.moment.SoftKeyBoardListener;
import com.jaldavia.home.moment.comment.CommentsAdapter;
import com.jaldavia.home.moment.comment.CommentsDialog;
import com.jaldavia.home.moment.comment.CommentsDialogOption;
import com.jaldavia.home.moment.publish.PublishMomentActivity;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.mobile.room.avroom.other.ButtonItemFactory;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.home.bean.CommentBean;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.ImeUtil;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MomentDetailActivity extends MVPBaseActivity implements IRefreshView, IMomentDetailView
        , BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Extra keys: KEY_MOMENT holds a Parcelable MomentBean, and KEY_MOMENT_ID holds an int used
     * when no bean is passed.
     */
    private static final String KEY_MOMENT = "moment";
    private static final String KEY_MOMENT_ID = "moment_id";

    @BindView(R2.id.toolbar)
    BaseToolBar mBaseToolBar;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R2.id.et_comment)
    EditText mEtComment;

    @BindView(R2.id.tv_comment_submit)
    TextView mTvCommentSubmit;

    @BindView(R2.id.cl_comment_editor_rect)
    ConstraintLayout mClCommentEditorRect;
    /**
     * Null until the intent or showMoment supplies a bean; the more menu and submit do nothing
     * while it is null.
     */
    private MomentBean mMoment;
    /**
     * Compared with the moment's uid to choose which menu showMomentMenu builds.
     */
    private long mCurrentUid;
    private CommentsAdapter mCommentsAdapter;
    private MomentView mMomentView;
    private DialogManager mDialogManager;
    private CommentsDialog mCommentsDialog;
    private RefreshViewImpl mRefreshView = new RefreshViewImpl();
    /**
     * Comment being replied to, with 0 meaning a top-level comment. Set by tapping reply and reset
     * to 0 by resetCommentInput.
     */
    private int mReplyCommentId;

    /**
     * 标记下一次加载到的列表是否为刷新后的第一页
     */
    private boolean mIsFirstPageLoad = false;
    // 动态id
    private int mMomentId;

    /**
     * newPresenter is protected, so a subclass can supply its own MomentDetailPresenter.
     */
    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The bean must be Parcelable at runtime, or the cast throws ClassCastException.
     */
    public static void startWithMoment(Context context, MomentBean moment) {
        Intent intent = new Intent(context, MomentDetailActivity.class);

        intent.putExtra(KEY_MOMENT, (Parcelable) moment);
        context.startActivity(intent);
    }

    public static void startWithMomentId(Context context, int momentId) {
        Intent intent = new Intent(context, MomentDetailActivity.class);
        intent.putExtra(KEY_MOMENT_ID, momentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshPage needs mMomentId already set by readIntent; with it still 0, it takes the
        // hide-and-disable branch instead of loading.
        refreshPage(mRefreshView.getFirstPageNo(), mRefreshView.getPageSize());
    }

    /**
     * A passed bean wins over a passed id. With neither, mMomentId becomes -1 (or stays 0 for a
     * null intent), and refreshPage then loads nothing.
     */
    private void readIntent(Intent intent) {
        if (intent != null) {
            mMoment = intent.getParcelableExtra(KEY_MOMENT);
            if (mMoment != null) {
                mMomentId = mMoment.getDynamicId();
            } else {
                mMomentId = intent.getIntExtra(KEY_MOMENT_ID, -1);
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.home_activity_moment_detail;
    }

    @Override
    public void findView() {
        // setView and setListener use the @BindView fields, so they need this binding to have run
        // first.
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        // readIntent must run before initRecyclerView, because initMomentView reads mMoment and
        // mMomentId.
        readIntent(getIntent());
        initToolBar();
        initCommentEditor();
        initRecyclerView();
        registerKeyboardListener();
    }

    private void initCommentEditor() {
        // Stays disabled until the text watcher sees input.
        mTvCommentSubmit.setEnabled(false);

        hideKeyboard();
    }

    private void registerKeyboardListener() {
        // The editor moves by relative amounts. Showing with 800 and hiding with 800 nets 0, but
        // unequal sizes leave it displaced. cancel() first stops any pending translation.
        SoftKeyBoardListener.setActivityKeyBoardListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyBoardShown(int keyboardSize) {
                L.warn("keyBoardShow:" + keyboardSize);

                // Callbacks can arrive while the bound field is null, so they are ignored then.
                if (mClCommentEditorRect == null) {
                    return;
                }

                mClCommentEditorRect.animate().cancel();
                mClCommentEditorRect.animate().translationYBy(-keyboardSize).setDuration(0).start();
            }

            @Override
            public void onKeyBoardHidden(int keyboardSize) {
                L.warn("keyBoardHide:" + keyboardSize);
                if (mClCommentEditorRect == null) {
                    return;
                }

                mClCommentEditorRect.animate().cancel();
                mClCommentEditorRect.animate().translationYBy(keyboardSize).setDuration(0).start();
            }
        });
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    private void initRecyclerView() {
        WrapContentLLManager layoutManager = new WrapContentLLManager(this, RecyclerView
                .VERTICAL, false);

        // This uid also decides later whether the moment menu offers delete or the other actions.
        mCurrentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        mCommentsAdapter = new CommentsAdapter();
        mCommentsAdapter.setOnItemChildClickListener(this);
        mCommentsAdapter.setCurrentUid(mCurrentUid);

        L.warn("uid - > " + mCurrentUid);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mCommentsAdapter);

        mRefreshView.setRefreshListener(this);
        // mCommentsAdapter must already exist, because initMomentView adds the moment view as the
        // adapter's header.
        initMomentView();
        mRefreshView.bindViews(mSwipeRefreshLayout, mRecyclerView);
    }

    private void initMomentView() {
        mMomentView = new MomentView(this);
        // With a bean the header fills at once; with only an id it stays empty until
        // requestDetail's result reaches showMoment.
        if (mMoment != null) {
            mMomentView.bindMoment(mMoment);
        } else {
            mMomentView.setMomentId(mMomentId);
        }

        mMomentView.setOnRequestListener(new MomentView.OnRequestListener() {
            @Override
            public void onFollow(MomentBean moment, int position) {
                // isFansFlag true means the user already follows, so the tap unfollows; otherwise
                // it follows.
                if (moment.isFansFlag()) {
                    ((MomentDetailPresenter) mPresenter).removeFollow(moment, position);
                } else {
                    ((MomentDetailPresenter) mPresenter).addFollow(moment, position);
                }
            }

            @Override
            public void onLike(MomentBean moment, int position) {
                ((MomentDetailPresenter) mPresenter).addOrRemoveMomentLike(moment, position);
            }

            @Override
            public void onRequestDetail(MomentBean moment, int position) {
                ((MomentDetailPresenter) mPresenter).requestMomentDetail(moment.getDynamicId());
            }
        });
        mMomentView.setDialogManager(getDialogManager());

        mCommentsAdapter.addHeaderView(mMomentView);
    }

    @Override
    public void showMoment(MomentBean moment) {
        // A null moment is ignored, so the header keeps the last moment shown.
        if (moment != null) {
            this.mMoment = moment;
            mMomentView.bindMoment(moment);
        }
    }

    @Override
    public void onMomentLoadFailed() {
        hideMomentAndDisableInput();
    }

    /**
     * Hides the header and disables every part of the editor, but does nothing while mMomentView
     * is still null.
     */
    private void hideMomentAndDisableInput() {
        if (mMomentView != null) {
            mMomentView.setVisibility(View.GONE);
            mClCommentEditorRect.setEnabled(false);
            mEtComment.setEnabled(false);
            mEtComment.setFocusable(false);
            mTvCommentSubmit.setEnabled(false);
        }
    }

    @Override
    public void finishRefresh() {

    }

    private void initToolBar() {
        mBaseToolBar.setVisibility(View.VISIBLE);
        mBaseToolBar.setLineVisibility(View.GONE);
        mBaseToolBar.setRightTitleBtnVisibility(View.VISIBLE);
        mBaseToolBar.setRightBtnTitle("更多");
        mBaseToolBar.setRightBtnTitleColor(getResources().getColor(R.color.color_333333));
        mBaseToolBar.setRightBtnTitleSize(14f);

        // Left button closes the screen, and the right "更多" button opens the moment menu.
        mBaseToolBar.setOnLeftImgBtnClickListener(() -> finish());
        mBaseToolBar.setOnRightBtnClickListener(view -> onMoreClick(view));
    }

    private void onMoreClick(View v) {
        // The menu needs the moment's uid, so there is no menu until a bean is known.
        if (mMoment == null) {
            return;
        }

        showMomentMenu(1, -1, mMoment.getDynamicId(), mMoment);
    }

    /**
     * For your own moment the menu has only delete. For another user's moment it has forward,
     * report and a blacklist toggle, 3 items in all.
     */
    private void showMomentMenu(int menuType, int subType, final int dynamicId, MomentBean moment) {
        List<ButtonItem> buttonItems = new ArrayList<>();

        final long uid = moment.getUid();
        if (mCurrentUid == moment.getUid()) {
            // 自己的动态
            buttonItems.add(new ButtonItem("删除", () -> {
                deleteMoment(dynamicId);
            }));
        } else {
            buttonItems.add(new ButtonItem("转发", () -> {
                forwardMoment(moment);
            }));
            buttonItems.add(ButtonItemFactory.createMomentItem(this, "举报", menuType, subType, dynamicId));
            // The label reflects blacklist state when the menu is built; showBlackListDialog
            // checks the state again when the item is tapped.
            buttonItems.add(new ButtonItem(!CoreManager.getCore(IIMFriendCore.class).isUserInBlackList("" + moment.getUid()) ? "加入黑名单" : "移除黑名单", () -> {
                toggleBlackList(uid);
            }));
        }

        getDialogManager().showActionSheet(buttonItems, getString(R.string.cancel));
    }

    /**
     * The result arrives through onMomentDeleted.
     */
    private void deleteMoment(int dynamicId) {
        ((MomentDetailPresenter) mPresenter).requestDeleteMoment(dynamicId, -1);
    }

    private void forwardMoment(MomentBean moment) {
        PublishMomentActivity.startForward(this, moment);
    }

    private void toggleBlackList(final long uid) {
        showBlackListDialog(uid);
    }

    /**
     * Blacklist state is read again here, so OK removes a listed uid and adds an unlisted one.
     * Cancel changes nothing.
     */
    private void showBlackListDialog(final long uid) {
        if (CoreManager.getCore(IIMFriendCore.class).isUserInBlackList("" + uid)) {
            getDialogManager().showOkCancelDialog("是否取消拉黑", new DialogManager.OnDialogClickListener() {
                @Override
                public void onOk() {
                    CoreManager.getCore(IIMFriendCore.class).removeFromBlackList("" + uid);
                }

                @Override
                public void onCancel() {

                }
            });

        } else {
            getDialogManager().showOkCancelDialog("加入黑名单后，将不再收到对方信息", new DialogManager.OnDialogClickListener() {
                @Override
                public void onOk() {
                    CoreManager.getCore(IIMFriendCore.class).addToBlackList("" + uid);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void setListener() {
        // Removed again in onDestroy.
        mEtComment.addTextChangedListener(mCommentTextWatcher);
    }

    private TextWatcher mCommentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The check uses raw length, so text of only spaces enables the button even though the
            // submit handler trims it to empty.
            mTvCommentSubmit.setEnabled(charSequence.length() > 0);
            if (charSequence.length() > 0) {
                mTvCommentSubmit.setTextColor(getResources().getColor(R.color.color_000000));
            } else {
                mTvCommentSubmit.setTextColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @OnClick({R2.id.tv_comment_submit})
    public void onTvCommentSubmitClick() {
        // Without a bean there is no dynamic id to attach the comment to.
        if (mMoment == null) {
            return;
        }

        // mReplyCommentId is 0 for a top-level comment, or the id chosen by the last reply tap.
        String commentContent = mEtComment.getText().toString().trim();
        ((MomentDetailPresenter) mPresenter).requestCommentSubmit(mMoment.getDynamicId(), mReplyCommentId, commentContent);
    }

    private void resetCommentInput() {
        // Clears the reply target too, so the next submit is a top-level comment again.
        mReplyCommentId = 0;
        mEtComment.setHint("主动才有机会哟~");
        mEtComment.getText().clear();
        hideKeyboard();
    }

    /**
     * Reloads comments from page 1, 20 at a time, and does not request the moment detail. Setting
     * mIsFirstPageLoad makes the next showCommentList pass true to onDataLoaded.
     */
    @Override
    public void refreshData() {
        resetCommentInput();
        mRefreshView.setCurrentPageNo(1);
        mIsFirstPageLoad = true;
        ((MomentDetailPresenter) mPresenter).requestCommentList(mMomentId, 1, 20);
    }

    private void hideKeyboard() {
        // Both keyboard helpers skip silently while the field is not bound.
        if (mEtComment != null) {
            mEtComment.clearFocus();
            ImeUtil.hideSoftInput(this, mEtComment);
        }
    }

    private void showKeyboard() {
        if (mEtComment != null) {
            mEtComment.requestFocus();
            ImeUtil.showSoftInput(this, mEtComment);
        }
    }

    @Override
    public void onMomentDeleted() {
        // UserEvent.OnMomentDeleted is sent before the screen closes.
        CoreUtils.send(new UserEvent.OnMomentDeleted());
        finish();
    }

    @NonNull
    protected MomentDetailPresenter newPresenter() {
        return new MomentDetailPresenter();
    }

    @Override
    public void refreshPage(int pageNo, int pageSize) {
        // A positive id loads comments. Page 1 also refreshes the moment detail, so pageNo 2
        // fetches only comments. An id of 0 or less hides the moment and locks the editor.
        if (mMomentId > 0) {
            if (pageNo == 1 && mMomentView != null) {
                mMomentView.requestDetail();
            }

            ((MomentDetailPresenter) mPresenter).requestCommentList(mMomentId, pageNo, pageSize);
        } else {
            hideMomentAndDisableInput();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMomentView != null) {
            // Stops any audio the moment is playing when the screen loses the foreground.
            mMomentView.stopAudio();
        }
    }

    @Override
    public void showCommentList(List comments) {
        if (mRefreshView != null) {
            // The first-page flag is used once and then cleared, so later pages get false.
            mRefreshView.onDataLoaded(comments, mIsFirstPageLoad);
            mIsFirstPageLoad = false;
        }
    }

    @Override
    public void onCommentLiked(int commentId) {
        if (mRefreshView != null) {
            mRefreshView.refreshItem(commentId);
        }
    }

    @Override
    public void onCommentRemoved(int commentId) {
        if (mRefreshView != null) {
            mRefreshView.removeItem(commentId);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();

        // The keyboard is hidden on every child tap; only the reply branch shows it again.
        hideKeyboard();

        // Reads the bean from the adapter's data list at the reported position.
        final CommentBean commentBean = (CommentBean) adapter.getData().get(position);

        if (id == R.id.tv_comment_delete) {
            ((MomentDetailPresenter) mPresenter).requestDeleteComment(commentBean.getCommentId(), position);
        } else if (id == R.id.ll_child_comment) {
            // Opens the thread dialog with the comment's ids, path and reply count;
            // showCommentsDialog ignores non-positive ids.
            showCommentsDialog(commentBean.getDynamicId(), commentBean.getCommentId(), commentBean.getIdPath(), commentBean.getChildCommentCount());
        } else if (id == R.id.tv_comment_reply) {
            // Until resetCommentInput runs, the next submit replies to this comment, and the hint
            // shows its author as "@nick：".
            mReplyCommentId = commentBean.getCommentId();
            mEtComment.setHint(MessageFormat.format("@{0}：", commentBean.getFromNickName()));

            showKeyboard();
        } else if (id == R.id.tv_like) {
            ((MomentDetailPresenter) mPresenter).requestCommentLike(commentBean, position);
        } else if (id == R.id.tv_comment_options) {
            // 创建评论操作的 菜单
            List<ButtonItem> buttonItems = ButtonItemFactory.createMomentItems(2, commentBean.getCommentId(), commentBean.getDynamicId());
            getDialogManager().showActionSheet(buttonItems, "取消");
        } else if (id == R.id.iv_avatar) {
            SC.get(IUserModuleSvr.class)
                    .openUserProfile((Context) this, (long) commentBean.getFromUid());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing the dialog and dropping the reference means the next thread tap builds a
        // fresh dialog.
        if (mCommentsDialog != null) {
            mCommentsDialog.dismiss();
            mCommentsDialog = null;
        }

        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Listeners are detached before super.onDestroy, so no keyboard, moment or text callback
        // reaches this activity afterwards.
        SoftKeyBoardListener.setActivityKeyBoardListener(this, null);

        if (mMomentView != null) {
            mMomentView.setOnRequestListener(null);
        }
        if (mEtComment != null) {
            mEtComment.removeTextChangedListener(mCommentTextWatcher);
        }
        super.onDestroy();
    }

    private void showCommentsDialog(int dynamicId, final int commentId, String idPath, int count) {
        if (commentId <= 0) {
            return;
        }

        CommentsDialogOption commentsDialogOption = new CommentsDialogOption();
        commentsDialogOption.setUid(mCurrentUid);
        commentsDialogOption.setCommentId(commentId);
        commentsDialogOption.setIdPath(idPath);
        commentsDialogOption.setReplyCount(count);
        commentsDialogOption.setMomentId(dynamicId);
        // Only the newest dialog is kept in mCommentsDialog, and only that one is dismissed in
        // onStop.
        mCommentsDialog = new CommentsDialog(this, commentsDialogOption);
        mCommentsDialog.show();
    }

    public DialogManager getDialogManager() {
        // Built lazily on first use, not cancelable, and shared by the menus, the blacklist
        // prompts and the moment view.
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
            mDialogManager.setCancelable(false);
        }
        return mDialogManager;
    }

}
