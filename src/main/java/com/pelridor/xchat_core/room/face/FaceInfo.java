package com.pelridor.xchat_core.room.face;

import java.io.Serializable;
import java.util.List;

/**
 * A face (animated emoji) of the room: its picture and, for a face with a random result, one
 * picture per result.
 */
public class FaceInfo implements Serializable {

    private int id;
    private String name;
    private String pict;
    private List<String> resultPicts;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPict() {
        return pict;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public List<String> getResultPicts() {
        return resultPicts;
    }

    public void setResultPicts(List<String> resultPicts) {
        this.resultPicts = resultPicts;
    }

    /** The picture of result index; the face's own picture when it has no such result. */
    public String getFacePath(Integer index) {
        if (index != null && resultPicts != null && index >= 0 && index < resultPicts.size()) {
            return resultPicts.get(index);
        }
        return pict;
    }

    @Override
    public String toString() {
        return "FaceInfo{id=" + id + ", name=" + name + "}";
    }
}
