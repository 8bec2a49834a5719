package com.jaldavia.ui.adapter;

import java.util.List;

/**
 * The list of items behind an adapter.
 */
public interface IData<T> {

    List<T> getData();

    void addAll(List<T> list);

    void replaceAll(List<T> list);

    void clear();
}
