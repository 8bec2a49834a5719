/*
 * Fills each row of the moments list with a MomentView from home_moments_item, and stops a row's
 * audio when it is recycled. Every bind sets up the MomentView again, because recycled views still
 * carry the last row's settings. The dialog manager and request listener are read at bind time.
 * Their setters must therefore be called before rows bind, or rows get whatever value was there.
 */
package com.jaldavia.home.home.meet.fresh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.moment.AudioView;
import com.jaldavia.mobile.moment.MomentView;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeFreshAdapter extends BaseQuickAdapter<MomentBean, BaseViewHolder> {

    private DialogManager dialogManager;
    private int tabType;
    private MomentView.OnRequestListener requestListener;
    /**
     * Held weakly, so keeping the last clicked audio view does not keep a detached view alive.
     */
    private WeakReference<AudioView> audioViewRef;

    public HomeFreshAdapter(@Nullable List<MomentBean> data) {
        super(R.layout.home_moments_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentBean bean) {
        bindMoment(helper, bean);
    }

    /**
     * 会在视图被回收时调用
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // The super call is made inside recycleMoment, so this override delegates to it rather
        // than calling super itself.
        recycleMoment(holder);
    }

    public void setDialogManager(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setRequestListener(MomentView.OnRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    protected void bindMoment(BaseViewHolder helper, MomentBean item) {
        MomentView momentView = helper.getView(R.id.momentView);
        momentView.setShowMoreAction(true);
        momentView.setShowInList(true);
        momentView.setDialogManager(dialogManager);
        momentView.setMomentTabType(2);
        // Header rows are taken off the layout position, so the value is an index into the data
        // list. For example, layout position 3 with one header gives 2.
        momentView.setPosition(getMomentPosition(helper));
        momentView.setOnRequestListener(requestListener);
        momentView.setIsFreshData(true);
        momentView.setOnAudioViewClickListener(this::rememberAudioView);
        momentView.setPhoneVisible(true);
        // bindMoment runs last, after every setting above is in place for this row.
        momentView.bindMoment(item);
    }

    private void rememberAudioView(AudioView view) {
        audioViewRef = new WeakReference<>(view);
    }

    private int getMomentPosition(BaseViewHolder helper) {
        return helper.getLayoutPosition() - getHeaderLayoutCount();
    }

    /**
     * Stops playback when a row leaves the screen. Otherwise the reused view would keep playing
     * audio for a moment it no longer shows.
     */
    public void recycleMoment(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        MomentView momentView = holder.getView(R.id.momentView);
        if (momentView != null && momentView.isAudioStarted()) {
            momentView.stopAudio();
        }
    }
}
