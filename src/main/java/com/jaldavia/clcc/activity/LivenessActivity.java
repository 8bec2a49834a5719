/*
 * Runs a face liveness check. initViews reads the action sequence and options from the launching
 * Intent, passes them to the SDK and registers a listener whose callbacks drive the screen. Step
 * callbacks go through handleResult into onStepChanged, which sets the prompt text, animation,
 * progress dots and voice cue. Problem callbacks go to showErrorDialog, which pauses detection in
 * the overlap fragment until the dialog's button calls restartDetection. The final verification
 * callback posts an AuthEvent success or failure through CoreUtils.send and closes the activity.
 * The parsed motionTypes array, the dot views in stepContainer, the current alertDialog and
 * mediaPlayer are shared by all these paths.
 */
package com.jaldavia.clcc.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavia.clcc.R;
import com.jaldavia.clcc.frameLayout.CameraOverlapFragment;
import com.jaldavia.clcc.listener.OcrAlertDialogListener;
import com.jaldavia.clcc.utils.DisplayUtils;
import com.jaldavia.clcc.utils.OcrMediaPlayer;
import com.jaldavia.clcc.view.LFGifView;
import com.jaldavia.clcc.view.OcrAlertDialog;
import com.chuanglan.cllc.CLLCSDKManager;
import com.chuanglan.cllc.listener.LivenessListener;
import com.chuanglan.cllc.modle.CLLCImageResult;
import com.chuanglan.cllc.modle.CLLCParameter;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.auth.AuthEvent;

public class LivenessActivity extends AppCompatActivity {
    private LFGifView gifView;
    private TextView noteTextView;
    private RelativeLayout backLayout;
    private ImageView testImageView;
    private ViewGroup stepContainer;

    private ProgressDialog progressDialog;

    private OcrAlertDialog alertDialog;
    /**
     * One code per requested action, in the order given. Its length sets the number of progress
     * dots, and playStepSound, showErrorDialog and showFirstStepNote index into it.
     */
    private int[] motionTypes = null;
    private String[] motionSequence = null;
    private boolean soundEnabled = true;

    private Context context;
    private String logTag = LivenessActivity.class.getSimpleName();
    /**
     * Set from the first image of each result callback and read by the verification callback to
     * build the success event. It stays null if no result callback delivered images.
     */
    private CLLCImageResult imageResult;
    private OcrMediaPlayer mediaPlayer = new OcrMediaPlayer();

