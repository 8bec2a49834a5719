package com.jaldavia.ui.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder bound to one item of type T: the adapter calls bindPosition and then bind, which
 * keeps the item and hands it to bindData, where subclasses fill their views.
 */
public abstract class AbsBaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Creates the holder of one view type.
     */
    public interface ViewHolderFactory {
        @NonNull
        RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent);
    }

    protected T data;
    protected int bindPosition = RecyclerView.NO_POSITION;

    public AbsBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindPosition(int position) {
        this.bindPosition = position;
    }

    public void bind(T data) {
        this.data = data;
        bindData(data);
    }

    public void bindData(T data) {
    }
}
