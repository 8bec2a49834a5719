package com.jaldavia.mobile;

import com.jaldavia.mobile.ui.web.LiveBean;
import com.jaldavia.service.api.gift.bean.GiftTicket;

/**
 * Groups small event types that are passed around as messages; BaseApp posts OnWxPayFinish through
 * CoreUtils.send.
 */
public class CommonAction {
  /**
   * Carries no data; the type itself is the signal.
   */
  public static class OnWxPayFinish {

  }

  public static class OnSendDoubleGift {
    private GiftTicket ticket;

    public GiftTicket getTicket() {
      return ticket;
    }
  }

  /**
   * Holds the LiveBean the receiver needs; only the constructor sets it.
   */
  public static class OnShowFaceAuth {
    private LiveBean liveBean;

    public OnShowFaceAuth(LiveBean liveBean) {
      this.liveBean = liveBean;
    }

    public LiveBean getLiveBean() {
      return liveBean;
    }
  }

  public static class OnShowYoungDialog {
    private boolean young;

    public boolean getYoung() {
      return young;
    }

    /**
     * The no-argument form leaves young false.
     */
    public OnShowYoungDialog() {
    }

    public OnShowYoungDialog(boolean young) {
      this.young = young;
    }
  }

  public static class OnShowFindHe {
    private String target;

    public OnShowFindHe(String target) {
      this.target = target;
    }

    public String getTarget() {
      return target;
    }
  }

  /**
   * Carries no data; the type itself is the signal.
   */
  public static class OnShowGuideDialog {

  }

  public static class OnShowAdminView {
    private int position;

    public int getPosition() {
      return position;
    }
  }

  public static class OnBannerClicked {
    private int bannerId;
    private String bannerUrl;

    /**
     * Both values are fixed at construction; there are no setters.
     */
    public OnBannerClicked(int bannerId, String bannerUrl) {
      this.bannerId = bannerId;
      this.bannerUrl = bannerUrl;
    }

    public int getBannerId() {
      return bannerId;
    }

    public String getBannerUrl() {
      return bannerUrl;
    }
  }

  public static class OnShowGiftView {
    private long giftId;
    private int count;

    /**
     * Only giftId is set here.
     */
    public OnShowGiftView(long giftId) {
      this.giftId = giftId;
    }

    public long getGiftId() {
      return giftId;
    }

    public int getCount() {
      return count;
    }
  }
}
