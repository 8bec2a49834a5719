/*
 * Shows a menu of five bill record rows under a toolbar and does no navigation itself: each tap,
 * including the toolbar's back button, is handed to one OnRecordClick callback supplied from
 * outside. ButterKnife fills the view fields in onCreateView, initListeners attaches the click
 * handlers to those fields, and onDestroyView clears the binding again. Taps are ignored while no
 * callback has been set.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldavia.app.R;
import com.jaldavia.mobile.base.fragment.BaseFragment;
import com.jaldavia.ui.BaseToolBar;

public class BillChoiceFragment extends BaseFragment {
    private static final String TAG = "BillChoiceFragment";
    @BindView(R.id.toolbar)
    BaseToolBar toolbar;
    @BindView(R.id.rl_recive_present_record)
    RelativeLayout rlRecivePresentRecord;
    @BindView(R.id.rl_send_present_record)
    RelativeLayout rlSendPresentRecord;
    @BindView(R.id.rl_recharge_record)
    RelativeLayout rlRechargeRecord;
    @BindView(R.id.rl_redpacket_withdrawal_record)
    RelativeLayout rlRedpacketWithdrawalRecord;
    @BindView(R.id.rl_diamond_extract_record)
    RelativeLayout rlDiamondExtractRecord;

    /**
     * Binding made in onCreateView and released in onDestroyView; each new view creation replaces
     * it.
     */
    private Unbinder unbinder;
    /**
     * Single receiver for all six click events; it is null until setRecordClickListener is called.
     */
    private OnRecordClick recordClickListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bill_choice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view that super.onCreateView returns, so the ids resolve inside this
        // fragment's own inflated hierarchy.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void initListeners() {
        // Dereferences the bound fields, so the binding in onCreateView must already have run. The
        // callback is read at click time, not when the handler is attached, so it may be set
        // before or after this method.
        toolbar.setOnBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordClickListener != null) {
                    recordClickListener.onBackClick();
                }
            }
        });
        rlRecivePresentRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 收到的礼物
                if (recordClickListener != null) {
                    recordClickListener.onReceivePresentRecordClick();
                }
            }
        });
        rlSendPresentRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 送出的礼物
                if (recordClickListener != null) {
                    recordClickListener.onSendPresentRecordClick();
                }
            }
        });
        rlRechargeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 充值记录
                if (recordClickListener != null) {
                    recordClickListener.onRechargeRecordClick();
                }
            }
        });
        rlDiamondExtractRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 钻石提取记录
                if (recordClickListener != null) {
                    recordClickListener.onDiamondExtractRecordClick();
                }
            }
        });
        rlRedpacketWithdrawalRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 红包提现记录
                if (recordClickListener != null) {
                    recordClickListener.onRedpacketWithdrawalRecordClick();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets all six view fields back to null so the fragment keeps no references into
        // the destroyed view; the null check covers a view that was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Replaces any earlier callback; passing null makes every tap a no-op.
     */
    public void setRecordClickListener(OnRecordClick recordClickListener) {
        this.recordClickListener = recordClickListener;
    }

    /**
     * Provides one method for the toolbar back button and one for each of the five rows.
     */
    public interface OnRecordClick {
        void onBackClick();
        void onReceivePresentRecordClick();
        void onSendPresentRecordClick();
        void onRechargeRecordClick();
        void onDiamondExtractRecordClick();
        void onRedpacketWithdrawalRecordClick();

    }
}
