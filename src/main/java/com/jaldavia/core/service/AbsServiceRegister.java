/*
 * Supplies interface-to-path maps to ServiceLoader.loadServices, which reports each entry back as
 * registered or rejected.
 */
package com.jaldavia.core.service;

import java.util.Map;

public abstract class AbsServiceRegister {

    public abstract Map<Class<?>, String> getServiceNames();

    public abstract void onServiceRegistered(Class<?> service);

    public abstract Map<Class<?>, String> getDebugServiceNames();

    public abstract void onServiceRejected(Class<?> service);

}
