/*
 * Backs a RecyclerView with a list of ChairPlayer, one ChairItem per entry. Each holder inflates
 * room_chair_player_item and finds its ChairItem by id. Binding passes the player and its adapter
 * position to ChairItem.setPlayer. It also wires a click to the optional listener and a long click
 * to a RoomAction.OnChairLongClick event sent through CoreUtils.send. setPlayers swaps the list
 * and redraws every item.
 */
package com.jaldavia.room.chair;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.dalvenix.core.CoreUtils;

import java.util.List;

public class ChairRecyclerAdapter extends RecyclerView.Adapter {

    public interface ChairItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * The caller's list reference is stored as given, so a change made to that list shows up only
     * after setPlayers or a notify call.
     */
    private List<ChairPlayer> players;
    private ChairItemClickListener itemClickListener;

    public void setItemClickListener(ChairItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ChairRecyclerAdapter(List<ChairPlayer> players) {
        this.players = players;
    }

    public void setPlayers(List<ChairPlayer> players) {
        this.players = players;
        notifyDataSetChanged();
    }

    @NonNull
    public ChairViewHolder createChairViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.room_chair_player_item, parent, false);
        return new ChairViewHolder(view);
    }

    public void bindChairViewHolder(@NonNull ChairViewHolder holder, final int position) {
        // Positions at or past the list size are skipped, leaving that holder's view as it was.
        if (position < players.size()) {
            holder.chairItem.setPlayer(players.get(position), position);
            // Listeners are set again on every bind and capture the position as it was at bind
            // time, so they report the seat index this holder was last bound to.
            holder.chairItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(position);
                    }
                }
            });

            holder.chairItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for it.
                    CoreUtils.send(new RoomAction.OnChairLongClick(position));
                    return true;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createChairViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindChairViewHolder((ChairViewHolder) holder, position);
    }

    /**
     * Item ids are the positions themselves, e.g. the seat at index 3 has id 3.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public static class ChairViewHolder extends RecyclerView.ViewHolder {

        ChairItem chairItem;

        public ChairViewHolder(@NonNull View itemView) {
            super(itemView);
            chairItem = itemView.findViewById(R.id.room_chair_item_view);
        }
    }
}
