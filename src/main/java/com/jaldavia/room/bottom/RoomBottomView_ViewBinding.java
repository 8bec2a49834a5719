/*
 * Connects a RoomBottomView to its layout and disconnects it again. The constructor looks up each
 * id in the source view and casts it into the matching target field. Clickable views are also kept
 * in private fields and given debouncing listeners that forward to the target's handler. The
 * progress ring is bound as a field only, and the more button only gets a listener. unbind nulls
 * the target fields, detaches every listener, and throws if called a second time.
 */
package com.jaldavia.room.bottom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;
import com.opensource.svgaplayer.SVGAImageView;

public class RoomBottomView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value is what marks the bindings as
   * cleared.
   */
  private RoomBottomView target;

  /**
   * Keeping the clickable views here lets unbind remove their listeners after the target's own
   * fields are nulled, and covers the more button, which has no field.
   */
  private View sendMsgView;

  private View voiceView;

  private View faceView;

  private View micView;

  private View msgView;

  private View giftView;

  private View doubleView;

  private View moreView;

  @UiThread
  public RoomBottomView_ViewBinding(RoomBottomView target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the id is absent from the source view, so
    // every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_room_send_msg, "field 'ivRoomSendMsg' and method 'onSendMsgClicked'");
    target.ivRoomSendMsg = Utils.castView(view, R.id.iv_room_send_msg, "field 'ivRoomSendMsg'", ImageView.class);
    sendMsgView = view;
    // The debouncing listener runs in addition to any repeat-click check inside the handler
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMsgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_room_open_remote_mic, "field 'mIvVoice' and method 'onVoiceClicked'");
    target.mIvVoice = Utils.castView(view, R.id.icon_room_open_remote_mic, "field 'mIvVoice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_room_face, "field 'mIvFace' and method 'onFaceClicked'");
    target.mIvFace = Utils.castView(view, R.id.icon_room_face, "field 'mIvFace'", ImageView.class);
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_room_open_mic, "field 'mIvMic' and method 'onMicClicked'");
    target.mIvMic = Utils.castView(view, R.id.icon_room_open_mic, "field 'mIvMic'", ImageView.class);
    micView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_iv_bottom_msg, "field 'mIvMsg' and method 'onChatMsgClicked'");
    target.mIvMsg = Utils.castView(view, R.id.room_iv_bottom_msg, "field 'mIvMsg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatMsgClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_svga_send_gift, "field 'mGiftSvga' and method 'onGiftClicked'");
    target.mGiftSvga = Utils.castView(view, R.id.room_svga_send_gift, "field 'mGiftSvga'", SVGAImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftClicked();
      }
    });
    // The progress ring has no click method, so it is looked up and cast in one step and not kept
    // here.
    target.roomPbDouble = Utils.findRequiredViewAsType(source, R.id.room_pb_double, "field 'roomPbDouble'", CustomCircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.room_fl_double, "field 'roomFlDouble' and method 'onViewClicked'");
    target.roomFlDouble = Utils.castView(view, R.id.room_fl_double, "field 'roomFlDouble'", FrameLayout.class);
    doubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Only the click method is bound for this id, so the target has no field for the more button.
    view = Utils.findRequiredView(source, R.id.icon_room_bottom_more, "method 'onMoreClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBottomView target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomSendMsg = null;
    target.mIvVoice = null;
    target.mIvFace = null;
    target.mIvMic = null;
    target.mIvMsg = null;
    target.mGiftSvga = null;
    target.roomPbDouble = null;
    target.roomFlDouble = null;

    // Removing each listener stops the views from calling handlers on a target whose fields are
    // now null.
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    micView.setOnClickListener(null);
    micView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    doubleView.setOnClickListener(null);
    doubleView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
