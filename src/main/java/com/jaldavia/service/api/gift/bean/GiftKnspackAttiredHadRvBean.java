/*
 * Holds two independent strings, first and second, both null until set; unlike the other beans
 * here it is not Serializable.
 */
package com.jaldavia.service.api.gift.bean;

public class GiftKnspackAttiredHadRvBean {

    private String first;

    private String second;

    public void setSecond(String second) {
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getFirst() {
        return first;
    }
}
