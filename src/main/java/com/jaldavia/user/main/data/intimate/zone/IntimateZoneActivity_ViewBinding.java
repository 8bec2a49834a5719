/*
 * Connects IntimateZoneActivity's bound fields to views in the source tree. It also routes clicks
 * on the back icon, the more text, the rule text and the friend avatar to the matching activity
 * handlers. The four clickable views are remembered so that unbind can detach their listeners as
 * well as clear every field.
 */
package com.jaldavia.user.main.data.intimate.zone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.user.R;

public class IntimateZoneActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared on unbind; a null value marks the binding as already released.
	 */
	private IntimateZoneActivity target;

	/**
	 * The clickable views are held here only so unbind can remove their listeners, since the
	 * matching target fields are nulled first.
	 */
	private View backView;
	private View moreView;
	private View ruleView;
	private View heView;

	@UiThread
	public IntimateZoneActivity_ViewBinding(final IntimateZoneActivity target, View source) {
		this.target = target;

		// For each clickable view, findRequiredView fetches it untyped and castView checks its
		// type. The same view then gets a listener that calls the activity handler.
		View view = Utils.findRequiredView(source, R.id.user_iv_zone_back, "field 'userIvZoneBack' and method 'onUserIvZoneBackClicked'");
		target.userIvZoneBack = Utils.castView(view, R.id.user_iv_zone_back, "field 'userIvZoneBack'", ImageView.class);
		backView = view;
		// ButterKnife's debouncing listener lets a quick burst of taps reach the handler only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onUserIvZoneBackClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.user_tv_zone_more, "field 'userTvZoneMore' and method 'onUserTvZoneMoreClicked'");
		target.userTvZoneMore = Utils.castView(view, R.id.user_tv_zone_more, "field 'userTvZoneMore'", TextView.class);
		moreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onUserTvZoneMoreClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.user_tv_zone_rule, "field 'userTvZoneRule' and method 'onUserTvZoneRuleClicked'");
		target.userTvZoneRule = Utils.castView(view, R.id.user_tv_zone_rule, "field 'userTvZoneRule'", TextView.class);
		ruleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onUserTvZoneRuleClicked();
			}
		});

		// Views without handlers are looked up and type-checked in a single call.
		target.userRlZoneTop = Utils.findRequiredViewAsType(source, R.id.user_rl_zone_top, "field 'userRlZoneTop'", RelativeLayout.class);
		target.userIvZoneMe = Utils.findRequiredViewAsType(source, R.id.user_iv_zone_me, "field 'userIvZoneMe'", CircleImageView.class);
		target.userIvZoneNameMe = Utils.findRequiredViewAsType(source, R.id.user_iv_zone_name_me, "field 'userIvZoneNameMe'", TextView.class);
		view = Utils.findRequiredView(source, R.id.user_iv_zone_he, "field 'userIvZoneHe' and method 'onUserIvZoneHeClicked'");
		target.userIvZoneHe = Utils.castView(view, R.id.user_iv_zone_he, "field 'userIvZoneHe'", CircleImageView.class);
		heView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onUserIvZoneHeClicked();
			}
		});

		target.userIvZoneNameHe = Utils.findRequiredViewAsType(source, R.id.user_iv_zone_name_he, "field 'userIvZoneNameHe'", TextView.class);
		target.userTvZoneTime = Utils.findRequiredViewAsType(source, R.id.user_tv_zone_time, "field 'userTvZoneTime'", TextView.class);
		target.userTvZoneLevel = Utils.findRequiredViewAsType(source, R.id.user_tv_zone_level, "field 'userTvZoneLevel'", TextView.class);
		target.userTvZoneValue = Utils.findRequiredViewAsType(source, R.id.user_tv_zone_value, "field 'userTvZoneValue'", TextView.class);
		target.userLlZoneBottom = Utils.findRequiredViewAsType(source, R.id.user_ll_zone_bottom, "field 'userLlZoneBottom'", LinearLayout.class);
		// zoneBg is a plain View field, so it is fetched without a type check; userFlag below
		// works the same way.
		target.zoneBg = Utils.findRequiredView(source, R.id.user_view_intimate_zone_bg, "field 'zoneBg'");
		target.userIvProgress = Utils.findRequiredViewAsType(source, R.id.user_iv_intimate_progress, "field 'userIvProgress'", ImageView.class);
		target.userFlag = Utils.findRequiredView(source, R.id.user_view_intimate_flag, "field 'userFlag'");
	}

	@Override
	@CallSuper
	public void unbind() {
		IntimateZoneActivity target = this.target;
		// Calling unbind twice throws, because the first call nulls the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every field bound in the constructor is nulled so the activity drops its view
		// references.
		target.userIvZoneBack = null;
		target.userTvZoneMore = null;
		target.userTvZoneRule = null;
		target.userRlZoneTop = null;
		target.userIvZoneMe = null;
		target.userIvZoneNameMe = null;
		target.userIvZoneHe = null;
		target.userIvZoneNameHe = null;
		target.userTvZoneTime = null;
		target.userTvZoneLevel = null;
		target.userTvZoneValue = null;
		target.userLlZoneBottom = null;
		target.zoneBg = null;
		target.userIvProgress = null;
		target.userFlag = null;

		// The listeners capture the activity, so they are removed to stop the views from holding
		// on to it.
		backView.setOnClickListener(null);
		backView = null;
		moreView.setOnClickListener(null);
		moreView = null;
		ruleView.setOnClickListener(null);
		ruleView = null;
		heView.setOnClickListener(null);
		heView = null;
	}
}
