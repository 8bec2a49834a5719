package com.jaldavia.mobile.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvenix.core.log.L;
import com.jaldavia.app.R;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.ui.common.fragment.LoadingFragment;
import com.jaldavia.mobile.ui.common.fragment.NetworkErrorFragment;
import com.jaldavia.mobile.ui.common.fragment.NoDataFragment;
import com.jaldavia.mobile.ui.common.fragment.ReloadFragment;
import com.pelridor.xchat_framework.coremanager.CoreManager;

/**
 * Base fragment: inflates getRootLayoutId() into mView; once the view is created it runs the
 * set-up steps in this order:
 * onInitArguments, onFindViews, initViews, setupAdapter, initListeners, onSetListener, initiate,
 * onInitData. Subclasses override the steps they need. It is registered with CoreManager while it
 * exists, so its @CoreEvent methods get their events, and it can show the status pages (loading,
 * no data, network error) over the view with id status_layout in its layout.
 */
public abstract class BaseFragment extends Fragment {
    private static final String STATUS_TAG = "STATUS_TAG";

    private final String TAG = getClass().getSimpleName();
    protected View mView;
    private DialogManager mDialogManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreManager.addClient(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onInitArguments(getArguments());
        mView = inflater.inflate(getRootLayoutId(), container, false);
        return mView;
    }

    /**
     * The set-up steps run once onCreateView has returned, so a subclass may bind its views on
     * the view it gets from super.onCreateView (as BillChoiceFragment does) before they run.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * Runs the set-up steps on the freshly inflated mView.
     */
    protected void setupViews() {
        onFindViews();
        initViews();
        setupAdapter();
        initListeners();
        onSetListener();
        initiate();
        onInitData();
    }

    @Override
    public void onDestroy() {
        if (mDialogManager != null) {
            mDialogManager.dismissDialog();
        }
        CoreManager.removeClient(this);
        super.onDestroy();
    }

    /**
     * The layout inflated as this fragment's view.
     */
    public abstract int getRootLayoutId();

    /**
     * Reads the fragment's arguments (may be null), before the view exists.
     */
    protected void onInitArguments(Bundle bundle) {
    }

    public void onFindViews() {
    }

    public void initViews() {
    }

    public void setupAdapter() {
    }

    public void initListeners() {
    }

    public void onSetListener() {
    }

    public void initiate() {
    }

    public void onInitData() {
    }

    /**
     * Called by the retry action of the status pages.
     */
    public void onRetry() {
    }

    /**
     * Key events the host activity passes on while this fragment is on top; true when handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public DialogManager getDialogManager() {
        // Created lazily, once per fragment, like the activity's.
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(getActivity());
            mDialogManager.setCanceledOnClickOutside(false);
        }
        return mDialogManager;
    }

    public void toast(String text) {
        if (getContext() != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void toast(int resId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A centred grey message, for an adapter's empty view.
     */
    public View getEmptyView(ViewGroup parent, String text) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (40 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setText(text);
        return view;
    }

    public void showLoading() {
        showStatus(LoadingFragment.newInstance(0, 0));
    }

    public void showReload() {
        ReloadFragment fragment = ReloadFragment.newInstance(0, 0);
        fragment.setReloadListener(v -> onRetry());
        showStatus(fragment);
    }

    public void showNoData() {
        showNoData("");
    }

    public void showNoData(CharSequence msg) {
        NoDataFragment fragment = NoDataFragment.newInstance(0, msg);
        fragment.setReloadListener(v -> onRetry());
        showStatus(fragment);
    }

    public void showNetworkErr() {
        NetworkErrorFragment fragment = new NetworkErrorFragment();
        fragment.setReloadListener(v -> onRetry());
        showStatus(fragment);
    }

    /**
     * Removes the status page shown by the calls above, if any.
     */
    public void hideStatus() {
        if (!isAdded()) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Puts the page into the status_layout container, replacing any status page shown before.
     */
    private void showStatus(Fragment fragment) {
        if (!isAdded() || mView == null) {
            return;
        }
        View container = mView.findViewById(R.id.status_layout);
        if (container == null) {
            L.error(TAG, "no status_layout in the layout");
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(container.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }
}
