package com.jaldavia.mobile.base.bindadapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.log.L;

import java.lang.reflect.Method;

/**
 * A list adapter whose rows use data binding: each row view gets the binding class generated for
 * its layout (list_item_friend -> com.jaldavia.app.databinding.ListItemFriendBinding), and each
 * bind sets the item as the layout variable given to the constructor. Subclasses fill the rest of
 * the row in convert, after calling super.convert.
 */
public abstract class BaseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private static final String TAG = "BaseAdapter";
    private static final String BINDING_PACKAGE = "com.jaldavia.app.databinding.";

    private final int layoutResId;
    private final int variableId;

    public BaseAdapter(int layoutResId, int variableId) {
        super(layoutResId);
        this.layoutResId = layoutResId;
        this.variableId = variableId;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new BindingViewHolder(view);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        if (holder instanceof BindingViewHolder) {
            ((BindingViewHolder) holder).setBinding(createBinding(holder.itemView));
        }
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (helper instanceof BindingViewHolder) {
            convert((BindingViewHolder) helper, item);
        }
    }

    /**
     * Sets the item as the row's layout variable.
     */
    protected void convert(BindingViewHolder helper, Object item) {
        helper.setVariable(variableId, item);
    }

    /**
     * The generated binding of the row layout, bound to the row view; null when the layout has no
     * binding class.
     */
    private Object createBinding(View view) {
        try {
            Resources res = view.getResources();
            String name = res.getResourceEntryName(layoutResId);
            Class<?> type = Class.forName(BINDING_PACKAGE + bindingName(name));
            Method bind = type.getMethod("bind", View.class);
            return bind.invoke(null, view);
        } catch (Resources.NotFoundException | ReflectiveOperationException e) {
            L.warn(TAG, "no binding for layout %d: %s", layoutResId, e.toString());
            return null;
        }
    }

    /**
     * list_item_friend -> ListItemFriendBinding.
     */
    private static String bindingName(String layoutName) {
        StringBuilder sb = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (part.isEmpty()) {
                continue;
            }
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.append("Binding").toString();
    }
}
