package com.pelridor.xchat_framework.coremanager;

/**
 * A core (service) interface: CoreManager.getCore hands out one implementation of it.
 */
public interface IBaseCore {
}
