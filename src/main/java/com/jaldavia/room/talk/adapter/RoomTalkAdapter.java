/*
 * Holds the room's chat messages in an in-memory list and shows them in a RecyclerView, choosing
 * each row's layout by its talk type. The view type also serves as the key into the factory map
 * taken from TalkManager. RecyclerView callbacks for creation, binding and recycling pass through
 * to overridable hooks that subclasses can replace. Each list change goes through addMessage,
 * removeMessageAt or setMessages, and each of these sends the matching notify call.
 */
package com.jaldavia.room.talk.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.talk.manager.TalkManager;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;
import com.jaldavia.ui.recyclerview.IRecyclerView;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 房间聊天消息列表适配器
 * <p>
 */
public class RoomTalkAdapter<VH extends AbsBaseViewHolder, M extends RoomMessage> extends RecyclerView.Adapter implements IRecyclerView<M> {

    private final List<M> messages = new ArrayList<>();
    /**
     * Factory map from TalkManager, keyed by the same talk type that getItemViewType returns.
     */
    private final SparseArray<AbsBaseViewHolder.ViewHolderFactory> factories;

    public RoomTalkAdapter() {
        factories = TalkManager.getInstance().getFactories();
        // Stable ids let RecyclerView match rows across changes, so getItemId must give each
        // message a consistent id.
        setHasStableIds(true);
    }

    /**
     * 可重写,自定义ViewHolder创建
     */
    public VH createTalkViewHolder(ViewGroup parent, int viewType) {
        // The view type needs a factory in the map; otherwise get returns null and this line
        // throws.
        return (VH) factories.get(viewType).createViewHolder(parent);
    }

    /**
     * 可重写,自定义ViewHolder回收机制
     */
    public void recycleViewHolder(VH holder) {
        // Calls the superclass directly, because this class's onViewRecycled delegates to this
        // hook and calling it would loop back here.
        super.onViewRecycled(holder);
    }

    /**
     * 可重写,绑定ViewHolder数据
     */
    public void bindViewHolder(AbsBaseViewHolder holder, int position) {
        M bean = messages.get(position);
        holder.bindPosition(position);
        holder.bind(bean);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getRoomTalkType();
    }

    @Override
    public long getItemId(int position) {
        M m = messages.get(position);
        if (m.getLocalId() == null) {
            // Without a local id, the id falls back to the message object's own hash.
            return m.hashCode();
        }
        // Mixes the talk type into the local id's hash, e.g. hash h with type 3 gives h*31+3, so
        // one local id under two types maps to different ids.
        return m.getLocalId().hashCode() * 31 + m.getRoomTalkType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AbsBaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTalkViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((VH) holder);
    }

    public void addMessage(@NonNull M msg) {
        // keep at most about 500 messages by dropping the oldest one
        if (messages.size() > 500) {
            // At 501 entries the oldest is removed first, with its own removal notify, so the list
            // holds 501 again after the append.
            removeMessageAt(0);
        }
        messages.add(msg);
        notifyItemInserted(messages.size() - 1);
    }

    public void removeMessageAt(@NonNull int msgPos) {
        messages.remove(msgPos);
        notifyItemRemoved(msgPos);
    }

    public void setMessages(@NonNull List<M> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

}
