/*
 * Reads a screen class's @CreatePresenter annotation once in createFactory and keeps the named
 * class; each createMvpPresenter call then builds a fresh instance of it by reflection.
 */
package com.pelridor.erban.libcommon.base.factory;

import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;
import com.pelridor.erban.libcommon.base.IMvpBaseView;

/**
 * Makes the presenter named by a screen class's @CreatePresenter annotation.
 */
public class PresenterMvpFactoryImpl<V extends IMvpBaseView, P extends AbstractMvpPresenter<V>> implements PresenterMvpFactory<V, P> {

    private final Class<P> mPresenterClass;

    private PresenterMvpFactoryImpl(Class<P> presenterClass) {
        this.mPresenterClass = presenterClass;
    }

    /**
     * The factory for viewClazz's @CreatePresenter, or null when the class has no such annotation.
     */
    @SuppressWarnings("unchecked")
    public static <V extends IMvpBaseView, P extends AbstractMvpPresenter<V>> PresenterMvpFactoryImpl<V, P> createFactory(Class<?> viewClazz) {
        // @CreatePresenter is @Inherited, so a subclass of an annotated screen finds its parent's
        // presenter class here.
        CreatePresenter annotation = viewClazz.getAnnotation(CreatePresenter.class);
        if (annotation == null) {
            return null;
        }
        return new PresenterMvpFactoryImpl<>((Class<P>) annotation.value());
    }

    @Override
    public P createMvpPresenter() {
        try {
            // getDeclaredConstructor also finds a non-public constructor, but newInstance then
            // throws IllegalAccessException unless it is accessible, which lands in the catch
            // below.
            return mPresenterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create presenter " + mPresenterClass.getName()
                    + "; it needs a public no-argument constructor", e);
        }
    }
}
