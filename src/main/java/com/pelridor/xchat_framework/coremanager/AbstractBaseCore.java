package com.pelridor.xchat_framework.coremanager;

/**
 * Base of core implementations. CoreFactory calls onStart once, right after it creates the core.
 */
public abstract class AbstractBaseCore implements IBaseCore {

    protected void onStart() {
    }

    /**
     * Calls methodName on every client of clientClass; see CoreManager.notifyClients.
     */
    protected void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        CoreManager.notifyClients(clientClass, methodName, args);
    }
}
