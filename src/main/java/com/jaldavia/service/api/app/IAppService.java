/*
 * Core service contract with three reporting calls: registration, login by numeric user id, and a
 * named event with string properties.
 */
package com.jaldavia.service.api.app;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.util.Map;

public interface IAppService extends IBaseCore {
    void sensorsDataRegister();

    void sensorsDataLogin(long userID);

    void sensorsDataTrack(String eventName, Map<String, String> eventProperties);
}
