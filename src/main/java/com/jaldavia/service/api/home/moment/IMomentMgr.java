/*
 * Declares the moment-feed operations, from banner and list requests to publishing, follows, likes
 * and deletion; every method returns void, so no result comes back through these calls.
 */
package com.jaldavia.service.api.home.moment;

import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.service.api.home.bean.MomentForm;

public interface IMomentMgr {
    void requestIndicator();

    void requestBanner();

    void requestMomentList(long userId, int page, int pageSize);

    void requestScopeList();

    void publish(MomentForm form);

    void removeFollow(int position, MomentBean moment, int type);

    void addFollow(int position, MomentBean moment, int type);

    void requestLocation();

    void requestMomentDetail(int momentId);

    void requestMessageList(int momentId, int position);

    void deleteMoment(int momentId, int position);

    void deleteMoment(int momentId, int position, int type);

    void addOrRemoveMomentLike(int position, MomentBean moment, int type);

    /**
     * Overloads the list request above: three int arguments select this version, while a long
     * first argument selects the paged one.
     */
    void requestMomentList(int momentId, int position, int type);
}
