/*
 * Collects the feedback text and an optional contact, and posts them with the user's uid and
 * ticket to /feedback/save. A text watcher updates a length counter after every edit. commit
 * rejects blank content, disables the button while the request runs, and enables it again on every
 * answer or error. A successful answer shows thanks and closes the screen. A failed answer or a
 * network error shows a toast and keeps the entered text so the user can try again.
 */
package com.jaldavia.mobile.ui.me.setting.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.baseview.BaseActivity;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.util.BellToast;

import java.util.Map;

/**
 * Feedback (意见反馈): the text and an optional contact go to POST /feedback/save; the screen
 * closes once the server has them.
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * Used here only in the counter text.
     */
    private static final int MAX_LENGTH = 300;

    private BaseToolBar toolbar;
    private EditText etContent;
    private EditText etContact;
    private TextView tvCount;
    private TextView tvCommit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void findView() {
        toolbar = findViewById(R.id.toolbar);
        etContent = findViewById(R.id.et_feedback_content);
        etContact = findViewById(R.id.et_feedback_contact);
        tvCount = findViewById(R.id.tv_feedback_count);
        tvCommit = findViewById(R.id.tv_feedback_commit);
    }

    @Override
    public void setView() {
        toolbar.setTitle("意见反馈");
        // Shown before any edit; afterTextChanged replaces it on the first change.
        tvCount.setText("0/" + MAX_LENGTH);
    }

    @Override
    public void setListener() {
        toolbar.setOnBackBtnListener(v -> finish());
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.length() counts the raw text, spaces included, while commit sends the trimmed
                // text, so the counter can be higher than what is sent.
                tvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        tvCommit.setOnClickListener(v -> commit());
    }

    private void commit() {
        // Trimmed first so that text made only of spaces counts as empty and is rejected with a
        // toast before any request is sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            BellToast.show("请输入反馈内容");
            return;
        }
        // Disabled before the request so repeated taps can't post the same feedback twice; both
        // callback paths enable it again unless the screen is finishing.
        tvCommit.setEnabled(false);
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        params.put("uid", String.valueOf(authCore.getCurrentUid()));
        params.put("ticket", authCore.getTicket());
        params.put("feedbackDesc", content);
        // The contact is sent even when it is empty; only the content is required.
        params.put("contact", etContact.getText().toString().trim());
        RetrofitManager.getInstance().doPostRequest(UriProvider.JAVA_WEB_URL.concat("/feedback/save"), params,
                new RetrofitManager.MyCallBack<ServiceResult<Object>>() {
                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        // If the screen is already finishing, the answer is dropped and the views
                        // are not touched.
                        if (isFinishing()) {
                            return;
                        }
                        tvCommit.setEnabled(true);
                        if (response != null && response.isSuccess()) {
                            BellToast.show("感谢您的反馈");
                            finish();
                        } else {
                            // A null answer has no server message, so a fixed "try later" text is
                            // shown; otherwise the server's error message is shown.
                            BellToast.show(response == null ? "提交失败，请稍后再试" : response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (isFinishing()) {
                            return;
                        }
                        tvCommit.setEnabled(true);
                        BellToast.show("网络异常，请稍后再试");
                    }
                });
    }
}
