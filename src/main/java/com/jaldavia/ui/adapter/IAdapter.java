package com.jaldavia.ui.adapter;

/**
 * An adapter whose rows are filled by convert.
 */
public interface IAdapter<T> {

    /**
     * Fills the row held by helper with item, the row at position.
     */
    void convert(BaseAdapterHelper helper, T item, int position);
}
