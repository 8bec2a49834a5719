// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.session.viewholder.MsgViewHolderBase): the base
// of a message item in a BaseMultiItemFetchLoadAdapter. It inflates the subclass's content layout, lets
// the subclass find its views (inflateContentView) and, for each message (kept in `message`), fill
// them (bindContentView).
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase extends BaseMultiItemFetchLoadAdapter.ItemBinder<IMMessage> {
    protected Context context;
    protected View view;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    @Override
    protected View createView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        inflateContentView();
        return view;
    }

    @Override
    protected void bind(IMMessage item, int position) {
        this.message = item;
        bindContentView();
    }
}
