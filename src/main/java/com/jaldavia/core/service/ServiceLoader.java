/*
 * Keeps a map from each service interface to an ARouter path, plus a cache of built services, both
 * guarded by this object's monitor. loadServices asks a register for its paths, records each new
 * one and builds that service at once. getService serves the cache, or builds a service from its
 * recorded path. ServiceMgr locks on this same object when it reads the cache.
 */
package com.jaldavia.core.service;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.CoreUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 用来生成AbsService对象
 * 生成逻辑
 * 1、先在缓存中找，缓存中没有再按注册的路由路径通过ARouter创建
 * 2、未注册时，debug下闪退提醒
 */
public final class ServiceLoader {


    private Map<Class<?>, String> serviceNames = new HashMap<>();
    private Map<Class<?>, AbsService> services = new HashMap<>();

    private boolean includeExtra = false;

    public ServiceLoader(boolean includeExtra) {
        this.includeExtra = includeExtra;
    }

    public synchronized void loadServices(AbsServiceRegister register) {
        Map<Class<?>, String> serviceNames = register.getServiceNames();
        // A null map ends the load with no callbacks, even when debug names exist.
        if (serviceNames == null) {
            return;
        }
        Map<Class<?>, String> loadNames = new HashMap<>();
        loadNames.putAll(serviceNames);
        if (includeExtra) {
            Map<Class<?>, String> extraServiceNames = register.getDebugServiceNames();
            if (extraServiceNames != null) {
                // Debug entries go in after the normal ones, so for the same interface the debug
                // path wins.
                loadNames.putAll(extraServiceNames);
            }
        }
        if (!loadNames.isEmpty()) {
            Set<Map.Entry<Class<?>, String>> entrySet = loadNames.entrySet();
            for (Map.Entry<Class<?>, String> entry : entrySet) {
                // The first path recorded for an interface wins: a later register that names the
                // same interface is rejected, and its path is ignored.
                if (registerService(entry.getKey(), entry.getValue())) {
                    // Builds and caches the service right away, so it exists before
                    // onServiceRegistered runs.
                    getService(entry.getKey());
                    register.onServiceRegistered(entry.getKey());
                } else {
                    register.onServiceRejected(entry.getKey());
                }
            }
        }

    }

    public synchronized boolean registerService(Class<?> interfaceClass, String serviceName) {
        if (serviceNames.containsKey(interfaceClass)) {
            return false;
        }
        try {
            serviceNames.put(interfaceClass, serviceName);
            return true;
        } catch (Exception e) {
            CoreUtils.crashIfDebug(e, "registerService fail");
            return false;
        }
    }

    public synchronized AbsService getService(Class<?> tClazz) {
        AbsService userService = services.get(tClazz);
        if (userService == null) {
            String className = getServiceName(tClazz);
            if (className != null) {
                // The recorded path goes to ARouter, and whatever navigation returns is cast and
                // cached, so each interface is built once.
                userService = (AbsService) ARouter.getInstance().build(className).navigation();
                services.put(tClazz, userService);
            } else {
                // An unregistered interface gets null from this method.
                CoreUtils.crashIfDebug("load %s service fail:" + "Not Register ", tClazz);
            }
        }
        return userService;
    }


    private String getServiceName(Class<?> tClazz) {
        return serviceNames.get(tClazz);
    }


    /**
     * Returns the live cache map; readers need this object's lock, as ServiceMgr takes it.
     */
    public Map<Class<?>, AbsService> getServices() {
        return services;
    }

}
