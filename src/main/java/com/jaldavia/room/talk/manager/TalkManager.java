/*
 * Lazily created process-wide singleton that maps item view types to view-holder factories;
 * TalkFactoryInit fills it and getFactories hands out the live map.
 */
package com.jaldavia.room.talk.manager;

import android.util.SparseArray;

import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;

public class TalkManager {

    private SparseArray<AbsBaseViewHolder.ViewHolderFactory> factories;
    private static volatile TalkManager instance;

    private TalkManager() {
        factories = new SparseArray<>();
    }

    public static TalkManager getInstance() {
        if (instance == null) {
            synchronized (TalkManager.class) {
                if (instance == null) {
                    instance = new TalkManager();
                }
            }
        }
        return instance;
    }

    /**
     * SparseArray.put replaces any factory already registered for the same view type.
     */
    public void registerFactory(int itemViewType, AbsBaseViewHolder.ViewHolderFactory factory) {
        factories.put(itemViewType, factory);
    }

    public SparseArray<AbsBaseViewHolder.ViewHolderFactory> getFactories() {
        return factories;
    }
}
