/*
 * Service contract, exposed as an ARouter IProvider, for rejecting or agreeing to a user's apply
 * and for showing apply records.
 */
package com.jaldavia.intimate.api;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IIntimateModuleSvr extends IProvider {
  public void rejectApply(long userId);
  public void agreeApply(long userId, boolean isIm);
  public void showApplyRecord(String uid);
}
