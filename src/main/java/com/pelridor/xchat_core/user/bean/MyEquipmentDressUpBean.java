/*
 * Holds one dress-up entry as a URL, an integer type and a type name, with plain accessors and a
 * string form of all three fields.
 */
package com.pelridor.xchat_core.user.bean;

public class MyEquipmentDressUpBean {
    private String dressUpUrl;
    /**
     * Stays 0 until setType is called.
     */
    private int type;
    private String dressUpTypeName;

    public String getDressUpUrl() {
        return dressUpUrl;
    }

    public void setDressUpUrl(String dressUpUrl) {
        this.dressUpUrl = dressUpUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDressUpTypeName() {
        return dressUpTypeName;
    }

    public void setDressUpTypeName(String dressUpTypeName) {
        this.dressUpTypeName = dressUpTypeName;
    }

    @Override
    public String toString() {
        // Quotes both strings, but an unset one prints as null in quotes, e.g. dressUpUrl='null'.
        return "MyEquipmentDressUpBean{" +
                "dressUpUrl='" + dressUpUrl + '\'' +
                ", type=" + type +
                ", dressUpTypeName='" + dressUpTypeName + '\'' +
                '}';
    }
}
