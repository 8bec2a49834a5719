package com.jaldavia.app;

/**
 * Ids of the data-binding variables of the app's layouts, in the form the data-binding compiler
 * gives them: list_item_share_fans declares the variable item.
 */
public class BR {
    public static final int _all = 0;

    public static final int item = 1;
}
