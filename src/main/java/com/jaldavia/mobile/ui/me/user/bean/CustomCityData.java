/*
 * Holds a name and a list of nested child entries of the same type, and prints as the name.
 */
package com.jaldavia.mobile.ui.me.user.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomCityData {

    private String name;

    private List<CustomCityData> children = new ArrayList<>();

    @Override
    public String toString() {
        return name;
    }
}
