package com.jaldavia.service.api.user.bean;

import java.io.Serializable;

/**
 * The user's wealth level for the me tab: the level, the gold already counted towards the next
 * level and the gold still missing. The numbers are null when the server leaves them out.
 */
public class LevelBean implements Serializable {
    public String avatar;
    public int level;
    public Integer currentNum;
    public Integer leftGoldNum;
}
