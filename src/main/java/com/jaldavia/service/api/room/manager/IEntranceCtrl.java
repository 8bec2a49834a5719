package com.jaldavia.service.api.room.manager;

/**
 * setEntranceDelay takes a delay and a separate validity period as two ints.
 */
public interface IEntranceCtrl {
     void openEntrance();
      void setEntranceMode(int mode);
      void setEntranceDelay(int delay, int periodOfValidity);
}
