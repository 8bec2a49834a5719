package com.jaldavia.mobile.base.fragment;

/**
 * Base of the fragments that show one list: set it up in initViews and setupAdapter, then show
 * the data, or showNoData / showNetworkErr when there is none.
 */
public abstract class BaseListFragment extends BaseFragment {
}
