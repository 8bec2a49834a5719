/*
 * Contract through which the scope presenter hands a loaded list of scopes to its screen.
 */
package com.jaldavia.home.moment.publish.scope;

import com.jaldavia.service.api.home.bean.ScopeBean;

import java.util.List;

public interface IPublishScopeView {

    void setScopes(List<ScopeBean> datas);

}
