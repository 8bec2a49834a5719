package com.jaldavia.mobile.ui.web;

import java.io.Serializable;

/**
 * Name and ID card number a web page (the real-name page) hands over for the liveness check. It
 * travels in CommonAction.OnShowFaceAuth to MainPresenter, which starts the check and later submits
 * the same two values with its result.
 */
public class LiveBean implements Serializable {

    private String name;
    private String idCarNumber;

    public LiveBean() {
    }

    public LiveBean(String name, String idCarNumber) {
        this.name = name;
        this.idCarNumber = idCarNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCarNumber() {
        return idCarNumber;
    }

    public void setIdCarNumber(String idCarNumber) {
        this.idCarNumber = idCarNumber;
    }
}
