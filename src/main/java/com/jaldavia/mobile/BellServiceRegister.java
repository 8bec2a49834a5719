/*
 * Tells AbsServiceRegister which route path each module service interface is registered under. The
 * map is rebuilt on every call. There are no debug services, and the registered and rejected hooks
 * do nothing.
 */
package com.jaldavia.mobile;

import com.jaldavia.core.service.AbsServiceRegister;
import com.jaldavia.intimate.api.IIntimateModuleSvr;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.music.api.IMusicModulesSvr;
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.user.api.IUserModuleSvr;

import java.util.HashMap;
import java.util.Map;

public class BellServiceRegister extends AbsServiceRegister {
  @Override
  public Map<Class<?>, String> getServiceNames() {
    Map<Class<?>, String> m = new HashMap<>();
    m.put(IUserModuleSvr.class, "/user/service");
    m.put(IHomeModuleSvr.class, "/home/service");
    m.put(IRoomModulesSvr.class, "/room/service");
    m.put(IGiftModuleSvr.class, "/gift/service");
    m.put(IPrizeModuleSvr.class, "/prize/service");
    m.put(IIntimateModuleSvr.class, "/intimate/service");
    m.put(IMusicModulesSvr.class, "/music/service");
    return m;
  }

  @Override
  public void onServiceRegistered(Class<?> clz) {

  }

  @Override
  public Map<Class<?>, String> getDebugServiceNames() {
    // Returns null rather than an empty map.
    return null;
  }

  @Override
  public void onServiceRejected(Class<?> clz) {

  }
}
