/*
 * Connects RoomExhibitionView's annotated fields to the views in its layout and routes taps to its
 * @OnClick methods. The constructor looks up each id in source, casts it to the field's type and
 * assigns it to target. Every view that gets a click listener is also kept in a field of this
 * class. unbind then nulls the target's fields, removes those listeners and drops the kept views.
 * It can run only once per binding.
 */
package com.jaldavia.room.exhibition;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;

public class RoomExhibitionView_ViewBinding implements Unbinder {
  private RoomExhibitionView target;

  /**
   * Each of these fields keeps a view that has a listener, so unbind can detach it; views without
   * a click handler are not stored.
   */
  private View roomIvDescView;

  private View roomIvMusicView;

  private View roomFlNo1MoneyView;

  private View roomIvRankView;

  private View roomLlOnlineView;

  @UiThread
  public RoomExhibitionView_ViewBinding(final RoomExhibitionView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error if the id is absent; the description names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.room_iv_desc, "field 'roomIvDesc' and method 'onRoomIvDescClicked'");
    target.roomIvDesc = Utils.castView(view, R.id.room_iv_desc, "field 'roomIvDesc'", ImageView.class);
    roomIvDescView = view;
    // ButterKnife's debouncing listener ignores a further click posted before the first one has
    // been handled, so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRoomIvDescClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_iv_music, "field 'roomIvMusic' and method 'onRoomIvMusicClicked'");
    target.roomIvMusic = Utils.castView(view, R.id.room_iv_music, "field 'roomIvMusic'", ImageView.class);
    roomIvMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRoomIvMusicClicked();
      }
    });
    // The avatar image has no click handler, so it is looked up and cast in one step and not kept
    // for unbinding.
    target.ivNo1Money = Utils.findRequiredViewAsType(source, R.id.room_iv_money_avatar, "field 'ivNo1Money'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.room_fl_no1_money, "field 'roomFlNo1Money' and method 'onRoomFlNo1MoneyClicked'");
    target.roomFlNo1Money = Utils.castView(view, R.id.room_fl_no1_money, "field 'roomFlNo1Money'", FrameLayout.class);
    roomFlNo1MoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRoomFlNo1MoneyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_iv_rank, "field 'roomIvRank' and method 'onRoomIvRankClicked'");
    target.roomIvRank = Utils.castView(view, R.id.room_iv_rank, "field 'roomIvRank'", ImageView.class);
    roomIvRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRoomIvRankClicked();
      }
    });
    target.roomIvNetwork = Utils.findRequiredViewAsType(source, R.id.room_iv_network, "field 'roomIvNetwork'", ImageView.class);
    target.roomIvMoneyFlag = Utils.findRequiredViewAsType(source, R.id.room_iv_money_flag, "field 'roomIvMoneyFlag'", ImageView.class);
    target.roomTvOnline = Utils.findRequiredViewAsType(source, R.id.room_tv_online, "field 'roomTvOnline'", TextView.class);
    // This row has a click handler but no field on the target, so the view is kept only for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.room_ll_online, "method 'onRoomOnlineClicked'");
    roomLlOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRoomOnlineClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomExhibitionView target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomIvDesc = null;
    target.roomIvMusic = null;
    target.ivNo1Money = null;
    target.roomFlNo1Money = null;
    target.roomIvRank = null;
    target.roomIvNetwork = null;
    target.roomIvMoneyFlag = null;
    target.roomTvOnline = null;

    // Clearing the listeners drops the anonymous classes, which hold a reference back to the
    // target view.
    roomIvDescView.setOnClickListener(null);
    roomIvDescView = null;
    roomIvMusicView.setOnClickListener(null);
    roomIvMusicView = null;
    roomFlNo1MoneyView.setOnClickListener(null);
    roomFlNo1MoneyView = null;
    roomIvRankView.setOnClickListener(null);
    roomIvRankView = null;
    roomLlOnlineView.setOnClickListener(null);
    roomLlOnlineView = null;
  }
}
