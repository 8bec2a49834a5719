/*
 * An empty IAuctionCore implementation; all behaviour comes from AbstractBaseCore.
 */
package com.pelridor.xchat_core.room.auction;

import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

public class AuctionCoreImpl extends AbstractBaseCore implements IAuctionCore {
}
