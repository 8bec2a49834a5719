/*
 * Holds one rank line as plain fields: the title and avatar to display, the position rank,
 * rankType and supportValue. Nothing here sorts or recomputes them.
 */
package com.jaldavia.service.api.prize.bean;

import java.io.Serializable;

/**
 * A line of the room's call (devote) rank.
 */
public class PrizeDevote implements Serializable {
    private String title;
    private String avatar;
    /**
     * rank and rankType are stored as given. This class defines no ordering, so the order of lines
     * comes from the list that holds them.
     */
    private int rank;
    private int rankType;
    /**
     * supportValue is a long, wider than rank's int.
     */
    private long supportValue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public long getSupportValue() {
        return supportValue;
    }

    public void setSupportValue(long supportValue) {
        this.supportValue = supportValue;
    }
}
