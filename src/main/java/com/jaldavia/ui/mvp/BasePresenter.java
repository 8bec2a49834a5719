package com.jaldavia.ui.mvp;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.ui.BaseToast;

import org.greenrobot.eventbus.EventBusException;

/**
 * Presenter of an MVP screen, activity, fragment, dialog or view. The screen attaches itself with
 * attachView, then calls the lifecycle hooks; subclasses override those they need and call super.
 * Between onCreate and onDestroy the presenter is subscribed on the EventBus, so its @Subscribe
 * methods receive events; they check getView() for null, as the view may already be gone.
 *
 * @param <V> the view interface the screen implements
 */
public class BasePresenter<V> {
    protected static final String TAG = "BasePresenter";

    private V view;

    /**
     * Takes the screen as the view. The screen must implement V.
     */
    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.view = (V) view;
    }

    /**
     * Forgets the view; may be called more than once.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * The attached view, or null once it is detached.
     */
    public V getView() {
        return view;
    }

    public void onCreate() {
        try {
            CoreUtils.register(this);
        } catch (EventBusException e) {
            // a presenter without @Subscribe methods has nothing to receive
        }
    }

    /**
     * The screen's views exist now.
     */
    public void onCreateView() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * The screen's views are about to go.
     */
    public void onDestroyView() {
    }

    /**
     * Lets go of what the presenter holds, before onDestroy.
     */
    public void release() {
    }

    public void onDestroy() {
        CoreUtils.unregister(this);
    }

    protected void toast(String message) {
        BaseToast.show(message);
    }
}
