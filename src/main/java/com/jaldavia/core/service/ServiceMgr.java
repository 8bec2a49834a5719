/*
 * Resolves the service for an interface by reading the loader's cache first and, on a miss, asking
 * the loader to build it.
 */
package com.jaldavia.core.service;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务管理类，根据接口类查找Service对象
 */
public final class ServiceMgr {

    private ServiceLoader mServiceLoader;
    private Map<Class<?>, Integer> mServiceIndexs = new HashMap<>();

    public ServiceMgr(ServiceLoader mServiceLoader) {
        this.mServiceLoader = mServiceLoader;
    }

    /**
     * 根据type获取对应的服务。
     * <p/>
     * 1，首先从管理类的缓存中直接获取
     * 2，若无则通过调用生成器类创建Service对象
     * 3，都不行则提示crash
     */
    public AbsService getService(Class<?> tClazz) {
        return resolveService(tClazz);
    }

    private AbsService resolveService(Class<?> tClazz) {
        AbsService homeService = getCachedService(tClazz);
        // A miss falls through to the loader, which can return null for an interface that has no
        // registered path.
        return homeService != null ? homeService : mServiceLoader.getService(tClazz);
    }


    private AbsService getCachedService(Class<?> tClazz) {
        // Locks the loader itself, the same monitor its synchronized methods use, so the HashMap
        // is never read during an update.
        synchronized (mServiceLoader) {
            Map<Class<?>, AbsService> serviceMap = mServiceLoader.getServices();
            return serviceMap.get(tClazz);
        }
    }
}
