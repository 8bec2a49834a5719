package com.jaldavia.core.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A module service: ARouter creates it from its @Route path and calls init once.
 */
public abstract class AbsService implements IProvider {

    @Override
    public void init(Context context) {
    }
}
