/*
 * Fills and clears ChairItem's bound fields in ButterKnife's binding form. The constructor looks
 * up each id under the source view and assigns the typed view to the matching package-private
 * field; findRequiredViewAsType fails if a view is missing or has a different type. unbind sets
 * every field back to null, which is why ChairItem's clearing methods check for null. A field
 * added to ChairItem must be added here both in the constructor and in unbind.
 */
package com.jaldavia.room.chair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavia.room.R;
import com.opensource.svgaplayer.SVGAImageView;

public class ChairItem_ViewBinding implements Unbinder {
  private ChairItem target;

  @UiThread
  public ChairItem_ViewBinding(ChairItem target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the id is not found or has the
    // wrong type.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_lock, "field 'mIvLock'", ImageView.class);
    target.mIvChairPos = Utils.findRequiredViewAsType(source, R.id.room_iv_chair_pos, "field 'mIvChairPos'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvHeadwear = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_headwear, "field 'mIvHeadwear'", ImageView.class);
    target.mIvMute = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_mute, "field 'mIvMute'", ImageView.class);
    target.mIvCharmHat = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_charm_hat, "field 'mIvCharmHat'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.room_chair_tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvGlamour = Utils.findRequiredViewAsType(source, R.id.room_chair_tv_glamour, "field 'mTvGlamour'", TextView.class);
    target.mBreathe = Utils.findRequiredViewAsType(source, R.id.room_svga_breathe, "field 'mBreathe'", SVGAImageView.class);
    target.mChairHead = Utils.findRequiredViewAsType(source, R.id.room_svga_chair_head, "field 'mChairHead'", SVGAImageView.class);
    target.mChairVoice = Utils.findRequiredViewAsType(source, R.id.room_iv_chair_voice, "field 'mChairVoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChairItem target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, ChairItem methods that use these fields without a null check would throw, so
    // unbind must come after the last setPlayer.
    target.mIvBg = null;
    target.mIvLock = null;
    target.mIvChairPos = null;
    target.mIvAvatar = null;
    target.mIvHeadwear = null;
    target.mIvMute = null;
    target.mIvCharmHat = null;
    target.mTvNick = null;
    target.mTvGlamour = null;
    target.mBreathe = null;
    target.mChairHead = null;
    target.mChairVoice = null;
  }
}
