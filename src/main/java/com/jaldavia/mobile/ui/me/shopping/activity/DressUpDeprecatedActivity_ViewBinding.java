/*
 * Connects DressUpDeprecatedActivity's annotated fields to views inside a source view and routes
 * the renew button's clicks to onTvRenewClick. The constructor fills every field and attaches the
 * listener. unbind reverses this once, clearing each field and the listener and dropping its
 * reference to the activity.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.app.R;
import com.jaldavia.ui.BaseToolBar;

public class DressUpDeprecatedActivity_ViewBinding implements Unbinder
{
    private DressUpDeprecatedActivity      activity;
    private View                           viewTvRenew;

    @UiThread
    public DressUpDeprecatedActivity_ViewBinding(final DressUpDeprecatedActivity activity, View source)
    {
        this.activity = activity;

        View view;
        activity.toolBar = Utils.findRequiredViewAsType(source ,R.id.toolbar ,"field 'toolBar'" ,BaseToolBar.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source ,R.id.recycler_view ,"field 'recyclerView'" ,RecyclerView.class);
        activity.layoutEmpty = Utils.findRequiredView(source ,R.id.layout_empty ,"field 'layoutEmpty'");
        activity.emptyText = Utils.findRequiredViewAsType(source ,R.id.empty_text ,"field 'emptyText'" ,TextView.class);
        activity.mFlBottom = Utils.findRequiredViewAsType(source ,R.id.fl_bottom ,"field 'mFlBottom'" ,FrameLayout.class);
        activity.mEffectiveTime = Utils.findRequiredViewAsType(source ,R.id.text ,"field 'mEffectiveTime'" ,TextView.class);
        // Looks up the renew view once; it is used both for the field and the click listener, and
        // kept so that unbind can detach the listener.
        view = Utils.findRequiredView(source ,R.id.tv_renew ,"field 'mTvRenew' and method 'onTvRenewClick'");
        activity.mTvRenew = Utils.castView(view ,R.id.tv_renew ,"field 'mTvRenew'" ,TextView.class);
        viewTvRenew = view;
        // DebouncingOnClickListener calls doClick, which forwards the click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                activity.onTvRenewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DressUpDeprecatedActivity activity = this.activity;
        // A second call throws, because the activity reference was already set to null by the
        // first.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.toolBar = null;
        activity.recyclerView = null;
        activity.layoutEmpty = null;
        activity.emptyText = null;
        activity.mFlBottom = null;
        activity.mEffectiveTime = null;
        activity.mTvRenew = null;

        // Removing the listener keeps the view from calling back into an activity that has been
        // unbound.
        viewTvRenew.setOnClickListener(null);
        viewTvRenew = null;
    }
}
