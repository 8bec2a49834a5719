/*
 * Shows the outcome of an authentication attempt from Intent extras. The "msg" text is always
 * shown. When "result" is false, a failure icon, the "hint" title and a retry label on the close
 * button replace the layout defaults.
 */
package com.jaldavia.clcc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavia.clcc.R;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    private ImageView resultImage;
    private TextView resultTitle;
    private TextView messageText;
    private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        closeButton = (Button) findViewById(R.id.bt_close);

        // A missing extra reads as false, so the failure layout is used by default.
        boolean result = getIntent().getBooleanExtra("result",false);
        String message = getIntent().getStringExtra("msg");

        resultImage = (ImageView) findViewById(R.id.iv_r);
        resultTitle = (TextView) findViewById(R.id.tv_r);
        messageText = (TextView) findViewById(R.id.tv_msg);
        messageText.setText(message);
        // On success, the inflated image, title and button text are left unchanged.
        if (!result){
            resultImage.setImageResource(R.mipmap.icon_failed);
            resultTitle.setText(getIntent().getStringExtra("hint"));
            closeButton.setText("重新认证");
        }

        backLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Both clickable views do the same thing and only finish the activity; no result is set for
     * the caller.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.bt_close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
