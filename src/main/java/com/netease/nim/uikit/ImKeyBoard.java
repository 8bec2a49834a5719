/*
 * A chat input bar for a NIM message session that inflates a text row plus voice, emoji and album
 * panels, hosts the panels in the FuncLayout lyKvml, and picks between them with a RadioGroup.
 * Text, stickers, pictures and audio all end up in container.proxy.sendMessage. Text first goes
 * through length trimming, a throttled typing notification, an optional regex sensitive-word check
 * and a server content check. Voice has two flows that share audioFile: press-and-hold on ivRecord
 * through audioMessageHelper, and a tap-driven state machine on the SVGA view driven by
 * mAudioManager, a Chronometer and this class's own OnPlayListener callbacks. setContainer must be
 * called before any input arrives, and onPause and onDestroy stop recording and release the
 * players.
 */
package com.netease.nim.uikit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.model.BGAPhotoFolderModel;
import cn.bingoogolapple.photopicker.util.BGAAsyncTask;
import cn.bingoogolapple.photopicker.util.BGALoadPhotoTask;

import com.alibaba.fastjson.JSONObject;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.login.UserAccount;
import com.netease.nim.uikit.ait.AitTextChangeListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.ImageAction;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.module.list.AlbumAdapter;
import com.netease.nim.uikit.utils.CircleProgressBar;
import com.netease.nim.uikit.utils.TempAudioPlayAndRecordManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.audio.AudioPlayAndRecordManager;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.common.BaseAction;
import com.pelridor.xchat_framework.common.Container;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.coremanager.IAppInfoCore;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.ChatUtil;
import com.pelridor.xchat_framework.util.util.ImeUtil;
import com.pelridor.xchat_framework.util.util.TempCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.AutoHeightLayout;
import sj.keyboard.widget.FuncLayout;

/**
 * The interfaces let the class act as its own listener for clicks, chronometer ticks, album
 * loading, emoticon picks, album selection, audio playback of the tap flow, recording of the hold
 * flow, and panel changes.
 */
public class ImKeyBoard extends AutoHeightLayout implements View.OnClickListener, Chronometer.OnChronometerTickListener, BGAAsyncTask.Callback<ArrayList<BGAPhotoFolderModel>>, AitTextChangeListener, IEmoticonSelectedListener, AlbumAdapter.CallbackListener, OnPlayListener, IAudioRecordCallback, FuncLayout.OnFuncChangeListener {

    /**
     * These keys register each panel with lyKvml.addFuncView, and the same keys are later passed
     * to toggleFuncView to show that panel.
     */
    public static final int FUNC_TYPE_VOICE = 1;
    public static final int FUNC_TYPE_EMOTICON = 2;
    public static final int FUNC_TYPE_ALBUM = 3;
    /**
     * The value is static, so setKeyboardHeight changes the panel height for every instance. It is
     * applied through setFuncViewHeight each time a tab opens.
     */
    public static int APPS_HEIGHT = 758;
    /**
     * This is the delay in milliseconds before showTextRunnable brings up the soft keyboard after
     * an emoticon edit.
     */
    private static final int SHOW_LAYOUT_DELAY = 200;

    protected LayoutInflater mInflater;
    protected EmoticonPickerView emoticonPickerView;
    ImageView mIvRecordRestart;
    ImageView mIvRecordSubmit;
    /**
     * When set, the next back key event is swallowed and the flag is cleared again; see
     * dispatchKeyEvent.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;
    private FuncLayout lyKvml;
    private View view;

    private EditText messageEditText;
    private RadioGroup radioGroup;
    private RadioButton rbVoice;
    private RadioButton rbAlbum;
    private RadioButton rbCamera;
    private RadioButton rbEmoji;
    private RadioButton rbGift;
    private TextView buttonSendMessage, tvPicCount;
    private ImageView ivRecord, ivDelete, ivPlay, ivPlayState;
    private TextView tvHint, tvCancelVoice, tvSendVoice, tvSelectedPicture, tvSendPicture;
    private Chronometer time;
    private Chronometer playVoiceTime;
    private CircleProgressBar circleProgressBar;
    private RecyclerView recyclerViewAlbum;
    private ProgressBar loadingProgressBar;
    private FrameLayout flAlbumBottom;

    private Container container;
    private SessionCustomization customization;
    private BGALoadPhotoTask mLoadPhotoTask;
    private AlbumAdapter albumAdapter;
    private List<BaseAction> actions;
    private List<String> selectedPictureList;
    private TextWatcher aitTextWatcher;
    /**
     * The length of the last recording, in milliseconds. The hold flow sets it in onRecordSuccess,
     * and sendVoiceMessagenNew overwrites it with the MediaPlayer duration.
     */
    private long audioLength;
    /**
     * The last recorded file. Both voice flows write it, and both send paths and both try-listen
     * paths read it.
     */
    private File audioFile;
    private AudioPlayer audioPlayer;
    /**
     * Drives the try-listen progress ring and time label of the hold flow. It is recreated on
     * every playback start in onTryListener.
     */
    private CountDownTimerImpl countDownTimer;

    private RelativeLayout rlRecordLayout, rlTryListenerLayout;
    private TempAudioPlayAndRecordManager audioManager;
    private AudioRecorder audioMessageHelper;

    /**
     * States of the tap flow: normal means idle, recording is in progress, success means a
     * finished file exists, and testing means that file is playing back. record() moves between
     * them and showByState redraws them.
     */
    private static final int STATE_RECORD_NORMAL = 0;

    private static final int STATE_RECORD_RECORDING = 1;

    private static final int STATE_RECORD_SUCCESS = 2;

    private static final int STATE_RECORD_TESTING = 3;

    private int audioState = STATE_RECORD_NORMAL;
    private RelativeLayout mNimRlRecordLayout;
    private SVGAImageView mSvgaRecord;
    private TextView mTvRecordHint;
    private Chronometer mTvRecordTimeCurrent;

    private TextView mTvRecordState;
    private TextView mTvRecordTimeTotal;
    private AudioRecorder mRecorder;
    private int mAudioDura;
    /**
     * A tick counter in seconds. -2 means "take the base on the next tick", -1 is the initial idle
     * value, and showNormal resets it to 0.
     */
    private long mValue = -1;
    /**
     * The recorded seconds, copied from mValue by syncTime. record() uses it to enforce the
     * 5-second minimum.
     */
    private long mTime;

    private Group mGpRecordRestart;
    private Group mGpRecordSubmit;
    private Group mGpRecordTimeTotal;
    private AudioPlayAndRecordManager mAudioManager;
    private AudioPlayer mAudioPlayer;
    private boolean mIsPlaySvga;
    /**
     * The recorded length in seconds, captured once by showSuccess and shown as the total while
     * trying out the recording. A value of -1 means not yet captured.
     */
    private long mOriginValue = -1;
    /**
     * True after a tab click opens a panel, and cleared by reset. The tab handlers reopen a panel
     * when this is false, even if the tab is still selected.
     */
    private boolean mIsShow = false;
    /**
     * The peer id sent as receiveUid in the content check. It is set through setUserId.
     */
    private String mSessionId = "";


    /**
     * Runs the teardown in order. It turns local audio back on, destroys the hold-flow recorder,
     * detaches the text watcher and the emoticon listener, stops and releases the try-listen
     * player, and cancels the progress timer.
     */
    public void onDestroy() {
        setEnableLocalAudio(true);
        if (audioMessageHelper != null)
            audioMessageHelper.destroyAudioRecorder();
        if (messageEditText != null) {
            messageEditText.removeTextChangedListener(messageEditTextWatcher);
        }
        if (emoticonPickerView != null) {
            emoticonPickerView.setListener(null);
            emoticonPickerView.removeHandlerCallback();
        }

        if (audioManager.isPlaying()) {
            audioManager.stopPlay();
        }
        if (audioPlayer != null) {
            audioPlayer.setOnPlayListener(null);
        }
        if (audioManager != null) {
            audioManager.release();
        }

        // The timer is nulled after cancel, so a later onTryListener stop branch skips it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setActions(List<BaseAction> actions) {
        this.actions = actions;
    }

