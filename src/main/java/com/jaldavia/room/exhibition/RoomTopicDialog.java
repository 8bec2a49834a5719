/*
 * A dialog that shows the current room's play info text under a looping SVGA broadcast animation,
 * with a close button. onCreate sets the layout, then initViews finds the views, wires the close
 * button and starts parsing the animation. After that, loadPlayInfo reads the play info from the
 * room service's session. onStart swaps the window background for a transparent one, so only the
 * drawn layout is visible.
 */
package com.jaldavia.room.exhibition;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.IRoomService;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.jetbrains.annotations.NotNull;

public class RoomTopicDialog extends AppCompatDialog {
    private TextView contentView;
    private ImageView closeButton;
    private SVGAImageView broadcastView;

    public RoomTopicDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_dialog_topic);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);

        // Must come before loadPlayInfo, which writes into contentView that initViews assigns.
        initViews();
        loadPlayInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Done in onStart, when the window exists, so the default dialog frame is replaced by
            // a transparent fill.
            int color = ContextCompat.getColor(BaseApp.application, android.R.color.transparent);
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    private void initViews() {
        closeButton = findViewById(R.id.room_iv_topic_close);
        contentView = findViewById(R.id.room_tv_topic_content);
        broadcastView = findViewById(R.id.room_svga_broadcast);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        SVGAParser parser = new SVGAParser(getContext());
        // The parse completes by callback: on success the animation is set and started. On error
        // nothing happens and the view stays blank.
        parser.parse("room_topic_broadcast.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoEntity) {
                SVGADrawable drawable = new SVGADrawable(videoEntity);
                broadcastView.setImageDrawable(drawable);
                broadcastView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    private void loadPlayInfo() {
        IRoomService service = CoreManager.getService(IRoomService.class);
        String playInfo = service.getRoomSession().getRoomInfo().getPlayInfo();
        // A null or empty play info leaves the layout's default text in place.
        if (!TextUtils.isEmpty(playInfo)) {
            contentView.setText(playInfo);
        }
    }
}
