/*
 * Binds each MomentBean row into a MomentView and handles audio playback for the list. Every bind
 * pushes the adapter's shared settings (dialog manager, tab type, request listener) into the row
 * view, so the setters only affect rows bound after they are called. Audio is stopped when a row
 * is recycled, and releaseAudioView stops the last clicked AudioView on demand.
 */
package com.jaldavia.home.moment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.moment.AudioView;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;

public class MomentsTabAdapter extends BaseQuickAdapter<MomentBean, BaseViewHolder> {
    private int tabType;
    private DialogManager dialogManager;
    private MomentView.OnRequestListener requestListener;

    /**
     * Held weakly so the adapter does not keep a detached audio view alive; only the most recently
     * clicked one is tracked.
     */
    private WeakReference<AudioView> audioViewRef;

    public MomentsTabAdapter() {
        super(R.layout.home_moments_item);
    }

    public void setDialogManager(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setOnRequestListener(MomentView.OnRequestListener listener) {
        this.requestListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MomentBean item) {
        bindMoment(helper, item);

    }

    protected void bindMoment(BaseViewHolder helper, final MomentBean item) {
        MomentView view = helper.getView(R.id.momentView);
        view.setShowMoreAction(true);
        view.setShowInList(true);
        view.setDialogManager(dialogManager);
        view.setMomentTabType(tabType);
        view.setPosition(getDataPosition(helper));
        view.setOnRequestListener(requestListener);
        view.setOnAudioViewClickListener(this::trackAudioView);
        view.bindMoment(item);
    }

    private void trackAudioView(AudioView view) {
        this.audioViewRef = new WeakReference<>(view);
    }

    /**
     * Converts the holder's layout position to an index into the data list. For example, layout
     * position 3 with one header gives data index 2.
     */
    private int getDataPosition(BaseViewHolder helper) {
        return helper.getLayoutPosition() - getHeaderLayoutCount();
    }

    /**
     * Stops audio that is still playing, so a recycled row does not keep sounding while it shows
     * other data.
     */
    public void recycleView(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        MomentView view = holder.getView(R.id.momentView);
        if (view != null) {
            if (view.isAudioStarted()) {
                view.stopAudio();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        recycleView(holder);
    }

    /**
     * Stops and forgets the tracked view. A second call does nothing because the reference has
     * been cleared.
     */
    public void releaseAudioView() {
        if (audioViewRef != null && audioViewRef.get() != null) {
            audioViewRef.get().stopAudio();
            audioViewRef.clear();
            audioViewRef = null;

        }
    }
}
