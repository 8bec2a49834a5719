package com.pelridor.erban.libcommon.base.factory;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.pelridor.erban.libcommon.base.AbstractMvpPresenter;

/**
 * Names the presenter class of an MVP screen; PresenterMvpFactoryImpl creates it through its
 * no-argument constructor.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    Class<? extends AbstractMvpPresenter> value();
}
