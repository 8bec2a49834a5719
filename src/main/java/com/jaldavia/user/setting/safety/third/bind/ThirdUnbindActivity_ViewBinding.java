/*
 * Wires the activity's annotated view fields and click handlers to the inflated layout, and clears
 * them again on unbind. The constructor looks up each view in source by id and casts it to the
 * field's type. For the resend text and the confirm image, it also installs debouncing listeners
 * that call the activity's click methods. unbind nulls the target, every view field and both
 * listeners, and it may run only once.
 */
package com.jaldavia.user.setting.safety.third.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

public class ThirdUnbindActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there turns a second call into an
     * IllegalStateException.
     */
    private ThirdUnbindActivity target;

    @UiThread
    public ThirdUnbindActivity_ViewBinding(ThirdUnbindActivity target, View source) {
        this.target = target;


        // Throws if the id is missing from the layout or the view has another type; the quoted
        // text names the field in that error.
        target.userBtbBindBar = Utils.findRequiredViewAsType(source, R.id.user_btb_bind_bar, "field 'userBtbBindBar'", BaseToolBar.class);
        target.userTvBindType = Utils.findRequiredViewAsType(source, R.id.user_tv_bind_type, "field 'userTvBindType'", TextView.class);
        target.userTvBindContent = Utils.findRequiredViewAsType(source, R.id.user_tv_bind_content, "field 'userTvBindContent'", TextView.class);
        target.userEtThirdBindCode = Utils.findRequiredViewAsType(source, R.id.user_et_third_bind_code, "field 'userEtThirdBindCode'", EditText.class);
        View view;
        // One lookup feeds both the field and the listener, and the view is kept in bindTimeView
        // for unbind.
        view = Utils.findRequiredView(source, R.id.user_tv_bind_time, "field 'userTvBindTime' and method 'onUserTvBindTimeClicked'");
        target.userTvBindTime = Utils.castView(view, R.id.user_tv_bind_time, "field 'userTvBindTime'", TextView.class);
        bindTimeView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a fast double
        // tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserTvBindTimeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_iv_bind_config, "field 'userIvBindConfig' and method 'onUserIvBindConfigClicked'");
        target.userIvBindConfig = Utils.castView(view, R.id.user_iv_bind_config, "field 'userIvBindConfig'", ImageView.class);
        bindConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserIvBindConfigClicked();
            }
        });
    }

    /**
     * Held only so unbind can detach the listeners.
     */
    private View bindTimeView;
    private View bindConfigView;

    @CallSuper
    @Override
    public void unbind() {
        ThirdUnbindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userBtbBindBar = null;
        target.userTvBindType = null;
        target.userTvBindContent = null;
        target.userEtThirdBindCode = null;
        target.userTvBindTime = null;
        target.userIvBindConfig = null;

        bindTimeView.setOnClickListener(null);

        bindTimeView = null;
        bindConfigView.setOnClickListener(null);

        bindConfigView = null;

    }
}
