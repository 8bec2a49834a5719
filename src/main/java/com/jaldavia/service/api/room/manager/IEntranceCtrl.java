/*
 * Declares three void request methods, so none of them hands a result back to its caller.
 */
package com.jaldavia.service.api.room.manager;

public interface IEntranceCtrl {
     void queryRich();
      void loadBanner(int mode);
      void requestRoomConsume(int delay, int periodOfValidity);
}
