package com.pelridor.erban.libcommon.base;

/**
 * Marks the view side of an MVP screen (an activity or fragment with a presenter).
 */
public interface IMvpBaseView {
}
