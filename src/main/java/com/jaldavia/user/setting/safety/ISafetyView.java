package com.jaldavia.user.setting.safety;

import com.jaldavia.service.api.user.bean.SafetyInfo;

/**
 * <p> 安全页面</p>
 *
 */
public interface ISafetyView {
    // 加载安全信息
    void showSafetyInfo(SafetyInfo safetyInfo);
}
