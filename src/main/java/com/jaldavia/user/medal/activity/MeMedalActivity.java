/*
 * Shows the user's medal page: a header with the medal currently worn and the user's equipment,
 * and a list of medal records that can be activated, worn, removed or re-forged. MeMedalPresenter
 * loads the list and applies updates, and the results return through the IMeMedalView callbacks.
 * To activate or re-forge a medal, the code draws it with the user's text into one of two
 * FrameLayout templates, captures that frame as a bitmap and saves it as picName.png. It then
 * uploads the file through IFileCore. showUploadSuccess sends the uploaded URL, together with the
 * clicked record's id and a status, to the presenter. The fields clickedPosition, medalContent,
 * medalFile and isRedoing carry state from the click handlers to those later callbacks, so a click
 * must set them before its upload starts.
 */
package com.jaldavia.user.medal.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.MeMedalListBean;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.jaldavia.user.medal.IMeMedalView;
import com.jaldavia.user.medal.MeMedalPresenter;
import com.jaldavia.user.medal.RefreshViewImpl;
import com.jaldavia.user.medal.ReviseMedalDialog;
import com.jaldavia.user.medal.adapter.MeMedalAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_core.WebUrl;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.io.File;
import java.util.List;

/**
 * Serves both as the MVP view and as the swipe-to-refresh listener, so a pull gesture reloads the
 * list through the same presenter call that onCreate makes.
 */
public class MeMedalActivity extends MVPBaseActivity<IMeMedalView, MeMedalPresenter> implements SwipeRefreshLayout.OnRefreshListener, IMeMedalView {
    /**
     * These view fields are filled by ButterKnife when findView calls ButterKnife.bind. They stay
     * null until then.
     */
    @BindView(R2.id.iv_medal_big_img)
    ImageView ivMedalBigImg;
    @BindView(R2.id.smartRefreshLayout)
    SwipeRefreshLayout smartRefreshLayout;
    @BindView(R2.id.tv_medal_text)
    TextView tvMedalText;
    @BindView(R2.id.tv_medal_rule)
    TextView tvMedalRule;
    @BindView(R2.id.tv_medal_equipment)
    TextView tvMedalEquipMent;
    @BindView(R2.id.rv_medal_list)
    RecyclerView rvMedalList;
    @BindView(R2.id.iv_medal_img)
    ImageView ivMedalImg;
    @BindView(R2.id.tv_item_medal)
    TextView tvItemMedal;
    @BindView(R2.id.rl_item_medal)
    RelativeLayout rlItemMedal;
    /**
     * The medal_1 and medal_2 view groups are templates whose FrameLayouts are captured as
     * bitmaps. Group 1 is used for medal id 1, or when an activated record has labelFlag 0. Group
     * 2 is used for the other ids, or when a re-forged record has labelFlag 1.
     */
    @BindView(R2.id.user_iv_medal_1)
    ImageView userIvMedal1;
    @BindView(R2.id.user_tv_medal_content_1)
    TextView userTvMedalContent1;
    @BindView(R2.id.user_fl_medal_1)
    FrameLayout userFlMedal1;
    @BindView(R2.id.user_iv_medal_2)
    ImageView userIvMedal2;
    @BindView(R2.id.user_tv_medal_content_2)
    TextView userTvMedalContent2;
    @BindView(R2.id.user_fl_medal_2)
    FrameLayout userFlMedal2;
    @BindView(R2.id.iv_medal_test_img)
    ImageView ivMedalTestImg;
    private RefreshViewImpl refreshView = new RefreshViewImpl();
    private MeMedalAdapter medalAdapter;
    /**
     * Adapter index of the last clicked type or redo icon. showUploadSuccess reads it to find the
     * record id and status, so it must point at the record whose image is being uploaded.
     */
    private int clickedPosition = 0;
    /**
     * Last text confirmed in a ReviseMedalDialog. It is sent with every update, including wear and
     * remove, and stays empty until the user enters text.
     */
    private String medalContent = "";
    /**
     * Set to this activity in setView, so anonymous listeners and Glide callbacks can use it as
     * their Context.
     */
    private Context context;
    /**
     * Created lazily on the first prompt and made non-cancelable. All confirmation prompts share
     * it, and each show call passes a new listener.
     */
    private DialogManager dialogManager;
    /**
     * Holds the most recent activation dialog so that showUpdateSuccess can dismiss it if it is
     * still visible. Re-forge dialogs are kept only in a local variable.
     */
    ReviseMedalDialog reviseDialog;
    /**
     * Set only just before a redo upload starts, and cleared only by the next upload success. While
     * it is set, that upload is reported with status 4.
     */
    private boolean isRedoing=false;

