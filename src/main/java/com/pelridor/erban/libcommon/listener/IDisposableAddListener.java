package com.pelridor.erban.libcommon.listener;

import io.reactivex.disposables.Disposable;

/**
 * Something that keeps Rx subscriptions and disposes of them when it goes away.
 */
public interface IDisposableAddListener {

    void addDisposable(Disposable disposable);
}
