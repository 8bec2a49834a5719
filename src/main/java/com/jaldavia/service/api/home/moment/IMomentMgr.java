package com.jaldavia.service.api.home.moment;

import com.jaldavia.service.api.home.bean.MomentBean;
import com.jaldavia.service.api.home.bean.MomentForm;

/**
 * Every operation returns void, so any result has to reach callers by some route other than a
 * return value.
 */
public interface IMomentMgr {
    void clearMoments();

    void refreshMoments();

    /**
     * The user id is a long, while the moment ids elsewhere in this interface are int.
     */
    void loadMomentsByUser(long userId, int page, int pageSize);

    void syncMoments();

    void publishMoment(MomentForm form);

    void shareMoment(int position, MomentBean moment, int type);

    void updateMoment(int position, MomentBean moment, int type);

    void closeMomentList();

    void deleteMoment(int momentId);

    void cancelLike(int momentId, int position);

    void likeMoment(int momentId, int position);

    void hideMoment(int momentId, int position, int type);

    void pinMoment(int position, MomentBean moment, int type);

    void reportMoment(int momentId, int position, int type);
}
