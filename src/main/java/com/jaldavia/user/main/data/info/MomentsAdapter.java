/*
 * Binds each moment to a MomentView row, giving it shared settings, listeners and its position in
 * the data list, and remembers the last clicked audio view so its playback can be stopped. Rows
 * stop their own audio when recycled, and stopAudio stops the remembered view when the host asks.
 * The dialog manager and request listener are read at every bind, so set them before data arrives.
 */
package com.jaldavia.user.main.data.info;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.moment.AudioView;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;

public class MomentsAdapter extends BaseQuickAdapter {
    private MomentView.OnRequestListener requestListener;
    private DialogManager dialogManager;
    /**
     * Weak, so this reference alone does not keep the row view alive.
     */
    private WeakReference<AudioView> audioView;
    private int momentTabType;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be MomentBean; any other type throws ClassCastException here.
        bindMoment(helper, (MomentBean) item);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Recycling goes through recycleHolder so the row's audio stops before the holder is
        // reused.
        recycleHolder((BaseViewHolder) holder);
    }

    public MomentsAdapter() {
        super(R.layout.user_info_moment_item);
    }

    public void setDialogManager(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    public void setRequestListener(MomentView.OnRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    protected void bindMoment(BaseViewHolder helper, MomentBean item) {
        MomentView momentView = (MomentView) helper.getView(R.id.moment_view);
        momentView.setShowMoreAction(true);
        momentView.setShowInList(true);
        momentView.setShowInUser(true);
        momentView.setDialogManager(dialogManager);
        momentView.setMomentTabType(momentTabType);
        // Example: layout position 3 with one header gives data index 2, which listeners receive
        // as the position.
        momentView.setPosition(getPosition(helper));
        momentView.setOnRequestListener(requestListener);
        // Remember the last clicked audio view so playback can be stopped later
        momentView.setOnAudioViewClickListener(this::rememberAudioView);
        momentView.bindMoment(item);

    }

    private void rememberAudioView(AudioView audioView) {
        this.audioView = new WeakReference<>(audioView);
    }

    /**
     * Position of the holder in the data list, excluding header views.
     */
    private int getPosition(BaseViewHolder helper) {
        return helper.getLayoutPosition() - getHeaderLayoutCount();
    }

    public void recycleHolder(@NonNull BaseViewHolder holder) {
        // Calls the base implementation directly, because onViewRecycled delegates here and
        // calling it would recurse.
        super.onViewRecycled(holder);
        MomentView momentView = holder.getView(R.id.moment_view);
        if (momentView != null) {
            momentView.stopAudio();
        }
    }

    /**
     * Stops the remembered audio view, if it is still alive.
     */
    public void stopAudio() {
        // Returns when nothing was remembered or the view has already been collected.
        if (audioView == null || audioView.get() == null) {
            return;
        }
        audioView.get().stopAudio();
        audioView.clear();
        audioView = null;
    }
}
