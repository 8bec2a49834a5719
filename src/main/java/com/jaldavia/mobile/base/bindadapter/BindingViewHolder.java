package com.jaldavia.mobile.base.bindadapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.Method;

/**
 * A row holder that also keeps the row's data binding (a com.jaldavia.app.databinding class), or
 * null when the row layout has none.
 */
public class BindingViewHolder extends BaseViewHolder {
    private Object binding;

    public BindingViewHolder(View view) {
        super(view);
    }

    /**
     * The binding of the row, to be cast to its class, e.g. (ListItemFriendBinding).
     */
    public Object getBinding() {
        return binding;
    }

    void setBinding(Object binding) {
        this.binding = binding;
    }

    /**
     * Sets a layout variable (a BR id) on the binding; false when there is no binding or it has no
     * such variable.
     */
    public boolean setVariable(int variableId, Object value) {
        if (binding == null) {
            return false;
        }
        try {
            Method method = binding.getClass().getMethod("setVariable", int.class, Object.class);
            return Boolean.TRUE.equals(method.invoke(binding, variableId, value));
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