    /**
     * Tracks the changed range in onTextChanged so afterTextChanged converts only the new text to
     * emoticons. Every callback is also forwarded to the optional @-mention watcher.
     */
    private TextWatcher messageEditTextWatcher = new TextWatcher() {
        // These hold the start and count of the last onTextChanged call, and afterTextChanged
        // reads them.
        private int start, count;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.start = start;
            this.count = count;
            if (aitTextWatcher != null) {
                aitTextWatcher.onTextChanged(s, start, before, count);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (aitTextWatcher != null) {
                aitTextWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Replaces emoticon codes inside the range from start to start+count with their
            // images. This needs container to have been set.
            MoonUtil.replaceEmoticons(container.activity, editable, start, count);
            // Trim the text from the cursor backwards until it fits the length limit
            int editEnd = messageEditText.getSelectionEnd();
            // The watcher detaches itself while deleting, because each delete would otherwise
            // re-enter afterTextChanged recursively.
            messageEditText.removeTextChangedListener(this);
            // Each pass removes one character before the cursor and measures the text again. For
            // example, with the cursor at the end and a count of 5002, two passes run and the
            // cursor moves back two places. The loop stops at position 0 even if the text is still
            // too long.
            while (StringUtil.counterChars(editable.toString()) > 5000 && editEnd > 0) {
                editable.delete(editEnd - 1, editEnd);
                editEnd--;
            }
            // Keeps the cursor where the trimming ended, then the watcher is re-attached.
            messageEditText.setSelection(editEnd);
            messageEditText.addTextChangedListener(this);
            if (aitTextWatcher != null) {
                aitTextWatcher.afterTextChanged(editable);
            }

            // Every text change, including deletions, asks for a typing notification, and
            // sendTypingCommand throttles them.
            sendTypingCommand();
        }
    };
    /**
     * The time in milliseconds of the last typing notification sent. It starts at 0, so the first
     * edit always sends one.
     */
    private long typingTime = 0;

    /**
     * Allows multi-line text input and attaches the length and emoticon watcher. Focusing the
     * field also clears the tab selection.
     */
    private void initTextEdit() {
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        messageEditText.addTextChangedListener(messageEditTextWatcher);
        messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the text field turns local audio back on and unchecks every tab in the
                // RadioGroup.
                if (hasFocus) {
                    setEnableLocalAudio(true);
                    radioGroup.clearCheck();
                }
            }
        });
    }

    /**
     * Forwards to the TempCallback callback when one is registered, and does nothing otherwise.
     * The voice tab passes false, and every other path passes true.
     */
    private void setEnableLocalAudio(boolean isEnable) {
        TempCallback.ITempCallback callback = TempCallback.getCallback();
        if (callback != null) {
            callback.enableLocalAudio(isEnable);
        }
    }

    /**
     * Only one watcher is kept, so a second call replaces the first.
     */
    public void addAitTextWatcher(TextWatcher textWatcher) {
        this.aitTextWatcher = textWatcher;
    }

    // Notifies the peer that this user is typing, at most once every 5 seconds
    private void sendTypingCommand() {
        final String command = "1";

        // No notification is sent when the session is with the user's own account.
        if (container.sessionId.equals(NimUIKit.getAccount())) {
            return;
        }

        // Team and chat-room sessions never receive typing notifications, only one-to-one sessions
        // do.
        if ((container.sessionType == SessionTypeEnum.Team) || (container.sessionType == SessionTypeEnum.ChatRoom)) {
            return;
        }

        // This is the throttle. For example, an edit at 0 s sends, an edit at 3 s is skipped, and
        // an edit at 5.1 s sends and restarts the 5-second window.
        if (System.currentTimeMillis() - typingTime > 5 * 1000L) {
            typingTime = System.currentTimeMillis();

            CustomNotification notification = new CustomNotification();
            notification.setSessionId(container.sessionId);
            notification.setSessionType(container.sessionType);
            CustomNotificationConfig config = new CustomNotificationConfig();
            // Push and unread counting are disabled, so the notice stays silent and does not
            // affect badges.
            config.enablePush = false;
            config.enableUnreadCount = false;
            notification.setConfig(config);

            JSONObject json = new JSONObject();
            // The payload is the JSON object with id set to the command string.
            json.put("id", command);
            notification.setContent(json.toString());

            NIMClient.getService(MsgService.class).sendCustomNotification(notification);
        }
    }

    /**
     * The inflater is obtained from the context, and only if it exists are views built. initView
     * must run first, because the later init steps use the views it finds and lyKvml. Field
     * initializers such as onPlayListener and messageEditTextWatcher have already run when these
     * steps use them.
     */
    public ImKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mInflater != null) {
            view = mInflater.inflate(R.layout.nim_message_activity_text_layout, this);
            initView();
            initTextEdit();
            initFuncView();
            initAudioPlayer();
        }
    }

    /**
     * Takes the player from the TempAudioPlayAndRecordManager singleton with onPlayListener
     * attached. This is the player for the hold flow's try-listen.
     */
    private void initAudioPlayer() {
        audioManager = TempAudioPlayAndRecordManager.getInstance();
        audioPlayer = audioManager.getAudioPlayer(BasicConfig.INSTANCE.getAppContext(), null, onPlayListener);
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    protected void initView() {
        buttonSendMessage = (TextView) view.findViewById(R.id.buttonSendMessage);
        messageEditText = (EditText) view.findViewById(R.id.editTextMessage);
        tvPicCount = (TextView) view.findViewById(R.id.tv_pic_count);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg);
        rbVoice = (RadioButton) view.findViewById(R.id.rb_voice);
        rbAlbum = (RadioButton) view.findViewById(R.id.rb_album);
        rbCamera = (RadioButton) view.findViewById(R.id.rb_camera);
        rbEmoji = (RadioButton) view.findViewById(R.id.rb_emoji);
        rbGift = (RadioButton) view.findViewById(R.id.rb_gift);
        lyKvml = (FuncLayout) view.findViewById(R.id.ly_kvml);

        buttonSendMessage.setOnClickListener(this);
        rbVoice.setOnClickListener(this);
        rbAlbum.setOnClickListener(this);
        rbCamera.setOnClickListener(this);
        rbEmoji.setOnClickListener(this);
        rbGift.setOnClickListener(this);
        lyKvml.setOnFuncChangeListener(this);
    }

    /**
     * Creates the hold-flow recorder lazily, once. It records AAC, uses a 60 limit, and reports to
     * this class's IAudioRecordCallback methods. container must already be set.
     */
    private void initAudioRecord() {
        if (audioMessageHelper == null) {
            audioMessageHelper = new
                    AudioRecorder(container.activity, RecordType.AAC, 60, this);
        }
    }

    private boolean started = false;
    private boolean cancelled = false;
    private boolean touched = false;

    private void onStartAudioRecord() {
        // Keeps the screen on while recording, and onEndAudioRecord clears the flag again.
        container.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
        cancelled = false;
    }

    /**
     * Also called from onPause with cancel=true. The recorder then calls onRecordSuccess or
     * onRecordCancel, depending on cancel.
     */
    public void onEndAudioRecord(boolean cancel) {
        started = false;
        // Passing flags 0 with the KEEP_SCREEN_ON mask clears only that flag.
        container.activity.getWindow().setFlags(0,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.completeRecord(cancel);
        stopAudioRecordAnim();
    }

    /**
     * Hides the play and delete targets, restores the hint text, and stops and resets the timer
     * chronometer.
     */
    private void stopAudioRecordAnim() {
        ivPlay.setVisibility(GONE);
        ivDelete.setVisibility(GONE);
        tvHint.setVisibility(VISIBLE);
        tvHint.setText(container.activity.getResources().getString(R.string.record_audio));
        time.setVisibility(GONE);
        time.stop();
        time.setBase(SystemClock.elapsedRealtime());
    }

    /**
     * Ignores the call before onRecordStart has set started, or when the cancel state would not
     * change.
     */
    private void cancelAudioRecord(boolean cancel) {
        if (!started) {
            return;
        }
        if (cancelled == cancel) {
            return;
        }

        cancelled = cancel;
    }

    // Whether the touch point lies on the delete button
    private boolean isDeleteVoice(MotionEvent event) {
        // Hit-tests the raw screen coordinates against the button's on-screen bounds, edges
        // included.
        int[] loc = new int[2];
        ivDelete.getLocationOnScreen(loc);
        return event.getRawX() >= loc[0] && event.getRawX() <= loc[0] + ivDelete.getWidth() &&
                event.getRawY() >= loc[1] && event.getRawY() <= loc[1] + ivDelete.getHeight();
    }

    // Whether the touch point lies on the try-listen button
    private boolean isTryListener(MotionEvent event) {
        int[] loc = new int[2];
        ivPlay.getLocationOnScreen(loc);
        return event.getRawX() >= loc[0] && event.getRawX() <= loc[0] + ivPlay.getWidth() &&
                event.getRawY() >= loc[1] && event.getRawY() <= loc[1] + ivPlay.getHeight();
    }

    /**
     * Adds the voice, emoticon and album panels to lyKvml, then wires the tap-flow views found
     * directly in this layout.
     */
    protected void initFuncView() {
        initVoiceFunView();
        initEmoticonFuncView();
        initAlbumFunView();
        initNewView();
    }

    private void initVoiceFunView() {
        final View voiceView = mInflater.inflate(R.layout.layout_voice, null);
        // The panel is registered under FUNC_TYPE_VOICE, which the voice tab later toggles.
        lyKvml.addFuncView(FUNC_TYPE_VOICE, voiceView);
        circleProgressBar = (CircleProgressBar) voiceView.findViewById(R.id.progress_bar);
        tvCancelVoice = (TextView) voiceView.findViewById(R.id.tv_cancel_voice);
        tvCancelVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stops any try-listen playback and returns to the record layout without
                // sending.
                if (audioManager.isPlaying()) {
                    audioManager.stopPlay();
                }
                isShowTryListenerUI(false);
            }
        });

        tvSendVoice = (TextView) voiceView.findViewById(R.id.tv_send_voice);
        tvSendVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioManager.isPlaying()) {
                    audioManager.stopPlay();
                }
                // Playback stops before sending, then the record layout comes back.
                sendVoiceMessage();
                isShowTryListenerUI(false);
            }
        });

        ivPlayState = (ImageView) voiceView.findViewById(R.id.iv_play_state);
        ivPlayState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTryListener();
            }
        });

        playVoiceTime = (Chronometer) voiceView.findViewById(R.id.play_voice_time);
        rlRecordLayout = (RelativeLayout) voiceView.findViewById(R.id.rl_record_layout);
        rlTryListenerLayout = (RelativeLayout) voiceView.findViewById(R.id.rl_try_listener_layout);
        ivRecord = (ImageView) voiceView.findViewById(R.id.iv_record);
        ivDelete = (ImageView) voiceView.findViewById(R.id.iv_delete);
        tvHint = (TextView) voiceView.findViewById(R.id.tv_hint);
        ivPlay = (ImageView) voiceView.findViewById(R.id.iv_play);
        time = (Chronometer) voiceView.findViewById(R.id.timer);
        initAudioRecordButton();
    }

    /**
     * Starts or stops playing back the recorded voice.
     */
    private void onTryListener() {
        // If nothing is playing, this plays audioFile from the start; otherwise it stops playback.
        // Nothing happens when no recording exists on disk.
        if (!audioManager.isPlaying()) {
            if (audioFile != null && audioFile.exists()) {
                audioPlayer.setDataSource(audioFile.getPath());
                audioManager.play();
                // Ticks every 10 ms over audioLength milliseconds to drive the progress ring and
                // time label.
                countDownTimer = new CountDownTimerImpl(audioLength, 10);
                countDownTimer.start();
                ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_pause);
            }
        } else {
            // The timer can be null after onDestroy, so it is checked before cancelling.
            if (countDownTimer != null){
                countDownTimer.cancel();
            }
            audioManager.stopPlay();
            ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_play);
        }
    }

    private Handler uiHandler = new Handler();
    /**
     * Starts true. Only when it is false does showInputMethod move the cursor to the end before
     * setting it back to true.
     */
    private boolean isKeyboardShowed = true;

    /**
     * Focuses the field, shows the soft keyboard, and tells container.proxy that the input panel
     * expanded.
     */
    private void showInputMethod(EditText editTextMessage) {
        editTextMessage.requestFocus();
        if (!isKeyboardShowed) {
            editTextMessage.setSelection(editTextMessage.getText().length());
            isKeyboardShowed = true;
        }
        InputMethodManager imm =
                (InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextMessage, 0);
        container.proxy.onInputPanelExpand();
    }

    /**
     * Reports only the hold-flow recorder, and is false before that recorder is first created.
     */
    public boolean isRecording() {
        return (audioMessageHelper != null && audioMessageHelper.isRecording());
    }

    /**
     * Inserts the emoticon text at start, and when the field is visible it also schedules the
     * keyboard to appear after SHOW_LAYOUT_DELAY.
     */
    @Override
    public void onTextAdd(String content, int start, int length) {
        if (messageEditText.getVisibility() != VISIBLE) {
            switchToTextLayout(true);
        } else {
            uiHandler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY);
        }

        messageEditText.getEditableText().insert(start, content);
    }


    /**
     * Removes text from start up to start+length-1, exclusive, with the same keyboard scheduling
     * as onTextAdd.
     */
    @Override
    public void onTextDelete(int start, int length) {
        if (messageEditText.getVisibility() != VISIBLE) {
            switchToTextLayout(true);
        } else {
            uiHandler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY);
        }

        int end = start + length - 1;
        messageEditText.getEditableText().replace(start, end, "");
    }

    /**
     * Posted through uiHandler with a delay, so repeated emoticon edits each queue their own call
     * to showInputMethod.
     */
    private Runnable showTextRunnable = new Runnable() {
        @Override
        public void run() {
            showInputMethod(messageEditText);
        }
    };

    /**
     * The value becomes receiveUid in the server content check of sendMessageContent.
     */
    public void setUserId(String userId) {
        this.mSessionId = userId;

    }

    /**
     * Registers the emoji panel and hands this class to the picker as the listener for emoji and
     * sticker picks.
     */
    private void initEmoticonFuncView() {
        final View emoticonView = mInflater.inflate(R.layout.layout_emoji, null);
        lyKvml.addFuncView(FUNC_TYPE_EMOTICON, emoticonView);
        emoticonPickerView = (EmoticonPickerView) emoticonView.findViewById(R.id.emoticon_picker_view);
        emoticonPickerView.setWithSticker(true);
        emoticonPickerView.show(this);
    }

    /**
     * Empties the album adapter's selection data and hides the picture count and send bar through
     * showChooseUI(null). Every tab click calls this first.
     */
    private void clearAlbumChooseState() {
        if (albumAdapter != null) {
            albumAdapter.clearListData();
            albumAdapter.notifyDataSetChanged();
        }
        showChooseUI(null);
    }

    public int getEditSelectionStart() {
        return messageEditText.getSelectionStart();
    }

    /**
     * Cancels any hold-flow recording that is in progress. Nothing happens if that recorder was
     * never created.
     */
    public void onPause() {
        if (audioMessageHelper != null) {
            onEndAudioRecord(true);
        }
    }

    /**
     * Builds the album panel: a 4-column grid of photos, a loading bar, and a bottom bar with the
     * selection count and send button.
     */
    private void initAlbumFunView() {
        final View albumView = mInflater.inflate(R.layout.layout_album, null);
        lyKvml.addFuncView(FUNC_TYPE_ALBUM, albumView);
        loadingProgressBar = (ProgressBar) albumView.findViewById(R.id.loading_progress);
        recyclerViewAlbum = (RecyclerView) albumView.findViewById(R.id.recycler_view_album);
        flAlbumBottom = (FrameLayout) albumView.findViewById(R.id.fl_album_bottom);
        tvSendPicture = (TextView) albumView.findViewById(R.id.tv_send_picture);
        tvSendPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPicture();
            }
        });
        tvSelectedPicture = (TextView) albumView.findViewById(R.id.tv_selected_picture);
        recyclerViewAlbum.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter starts with no data; onPostExecute fills it once BGALoadPhotoTask finishes.
        albumAdapter = new AlbumAdapter(recyclerViewAlbum, R.layout.item_ablum, null);
        albumAdapter.setCallbackListener(this);
        recyclerViewAlbum.setAdapter(albumAdapter);
    }

    /**
     * Rejects fast repeat clicks and empty text with a toast. It then applies the sensitive-word
     * check only to users whose experience level reaches the configured level, and sends
     * everything else on to sendMessageContent.
     */
    private void onTextMessageSendButtonPressed() {
        if (ChatUtil.isFastClick()) {
            return;
        }
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            BellToast.show("\u53d1\u9001\u5931\u8d25\uff0c\u6d88\u606f\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\u54e6~");
            return;
        }

        VersionsCore versionsCore = CoreManager.getCore(VersionsCore.class);
        // The level comes from VersionsCore. A user with no profile info skips the check entirely.
        int level = versionsCore.getSensitiveWordLevel();
        UserInfo userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        if (userInfo != null && userInfo.getExperLevel() >= level) {
            String words = CoreManager.getCore(IAppInfoCore.class).getSensitiveWord();
            if (!TextUtils.isEmpty(words) && !TextUtils.isEmpty(text)) {
                // String.matches needs the whole text to match the configured pattern, so a
                // pattern meant to find a word anywhere has to allow text around it.
                boolean matches = text.matches(words);
                if (matches) {
                    BellToast.show("\u53d1\u9001\u5931\u8d25\uff0c\u5c0f\u840c\u59b9\u63d0\u9192\u60a8\u6587\u660e\u7528\u8bed~");
                    return;
                } else {
                    sendMessageContent(text);
                }
            } else {
                sendMessageContent(text);
            }
        } else {
            sendMessageContent(text);
        }
    }

    /**
     * Submits the text for a server-side content check and sends it once approved.
     */
    private void sendMessageContent(String text) {
        // Posts the text, uid, ticket and receiveUid to the monitor URL from UriProvider, with a
        // token header. Only a response code of 200 lets sendTextContent send the message, and any
        // other code shows the server's message.
        Map<String, String> params = CommonParamUtil.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("content", text);
        // mSessionId defaults to an empty string when setUserId has not been called.
        params.put("receiveUid", mSessionId + "");
        Map<String, String> headers = CommonParamUtil.getDefaultHeaders(getContext());
        UserAccount userAccount = CoreManager.getCore(IUserService.class).getProfile().getAccount();
        // The header value is the account's token head, a space, and the token.
        headers.put("Authorization", userAccount.getTokenHead() + " " + userAccount.getToken());
        RetrofitManager.getInstance().requestWithHeaders(UriProvider.getShuMeiMonitor(), headers, params, new RetrofitManager.MyCallBack<Json>() {
            @Override
            public void onError(Exception e) {
                L.error("ImKeyBoard", "onError Exception: ", e);
                BellToast.show("\u6d88\u606f\u53d1\u9001\u5931\u8d25!");
            }

            @Override
            public void onResponse(Json response) {
                if (response == null) {
                    BellToast.show("\u6d88\u606f\u53d1\u9001\u5931\u8d25!");
                    return;
                }
                // A null response or a network error both end in a failure toast, and nothing is
                // sent.
                if (response.getIntValue("code") == 200) {
                    sendTextContent(text);
                } else {
                    BellToast.show(response.getStr("message"));
                }
            }
        });
    }

    /**
     * The input field is cleared only when container.proxy accepts the message, so a rejected send
     * keeps the typed text.
     */
    private void sendTextContent(String text) {
        L.error("onTextMessageSendButtonPressed ", " text " + text);
        IMMessage message = createTextMessage(text);
        if (container.proxy.sendMessage(message)) {
            restoreText(true);
        }
    }

    protected IMMessage createTextMessage(String text) {
        return MessageBuilder.createTextMessage(container.sessionId, container.sessionType, text);
    }

    /**
     * Only clears the text when clear is true; false leaves the field as it is.
     */
    private void restoreText(boolean clear) {
        if (clear) {
            messageEditText.setText("");
        }
    }

    /**
     * Closes the soft keyboard, hides every panel, and clears mIsShow so that the next tab click
     * reopens its panel.
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        lyKvml.hideAllFuncView();
        mIsShow = false;


    }

    public boolean isShow() {
        return mIsShow;
    }

    /**
     * Checks whether the field is focusable, not whether it has focus.
     */
    public boolean isMessageEditText() {
        if (messageEditText.isFocusable()) {
            return true;
        }
        return false;
    }

    /**
     * lyKvml decides whether to show or hide the panel, taking into account whether the soft
     * keyboard is up.
     */
    protected void toggleFuncView(int key) {
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), messageEditText);
    }

    /**
     * The cast needs lyKvml's layout params to be LinearLayout.LayoutParams, otherwise it throws
     * ClassCastException. The height is passed to AutoHeightLayout's OnSoftPop directly, bypassing
     * this class's override.
     */
    protected void setFuncViewHeight(final int height) {
        ViewGroup.LayoutParams params = lyKvml.getLayoutParams();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
        layoutParams.height = height;
        lyKvml.setLayoutParams(layoutParams);
        super.OnSoftPop(height);
    }

    /**
     * Changes the shared static height for every instance.
     */
    public static void setKeyboardHeight(int height) {
        APPS_HEIGHT = height;
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        lyKvml.updateHeight(height);
    }

    /**
     * When the soft keyboard appears, lyKvml is made visible and told of a change with
     * Integer.MIN_VALUE as the key.
     */
    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        lyKvml.setVisibility(true);
        lyKvml.getClass();
        onFuncChange(Integer.MIN_VALUE);
    }

    /**
     * If only the soft keyboard was showing, closing it resets the whole bar; otherwise the
     * current panel stays and its key is reported.
     */
    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(lyKvml.getCurrentFuncKey());
        }
    }

    public void addOnFuncKeyBoardListener(final FuncLayout.OnFuncKeyBoardListener l) {
        lyKvml.addOnKeyBoardListener(l);
    }

    // The back key closes the function panel while it is shown
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }

        // The lock swallows exactly one back press and then clears itself.
        if (mDispatchKeyEventPreImeLock) {
            mDispatchKeyEventPreImeLock = false;
            return true;
        }

        // The first back press while a panel is visible only closes the panel; later presses reach
        // the parent.
        if (lyKvml.isShown()) {
            reset();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The progress bar and the grid are never visible together.
     */
    private void isShowAlbumLoading(boolean isLoading) {
        if (isLoading) {
            loadingProgressBar.setVisibility(VISIBLE);
            recyclerViewAlbum.setVisibility(GONE);
        } else {
            loadingProgressBar.setVisibility(GONE);
            recyclerViewAlbum.setVisibility(VISIBLE);
        }
    }

    /**
     * Each click first clears the album selection. The voice, emoji and album tabs open their
     * panel only when the tab is not already selected or no panel is showing, and they always
     * update which of the three is selected. Camera and gift close everything and call the first
     * and second actions.
     */
    @Override
    public void onClick(View v) {
        clearAlbumChooseState();
        if (v.getId() == R.id.rb_voice) {
            // The non-short-circuit | gives the same result as ||. For example, clicking voice
            // while it is selected and its panel is shown does nothing except update the selection
            // flags.
            if (!rbVoice.isSelected() | !mIsShow) {
                // Voice is the only tab that turns local audio off; the other tabs turn it back
                // on.
                setEnableLocalAudio(false);
                messageEditText.clearFocus();
                toggleFuncView(FUNC_TYPE_VOICE);
                setFuncViewHeight(APPS_HEIGHT);
                if (getContext() instanceof Activity) {
                    ImeUtil.hideSoftInput((Activity) getContext(), messageEditText);
                }
                mIsShow = true;
            }

            rbVoice.setSelected(true);
            rbEmoji.setSelected(false);
            rbAlbum.setSelected(false);
        } else if (v.getId() == R.id.rb_emoji) {
            if (!rbEmoji.isSelected() | !mIsShow) {
                setEnableLocalAudio(true);
                messageEditText.clearFocus();
                toggleFuncView(FUNC_TYPE_EMOTICON);
                setFuncViewHeight(APPS_HEIGHT);
                if (getContext() instanceof Activity) {
                    ImeUtil.hideSoftInput((Activity) getContext(), messageEditText);
                }
                mIsShow = true;
            }

            rbVoice.setSelected(false);
            rbEmoji.setSelected(true);
            rbAlbum.setSelected(false);
        } else if (v.getId() == R.id.rb_album) {
            // A new photo load starts on every album click, even when the panel is already open.
            mLoadPhotoTask = new BGALoadPhotoTask(this, mContext, false).perform();
            if (!rbAlbum.isSelected() | !mIsShow) {
                setEnableLocalAudio(true);
                messageEditText.clearFocus();
                isShowAlbumLoading(true);
                toggleFuncView(FUNC_TYPE_ALBUM);
                setFuncViewHeight(APPS_HEIGHT);
                if (getContext() instanceof Activity) {
                    ImeUtil.hideSoftInput((Activity) getContext(), messageEditText);
                }
                mIsShow = true;
            }

            rbVoice.setSelected(false);
            rbEmoji.setSelected(false);
            rbAlbum.setSelected(true);
        } else if (v.getId() == R.id.rb_camera) {
            // Camera calls actions.get(0). sendPicture also casts that same action to ImageAction.
            v.setSelected(true);
            setEnableLocalAudio(true);
            messageEditText.clearFocus();
            reset();
            setFuncViewHeight(APPS_HEIGHT);
            if (!ListUtils.isEmpty(actions)) {
                actions.get(0).onClick();
            }
        } else if (v.getId() == R.id.rb_gift) {
            v.setSelected(true);
            setEnableLocalAudio(true);
            messageEditText.clearFocus();
            reset();
            setFuncViewHeight(APPS_HEIGHT);
            if (!ListUtils.isEmpty(actions)) {
                // This needs at least two actions in the list, or the get(1) call throws
                // IndexOutOfBoundsException.
                actions.get(1).onClick();
            }
        } else if (v.getId() == R.id.buttonSendMessage) {
            onTextMessageSendButtonPressed();
        }
    }

    /**
     * Called by the album adapter and by clearAlbumChooseState. A null or empty list hides the
     * count and the send bar, while a non-empty one shows the count on the tab, in the selection
     * label out of 9, and on the send button.
     */
    @Override
    public void showChooseUI(List<String> data) {
        selectedPictureList = data;
        if (!ListUtils.isEmpty(data)) {
            tvPicCount.setVisibility(VISIBLE);
            tvPicCount.setText(String.valueOf(data.size()));
            tvSelectedPicture.setText("\u5df2\u9009\u62e9:" + data.size() + "/9");
            tvSendPicture.setText("\u53d1\u9001(" + data.size() + ")");
            flAlbumBottom.setVisibility(VISIBLE);
        } else {
            tvPicCount.setVisibility(GONE);
            flAlbumBottom.setVisibility(GONE);
        }
    }

    private void sendPicture() {
        // Each selected path is handed to the first action, which must be an ImageAction, one file
        // at a time. The selection is cleared only when something was sent.
        if (!ListUtils.isEmpty(selectedPictureList) && !ListUtils.isEmpty(actions)) {
            for (int i = 0; i < selectedPictureList.size(); i++) {
                ((ImageAction) actions.get(0)).onPicked(new File(selectedPictureList.get(i)));
            }
            clearAlbumChooseState();
        }

    }

    /**
     * The album adapter calls this when the user tries to select more than its limit.
     */
    @Override
    public void chooseMaxHint() {
        BellToast.show("\u6700\u591a\u9009\u62e99\u5f20\u56fe\u7247");
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    /**
     * Shows only the photos of the first folder in the result, so the list must not be empty. The
     * task reference is cleared and the loading bar hidden.
     */
    @Override
    public void onPostExecute(ArrayList<BGAPhotoFolderModel> photoFolderModels) {
        albumAdapter.setNewData(photoFolderModels.get(0).getPhotos());
        mLoadPhotoTask = null;
        isShowAlbumLoading(false);
    }

    /**
     * A cancelled load clears the task and shows the grid without new data.
     */
    @Override
    public void onTaskCancelled() {
        mLoadPhotoTask = null;
        isShowAlbumLoading(false);
    }

    /**
     * "/DEL" acts as a backspace key press. Any other key replaces the current selection, or is
     * inserted at the cursor.
     */
    @Override
    public void onEmojiSelected(String key) {
        Editable editable = messageEditText.getText();
        if (key.equals("/DEL")) {
            messageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = messageEditText.getSelectionStart();
            int end = messageEditText.getSelectionEnd();
            // A negative selection, such as -1 when the field has no selection, is clamped to 0,
            // so the key is inserted at the start.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            editable.replace(start, end, key);
        }
    }

    /**
     * Stickers are sent immediately as custom messages, and only when a SessionCustomization has
     * been set.
     */
    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
        if (customization != null) {
            MsgAttachment attachment = customization.createStickerAttachment(categoryName, stickerName);
            IMMessage message = MessageBuilder.createCustomMessage(container.sessionId, container.sessionType, "\u8d34\u56fe\u6d88\u606f", attachment);
            container.proxy.sendMessage(message);
        }
    }

    /**
     * Shows the play and delete targets and restarts the timer chronometer from zero.
     */
    private void playAudioRecordAnim() {
        ivPlay.setVisibility(VISIBLE);
        ivDelete.setVisibility(VISIBLE);
        tvHint.setVisibility(INVISIBLE);
        time.setVisibility(VISIBLE);
        time.setBase(SystemClock.elapsedRealtime());
        time.start();
    }

    @Override
    public void onRecordReady() {

    }

    /**
     * This is the hold-flow recorder's start callback. It sets started, which onRecordFail and
     * cancelAudioRecord check.
     */
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        started = true;
        // The finger was released before recording started, so the recording UI is not shown
        if (!touched) {
            return;
        }
        time.setVisibility(VISIBLE);
        playAudioRecordAnim();
    }

    /**
     * When the finger was released over the play target, the file is kept for try-listen;
     * otherwise it is sent at once.
     */
    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        this.audioFile = audioFile;
        this.audioLength = audioLength;
        // isTryListenerFlag is the value set by the last touch event before release.
        if (isTryListenerFlag) {
            playVoiceTime.setText("00:00");
            isShowTryListenerUI(true);
        } else {
            sendVoiceMessage();
            isShowTryListenerUI(false);
        }
    }

    /**
     * The error toast appears only if the recording had actually started.
     */
    @Override
    public void onRecordFail() {
        if (started) {
            Toast.makeText(container.activity, R.string.recording_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordCancel() {

    }

    /**
     * Resets the recording UI and asks for confirmation. The recorder ends the recording only when
     * OK is pressed.
     */
    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        stopAudioRecordAnim();

        EasyAlertDialogHelper.createOkCancelDiolag(container.activity, "", container.activity.getString(R.string
                .recording_max_time), false, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                // Passing true with maxTime lets the recorder finish the capped recording.
                audioMessageHelper.handleEndRecord(true, maxTime);
            }
        }).show();
    }

    // Set when the finger is released over the try-listen button
    private boolean isTryListenerFlag = false;

    /**
     * true shows the try-listen layout in place of the record layout; false restores the record
     * layout.
     */
    private void isShowTryListenerUI(boolean isTryListener) {
        if (isTryListener) {
            rlTryListenerLayout.setVisibility(VISIBLE);
            rlRecordLayout.setVisibility(GONE);
        } else {
            rlTryListenerLayout.setVisibility(GONE);
            rlRecordLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Press-and-hold recording. Down starts recording. Moving over the play or delete target
     * highlights it. Release over play ends the recording for try-listen, release over delete
     * cancels it, and release anywhere else sends it.
     */
    private void initAudioRecordButton() {
        ivRecord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Cleared on every event, so only the position of the last move or the release
                // decides try-listen.
                isTryListenerFlag = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // touched tells onRecordStart whether the finger is still down when recording
                    // actually begins.
                    touched = true;
                    initAudioRecord();
                    onStartAudioRecord();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    touched = false;
                    // The play target is checked before the delete target, so a point inside both
                    // counts as try-listen.
                    if (isTryListener(event)) {
                        isTryListenerFlag = true;
                        tvHint.setVisibility(VISIBLE);
                        tvHint.setText("\u677e\u624b\u8bd5\u542c");
                        time.setVisibility(GONE);
                        ivPlay.setImageResource(R.drawable.ic_private_chat_voice_play_selected);
                        // The recording is ended without cancel, so onRecordSuccess receives the
                        // file and, with the flag set, shows the try-listen layout.
                        onEndAudioRecord(false);
                    } else if (isDeleteVoice(event)) {
                        tvHint.setVisibility(VISIBLE);
                        tvHint.setText("\u677e\u624b\u53d6\u6d88\u53d1\u9001");
                        time.setVisibility(GONE);
                        ivDelete.setImageResource(R.drawable.ic_private_chat_voice_delete_selected);
                        // Cancelling here discards the recording; nothing is sent.
                        onEndAudioRecord(true);
                    } else {
                        // Releasing anywhere else completes the recording, and onRecordSuccess
                        // sends it immediately.
                        onEndAudioRecord(false);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Moving keeps touched true, so a late onRecordStart still shows the recording
                    // UI.
                    touched = true;
                    if (isTryListener(event)) {
                        isTryListenerFlag = true;
                        tvHint.setVisibility(VISIBLE);
                        tvHint.setText("\u677e\u624b\u8bd5\u542c");
                        time.setVisibility(GONE);
                        ivPlay.setImageResource(R.drawable.ic_private_chat_voice_play_selected);
                    } else if (isDeleteVoice(event)) {
                        tvHint.setVisibility(VISIBLE);
                        tvHint.setText("\u677e\u624b\u53d6\u6d88\u53d1\u9001");
                        time.setVisibility(GONE);
                        ivDelete.setImageResource(R.drawable.ic_private_chat_voice_delete_selected);
                        // Moving over delete only marks the recording as cancelled; it keeps
                        // recording until release.
                        cancelAudioRecord(true);
                    } else {
                        time.setVisibility(VISIBLE);
                        tvHint.setVisibility(INVISIBLE);
                        ivPlay.setImageResource(R.drawable.ic_private_chat_voice_play_normal);
                        ivDelete.setImageResource(R.drawable.ic_private_chat_voice_delete_normal);
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * sendVoiceMessage
     */
    private void sendVoiceMessage() {
        // A missing file or a length of 0 or less shows a toast instead of sending.
        if (audioFile == null || audioLength <= 0) {
            BellToast.show("\u8bf7\u5148\u5f55\u5236\u8bed\u97f3!");
            return;
        }
        IMMessage message = MessageBuilder.createAudioMessage(container.sessionId, container.sessionType, audioFile,
                audioLength);
        container.proxy.sendMessage(message);
    }

    /**
     * Updates the play state icon while trying out the recording.
     */
    OnPlayListener onPlayListener = new OnPlayListener() {

        // Every callback only swaps the hold flow's play and pause icon; the countdown timer is
        // managed separately in onTryListener.
        @Override
        public void onPrepared() {
            ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_pause);
        }

        @Override
        public void onCompletion() {
            ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_play);
        }

        @Override
        public void onInterrupt() {
            ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_pause);
        }

        @Override
        public void onError(String error) {
            ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_play);
        }

        @Override
        public void onPlaying(long curPosition) {
            ivPlayState.setImageResource(R.drawable.ic_try_listener_voice_pause);
        }

    };

    /**
     * The countdown counts down over the recording length. Each tick is converted to elapsed time
     * to fill the progress ring and show mm:ss, capped at "01:00".
     */
    public class CountDownTimerImpl extends CountDownTimer {
        /**
         * Whole seconds elapsed.
         */
        private int value = 0;
        /**
         * Milliseconds elapsed.
         */
        private long positiveNumber = 0;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDownTimerImpl(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, with audioLength 12500 and 9000 ms remaining, 3500 ms have elapsed and
            // value becomes 3, shown as "00:03".
            positiveNumber = audioLength - millisUntilFinished;
            value = (int) positiveNumber / 1000;
            if (circleProgressBar != null) {
                circleProgressBar.refreshUI(positiveNumber, audioLength);
            }

            String tempStr;
            // Below 10 the seconds are padded with a zero; from 60 up the label stays at "01:00".
            if (value < 10) {
                tempStr = "00:0" + value;
            } else if (value < 60) {
                tempStr = "00:" + value;
            } else {
                tempStr = "01:00";
            }

            playVoiceTime.setText(tempStr);
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * These views belong to this inflated layout, so findViewById on this finds them. Tapping the
     * SVGA view advances the record state machine, and restart and submit act on the finished
     * recording.
     */
    private void initNewView() {
        mNimRlRecordLayout = (RelativeLayout) findViewById(R.id.nim_rl_record_layout);
        mSvgaRecord = (SVGAImageView) findViewById(R.id.svga_record);
        mTvRecordHint = (TextView) findViewById(R.id.tv_record_hint);
        mTvRecordTimeCurrent = (Chronometer) findViewById(R.id.tv_record_time_current);
        mTvRecordState = (TextView) findViewById(R.id.tv_record_state);
        mTvRecordTimeTotal = (TextView) findViewById(R.id.tv_record_time_total);
        mGpRecordRestart = (Group) findViewById(R.id.gp_record_restart);
        mGpRecordSubmit = (Group) findViewById(R.id.gp_record_submit);
        mGpRecordTimeTotal = (Group) findViewById(R.id.gp_record_time_total);
        mIvRecordRestart = (ImageView) findViewById(R.id.iv_record_restart);
        mIvRecordSubmit = (ImageView) findViewById(R.id.iv_record_submit);

        mSvgaRecord.setOnClickListener(view -> {
            record();
        });
        mIvRecordRestart.setOnClickListener(view -> {
            recordRestart();
        });
        mIvRecordSubmit.setOnClickListener(view -> {
            recordSubmit();
        });
        // The tap flow uses the AudioPlayAndRecordManager singleton, and its player reports back
        // to this class's onPrepared, onCompletion, onInterrupt and onError.
        mAudioManager = AudioPlayAndRecordManager.getInstance();
        mAudioPlayer = mAudioManager.getAudioPlayer(BasicConfig.INSTANCE.getAppContext(), null, this);

    }

    /**
     * Stops any playback, then sends the current audioFile. A toast appears when no file exists.
     */
    public void recordSubmit() {
        stopAudioPlay();
        if (audioFile != null) {
            sendVoiceMessagenNew();
        } else {
            Toast.makeText(getContext(), "\u5f55\u5236\u97f3\u9891\u6570\u636e\u9519\u8bef!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns to the idle state and destroys the current recorder, so the next tap records a new
     * file.
     */
    public void recordRestart() {
        audioState = STATE_RECORD_NORMAL;
        showByState(audioState);
        if (mRecorder != null) {
            mRecorder.destroyAudioRecorder();
            mRecorder = null;
        }
    }

    /**
     * Plays the recording animation.
     */
    private void playSVGA() {
        // mIsPlaySvga stops a second parse while one is running or playing. A parse error or an
        // exception clears it so that a later call can try again.
        if (!mIsPlaySvga) {
            mIsPlaySvga = true;
            SVGAParser parser = new SVGAParser(getContext());
            try {
                // The animation is parsed asynchronously, so it starts in onComplete.
                parser.parse("home_voice_recording.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        L.info("start voice svga");
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mSvgaRecord.setImageDrawable(drawable);
                        mSvgaRecord.startAnimation();
                    }

                    @Override
                    public void onError() {
                        mIsPlaySvga = false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                mIsPlaySvga = false;
            }
        }
    }

    /**
     * Clears the flag so the next playSVGA parses and starts again.
     */
    private void stopSVGA() {
        mSvgaRecord.stopAnimation();
        mIsPlaySvga = false;
    }

    /**
     * Resets the counter with the -2 sentinel and starts ticking. onChronometerTick then writes
     * the text itself on each tick.
     */
    private void startChronometer() {
        mTvRecordTimeCurrent.setFormat("");
        mValue = -2;
        mTvRecordTimeCurrent.setOnChronometerTickListener(this);
        // The base is -1, so the first tick produces -1 and is not displayed.
        mTvRecordTimeCurrent.setBase(-1);
        mTvRecordTimeCurrent.start();
    }

    /**
     * Called about once a second. The first tick after startChronometer takes the base of -1 and
     * shows nothing, the next shows "00:00", and each later tick adds one. At 60 the recording
     * stops without cancel and "01:00" is shown.
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        if (mValue == -2) {
            mValue = chronometer.getBase();
        } else {
            mValue++;
        }
        // Negative counts are skipped, so the -1 first tick neither updates the text nor syncs
        // mTime.
        if (mValue < 0L) {
            return;
        }
        if (mValue >= 60L) {
            stopRecord(false);
        }
        String time = parseTime(mValue);
        // During testing syncTime ignores the value, so playback ticks do not change the recorded
        // length.
        syncTime(mValue);
        L.info("onChronometerTick -> " + time);
        chronometer.setText(time);
    }

    /**
     * Keeps the recorded duration in seconds, except while trying out the recording.
     */
    public void syncTime(long value) {
        // While trying out the recording, the ticker runs again for playback; skipping here keeps
        // mTime at the recorded length.
        if (audioState == STATE_RECORD_TESTING) {
            return;
        }
        this.mTime = value;
    }

    /**
     * true cancels the recording and false completes it; the outcome reaches onRecordCallback.
     */
    public void stopRecord(boolean logo) {
        mAudioManager.stopRecord(logo);
    }

    /**
     * Each tap advances the state machine. Idle starts recording. Recording either cancels if
     * under 5 seconds or completes. A finished recording starts playback. Playback goes back to
     * the finished state, which stops the audio.
     */
    public void record() {
        if (audioState == STATE_RECORD_NORMAL) {
            startVoice();
        } else if (audioState == STATE_RECORD_RECORDING) {
            // For example, tapping at mTime 3 cancels and returns to idle; tapping at mTime 7
            // completes the recording.
            if (mTime < 5) {
                Toast.makeText(getContext(), "\u6700\u77ed5S\uff0c\u6700\u957f60S", Toast.LENGTH_LONG).show();
                audioState = STATE_RECORD_NORMAL;
                mAudioManager.stopRecord(true);
                return;
            }
            // The state is set before stopRecord, and onRecordSuccess then redraws the finished
            // state.
            audioState = STATE_RECORD_SUCCESS;
            mAudioManager.stopRecord(false);

        } else if (audioState == STATE_RECORD_SUCCESS) {
            // testListen starts playback because nothing is playing in the finished state. The
            // player's onPrepared then restarts the ticker and the animation.
            audioState = STATE_RECORD_TESTING;
            testListen();
            showByState(audioState);
        } else if (audioState == STATE_RECORD_TESTING) {
            // Switching back to success stops the playback through showByState.
            audioState = STATE_RECORD_SUCCESS;
            showByState(audioState);
        }
    }

    /**
     * Callbacks for the tap-flow recorder. Success stores the file and its whole-second length and
     * shows the finished state. Failure and cancel return to idle.
     */
    private IAudioRecordCallback onRecordCallback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
            Log.e("ImKeyBoard.class", "onRecordReady");
        }

        @Override
        public void onRecordStart(File file, RecordType recordType) {
            Log.e("ImKeyBoard.class", "onRecordStart : " + file.getPath() + "type: " + recordType.name());
        }

        @Override
        public void onRecordSuccess(File file, long length, RecordType recordType) {
            // The length in milliseconds is floored to seconds; for example, 12750 becomes 12.
            mAudioDura = (int) Math.floor(length / 1000.0);
            audioFile = file;
            audioState = STATE_RECORD_SUCCESS;
            showByState(audioState);
        }

        @Override
        public void onRecordFail() {
            // If microphone access is missing, permission is requested instead of showing the
            // failure toast.
            if (checkOrRequestPermission()) {
                Toast.makeText(getContext(), "\u5f55\u5236\u5931\u8d25,\u5f55\u97f3\u65f6\u95f4\u8fc7\u77ed", Toast.LENGTH_LONG).show();
            }
            audioState = STATE_RECORD_NORMAL;
            showByState(audioState);
        }

        @Override
        public void onRecordCancel() {
            audioState = STATE_RECORD_NORMAL;
            showByState(audioState);
        }

        @Override
        public void onRecordReachedMaxTime(int maxTime) {
            Math.round(maxTime / 1000.0);
            Toast.makeText(getContext(), "\u5f55\u97f3\u65f6\u95f4\u8fc7\u957f", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Starting while already recording only shows a toast. From idle it redraws the state, starts
     * the ticker, gets a recorder bound to onRecordCallback, and starts recording. Other states
     * are ignored.
     */
    public void startVoice() {
        if (audioState == STATE_RECORD_RECORDING) {
            Toast.makeText(getContext(), "\u6b63\u5728\u5f55\u97f3...", Toast.LENGTH_LONG).show();
        } else if (audioState == STATE_RECORD_NORMAL) {
            audioState = STATE_RECORD_RECORDING;
            showByState(audioState);
            onStartTicker();
            mRecorder = mAudioManager.getAudioRecorder(BasicConfig.INSTANCE.getAppContext(), onRecordCallback);
            mAudioManager.startRecord();
        }
    }

    public void onStartTicker() {
        startChronometer();
    }

    /**
     * Redraws the tap-flow views for a state. Idle and success both stop any playback first.
     */
    private void showByState(int state) {
        if (state == STATE_RECORD_NORMAL) {
            showNormal();
            stopAudioPlay();
        } else if (state == STATE_RECORD_RECORDING) {
            showRecording();
        } else if (state == STATE_RECORD_SUCCESS) {
            stopAudioPlay();
            showSuccess();
        } else if (state == STATE_RECORD_TESTING) {
            showTesting();
        }
    }

    /**
     * Stops only when something is playing, so calling it while idle does nothing.
     */
    private void stopAudioPlay() {
        if (mAudioManager != null && mAudioManager.isPlaying()) {
            mAudioManager.stopPlay();
        }
    }

    /**
     * Resets the counter, the captured length, the labels and the groups, and stops the animation
     * and the ticker.
     */
    public void showNormal() {
        // -1 lets showSuccess capture the next recording's length.
        mOriginValue = -1L;
        mValue = 0;
        mTvRecordHint.setText("\u70b9\u51fb\u5f00\u59cb\u5f55\u5236");
        mTvRecordState.setText("\u6700\u77ed5S\uff0c\u6700\u957f60S");
        mTvRecordTimeCurrent.setText("00:00");
        mTvRecordTimeTotal.setText("00:00");
        stopSVGA();
        mGpRecordRestart.setVisibility(View.GONE);
        mGpRecordSubmit.setVisibility(View.GONE);
        mTvRecordTimeTotal.setVisibility(View.GONE);
        mSvgaRecord.setImageResource(R.drawable.home_record_normal);
        mTvRecordTimeCurrent.stop();
    }

    /**
     * Plays audioFile when idle and stops playback otherwise. Nothing plays if the file is
     * missing.
     */
    private void testListen() {
        if (!mAudioManager.isPlaying()) {
            if (audioFile != null && audioFile.exists()) {
                mAudioPlayer.setDataSource(audioFile.getPath());
                mAudioManager.play();
            }
        } else {
            mAudioManager.stopPlay();
        }
    }

    /**
     * Shows the stop hint and the recording animation.
     */
    public void showRecording() {
        mTvRecordHint.setText("\u70b9\u51fb\u505c\u6b62\u5f55\u5236");
        mGpRecordRestart.setVisibility(View.GONE);
        mGpRecordRestart.setVisibility(View.GONE);
        playSVGA();
    }

    /**
     * Stops the animation and the ticker, and shows the restart and submit controls with the
     * finished image.
     */
    public void showSuccess() {
        if (mOriginValue == -1L) {
            // Remember the recorded duration the first time the recording completes
            mOriginValue = mValue;
        }
        stopSVGA();
        mTvRecordTimeCurrent.stop();
        mTvRecordHint.setText("\u70b9\u51fb\u5f00\u59cb\u8bd5\u542c");
        mTvRecordState.setText("\u5f55\u5236\u5b8c\u6210");
        mGpRecordTimeTotal.setVisibility(View.GONE);
        mGpRecordRestart.setVisibility(View.VISIBLE);
        mGpRecordSubmit.setVisibility(View.VISIBLE);
        mSvgaRecord.setImageResource(R.drawable.home_record_complete);
    }

    /**
     * Shows the captured length as the total and restarts the current time at "00:00" while
     * playback runs.
     */
    public void showTesting() {
        mTvRecordHint.setText("\u70b9\u51fb\u505c\u6b62\u8bd5\u542c");
        // A length that was never captured shows as "00:00".
        if (mOriginValue < 0) {
            mOriginValue = 0;
        }
        mTvRecordTimeTotal.setText(parseTime(mOriginValue));
        mTvRecordTimeCurrent.setText("00:00");
        mGpRecordTimeTotal.setVisibility(View.VISIBLE);
        mGpRecordRestart.setVisibility(View.GONE);
        mGpRecordSubmit.setVisibility(View.GONE);
    }

    /**
     * Formats whole seconds. For example, 7 becomes "00:07", 42 becomes "00:42", and any value of
     * 60 or more becomes "01:00". Negative values give "00:0" followed by the number.
     */
    @NotNull
    public String parseTime(long value) {
        if (value < 10) {
            return "00:0" + value;
        }
        if (value < 60) {
            return "00:" + value;
        }
        return "01:00";
    }

    /**
     * Playback of the tap flow has begun, so the ticker restarts from its sentinel and the
     * animation plays.
     */
    @Override
    public void onPrepared() {
        startChronometer();
        playSVGA();
    }

    /**
     * Completion, interruption and errors all return to the finished state through playerFinish.
     */
    @Override
    public void onCompletion() {
        playerFinish();

    }

    @Override
    public void onInterrupt() {
        playerFinish();
    }

    @Override
    public void onError(String error) {
        playerFinish();
    }

    @Override
    public void onPlaying(long curPosition) {

    }

    /**
     * Returns to the finished state, stops the animation, and shows the captured recording length
     * as the current time.
     */
    private void playerFinish() {
        audioState = STATE_RECORD_SUCCESS;
        showByState(audioState);
        stopSVGA();
        // showByState does not change mOriginValue here, because it was captured before playback.
        mTvRecordTimeCurrent.setText(parseTime(mOriginValue));
    }

    private void switchToTextLayout(boolean show) {
    }

    @Override
    public void onFuncChange(int key) {
    }

    /**
     * Returns true only when the microphone test passes; otherwise it asks for RECORD_AUDIO and
     * returns false.
     */
    public boolean checkOrRequestPermission() {
        boolean voice = isVoicePermission();
        if (!voice) {
            requestPermission();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Tests microphone access by trying to start a short AudioRecord. It returns false when
     * creating or starting it throws, and releases the recorder on every path.
     */
    public boolean isVoicePermission() {
        AudioRecord audioRecord = null;
        try {
            int minBufferSize = AudioRecord.getMinBufferSize(22050, 2, 2);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050, 2, 2, minBufferSize);
            audioRecord.startRecording();
            // A recorder that stays stopped after startRecording has no microphone access
            if (audioRecord.getRecordingState() == 1) {
                audioRecord.release();
                return false;
            } else {
                audioRecord.release();
                return true;
            }
        } catch (Exception e) {
            if (audioRecord != null) {
                audioRecord.release();
            }
            return false;
        }
    }

    /**
     * The casts need the view's context to be a ContextThemeWrapper whose base context is an
     * Activity, or they throw ClassCastException. The request code is 1.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(((Activity) ((ContextThemeWrapper) getContext()).getBaseContext()), new String[]{Manifest.permission.RECORD_AUDIO}, 1);
    }

    /**
     * Measures the file's duration with a MediaPlayer and sends it as an audio message. The
     * MediaPlayer is released in both the success path and the error path.
     */
    private void sendVoiceMessagenNew() {
        // Reads the duration of the recorded file before sending it
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioFile.getPath());
            mediaPlayer.prepare();
            // getDuration reports milliseconds, so audioLength stays in the same unit as in the
            // hold flow.
            audioLength = mediaPlayer.getDuration();
            mediaPlayer.release();
            mediaPlayer = null;
            // A file with no readable duration shows the same toast as an empty recording.
            if (audioFile == null || audioLength <= 0) {
                BellToast.show("\u8bf7\u5148\u5f55\u5236\u8bed\u97f3!");
                return;
            }
            IMMessage message = MessageBuilder.createAudioMessage(container.sessionId, container.sessionType, audioFile,
                    audioLength);
            container.proxy.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

}
