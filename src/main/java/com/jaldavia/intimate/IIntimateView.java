/*
 * Empty view contract that IntimateDialog implements and IntimatePresenter is parameterized on.
 */
package com.jaldavia.intimate;

public interface IIntimateView {}
