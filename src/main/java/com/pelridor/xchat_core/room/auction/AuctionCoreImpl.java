package com.pelridor.xchat_core.room.auction;

import com.pelridor.xchat_core.bean.RoomAuctionBeginUserBean;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

public class AuctionCoreImpl extends AbstractBaseCore implements IAuctionCore {

    private volatile RoomAuctionBeginUserBean currentAuction;

    @Override
    public RoomAuctionBeginUserBean getCurrentAuction() {
        return currentAuction;
    }

    @Override
    public void setCurrentAuction(RoomAuctionBeginUserBean auction) {
        currentAuction = auction;
    }
}
