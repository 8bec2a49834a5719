/*
 * Walks the CORES table on each registerCore call and hands each pair to CoreFactory: the
 * interface as a Class loaded by name, the implementation as its class name. Only the interface is
 * loaded here, so a missing interface is caught, logged and skipped while the remaining rows still
 * register. The implementation name is passed on unchecked.
 */
package com.pelridor.xchat_core;

import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreFactory;

/**
 * Tells CoreManager which class implements each core interface; a core is created the first time
 * it is asked for (BreathApp asks for several right after registerCore). Each implementation sits
 * beside its interface, named without the leading I and with Impl (IAuthCore -> AuthCoreImpl).
 * A core whose interface is not in this build is left out.
 */
public class CoreRegisterCenter {

    private static final String TAG = "CoreRegisterCenter";

    /**
     * Rows of {interface name, implementation name}, registered top to bottom. The names are
     * strings, so an absent class shows up at run time, not at compile time. IAppInfoCore sits in
     * the framework package, while its implementation is in this one.
     */
    private static final String[][] CORES = {
            {"com.pelridor.xchat_core.auth.IAuthCore", "com.pelridor.xchat_core.auth.AuthCoreImpl"},
            {"com.pelridor.xchat_core.user.IUserCore", "com.pelridor.xchat_core.user.UserCoreImpl"},
            {"com.pelridor.xchat_core.user.VersionsCore", "com.pelridor.xchat_core.user.VersionsCoreImpl"},
            {"com.pelridor.xchat_core.user.AttentionCore", "com.pelridor.xchat_core.user.AttentionCoreImpl"},
            {"com.pelridor.xchat_core.realm.IRealmCore", "com.pelridor.xchat_core.realm.RealmCoreImpl"},
            {"com.pelridor.xchat_core.activity.IActivityCore", "com.pelridor.xchat_core.activity.ActivityCoreImpl"},
            {"com.pelridor.xchat_core.im.login.IIMLoginCore", "com.pelridor.xchat_core.im.login.IMLoginCoreImpl"},
            {"com.pelridor.xchat_core.im.friend.IIMFriendCore", "com.pelridor.xchat_core.im.friend.IMFriendCoreImpl"},
            {"com.pelridor.xchat_core.im.message.IIMMessageCore", "com.pelridor.xchat_core.im.message.IMMessageCoreImpl"},
            {"com.pelridor.xchat_core.im.notification.INotificationCore", "com.pelridor.xchat_core.im.notification.NotificationCoreImpl"},
            {"com.pelridor.xchat_core.im.sysmsg.ISysMsgCore", "com.pelridor.xchat_core.im.sysmsg.SysMsgCoreImpl"},
            {"com.pelridor.xchat_core.gift.IGiftCore", "com.pelridor.xchat_core.gift.GiftCoreImpl"},
            {"com.pelridor.xchat_core.pay.IPayCore", "com.pelridor.xchat_core.pay.PayCoreImpl"},
            {"com.pelridor.xchat_core.room.face.IFaceCore", "com.pelridor.xchat_core.room.face.FaceCoreImpl"},
            {"com.pelridor.xchat_core.room.auction.IAuctionCore", "com.pelridor.xchat_core.room.auction.AuctionCoreImpl"},
            {"com.pelridor.xchat_core.file.IFileCore", "com.pelridor.xchat_core.file.FileCoreImpl"},
            {"com.pelridor.xchat_core.praise.IPraiseCore", "com.pelridor.xchat_core.praise.PraiseCoreImpl"},
            {"com.pelridor.xchat_core.bills.IBillsCore", "com.pelridor.xchat_core.bills.BillsCoreImpl"},
            {"com.pelridor.xchat_core.withdraw.IWithdrawCore", "com.pelridor.xchat_core.withdraw.WithdrawCoreImpl"},
            {"com.pelridor.xchat_core.share.IShareCore", "com.pelridor.xchat_core.share.ShareCoreImpl"},
            {"com.pelridor.xchat_core.player.IPlayerDbCore", "com.pelridor.xchat_core.player.PlayerDbCoreImpl"},
            {"com.pelridor.xchat_framework.coremanager.IAppInfoCore", "com.pelridor.xchat_core.AppInfoCoreImpl"},
    };

    /**
     * Has no guard, so each call registers every row again with CoreFactory.
     */
    public static void registerCore() {
        for (String[] core : CORES) {
            try {
                // Class.forName with one argument also runs the interface's static initialization,
                // using the caller's class loader.
                CoreFactory.registerCoreClass(Class.forName(core[0]), core[1]);
            } catch (ClassNotFoundException e) {
                // Catches only ClassNotFoundException; any other error from the lookup or from
                // CoreFactory ends the loop and leaves later rows unregistered.
                L.warn(TAG, "core not in this build: %s", core[0]);
            }
        }
    }
}
