package com.jaldavia.home.moment;

/**
 * Common parent of the moments screens' view contracts (moments home, its tab pages, my moments,
 * topic header). It adds no methods of its own: each screen's contract lists what its presenter
 * calls.
 */
public interface IBaseView {
}
