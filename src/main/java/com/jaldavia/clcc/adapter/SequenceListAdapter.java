/*
 * Shows a list of action codes as numbered rows, each a TextView built in code, with four known
 * codes replaced by display names and any other code shown as given. A tap on a row reaches the
 * AdapterOnClickListener with the row's current adapter position. The adapter reads the caller's
 * list directly, so edits to it appear after setData or another notify call.
 */
package com.jaldavia.clcc.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.clcc.listener.AdapterOnClickListener;
import com.jaldavia.clcc.utils.DisplayUtils;

import java.util.List;

/**
 * The chosen liveness actions in order, one row each ("1. 眨眼"). Tapping a row reports its
 * position, which the screen removes from the sequence.
 */
public class SequenceListAdapter extends RecyclerView.Adapter<SequenceListAdapter.ViewHolder> {

    private final Context context;
    /**
     * May be null; getItemCount then reports 0 and no row is bound.
     */
    private List<String> data;
    private AdapterOnClickListener listener;

    public SequenceListAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * The list is kept, not copied: the screen edits it and calls this again to redraw.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterOnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dipToPx(context, 44)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(DisplayUtils.dipToPx(context, 16), 0, DisplayUtils.dipToPx(context, 16), 0);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Numbering starts at 1: the action at position 2 shows as "3. " followed by its name.
        holder.textView.setText((position + 1) + ". " + actionName(data.get(position)));
        // A new listener is set on every bind, replacing the one from the row's earlier use.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from bind, so after rows are
                // removed a tap reports where the row is now; NO_POSITION, for a row being
                // removed, drops the tap.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private static String actionName(String action) {
        // Matching ignores case, so "blink" and "BLINK" get the same name; any other code, null
        // included, falls through and is returned unchanged.
        if ("BLINK".equalsIgnoreCase(action)) {
            return "眨眼";
        } else if ("MOUTH".equalsIgnoreCase(action)) {
            return "张嘴";
        } else if ("NOD".equalsIgnoreCase(action)) {
            return "点头";
        } else if ("YAW".equalsIgnoreCase(action)) {
            return "摇头";
        }
        return action;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
