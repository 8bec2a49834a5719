// Stand-in for the NetEase NIM UIKit of this app (com.netease.nim.uikit.session.module.list.AlbumAdapter):
// the photo grid of the chat input's album panel. Each item (the given layout) shows a photo path in
// its first ImageView; a tap selects or unselects it (up to 9; the item view and its first check box
// show the state) and reports the selection to the CallbackListener.
package com.netease.nim.uikit.session.module.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {
    public static final int MAX_CHOOSE = 9;

    public interface CallbackListener {
        void showChooseUI(List<String> data);

        void chooseMaxHint();
    }

    private final int layoutResId;
    private final List<String> data = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private CallbackListener callbackListener;

    public AlbumAdapter(RecyclerView recyclerView, int layoutResId, List<String> data) {
        this.layoutResId = layoutResId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setNewData(List<String> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        selected.retainAll(data);
        notifyDataSetChanged();
    }

    /** The selected photo paths, in the order they were picked. */
    public List<String> getSelectedData() {
        return new ArrayList<>(selected);
    }

    /** Clears the selection (the photos stay). */
    public void clearListData() {
        selected.clear();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                toggle(data.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String path = data.get(position);
        if (holder.image != null) {
            Glide.with(holder.image).load(new File(path)).centerCrop().into(holder.image);
        }
        boolean isSelected = selected.contains(path);
        holder.itemView.setSelected(isSelected);
        if (holder.check != null) {
            holder.check.setChecked(isSelected);
        }
    }

    private void toggle(String path, int position) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= MAX_CHOOSE) {
            if (callbackListener != null) callbackListener.chooseMaxHint();
            return;
        } else {
            selected.add(path);
        }
        notifyItemChanged(position);
        if (callbackListener != null) callbackListener.showChooseUI(getSelectedData());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CompoundButton check;

        Holder(View itemView) {
            super(itemView);
            image = find(itemView, ImageView.class);
            check = find(itemView, CompoundButton.class);
            if (check != null) {
                // The tap goes to the item, which keeps the selection.
                check.setClickable(false);
                check.setFocusable(false);
            }
        }

        private static <T extends View> T find(View view, Class<T> type) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    T found = find(group.getChildAt(i), type);
                    if (found != null) return found;
                }
            }
            return null;
        }
    }
}
