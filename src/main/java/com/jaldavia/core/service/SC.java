/*
 * Static shortcut that looks up a service through the ServiceCenter singleton.
 */
package com.jaldavia.core.service;

/**
 * 服务查找门面。
 */
public class SC {
    public static <T> T get(Class<T> tClazz) {
        ServiceCenter serviceCenter = ServiceCenter.getInstance();
        return serviceCenter.getService(tClazz);
    }
}
