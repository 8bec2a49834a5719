// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.session.module.list.MsgAdapter): the chat's message
// list. A message whose attachment type has a registered item view (NimUIKit.registerMsgItemViewHolder) shows
// through it; every other message shows its text (MsgViewHolderText).
package com.netease.nim.uikit.session.module.list;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {
    /** View type 0 is text; a registered item view's type is its index here plus one. */
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

    public MsgAdapter(RecyclerView recyclerView) {
        super(recyclerView, null);
    }

    @Override
    protected int getViewType(IMMessage item) {
        Class<? extends MsgViewHolderBase> holder = item.getAttachment() == null ? null
                : NimUIKit.getMsgItemViewHolder(item.getAttachment().getClass());
        if (holder == null) {
            return 0;
        }
        if (!holderTypes.contains(holder)) {
            holderTypes.add(holder);
        }
        return holderTypes.indexOf(holder) + 1;
    }

    @Override
    protected ItemBinder<IMMessage> createItemBinder(int viewType) {
        if (viewType == 0) {
            return new MsgViewHolderText(this);
        }
        try {
            return holderTypes.get(viewType - 1).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
