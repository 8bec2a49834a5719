/*
 * Pairs a PK flag with its PkCustomAttachment. The two setters are independent, so isPk can be
 * true while the attachment is still null.
 */
package com.jaldavia.service.api.room.info;

import com.pelridor.xchat_core.im.custom.bean.PkCustomAttachment;

import java.io.Serializable;

public class PkInfo implements Serializable {

    private boolean mIsPk;
    private PkCustomAttachment mPkAttachment;

    public boolean isPk() {
        return mIsPk;
    }

    public void setIsPk(boolean isPk) {
        mIsPk = isPk;
    }

    public PkCustomAttachment getPkAttachment() {
        return mPkAttachment;
    }

    public void setPkAttachment(PkCustomAttachment attachment) {
        mPkAttachment = attachment;
    }
}
