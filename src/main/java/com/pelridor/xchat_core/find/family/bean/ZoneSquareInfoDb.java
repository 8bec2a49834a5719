/*
 * Caches ZoneSquareInfo rows in the default Realm through a lazily created singleton. Its write
 * method and its read method each open their own default Realm, do one transaction or one query,
 * and close it before returning, so no Realm instance outlives a call.
 */
package com.pelridor.xchat_core.find.family.bean;

import io.realm.Realm;

public class ZoneSquareInfoDb {

        private static ZoneSquareInfoDb zoneSquareInfoDb;
        private static Realm mRealm ;

        private ZoneSquareInfoDb(){

        }

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        public static synchronized ZoneSquareInfoDb getInstance() {
                if (zoneSquareInfoDb == null){
                        mRealm = Realm.getDefaultInstance();
                        zoneSquareInfoDb = new ZoneSquareInfoDb();
                }
                return zoneSquareInfoDb;
        }


        // Stores the info inside a transaction; an entry with the same dataType is replaced
        public void updateForDataType(ZoneSquareInfo zoneSquareInfo){
                Realm realm = Realm.getDefaultInstance();
                try {
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(zoneSquareInfo);
                        realm.commitTransaction();
                } finally {
                        // Still in a transaction only when beginTransaction succeeded but the copy
                        // or the commit threw; cancelling then drops the partial write before the
                        // Realm is closed.
                        if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                        }
                        realm.close();
                }
        }

        // Returns the stored info whose dataType matches, if any
        public ZoneSquareInfo getZoneSquareInfoByType(int dataType){
                Realm realm = Realm.getDefaultInstance();
                try {
                        ZoneSquareInfo topicChallenge = realm.where(ZoneSquareInfo.class).equalTo("dataType", dataType).findFirst();
                        // copyFromRealm detaches the result into a plain object, so the caller can
                        // keep using it after the close below, whereas a managed object becomes
                        // invalid once its Realm closes.
                        return topicChallenge == null ? null : realm.copyFromRealm(topicChallenge);
                } finally {
                        realm.close();
                }
        }
}
