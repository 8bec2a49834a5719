/*
 * Describes one song on the device as serializable data. Its identity is localId alone: equals and
 * hashCode use only that field, which is how PlayerDbCoreImpl finds duplicates and deletes songs.
 */
package com.pelridor.xchat_core.player.bean;

import java.io.Serializable;

/**
 * A song on the device: its file, name, singer and length (milliseconds); isInPlayerList = it is
 * in the room's player list.
 */
public class LocalMusicInfo implements Serializable {

    /**
     * The key that equals, hashCode and the player list's delete all match on.
     */
    private long localId;
    private String songName;
    private String singer;
    private String localUri;
    private long duration;
    private long fileSize;
    /**
     * Public and changeable; PlayerDbCoreImpl sets it on add and clears it on delete. It does not
     * affect equals.
     */
    public boolean isInPlayerList;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public boolean equals(Object o) {
        // Two songs with the same localId are equal even if every other field differs.
        return o instanceof LocalMusicInfo && ((LocalMusicInfo) o).localId == localId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits, so equal ids always hash alike; for example, localId 5
        // gives 5.
        return (int) (localId ^ (localId >>> 32));
    }

    /**
     * Only localId, songName and the player-list flag appear in this text.
     */
    @Override
    public String toString() {
        return "LocalMusicInfo{localId=" + localId + ", songName=" + songName + ", inPlayerList=" + isInPlayerList + "}";
    }
}