    /**
     * 启动MeMedalActivity
     */
    public static void start(Context context) {
        // Only the activity class is set on the intent; no extras are needed because the page
        // loads its data from the presenter.
        Intent intent = new Intent(context, MeMedalActivity.class);
        context.startActivity(intent);
    }
    /**
     * File most recently saved from a captured template. The confirm handlers and the re-forge
     * flow upload this file.
     */
    File medalFile;

    @NonNull
    @Override
    protected MeMedalPresenter createPresenter() {
        // A new presenter for this activity; mPresenter is used throughout to load the list and to
        // send updates.
        return new MeMedalPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load of the medal list. onRefresh makes the same call.
        mPresenter.requestMedalList();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_me_medal;
    }

    @Override
    public void findView() {
        // Binds every @BindView field and @OnClick method in this class to the inflated
        // activity_me_medal layout.
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        // Keeps the activity as a Context for the callbacks in setListener.
        context=this;
        medalAdapter = new MeMedalAdapter();
        rvMedalList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMedalList.setAdapter(medalAdapter);
        smartRefreshLayout.setOnRefreshListener(this);
        // The adapter shows this empty view whenever its data list is empty, for example after
        // showMedalList receives zero records.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view2, null);
        medalAdapter.setEmptyView(emptyView);
        // Attaches the adapter to the RecyclerView so that it can manage the empty view and child
        // click callbacks for that list.
        medalAdapter.bindToRecyclerView(rvMedalList);
        // Loads the level-1 drawable into template 1 without transformation, so the template
        // already shows an image before any activation.
        ImageLoadUtils.loadResourceNoTransform(context,R.drawable.user_medal_level_1, userIvMedal1);

    }

