/*
 * Holds two parallel tracks, wealth (exper) and charm, each as a level, a current amount and a
 * next amount. It has plain getters and setters and no logic.
 */
package com.pelridor.xchat_core.bean;

/**
 * The signed-in user's wealth and charm levels with their progress.
 */
public class UserLevelInfo {

    private int experLevel;
    /**
     * Amounts are long and levels int. An unset amount reads 0, so check a 0 next amount before
     * using it as a divisor.
     */
    private long experAmount;
    private long experNextAmount;
    private int charmLevel;
    private long charmAmount;
    /**
     * The charm fields mirror the exper fields one for one, so a change to one track usually needs
     * the same change to the other.
     */
    private long charmNextAmount;

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public long getExperAmount() {
        return experAmount;
    }

    public void setExperAmount(long experAmount) {
        this.experAmount = experAmount;
    }

    public long getExperNextAmount() {
        return experNextAmount;
    }

    public void setExperNextAmount(long experNextAmount) {
        this.experNextAmount = experNextAmount;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public long getCharmAmount() {
        return charmAmount;
    }

    public void setCharmAmount(long charmAmount) {
        this.charmAmount = charmAmount;
    }

    public long getCharmNextAmount() {
        return charmNextAmount;
    }

    public void setCharmNextAmount(long charmNextAmount) {
        this.charmNextAmount = charmNextAmount;
    }

    @Override
    public String toString() {
        // Lists all six fields, so the logged text is the object's whole state.
        return "UserLevelInfo{experLevel=" + experLevel + ", experAmount=" + experAmount + ", experNextAmount=" + experNextAmount + ", charmLevel=" + charmLevel + ", charmAmount=" + charmAmount + ", charmNextAmount=" + charmNextAmount + "}";
    }
}
