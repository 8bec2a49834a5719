/*
 * Singleton that owns one ServiceLoader and a ServiceMgr that reads from it. init must run first,
 * because register and getService use fields that stay null until then.
 */
package com.jaldavia.core.service;

/**
 * 服务中心。管理Service的加载和获取。
 */
public class ServiceCenter {

    private ServiceMgr mManager;
    private ServiceLoader mLoader;

    private ServiceCenter() {

    }

    private static class holder {
        private static final ServiceCenter instance = new ServiceCenter();
    }

    public static ServiceCenter getInstance() {
        return holder.instance;
    }

    /**
     * Calling init again replaces both objects, which drops earlier registrations and services
     * that were already built.
     */
    public void init(boolean includeExtra) {
        mLoader = new ServiceLoader(includeExtra);
        mManager = new ServiceMgr(mLoader);
    }

    public void register(AbsServiceRegister register) {
        mLoader.loadServices(register);
    }


    public <T> T getService(Class<T> tClazz) {
        return (T) mManager.getService(tClazz);
    }


}
