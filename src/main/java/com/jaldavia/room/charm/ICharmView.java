package com.jaldavia.room.charm;

/**
 * View interface for the charm dialog; it declares no methods.
 */
public interface ICharmView {
    /*************View层的接口**************/
}