    private CameraOverlapFragment overlapFragment;// 自定义有交叉的Fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveness);
        context = this;
        initViews();
    }

    private void initViews() {

        gifView = (LFGifView) findViewById(R.id.id_gv_play_action);
        noteTextView = (TextView) findViewById(R.id.noteText);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        testImageView = (ImageView)findViewById(R.id.iv_test);

        overlapFragment = (CameraOverlapFragment)getSupportFragmentManager().findFragmentById(R.id.overlapFragment);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 从Intent中取出参数数据并存储在CLLCParameter对象中
        Bundle bundle = getIntent().getExtras();

        motionSequence = bundle.getString("com.linkface.liveness.motionSequence").split("\\s+");

        // getExtras must be non-null and hold this key. The split is on runs of whitespace, so
        // "BLINK  NOD" gives two tokens.
        String motionCombination = bundle.getString("com.linkface.liveness.motionSequence");
        String[] actions = motionCombination.split("\\s+");
        motionTypes = new int[actions.length];
        // 0: 眨眼, 1: 点头, 2: 张嘴, 3: 摇头
        for (int i = 0; i < actions.length; i++) {
            if (actions[i].equalsIgnoreCase("BLINK")) {
                motionTypes[i] = 0;
            } else if (actions[i].equalsIgnoreCase("NOD")){
                motionTypes[i] = 1;
            } else if (actions[i].equalsIgnoreCase("MOUTH")) {
                motionTypes[i] = 2;
            } else if(actions[i].equalsIgnoreCase("YAW")){
                motionTypes[i] = 3;
            }
        }
        // getBoolean returns false when the key is absent, which overrides the field's default of
        // true.
        soundEnabled = bundle.getBoolean("soundNotice");

        CLLCParameter parameter = new CLLCParameter();
        //检测动作序列
         parameter.a(motionTypes);
        //输出图片
        parameter.a(bundle.getString("outType"));
        //检测难易度
        parameter.b(bundle.getString("complexity"));
        parameter.a(10);
        //姓名
        parameter.c(getIntent().getStringExtra("name"));
        //身份证号
        parameter.d(getIntent().getStringExtra("cardNo"));
        //是否开启高级攻防
        parameter.a(bundle.getBoolean("isHack"));
        CLLCSDKManager.a().a(parameter);
        CLLCSDKManager.a().a(new LivenessListener() {
            // Each per-step result goes to handleResult first. The first image, if there is one,
            // is stored only afterwards for the success event.
            @Override
            public void a(int resultCode, int sequenceNo, CLLCImageResult[] result) {
                handleResult(resultCode, sequenceNo, result);
                if (result != null && result.length > 0)
                    imageResult = result[0];
            }

            // Shows the waiting dialog, which the verification callback below dismisses.
            @Override
            public void a() {
                showProgressDialog();
            }

            // Success is reported only when code 1000 arrives and an image was stored earlier.
            // Every branch ends the activity.
            @Override
            public void a(int errorCode, String errorMsg) {
                L.info(logTag, "verifyResult code: %d, result: %s", errorCode, errorMsg);
                dismissProgressDialog();
                if (errorCode == 1000) {//活体认证成功
                    if (imageResult != null){
                        CoreUtils.send(new AuthEvent.OnAuthResultSuccess(imageResult.a));
                    }else {
                        CoreUtils.send(new AuthEvent.OnAuthResultFailed());
                    }
                }else {//认证失败
                    CoreUtils.send(new AuthEvent.OnAuthResultFailed());
                }
                finish();
            }

            // Goes through the error dialog path, so detection stays paused until the user
            // confirms.
            @Override
            public void b() {
                showErrorDialog("动作超时");
            }

            // Any type other than 0 or 1 is ignored.
            @Override
            public void a(int type) {
                if (type == 0) {
                    showErrorDialog("请勿移出框外，并连续完成检测动作");
                } else if (type == 1) {
                    showErrorDialog("检测到多个人脸，请重新尝试检测");
                }
            }
            // The error is only logged; the screen and detection state do not change.
            @Override
            public void b(int errorCode, String errorMsg) {
                L.error(logTag,"onError code: %d, msg: %s", errorCode, errorMsg);
            }
        }, null);
        //动作序列视图容器
        stepContainer = (ViewGroup) findViewById(R.id.viewGroup);
        //动作序列
        if (motionTypes.length >= 1) {
            // Adds one 6 dp square dot with a 6 dp left margin per action, in sequence order, so
            // child i matches motionTypes[i]. All dots start enabled, and their enabled flag later
            // marks progress.
            for (int i = 0; i < motionTypes.length; i++) {
                TextView textView = new TextView(this);
                textView.setBackgroundResource(R.drawable.drawable_liveness_detect_bottom_cicle_bg_selector);
                textView.setEnabled(true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dipToPx(this, 6.0F), DisplayUtils.dipToPx(this, 6.0F));
                layoutParams.leftMargin = DisplayUtils.dipToPx(this, 6.0F);
                stepContainer.addView(textView, layoutParams);
            }
        }
    }


    /**
     * -1 means no animation. The dialog check passes a null message, so an open dialog keeps its
     * text.
     */
    private void showGifResource(final int resId) {
        if (resId != -1) {
            gifView.setMovieResource(resId);

            // Update AlertDialog, if it is showing
            if (tryUpdateDialog(null)) {
                return;
            }
        }
    }

    /**
     * step is 1-based. A gifResId of 0 keeps the current animation. The dot at step-2 is disabled:
     * step 1 changes none, step 3 disables child 1, which is the second action's dot.
     */
    private void onStepChanged(int id, int gifResId, int step) {
        noteTextView.setText(resolveString(id));
        if (gifResId != 0) {
            showGifResource(gifResId);
        }
        if (step - 2 >= 0) {
            stepContainer.getChildAt(step - 2).setEnabled(false);
        }
        playStepSound(step);
    }

    /**
     * Reads motionTypes[step-1], so step must be in 1..motionTypes.length. A step of 0 or less
     * plays nothing, and no cue plays when soundEnabled is false.
     */
    private void playStepSound(int step) {
        if (step > 0) {
            if (motionTypes[step - 1] == 0) {
                if (soundEnabled == true) {
                    mediaPlayer.playAsset(context, "notice_blink.mp3", true);
                }
            } else if (motionTypes[step - 1] == 1) {
                if (soundEnabled == true) {
                    mediaPlayer.playAsset(context, "notice_nod.mp3", true);
                }
            } else if (motionTypes[step - 1] == 2) {
                if (soundEnabled == true) {
                    mediaPlayer.playAsset(context, "notice_mouth.mp3", true);
                }
            } else if (motionTypes[step - 1] == 3) {
                if (soundEnabled == true) {
                    mediaPlayer.playAsset(context, "notice_yaw.mp3", true);
                }
            }
        }
    }


    private String resolveString(int id) {
        return getResources().getString(id);
    }

    /**
     * Returns true while a dialog is on screen and replaces its text only for a non-null msg.
     * Callers use the result to avoid building a second dialog.
     */
    private boolean tryUpdateDialog(final String msg) {
        if (alertDialog != null && alertDialog.isShowing()) {
            if (msg != null) {
                alertDialog.setMessageText(msg);
            }
            return true;
        }
        return false;
    }


    /**
     * For codes 0 to 3, which use the same encoding as motionTypes, codeParam is the 0-based step
     * index and is passed on as the 1-based step. For -1000 it is an error detail. Example: code 2
     * with codeParam 1 shows the mouth prompt as step 2 and disables dot 0.
     */
    private void handleResult(int resultCode, int codeParam, CLLCImageResult[] result) {
        if (resultCode == 0) {
            onStepChanged(R.string.note_blink, R.raw.raw_detect_blink, codeParam + 1);
        } else if (resultCode == 1) {
            onStepChanged(R.string.note_nod, R.raw.raw_detect_nod, codeParam + 1);
        } else if (resultCode == 2) {
            onStepChanged(R.string.note_mouth, R.raw.raw_detect_mouth, codeParam + 1);
        } else if (resultCode == 3) {
            onStepChanged(R.string.note_yaw, R.raw.raw_detect_yaw, codeParam + 1);
        } else if (resultCode == 4) {//检测到活体
            onSequenceFinished(stepContainer);
        } else if (resultCode == 5) {
            showErrorDialog("追踪目标丢失");
        } else if (resultCode == 7) {
        } else if (resultCode == 8) {
            // Code 8 restarts the prompts at the first action. Code 7 and any unlisted code do
            // nothing.
            showFirstStepNote();
        } else if (resultCode == -1000) {//SDK初始化异常或均检测失败
            String text = "未知异常";
            // Unlisted detail codes keep the generic message. Every -1000 result shows a long
            // toast and then closes the screen.
            switch (codeParam) {
                case 1002:
                    text = "未获取到图片数据";
                    break;
                case 1003:
                    text = "内部错误";
                    break;
                case 1004:
                    text = "包名绑定错误";
                    break;
                case 1005:
                    text = "sdk初始化失败,模型加载失败";
                    break;
            }
            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();

            closeActivity();
        }
    }

    public void closeActivity() {
        finish();
    }

    private void hideViews() {
        if (gifView != null) {
            gifView.setVisibility(View.GONE);
        }
        if (stepContainer != null) {
            stepContainer.setVisibility(View.GONE);
        }
        if (noteTextView != null) {
            noteTextView.setVisibility(View.GONE);
        }
    }

    private void showViews() {
        if (gifView != null) {
            gifView.setVisibility(View.VISIBLE);
        }
        if (stepContainer != null) {
            stepContainer.setVisibility(View.VISIBLE);
        }
        if (noteTextView != null) {
            noteTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If the error dialog is still open after returning, audio is paused again and stays
        // silent until the user answers the dialog.
        if (tryUpdateDialog(null) == true) {
            mediaPlayer.pause();
            return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overlapFragment = null;
        // Dialogs are dismissed here so none stays attached to the destroyed window.
        dismissDialog();
        dismissProgressDialog();
        mediaPlayer.release();
    }

    /**
     * Runs once the whole sequence is detected. It stops audio and hides the prompt views.
     */
    private void onSequenceFinished(ViewGroup stepContainer) {
        mediaPlayer.release();
        // Hide all elements of the user interface
        hideViews();
    }

    SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    /**
     * Detection is paused first and stays paused until the dialog's button resumes it. While a
     * dialog is already open, only its message is replaced.
     */
    private void showErrorDialog(final String msg) {
        setCameraState(true);
        // Update AlertDialog, if it is showing
        if (tryUpdateDialog(msg)) {
            return;
        }

        // Every dot is re-enabled because the sequence restarts from the first action.
        if (motionTypes.length >= 1) {
            for (int i = 0; i < motionTypes.length; i++) {
                View view = stepContainer.getChildAt(i);
                if (view != null) {
                    view.setEnabled(true);
                }
            }
        }
        // Hide all elements of the user interface
        hideViews();
        // The button restores the views, restarts from the first step and resumes detection.
        alertDialog = new OcrAlertDialog(context, msg, new OcrAlertDialogListener() {
            @Override
            public void onClick(View view) {
                showViews();
                restartDetection();
                setCameraState(false);
            }
        });
        // No dialog is shown while the activity is finishing, but detection has already been
        // paused above.
        if (((Activity) context).isFinishing()) {
            return;
        }
        alertDialog.show();
        mediaPlayer.release();
    }

    /**
     * Dismiss AlertDialog
     */
    public void dismissDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }
    }

    /**
     * Restart detect
     */
    private void restartDetection() {

        // Dot 0 is disabled here because showFirstStepNote passes step 1, for which onStepChanged
        // changes no dot.
        setCameraState(false);
        // Reset button
        if (motionTypes.length >= 1) {
            View view = stepContainer.getChildAt(0);
            view.setEnabled(false);
        }
        mediaPlayer.release();
        // Show preview and note of first action
        showFirstStepNote();
    }

    /**
     * Set camera state
     *
     * @param state is state of camera
     */
    private void setCameraState(boolean state) {

        if (state) {
            if (overlapFragment != null) {
                overlapFragment.pauseDetection();
            }
        } else {
            if (overlapFragment != null) {
                overlapFragment.resumeDetection();
            }
        }
    }


    /**
     * Show note of first action
     */
    private void showFirstStepNote() {
        // Shows the first action's prompt as step 1. An unlisted code shows nothing.
        switch (motionTypes[0]) {
            case 0:
                onStepChanged(R.string.note_blink, R.raw.raw_detect_blink, 1);
                break;
            case 1:
                onStepChanged(R.string.note_nod, R.raw.raw_detect_nod, 1);
                break;
            case 2:
                onStepChanged(R.string.note_mouth, R.raw.raw_detect_mouth, 1);
                break;
            case 3:
                onStepChanged(R.string.note_yaw, R.raw.raw_detect_yaw, 1);
                break;
            default:
                break;
        }
    }


    /**
     * show progress dialog
     */
    private void showProgressDialog() {
        // A dialog that exists but is no longer showing is discarded and rebuilt by one recursive
        // call. A dialog that is still visible is left as it is.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "请等待...", "正在校验...", true);
        } else if (!progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
            showProgressDialog();
        }
    }

    /**
     * Dismiss progress dialog
     */
    private void dismissProgressDialog() {
        // Clearing the field makes the next showProgressDialog build a fresh dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
