/*
 * Checks how a screen's class annotation picks its presenter: the factory built from Screen's
 * @CreatePresenter makes a CounterPresenter, the proxy attaches the screen to it in onCreate and,
 * in onDestroy, detaches it and runs its destroy hook. A class without the annotation yields no
 * factory at all.
 */
package com.pelridor.erban.libcommon.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.erban.libcommon.base.factory.PresenterMvpFactoryImpl;
import com.pelridor.erban.libcommon.base.proxy.BaseMvpProxy;

import org.junit.Test;

public class MvpWiringTest {

    public static class CounterPresenter extends AbstractMvpPresenter<IMvpBaseView> {
        boolean destroyed;

        /**
         * The flag records that the proxy's onDestroy reached this hook; super runs first so the
         * base class's own teardown still happens.
         */
        @Override
        public void onDestroyPresenter() {
            super.onDestroyPresenter();
            destroyed = true;
        }
    }

    @CreatePresenter(CounterPresenter.class)
    public static class Screen implements IMvpBaseView {
    }

    public static class PlainScreen implements IMvpBaseView {
    }

    @Test
    public void theAnnotatedPresenterIsAttachedOnCreateAndDetachedOnDestroy() {
        Screen screen = new Screen();
        BaseMvpProxy<IMvpBaseView, CounterPresenter> proxy =
                new BaseMvpProxy<>(PresenterMvpFactoryImpl.createFactory(Screen.class));

        proxy.onCreate(screen);
        // The presenter is read only after onCreate, which is when the proxy attaches the screen
        // to it.
        CounterPresenter presenter = proxy.getMvpPresenter();
        assertSame(screen, presenter.getMvpView());

        proxy.onDestroy();
        assertNull(presenter.getMvpView());
        assertTrue(presenter.destroyed);

        // a screen without @CreatePresenter has no presenter
        assertNull(PresenterMvpFactoryImpl.createFactory(PlainScreen.class));
    }
}
