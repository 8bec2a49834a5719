/*
 * Shows a dialog with a gift's image, name, colour theme and a one-to-three star rating parsed
 * from a JSON string, and forwards taps on four share buttons to the owning web-view activity. The
 * constructor parses the JSON once into shareBean. onCreate then inflates the layout, binds the
 * views through ButterKnife and styles them, so every view field stays null until onCreate has
 * run. If parsing fails, shareBean stays null and the layout is shown unstyled, yet the share
 * buttons still work because they depend only on the activity.
 */
package com.jaldavia.mobile.shape;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;

public class GiftSharePictureDialog extends AppCompatDialog implements GiftShapeBase{
    private final static String logTag = "GiftSharePictureDialog";
    /**
     * These fields are filled by GiftSharePictureDialog_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are set back to null by its unbind; they must stay non-private so that class
     * can assign them.
     */
    @BindView(R.id.gift_tv_share_text)
    TextView giftTvShareText;
    @BindView(R.id.gift_iv_share_first_star)
    ImageView giftIvShareFirstStar;
    @BindView(R.id.gift_iv_share_second_star)
    ImageView giftIvShareSecondStar;
    @BindView(R.id.gift_iv_share_third_star)
    ImageView giftIvShareThirdStar;
    @BindView(R.id.gift_cl_detail_bg)
    ConstraintLayout giftClDetailBg;
    @BindView(R.id.gift_fl_bg)
    FrameLayout giftFlBg;
    @BindView(R.id.gift_tv_share_qq)
    TextView giftTvShareQq;
    @BindView(R.id.gift_tv_share_wechat)
    TextView giftTvShareWechat;
    @BindView(R.id.gift_tv_share_zone)
    TextView giftTvShareZone;
    @BindView(R.id.gift_tv_share_moments)
    TextView giftTvShareMoments;
    @BindView(R.id.gift_iv_share_gift)
    ImageView giftIvShareGift;
    /**
     * Supplies the dialog's context and performs the actual sharing; the dialog holds it for its
     * whole lifetime.
     */
    private CommonWebViewActivity activity;
    private GiftShareBean shareBean;
    public GiftSharePictureDialog(CommonWebViewActivity activity, String shareinfoJson) {
        super(activity);
        this.activity = activity;
        // Parsing errors are logged and swallowed, so a string that fails to parse leaves
        // shareBean null instead of failing construction.
        try {
            shareBean = JsonParserUtil.fromJson(shareinfoJson, GiftShareBean.class);
        } catch (Exception e) {
            L.error(logTag, "GiftSharePictureDialog: ", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tapping outside the dialog or pressing back closes it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The layout must be inflated before bind, which looks views up in it, and applyGiftStyle
        // must run after bind because it uses the bound fields.
        setContentView(R.layout.gift_dialog_share_picture);
        ButterKnife.bind(this);
        applyGiftStyle();
    }

    /**
     * colorType 1, 2 and 3 select blue, purple and gold backgrounds and empty-star images; star
     * sets how many of the three stars, from the first, show the filled image shared by all
     * themes. Example: colorType 2 with star 2 gives purple backgrounds, then filled, filled,
     * purple-empty. Any other colorType leaves backgrounds and stars as the layout defines them,
     * while the image and name are still set.
     */
    private void applyGiftStyle() {
        if (null != shareBean) {
            // The gift image is loaded from giftUrl into giftIvShareGift through ImageLoadUtils.
            ImageLoadUtils.loadPlainImage(giftIvShareGift.getContext(), shareBean.getGiftUrl(), giftIvShareGift);
            giftTvShareText.setText(shareBean.getGiftName());
            // 蓝色
            if (shareBean.getColorType() == 1) {
                // Both backgrounds are looked up through giftFlBg's context and resources.
                giftFlBg.setBackground(giftFlBg.getContext().getResources().getDrawable(R.drawable.gift_share_blue_bg));
                giftClDetailBg.setBackground(giftFlBg.getContext().getResources().getDrawable(R.drawable.gift_share_blue_detail_bg));
                // A star value outside 1 to 3, including 0 or a negative number, falls to the last
                // branch and shows three empty stars.
                if (shareBean.getStar() == 1) {
                    giftIvShareFirstStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareSecondStar.setImageResource(R.drawable.gift_share_blue_no_star);
                    giftIvShareThirdStar.setImageResource(R.drawable.gift_share_blue_no_star);
                } else if (shareBean.getStar() == 2) {
                    giftIvShareFirstStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareSecondStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareThirdStar.setImageResource(R.drawable.gift_share_blue_no_star);
                } else if (shareBean.getStar() == 3) {
                    giftIvShareFirstStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareSecondStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareThirdStar.setImageResource(R.drawable.gift_share_is_star);
                } else {
                    giftIvShareFirstStar.setImageResource(R.drawable.gift_share_blue_no_star);
                    giftIvShareSecondStar.setImageResource(R.drawable.gift_share_blue_no_star);
                    giftIvShareThirdStar.setImageResource(R.drawable.gift_share_blue_no_star);
                }
            } else if (shareBean.getColorType() == 2) {
                // 紫色
                giftFlBg.setBackground(giftFlBg.getContext().getResources().getDrawable(R.drawable.gift_share_purple_bg));
                // Same star mapping as the blue branch, using the purple empty-star image.
                giftClDetailBg.setBackground(giftFlBg.getContext().getResources().getDrawable(R.drawable.gift_share_purple_detail_bg));
                if (shareBean.getStar() == 1) {
                    giftIvShareFirstStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareSecondStar.setImageResource(R.drawable.gift_share_purple_no_star);
                    giftIvShareThirdStar.setImageResource(R.drawable.gift_share_purple_no_star);
                } else if (shareBean.getStar() == 2) {
                    giftIvShareFirstStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareSecondStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareThirdStar.setImageResource(R.drawable.gift_share_purple_no_star);
                } else if (shareBean.getStar() == 3) {
                    giftIvShareFirstStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareSecondStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareThirdStar.setImageResource(R.drawable.gift_share_is_star);
                } else {
                    giftIvShareFirstStar.setImageResource(R.drawable.gift_share_purple_no_star);
                    giftIvShareSecondStar.setImageResource(R.drawable.gift_share_purple_no_star);
                    giftIvShareThirdStar.setImageResource(R.drawable.gift_share_purple_no_star);
                }
            } else if (shareBean.getColorType() == 3) {
                // 金色
                giftFlBg.setBackground(giftFlBg.getContext().getResources().getDrawable(R.drawable.gift_share_gold_bg));
                // Same star mapping as the blue branch, using the gold empty-star image.
                giftClDetailBg.setBackground(giftFlBg.getContext().getResources().getDrawable(R.drawable.gift_share_gold_detail_bg));
                if (shareBean.getStar() == 1) {
                    giftIvShareFirstStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareSecondStar.setImageResource(R.drawable.gift_share_gold_no_star);
                    giftIvShareThirdStar.setImageResource(R.drawable.gift_share_gold_no_star);
                } else if (shareBean.getStar() == 2) {
                    giftIvShareFirstStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareSecondStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareThirdStar.setImageResource(R.drawable.gift_share_gold_no_star);
                } else if (shareBean.getStar() == 3) {
                    giftIvShareFirstStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareSecondStar.setImageResource(R.drawable.gift_share_is_star);
                    giftIvShareThirdStar.setImageResource(R.drawable.gift_share_is_star);
                } else {
                    giftIvShareFirstStar.setImageResource(R.drawable.gift_share_gold_no_star);
                    giftIvShareSecondStar.setImageResource(R.drawable.gift_share_gold_no_star);
                    giftIvShareThirdStar.setImageResource(R.drawable.gift_share_gold_no_star);
                }
            }
        }
    }

    /**
     * Each share handler resolves a ShareSDK Platform by its NAME constant and passes it to the
     * activity, which does the sharing; the handler itself does not dismiss the dialog.
     */
    @OnClick(R.id.gift_tv_share_qq)
    public void onGiftTvShareQqClicked() {
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        activity.shareToPlatform(platform);
    }

    @OnClick(R.id.gift_tv_share_wechat)
    public void onGiftTvShareWechatClicked() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        activity.shareToPlatform(platform);
    }

    @OnClick(R.id.gift_tv_share_zone)
    public void onGiftTvShareZoneClicked() {
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        activity.shareToPlatform(platform);
    }

    @OnClick(R.id.gift_tv_share_moments)
    public void onGiftTvShareMomentsClicked() {
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        activity.shareToPlatform(platform);
    }
}
