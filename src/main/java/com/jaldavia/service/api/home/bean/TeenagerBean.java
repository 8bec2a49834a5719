package com.jaldavia.service.api.home.bean;

import java.io.Serializable;

/**
 * The teenager-mode answer: code, message and, when the mode is on, its data.
 */
public class TeenagerBean implements Serializable {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The teenager-mode record; a nick is present while the mode is set.
     */
    public static class Data implements Serializable {
        private String nick;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }
}