    @Override
    public void setListener() {
        // Only child-view clicks are handled. The item's type icon drives activate, wear and
        // remove; the redo icon drives re-forging.
        medalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch on the record's medalStatus. Status 0 does nothing, 1 opens the text
                // dialog for activation, 2 asks to wear the medal, 3 removes it at once, and any
                // other value does nothing.
                if (view.getId() == R.id.iv_item_medal_type) {
                    clickedPosition = position;
                    switch (medalAdapter.getData().get(position).getMedalStatus()) {
                        case 0:
                            break;
                        case 1:
                                // A new dialog is made on each click, so isAdded is false here and
                                // the else branch runs. The dialog is kept in reviseDialog so that
                                // showUpdateSuccess can close it.
                                reviseDialog = new ReviseMedalDialog();
                                reviseDialog.setCancelable(true);
                                if (reviseDialog.isAdded()) {
                                    reviseDialog.dismiss();
                                } else {
                                    // The record's original content is passed under the "text"
                                    // argument key.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("text", medalAdapter.getData().get(position).getOriginalContent());
                                    reviseDialog.setArguments(bundle);
                                    reviseDialog.show(getSupportFragmentManager(), "ReviseMedalDialog");
                                    // The sure listener is attached after show. Nothing reaches it
                                    // until the user confirms text in the dialog.
                                    reviseDialog.setSureListener(new ReviseMedalDialog.onSureClickListener() {
                                        @Override
                                        public void onSure(String reviseString) {
                                            // Note that the listener uses the position captured
                                            // when the item was clicked, not clickedPosition, to
                                            // read the record.
                                            int medalId = medalAdapter.getData().get(position).getMedalId();
                                            // labelFlag 0 means the medal image comes from the
                                            // record's backgroundUrl and is drawn into template 1.
                                            // Any other labelFlag value picks a bundled drawable
                                            // by medal id.
                                            if(medalAdapter.getData().get(position).getLabelFlag()==0){
                                                userTvMedalContent1.setText(reviseString);
                                                String backgroundUrl = medalAdapter.getData().get(position).getBackgroundUrl();
                                                ImageLoadUtils.loadPlainImage(context,medalAdapter.getData().get(position).getBackgroundUrl(), userIvMedal1);
                                                // Glide loads the same URL again as a Bitmap. The
                                                // frame is captured only inside onResourceReady, so
                                                // the downloaded image is already set when the
                                                // snapshot is taken.
                                                Glide.with(context).asBitmap()
                                                        .load(backgroundUrl)
                                                        .apply(new RequestOptions())
                                                        .into(new CustomTarget<Bitmap>() {
                                                            @Override
                                                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                                                userIvMedal1.setImageBitmap(bitmap);
                                                                // Captures template 1 with the downloaded bitmap and
                                                                // the text set a few lines above, then saves the
                                                                // result to the app's files directory.
                                                                Bitmap saveBitmap = captureViewBitmap(userFlMedal1);
                                                                medalFile = CommonConstant.saveBitmapToFilesDir("picName.png", saveBitmap);
                                                                // medalContent is stored before the confirmation, so
                                                                // it keeps the new text even if the user cancels.
                                                                medalContent = reviseString;
                                                                boolean exists = medalFile.exists();
                                                                if (exists) {
                                                                    L.debug("dev", "file is exit");
                                                                }
                                                                if (dialogManager == null) {
                                                                    dialogManager = new DialogManager(context);
                                                                    dialogManager.setCancelable(false);
                                                                }
                                                                // The upload happens only after the user confirms
                                                                // the prompt that says activated custom content
                                                                // cannot be changed. On cancel, the saved file and
                                                                // medalContent stay as they are and nothing is sent.
                                                                dialogManager.show("自定义内容一旦激活无法修改\n确认激活吗？", new DialogManager.OnDialogClickListener() {
                                                                    @Override
                                                                    public void onConfirm() {
                                                                        // Starts the upload of the captured file.
                                                                        // showUploadSuccess later turns the returned URL
                                                                        // into an update for the record at clickedPosition.
                                                                        CoreManager.getCore(IFileCore.class).upload(medalFile);
                                                                        dialogManager.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onCancel() {

                                                                    }
                                                                });
                                                            }

                                                            // Nothing holds the bitmap beyond setting it on
                                                            // userIvMedal1, so clearing needs no cleanup here.
                                                            @Override
                                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                                            }
                                                        });

                                            }else {
                                            // The drawable and template depend on the medal id.
                                            // For example, id 3 puts user_medal_level_3 into
                                            // template 2. Id 1 uses template 1, ids 2 and 3 use
                                            // template 2, and any other id falls to default and
                                            // uses level 4 in template 2.
                                            switch (medalId) {
                                                case 1:
                                                        userIvMedal1.setImageResource(R.drawable.user_medal_level_1);
                                                        userTvMedalContent1.setText(reviseString);
                                                        // The image is a local resource, so the capture can
                                                        // run synchronously right after the image and text
                                                        // are set, with no load callback.
                                                        Bitmap saveBitmap = captureViewBitmap(userFlMedal1);
                                                        assert saveBitmap != null;
                                                        medalFile = CommonConstant.saveBitmapToFilesDir("picName.png", saveBitmap);
                                                        medalContent = reviseString;
                                                        boolean exists = medalFile.exists();
                                                        if (exists) {
                                                            L.debug("dev", "file is exit");
                                                        }
                                                        if (dialogManager == null) {
                                                            dialogManager = new DialogManager(context);
                                                            dialogManager.setCancelable(false);
                                                        }
                                                        dialogManager.show("自定义内容一旦激活无法修改\n确认激活吗？", new DialogManager.OnDialogClickListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                                // The confirm handler in each branch uploads the
                                                                // file most recently assigned to medalFile.
                                                                CoreManager.getCore(IFileCore.class).upload(medalFile);
                                                                dialogManager.dismiss();

                                                            }

                                                            @Override
                                                            public void onCancel() {

                                                            }
                                                        });

                                                    break;
                                                case 2:
                                                    userIvMedal2.setImageResource(R.drawable.user_medal_level_2);
                                                    userTvMedalContent2.setText(reviseString);
                                                    // Same flow as id 1, but drawn in template 2, which
                                                    // also serves ids 3 and above.
                                                    Bitmap saveBitmap2 = captureViewBitmap(userFlMedal2);
                                                    assert saveBitmap2 != null;
                                                    medalFile = CommonConstant.saveBitmapToFilesDir("picName.png", saveBitmap2);
                                                    medalContent = reviseString;
                                                    boolean exists2 = medalFile.exists();
                                                    if (exists2) {
                                                        L.debug("dev", "file is exit");
                                                    }
                                                    if (dialogManager == null) {
                                                        dialogManager = new DialogManager(context);
                                                        dialogManager.setCancelable(false);
                                                    }
                                                    dialogManager.show("自定义内容一旦激活无法修改\n确认激活吗？", new DialogManager.OnDialogClickListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            CoreManager.getCore(IFileCore.class).upload(medalFile);
                                                            dialogManager.dismiss();
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                                    break;
                                                case 3:
                                                    userIvMedal2.setImageResource(R.drawable.user_medal_level_3);
                                                    userTvMedalContent2.setText(reviseString);
                                                    Bitmap saveBitmap3 = captureViewBitmap(userFlMedal2);
                                                    assert saveBitmap3 != null;
                                                    medalFile = CommonConstant.saveBitmapToFilesDir("picName.png", saveBitmap3);
                                                    medalContent = reviseString;
                                                    boolean exists3 = medalFile.exists();
                                                    if (exists3) {
                                                        L.debug("dev", "file is exit");
                                                    }
                                                    if (dialogManager == null) {
                                                        dialogManager = new DialogManager(context);
                                                        dialogManager.setCancelable(false);
                                                    }
                                                    dialogManager.show("自定义内容一旦激活无法修改\n确认激活吗？", new DialogManager.OnDialogClickListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            CoreManager.getCore(IFileCore.class).upload(medalFile);
                                                            dialogManager.dismiss();
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                                    break;
                                                default:
                                                    // Reached by every id other than 1, 2 and 3,
                                                    // including 0 and negative ids, all of which render
                                                    // the level-4 image.
                                                    userIvMedal2.setImageResource(R.drawable.user_medal_level_4);
                                                    userTvMedalContent2.setText(reviseString);
                                                    Bitmap saveBitmap4 = captureViewBitmap(userFlMedal2);
                                                    assert saveBitmap4 != null;
                                                    medalFile = CommonConstant.saveBitmapToFilesDir("picName.png", saveBitmap4);
                                                    medalContent = reviseString;
                                                    boolean exists4 = medalFile.exists();
                                                    if (exists4) {
                                                        L.debug("dev", "file is exit");
                                                    }
                                                    if (dialogManager == null) {
                                                        dialogManager = new DialogManager(context);
                                                        dialogManager.setCancelable(false);
                                                    }
                                                    dialogManager.show("自定义内容一旦激活无法修改\n确认激活吗？", new DialogManager.OnDialogClickListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            CoreManager.getCore(IFileCore.class).upload(medalFile);
                                                            dialogManager.dismiss();
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                                    break;
                                            }
                                            }
                                        }
                                    });



                            }
                            break;
                        case 2:
                            //帮佩戴
                            if (dialogManager == null) {
                                dialogManager = new DialogManager(context);
                                dialogManager.setCancelable(false);
                            }
                            // The prompt wording depends on the header text. The code compares it
                            // with the same placeholder that showMedalList writes when no medal is
                            // worn.
                            String text = tvMedalText.getText().toString().equals("暂无佩戴勋章") ? "是否佩戴当前勋章？" : "是否替换佩戴当前勋章？";
                            dialogManager.show(text, new DialogManager.OnDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    // Sends medalContent, which may be empty or left over from an
                                    // earlier dialog, together with the record's labelUrl,
                                    // recordId and its current status of 2.
                                    mPresenter.upDateMedalList(medalContent, medalAdapter.getData().get(position).getLabelUrl(),
                                            medalAdapter.getData().get(position).getRecordId(),medalAdapter.getData().get(position).getMedalStatus());
                                    // The cached profile's label URL changes at once, before the
                                    // server confirms the update.
                                    CoreManager.getCore(IUserService.class).getProfile().getUserInfo()
                                            .setLabelUrl(medalAdapter.getData().get(position).getLabelUrl());
                                    dialogManager.dismiss();

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            break;


                        // Removal has no confirmation prompt. It sends status 3 with the record's
                        // data and sets the cached profile's label URL to "none".
                        case 3:
                            //帮卸下
                            mPresenter.upDateMedalList(medalContent, medalAdapter.getData().get(position).getLabelUrl(),
                                medalAdapter.getData().get(position).getRecordId(),medalAdapter.getData().get(position).getMedalStatus());
                            CoreManager.getCore(IUserService.class).getProfile().getUserInfo().setLabelUrl("none");

                            break;
                        default:
                            break;

                    }
                } else if (view.getId() == R.id.iv_item_redo_type) {
                    // The redo branch also records clickedPosition, because showUploadSuccess
                    // reads the same field for re-forge uploads.
                    clickedPosition = position;

                    // redoFlag 1 shows a confirmation and then a text dialog. 0 and any other
                    // value do nothing, because the switch has no default case.
                    switch (medalAdapter.getData().get(position).getRedoFlag()) {

                        case 0://不可重铸
                            break;
                        case 1://可重铸
                            if (dialogManager == null) {
                                dialogManager = new DialogManager(context);
                                dialogManager.setCancelable(false);
                            }
                            dialogManager.show("是否重铸当前勋章？", new DialogManager.OnDialogClickListener() {
                                @Override
                                public void onConfirm() {

                                            // This dialog lives only in a local variable, so
                                            // showUpdateSuccess cannot dismiss it. The flow below
                                            // dismisses it after starting the upload.
                                            ReviseMedalDialog  dialog = new ReviseMedalDialog();
                                            dialog.setCancelable(true);
                                            if (dialog.isAdded()) {
                                                dialog.dismiss();
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("text", medalAdapter.getData().get(position).getOriginalContent());
                                                dialog.setArguments(bundle);
                                                dialog.show(getSupportFragmentManager(), "ReviseMedalDialog");
                                                dialog.setSureListener(new ReviseMedalDialog.onSureClickListener() {
                                                    @Override
                                                    public void onSure(String reviseString) {
                                                        // medalContent takes the new text before any
                                                        // capture, so it is updated even when an unknown
                                                        // medal id returns early below.
                                                        medalContent = reviseString;
                                                        // In the re-forge flow, labelFlag 1 loads the
                                                        // record's background URL into template 2. This is
                                                        // the reverse of activation, where labelFlag 0 uses
                                                        // a URL in template 1.
                                                        if (medalAdapter.getData().get(position).getLabelFlag() == 1) {
                                                            userTvMedalContent2.setText(reviseString);
                                                            Glide.with(context).asBitmap()
                                                                    .load(medalAdapter.getData().get(position).getBackgroundUrl())
                                                                    .apply(new RequestOptions())
                                                                    .into(new CustomTarget<Bitmap>() {
                                                                        @Override
                                                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                                                            userIvMedal2.setImageBitmap(bitmap);
                                                                            Bitmap saveBitmap = captureViewBitmap(userFlMedal2);
                                                                            medalFile = CommonConstant.saveBitmapToFilesDir("picName.png", saveBitmap);
                                                                          // Sets isRedoing immediately before the upload, so
                                                                          // showUploadSuccess reports this upload with status
                                                                          // 4 rather than the record's own status.
                                                                          isRedoing=true;
                                                                          CoreManager.getCore(IFileCore.class).upload(medalFile);
                                                                            dialog.dismiss();



                                                                        }

                                                                        @Override
                                                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                                                        }
                                                                    });

                                                        } else {
                                                            // Any labelFlag other than 1 picks a bundled
                                                            // drawable by medal id. These branches save through
                                                            // saveBitmapToSdCard and wrap the returned path in a
                                                            // File, unlike activation, which uses
                                                            // saveBitmapToFilesDir.
                                                            switch (medalAdapter.getData().get(position).getMedalId()) {
                                                                case 1:
                                                                    userIvMedal1.setImageResource(R.drawable.user_medal_level_1);
                                                                    userTvMedalContent1.setText(reviseString);
                                                                    medalFile = new File(CommonConstant.saveBitmapToSdCard("picName.png", captureViewBitmap(userFlMedal1)));

                                                                    break;
                                                                case 2:
                                                                    userIvMedal2.setImageResource(R.drawable.user_medal_level_2);
                                                                    userTvMedalContent2.setText(reviseString);
                                                                    medalFile = new File(CommonConstant.saveBitmapToSdCard("picName.png", captureViewBitmap(userFlMedal2)));
                                                                    break;
                                                                case 3:
                                                                    userIvMedal2.setImageResource(R.drawable.user_medal_level_3);
                                                                    userTvMedalContent2.setText(reviseString);
                                                                    medalFile = new File(CommonConstant.saveBitmapToSdCard("picName.png", captureViewBitmap(userFlMedal2)));

                                                                    break;
                                                                // Only id 4 renders level 4 here, while activation
                                                                // also sends every unlisted id to level 4.
                                                                case 4:
                                                                    userIvMedal2.setImageResource(R.drawable.user_medal_level_4);
                                                                    userTvMedalContent2.setText(reviseString);
                                                                    medalFile = new File(CommonConstant.saveBitmapToSdCard("picName.png", captureViewBitmap(userFlMedal2)));
                                                                    break;
                                                              // An unknown medal id returns without capturing or
                                                              // uploading. The dialog stays open and isRedoing
                                                              // is not set.
                                                              default:
                                                                  return;

                                                            }

                                                            // No second prompt is needed because the user
                                                            // already confirmed the re-forge before this dialog
                                                            // opened.
                                                            isRedoing=true;
                                                            CoreManager.getCore(IFileCore.class).upload(medalFile);

                                                            dialog.dismiss();
                                                        }

                                                    }
                                                });
                                            }

                                        }


                                @Override
                                public void onCancel() {

                                }
                            });


                    }
                }


            }
        });
    }

    @OnClick(R2.id.tv_medal_rule)
    public void onRuleClick() {
        // Opens the medal rules page in the shared web view activity.
        CommonWebViewActivity.start(this, WebUrl.USER_ME_MEDAL_URL);

    }


    @OnClick(R2.id.iv_medal_back)
    public void onBackClick() { finish(); }

    @OnClick(R2.id.iv_medal_img)
    public void onCustomClick() { }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole list. showMedalList stops the spinner when the data
        // arrives.
        mPresenter.requestMedalList();
    }

    @Override
    public void showMedalList(MeMedalListBean medalListBean) {
        // The record list and current medal are parsed from the bean's raw fields with
        // JsonParserUtil. The code below calls lists.size(), so it expects a non-null list.
        List<MeMedalListBean.RecordListBean> lists = JsonParserUtil.fromJsonList(medalListBean.getRecordList(), MeMedalListBean.RecordListBean.class);
        MeMedalListBean.CurrMedal currMedal = JsonParserUtil.fromJson(medalListBean.getCurrMedal(), MeMedalListBean.CurrMedal.class);
        // When the current medal cannot be parsed, the header stays as it was and only the list is
        // updated.
        if (currMedal != null) {
            //装备物品
            if (currMedal.getEquipment()==null ||currMedal.getEquipment().equals("")) {
                tvMedalEquipMent.setText("暂无装备物品");
                mPresenter.setMedalHomeType(true);
            }else {
                tvMedalEquipMent.setText(currMedal.getEquipment());
            }
            // Medal ids 1 to 4 each have a large header image. Any other id, including 0, shows
            // the empty image.
            switch (currMedal.getMedalId()) {
                case 1:
                    ivMedalBigImg.setImageResource(R.drawable.user_medal_big_img_1);
                    break;
                case 2:
                    ivMedalBigImg.setImageResource(R.drawable.user_medal_big_img_2);
                    break;
                case 3:
                    ivMedalBigImg.setImageResource(R.drawable.user_medal_big_img_3);
                    break;
                case 4:
                    ivMedalBigImg.setImageResource(R.drawable.user_medal_big_img_4);
                    break;
                default:
                    ivMedalBigImg.setImageResource(R.drawable.user_medal_empty_img);
                    break;
            }
            // A null original content shows the no-medal placeholder, which the wear prompt in
            // setListener compares against.
            if (currMedal.getOriginalContent() == null) {
                tvMedalText.setText("暂无佩戴勋章");
            } else {
                tvMedalText.setText(currMedal.getOriginalContent());

            }
            // The small worn-medal row appears only when the current medal has a label URL. It
            // then shows that image and the original content.
            if (currMedal.getLabelUrl() == null) {
                rlItemMedal.setVisibility(View.GONE);
            } else {
                rlItemMedal.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadPlainImage(this, currMedal.getLabelUrl(), ivMedalImg);
                tvItemMedal.setText(currMedal.getOriginalContent());
            }
        }

        // An empty list resets the header and clears the adapter's previous rows. A
        // non-empty list replaces them.
        if (lists.size() == 0) {
            ivMedalBigImg.setImageResource(R.drawable.user_medal_empty_img);
            tvMedalText.setText("暂无佩戴勋章");
            ivMedalImg.setVisibility(View.GONE);
            // Passes the empty list to the adapter so the empty view set in setView is shown.
            medalAdapter.setNewData(lists);
        }else {
            ivMedalImg.setVisibility(View.VISIBLE);
            // Clears the previous data before the new list replaces it.
            medalAdapter.getData().clear();
            medalAdapter.setNewData(lists);
        }
        // Stops the pull-to-refresh spinner only if it is running, so loads started by onCreate or
        // after an update are unaffected.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRecordError(String msg) {


    }

    @Override
    public void showUpdateSuccess(String msg) {
        // Shows the server message, then reloads the list so that new statuses and the header
        // reflect the change.
        BellToast.show(msg);
        mPresenter.requestMedalList();
        // Closes the activation dialog only if it is still visible. Re-forge dialogs are never
        // stored here.
        if(reviseDialog != null && reviseDialog.isVisible()){
            reviseDialog.dismiss();
        }


    }

    @Override
    public void showUploadSuccess(String updateUrl) {
        // Chooses the status to send. A re-forge sends 4 and clears the flag. Otherwise the
        // record's current status is sent; for example, activating a record at position 2 with
        // status 1 sends its recordId with status 1 and the new URL.
        if(isRedoing){
            isRedoing=false;
            // Both branches read the record at clickedPosition, so the list must not have been
            // replaced between the click and this callback.
            mPresenter.upDateMedalList(medalContent, updateUrl, medalAdapter.getData().get(clickedPosition).getRecordId(),4);
        }else {
            mPresenter.upDateMedalList(medalContent, updateUrl, medalAdapter.getData().get(clickedPosition).getRecordId(),medalAdapter.getData().get(clickedPosition).getMedalStatus());

        }

    }

    @Override
    public void showUploadError(String msg) {
        // Only shows the message. medalFile, medalContent and isRedoing keep their values.
        BellToast.show(msg);

    }

    /**
     * 获取控件的bitmap图片
     */
    private Bitmap captureViewBitmap(View view) {
        //打开图像缓存
        view.setDrawingCacheEnabled(true);
        // Sets high quality and a white background on the drawing cache before drawViewOnCanvas
        // draws the view.
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);

        // 把一个View转换成图片
        Bitmap bitmap = drawViewOnCanvas(view);
        // 释放掉缓存
        view.destroyDrawingCache();

        // The bitmap was drawn directly onto a new canvas, so destroying the drawing cache does
        // not affect it. It is null when the view has zero width or height.
        return bitmap;
    }
    /**
     * 将View放在Canvas画布上，尺寸为0时返回null
     */
    private Bitmap drawViewOnCanvas(View view) {
        // 计算view的尺寸
        int width = view.getWidth();
        // The size comes from the view's current layout. A view that has not been laid out yet
        // reports 0 and gives a null bitmap.
        int height = view.getHeight();

        if (width > 0 && height > 0) {
            // ARGB_8888 takes four bytes per pixel; for example, a 300 by 120 view needs 300 × 120
            // × 4 = 144000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // 以透明色填充画布
            canvas.drawColor(0x00000000);
            // Calling layout with its own width and height places the view at 0,0 within its
            // parent, so its top-left matches the canvas origin when it draws.
            view.layout(0, 0, width, height);
            view.draw(canvas);

            return bitmap;
        } else {
            return null;
        }
    }

}
