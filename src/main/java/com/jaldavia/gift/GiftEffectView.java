/*
 * Shows gift animations over a room screen. There are four kinds: a full-screen SVGA banner picked
 * from a gift's total coin value, a per-gift SVGA in the box player, ride and intimate entrance
 * SVGAs, and two sliding count banners fed from a queue. playGiftEffect sets playing and starts
 * the banner; the full-screen player's own callback clears playing and notifies the listener.
 * enqueueGift feeds pendingGifts to processQueue, which fills two slots. Each slot slides in,
 * holds while merges keep refreshing its message time, slides out, then calls processQueue again.
 * doubleGift1/2, the slot view tags and the slot visibility are the shared state that ties these
 * steps together.
 */
package com.jaldavia.gift;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.TextViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.thread.ExecutorCenter;
import com.dalvenix.core.thread.WorkRunnable;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.im.custom.bean.message.GiftMessage;
import com.pelridor.xchat_core.im.intimate.IntimateMicInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the SVGACallback for svgaImageView and svgaBoxImageView, so their ends share
 * onFinished below; svgaAllImageView gets its own anonymous callback in initView.
 */
public class GiftEffectView extends RelativeLayout implements SVGACallback
{
    /**
     * Player for ride and intimate animations; its end hides svgaBgView through onFinished.
     */
    private SVGAImageView svgaImageView;
    /**
     * Player for a gift's own vgg animation and for drawBoxSvga; its end also goes through
     * onFinished.
     */
    private SVGAImageView svgaBoxImageView;
    /**
     * Full-screen player used only by drawGiftSvga; its callback is the one that ends a
     * playGiftEffect run.
     */
    private SVGAImageView svgaAllImageView;
    /**
     * Faded in by drawSvga and hidden by onFinished; loadAvatarBitmap also takes its Context for
     * Glide and resources.
     */
    public View svgaBgView;
    /**
     * Made visible only by drawBoxSvga, so onFinished uses its visibility to tell a box animation
     * ended.
     */
    public View svgaBoxBgView;
    /**
     * Shown with the full-screen banner and hidden when it finishes; playGiftEffect puts the click
     * handler on it.
     */
    public View allBgView;

    /**
     * Used as the log tag and as the tag of the avatar WorkRunnable.
     */
    private String logTag = "GiftEffectView";

    /**
     * True from the start of playGiftEffect until the full-screen callback, or an unknown gift id,
     * resets it.
     */
    private boolean playing;
    /**
     * Optional; may be null, and the full-screen callback and the unknown-gift path both check it
     * first.
     */
    private GiftEffectListener listener;

    /**
     * FIFO of count-banner messages, head at index 0. Entries leave only by being placed into a
     * slot or merged into one.
     */
    private List<GiftMessage> pendingGifts = new CopyOnWriteArrayList<>();
    /**
     * Message in slot 1, or null while the slot is free or sliding out. Its uid and targetUid are
     * what later messages are matched against for merging.
     */
    private GiftMessage doubleGift1;
    /**
     * Slot 2's message, with the same rules as doubleGift1.
     */
    private GiftMessage doubleGift2;


    /**
     * Slot 1 views, bound by ButterKnife in initView; setDoubleView1 fills them.
     */
    @BindView(R.id.gift_iv_double_avatar1)
    ImageView giftIvDoubleAvatar1;
    @BindView(R.id.gift_iv_double_send)
    ImageView giftIvDoubleSend;
    @BindView(R.id.gift_tv_double_send_nick)
    TextView giftTvDoubleSendNick;
    @BindView(R.id.gift_tv_double_receive_nick)
    TextView giftTvDoubleReceiveNick;
    @BindView(R.id.gift_ll_content)
    LinearLayout giftLlContent;
    @BindView(R.id.gift_iv_icon)
    ImageView giftIvIcon;
    @BindView(R.id.gift_iv_double_num)
    TextView giftIvDoubleNum;
    @BindView(R.id.gift_iv_double_x)
    ImageView giftIvDoubleX;
    @BindView(R.id.gift_ll_double_count)
    LinearLayout giftLlDoubleCount;
    @BindView(R.id.gift_tv_double_send)
    TextView giftTvDoubleSend;
    @BindView(R.id.gift_rl_double1)
    RelativeLayout giftRlDouble1;

    /**
     * Slot 2 views, mirroring slot 1 and filled by setDoubleView2.
     */
    @BindView(R.id.gift_iv_double_avatar2)
    ImageView giftIvDoubleAvatar2;
    @BindView(R.id.gift_iv_double_send2)
    ImageView giftIvDoubleSend2;
    @BindView(R.id.gift_tv_double_send_nick2)
    TextView giftTvDoubleSendNick2;
    @BindView(R.id.gift_tv_double_receive_nick2)
    TextView giftTvDoubleReceiveNick2;
    @BindView(R.id.gift_ll_content2)
    LinearLayout giftLlContent2;
    @BindView(R.id.gift_iv_icon2)
    ImageView giftIvIcon2;
    @BindView(R.id.gift_iv_double_num2)
    TextView giftIvDoubleNum2;
    @BindView(R.id.gift_iv_double_x2)
    ImageView giftIvDoubleX2;
    @BindView(R.id.gift_ll_double_count2)
    LinearLayout giftLlDoubleCount2;
    @BindView(R.id.gift_tv_double_send2)
    TextView giftTvDoubleSend2;
    @BindView(R.id.gift_rl_double2)
    RelativeLayout giftRlDouble2;
    @BindView(R.id.gift_ll_double)
    LinearLayout giftLlDouble;


    /**
     * Reflects the playing flag, which playGiftEffect sets and which the full-screen finish or an
     * unknown gift id clears.
     */
    public boolean isPlaying()
    {
        return playing;
    }

    public void setGiftEffectListener(GiftEffectListener listener)
    {
        this.listener = listener;
    }

    /**
     * Each constructor calls initView, so every field below is ready once construction returns.
     */
    public GiftEffectView(Context context)
    {
        super(context);
        initView();
    }

    public GiftEffectView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();

    }

    public GiftEffectView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view, then wires all three SVGA players and looks up the three
     * background views.
     */
    private void initView()
    {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.gift_effect_view2, this, true);
        svgaImageView = findViewById(R.id.svga_imageview);
        svgaBoxImageView = findViewById(R.id.svga_box_imageview);
        svgaAllImageView = findViewById(R.id.svga_iv_all_imageview);
        // With attachToRoot true, inflate returns this view, so binding it resolves the @BindView
        // fields against the inflated children.
        ButterKnife.bind(rootView);
        // Ends a playGiftEffect run: clears playing and notifies the listener, then hides the
        // banner and its background.
        svgaAllImageView.setCallback(new SVGACallback()
        {
            @Override
            public void onStep(int i, double v)
            {

            }

            @Override
            public void onFinished()
            {
                if (listener != null)
                {
                    playing = false;
                    listener.onEffectFinished();
                }
                svgaAllImageView.setVisibility(View.GONE);
                allBgView.setVisibility(GONE);
            }

            @Override
            public void onRepeat()
            {
            }
        });
        // One loop with clearing after stop: each play runs once, leaves no last frame behind, and
        // ends with one onFinished.
        svgaAllImageView.setClearsAfterStop(true);
        svgaAllImageView.setLoops(1);
        // Both smaller players report to this view's onFinished, so either one ending hides
        // svgaBgView.
        svgaImageView.setCallback(this);
        svgaImageView.setClearsAfterStop(true);
        svgaImageView.setLoops(1);
        svgaBoxImageView.setCallback(this);
        svgaBoxImageView.setClearsAfterStop(true);
        svgaBoxImageView.setLoops(1);
        svgaBgView = rootView.findViewById(R.id.gift_svga_imageview_bg);
        svgaBoxBgView = rootView.findViewById(R.id.gift_svga_box_bg);
        allBgView = rootView.findViewById(R.id.gift_view_all_bg);
    }

    /**
     * Gets the gift image URL, vgg URL and unit price from the message when it carries a gift URL,
     * else from the catalog by gift id. It then picks a full-screen template from totalCoin and,
     * where there is a vgg URL, also plays the box animation. totalCoin is price × gift count ×
     * person count; for example 52 × 10 × 1 = 520.
     */
    public void playGiftEffect(final GiftMessage message)
    {
        // Set before any lookup; the early return below for an unknown gift id resets it.
        playing = true;
        String giftUrl;
        String giftVggUrl;
        int totalCoin = 0;

        if (message.getGiftUrl() != null)
        {
            giftUrl = message.getGiftUrl();
            giftVggUrl = message.getGiftVggUrl();
            // Uses the price carried in the message itself, with no catalog lookup.
            totalCoin = message.getGoldPrice() * message.getGiftNum() * message.getPersonCount();
        }
        else
        {
            GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(message.getGiftId());
            if (giftInfo == null)
            {
                playing = false;
                // Posted, as the full-screen callback comes later too: the caller first takes
                // this message off its queue, and an effect started meanwhile is not cut short.
                post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!playing && listener != null)
                        {
                            listener.onEffectFinished();
                        }
                    }
                });
                return;
            }

            giftUrl = giftInfo.getGiftUrl();
            giftVggUrl = giftInfo.getVggUrl();
            totalCoin = giftInfo.getGoldPrice() * message.getGiftNum() * message.getPersonCount();
        }

        // Replaced on every call, so a tap always refers to the latest message; it enters a room
        // only for all-effect messages.
        allBgView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (message.isAllEffect())
                {
                    CommonConstant.intoRoom(getContext(), message.getRoomId());
                }
            }
        });

        L.debug(logTag, "startGiftEffect: totalCoin = " + totalCoin);
        // All-effect messages always use the all template, type 0. Otherwise the tiers are: below
        // 520 no banner; 520 to 4998 type 1; 4999 to 9999 type 2; 10000 to 33439 type 3; 33440 and
        // up type 0. For example 5000 goes to the second template and 40000 to the all template.
        if (message.isAllEffect())
        {
            drawGiftSvga(message, giftUrl, "gift_all_effect.svga", 0);
        }
        else
        {
            if (totalCoin >= 520)
            {
                if (totalCoin < 4999)
                {
                    drawGiftSvga(message, giftUrl, "gift_first_effect.svga", 1);
                }
                else if (totalCoin < 10000)
                {
                    drawGiftSvga(message, giftUrl, "gift_second_effect.svga", 2);
                }
                else if (totalCoin < 33440)
                {
                    drawGiftSvga(message, giftUrl, "gift_third_effect.svga", 3);
                }
                else
                {
                    drawGiftSvga(message, giftUrl, "gift_all_effect.svga", 0);
                }
            }
        }


        L.debug(logTag, "drawSvgaEffect giftVggUrl: %s", giftVggUrl);
        // The box animation runs beside the full-screen banner but is skipped for all-effect
        // messages; failures such as a malformed URL are only logged.
        if (!StringUtil.isEmpty(giftVggUrl) && !message.isAllEffect())
        {
            try
            {
                drawSvga(giftVggUrl);
            }
            catch (Exception e)
            {
                L.info(logTag, "drawSvgaEffect exception: %s", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads an SVGA from a network URL in the background. On success it plays it once in the box
     * player and fades svgaBgView from alpha 0 to 1 over 800 ms; on error it only logs. A
     * malformed URL throws from new URL before any parsing starts.
     */
    public void drawSvga(String url) throws Exception
    {
        L.debug(logTag, "drawSvgaEffect url: %s", url);
        SVGAParser parser = new SVGAParser(getContext());
        parser.parse(new URL(url), new SVGAParser.ParseCompletion()
        {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem)
            {
                final SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaBoxImageView.setImageDrawable(drawable);
                svgaBoxImageView.startAnimation();
                svgaBgView.setVisibility(VISIBLE);
                ObjectAnimator anim = ObjectAnimator.ofFloat(svgaBgView, "alpha", 0f, 1.0f).setDuration(800);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.start();
            }

            @Override
            public void onError()
            {
                L.error(logTag, "drawSvgaEffect onError");
            }
        });
    }


    /**
     * Parses a bundled asset by name and fills its dynamic layers. They are cometip_wenan
     * (caption), cometip_shuzi (count), cometip1 and cometip2 (sender and target avatars) and
     * cometip_liwu (gift image). type picks the caption: 0 uses the room wording, while 1, 2 and 3
     * share one pattern with different accent colors. On error it only logs, so the full-screen
     * callback never fires for that run.
     */
    public void drawGiftSvga(final GiftMessage message, final String giftUrl, final String assetsName, final int type) //type 1 /2 /3/0
    {
        SVGAParser parser = new SVGAParser(getContext());
        parser.parse(assetsName, new SVGAParser.ParseCompletion()
        {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem)
            {
                svgaAllImageView.setVisibility(View.VISIBLE);
                allBgView.setVisibility(VISIBLE);
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(BaseApp.application.getResources().getColor(R.color.white));
                textPaint.setTextSize(24);
                StaticLayout staticLayout;
                String targetNick;
                // All-mic gifts show a fixed label in place of a single target nick.
                if (message.isAllMic())
                {
                    targetNick = "全麦";
                }
                else
                {
                    targetNick = message.getTargetNick();
                }
                SpannableStringBuilder spanStr = new SpannableStringBuilder("");
                spanStr.append(message.getNick());
                if (type == 0)
                {
                    String roomStr;
                    // The room part is "ID" plus the user number for all-effect messages and a
                    // fixed word otherwise.
                    if (message.isAllEffect())
                    {
                        roomStr = "ID" + message.getUserNo();
                    }
                    else
                    {
                        roomStr = "本";
                    }
                    TextViewUtils.appendColorText(spanStr, " 在 ", "#CC8100");
                    spanStr.append(roomStr);
                    TextViewUtils.appendColorText(spanStr, " 房间送给", "#CC8100");
                    spanStr.append(targetNick);
                }
                else if (type == 1)
                {
                    TextViewUtils.appendColorText(spanStr, " 送", "#CC8100");
                    spanStr.append(targetNick);
                    TextViewUtils.appendColorText(spanStr, message.getGiftName(), "#FFF280");
                    spanStr.append("x" + message.getGiftNum());
                }
                else if (type == 2)
                {
                    TextViewUtils.appendColorText(spanStr, " 送", "#FCD3B7");
                    spanStr.append(targetNick);
                    TextViewUtils.appendColorText(spanStr, message.getGiftName(), "#FFF280");
                    spanStr.append("x" + message.getGiftNum());
                }
                else
                {
                    TextViewUtils.appendColorText(spanStr, " 送", "#B7C8FC");
                    spanStr.append(targetNick);
                    TextViewUtils.appendColorText(spanStr, message.getGiftName(), "#FFF280");
                    spanStr.append("x" + message.getGiftNum());
                }
                // StaticLayout.Builder exists from API 23 on and keeps the colored spans. On older
                // versions toString drops the spans, so the caption is drawn in the paint's single
                // white.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    staticLayout = StaticLayout.Builder.obtain(spanStr, 0, spanStr.length(), textPaint, 0)
                            .setAlignment(Layout.Alignment.ALIGN_CENTER)
                            .build();
                    dynamicEntity.setDynamicText(staticLayout, "cometip_wenan");
                }
                else
                {
                    dynamicEntity.setDynamicText(spanStr.toString(), textPaint, "cometip_wenan");
                }
                //数字
                TextPaint countPaint = new TextPaint();
                countPaint.setColor(BaseApp.application.getResources().getColor(R.color.white));
                countPaint.setTextSize(24);
                countPaint.setFakeBoldText(true);
                // The count layer always shows "X " and the gift number in bold white, separate
                // from the caption.
                dynamicEntity.setDynamicText("X " + message.getGiftNum(), countPaint, "cometip_shuzi");
                // setAvatar returns before the bitmap exists. The image is attached to this same
                // dynamicEntity later on the main thread, after startAnimation below has already
                // run.
                setAvatar(dynamicEntity, message.getAvatar(), "cometip1");
                //麦上人头像
                String micHeadUrl = "";
                if (!message.isAllMic())
                {
                    micHeadUrl = message.getTargetAvatar();
                }
                setAvatar(dynamicEntity, micHeadUrl, "cometip2");

                // The gift image is passed to the layer as its URL string.
                dynamicEntity.setDynamicImage(giftUrl, "cometip_liwu");
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                svgaAllImageView.setImageDrawable(drawable);
                svgaAllImageView.startAnimation();
            }

            @Override
            public void onError()
            {
                L.error(logTag, "drawSvgaEffect onError");
            }
        });
    }


    /**
     * Plays a ride entrance in svgaImageView with a caption built from HTML font tags. Nicks over
     * 5 characters keep their first 4 and get "...": "abcdefg" becomes "abcd...", while "abcde"
     * stays as is. The end of play is handled by onFinished.
     */
    public void drawRideSvga(String url, final String nick, final String rideName) throws Exception
    {
        L.debug(logTag, "drawSvgaEffect url: %s", url);
        SVGAParser parser = new SVGAParser(getContext());
        parser.parse(new URL(url), new SVGAParser.ParseCompletion()
        {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem)
            {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(BaseApp.application.getResources().getColor(R.color.color_ffea95));
                textPaint.setTextSize(24);
                StaticLayout staticLayout;
                String name = nick;
                if (name.length() > 5)
                {
                    name = name.substring(0, 4) + "...";
                }
                // Nick and ride name keep the paint color, and the joining words are forced to
                // white by the font tags.
                String tip = name + "<font color='#FFFFFF'>驾着</font>" + rideName + "<font color='#FFFFFF'>来了</font>";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    staticLayout = StaticLayout.Builder.obtain(Html.fromHtml(tip), 0, Html.fromHtml(tip).length(), textPaint, 0)
                            .setAlignment(Layout.Alignment.ALIGN_CENTER)
                            .build();
                    dynamicEntity.setDynamicText(staticLayout, "cometip");
                }
                else
                {
                    dynamicEntity.setDynamicText(Html.fromHtml(tip).toString(), textPaint, "cometip");
                }
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError()
            {
                L.error(logTag, "drawSvgaEffect onError");
            }
        });
    }


    /**
     * Plays a box animation whose cometip layer gets text passed as its image source. It then
     * fades in svgaBoxBgView over 800 ms; that visible background later makes onFinished send the
     * OnGiftViewVisible event.
     */
    public void drawBoxSvga(String url, final String text) throws Exception
    {
        L.debug(logTag, "drawBoxSvgaEffect url: %s", url);
        SVGAParser parser = new SVGAParser(getContext());
        parser.parse(new URL(url), new SVGAParser.ParseCompletion()
        {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem)
            {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                // text goes to setDynamicImage, the same call drawGiftSvga makes with a gift URL.
                dynamicEntity.setDynamicImage(text, "cometip");
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                svgaBoxImageView.setImageDrawable(drawable);
                svgaBoxImageView.startAnimation();
                svgaBoxBgView.setVisibility(VISIBLE);
                ObjectAnimator anim = ObjectAnimator.ofFloat(svgaBoxBgView, "alpha", 0f, 1.0f).setDuration(800);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.start();

            }

            @Override
            public void onError()
            {
                L.error(logTag, "drawSvgaEffect onError");
            }
        });
    }


    /**
     * 知己动画
     */
    public void drawIntimateSvga(final IntimateMicInfo intimateMicInfo)
    {
        // Does nothing when the info is missing or either nick is empty, so the truncation below
        // can rely on both nicks being non-empty.
        if (intimateMicInfo == null || TextUtils.isEmpty(intimateMicInfo.getNick()) || TextUtils.isEmpty(intimateMicInfo.getBosomFriendNick()))
        {
            return;
        }
        L.debug(logTag, "drawSvgaEffect url: %s", intimateMicInfo.getSvgUrl());
        try
        {
            SVGAParser parser = new SVGAParser(getContext());
            parser.parse(new URL(intimateMicInfo.getSvgUrl()), new SVGAParser.ParseCompletion()
            {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem)
                {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(BaseApp.application.getResources().getColor(R.color.color_ffea95));
                    textPaint.setTextSize(24);
                    // Made visible here, unlike in drawRideSvga, which leaves the player's
                    // visibility as it is.
                    svgaImageView.setVisibility(VISIBLE);
                    StaticLayout staticLayout;
                    String nick = intimateMicInfo.getNick();
                    if (nick.length() > 5)
                    {
                        nick = nick.substring(0, 4) + "...";
                    }

                    String bosomNick = intimateMicInfo.getBosomFriendNick();
                    if (bosomNick.length() > 5)
                    {
                        bosomNick = bosomNick.substring(0, 4) + "...";
                    }
                    // Both nicks are cut to 4 characters plus "..." when over 5, and the content
                    // is wrapped in a white font tag.
                    String tip = nick + "<font color='#FFFFFF'>和</font>" + bosomNick + "<font color='#FFFFFF'>" + intimateMicInfo.getContent() + "</font>";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        staticLayout = StaticLayout.Builder.obtain(Html.fromHtml(tip), 0, Html.fromHtml(tip).length(), textPaint, 0)
                                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                                .build();
                        dynamicEntity.setDynamicText(staticLayout, "cometip");
                    }
                    else
                    {
                        dynamicEntity.setDynamicText(Html.fromHtml(tip).toString(), textPaint, "cometip");
                    }
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError()
                {
                    L.error(logTag, "drawSvgaEffect onError");
                }
            });
        }
        catch (Exception e)
        {
            // Catches failures from building the URL or starting the parse; the parser's own
            // failures arrive in onError instead.
            L.error(logTag, "drawChairEffect: ", e);
        }
    }


    @Override
    public void onStep(int i, double v)
    {

    }

    /**
     * Shared by svgaImageView and svgaBoxImageView, so svgaBgView is hidden whichever of them
     * ends.
     */
    @Override
    public void onFinished()
    {
        svgaBgView.setVisibility(GONE);
        //礼物特效显示
        if (svgaBoxBgView.getVisibility() == VISIBLE)
        {
            svgaBoxBgView.setVisibility(View.GONE);
            CoreUtils.send(new GiftAction.OnGiftViewVisible());
        }
    }

    @Override
    public void onRepeat()
    {
    }

    /**
     * Loads the avatar on an ExecutorCenter worker, because loadAvatarBitmap blocks, and applies
     * the bitmap to the named layer on the main thread. If loading fails, the error is logged and
     * the layer keeps no image.
     */
    private void setAvatar(final SVGADynamicEntity dynamicEntity, String avatarUrl, final String sourceName)
    {
        ExecutorCenter.getInstance().execute(new WorkRunnable()
        {
            @Override
            @NonNull
            public String getTag()
            {
                return logTag;
            }

            @Override
            public void run()
            {
                try
                {
                    final Bitmap bitmap = loadAvatarBitmap(avatarUrl);
                    CoreUtils.runInMainThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            dynamicEntity.setDynamicImage(bitmap, sourceName);
                        }
                    });
                }
                catch (Exception e)
                {
                    L.error(logTag, "setAvatar run: ", e);
                }
            }
        });
    }

    /**
     * Blocks on Glide's submit().get() until the bitmap is ready, so callers run it off the main
     * thread, as setAvatar does. An empty or null URL loads the bundled all-mic drawable;
     * otherwise the URL loads with the default avatar placeholder. Both come out 44 dp square,
     * center-cropped, with corners rounded by common_cover_round_10_size.
     */
    public Bitmap loadAvatarBitmap(String avatarUrl) throws Exception
    {
        Bitmap bitmap;
        if (TextUtils.isEmpty(avatarUrl))
        {
            bitmap = Glide.with(svgaBgView.getContext())
                    .asBitmap()
                    .load(Integer.valueOf(R.drawable.gift_all_mic))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new CenterCrop(), new RoundedCorners(svgaBgView.getContext().getResources().getDimensionPixelOffset(R.dimen.common_cover_round_10_size)))
                    .placeholder(R.drawable.gift_all_mic)
                    .submit(DensityUtil.dip2px(svgaBgView.getContext(), 44), DensityUtil.dip2px(svgaBgView.getContext(), 44))
                    .get();
        }
        else
        {
            bitmap = Glide.with(svgaBgView.getContext())
                    .asBitmap()
                    .load(avatarUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new CenterCrop(), new RoundedCorners(svgaBgView.getContext().getResources().getDimensionPixelOffset(R.dimen.common_cover_round_10_size)))
                    .placeholder(R.drawable.ic_default_avatar_e)
                    .submit(DensityUtil.dip2px(svgaBgView.getContext(), 44), DensityUtil.dip2px(svgaBgView.getContext(), 44))
                    .get();
        }
        return bitmap;
    }

    /**
     * Appends to the tail and tries to place or merge it at once; if it cannot be placed yet,
     * slideOutView retries later.
     */
    public void enqueueGift(GiftMessage message)
    {
        pendingGifts.add(message);
        processQueue();
    }

    /**
     * Fills the two banner slots from the head of pendingGifts, slot 1 first. If the head's sender
     * uid and target uid both equal those of the gift in the other slot, it is merged there
     * instead of opening a second banner for the same pair. Each placement recurses until both
     * slots are busy or the queue is empty. Anything left waits for slideOutView to call this
     * again. Any exception ends the pass and is logged.
     */
    private void processQueue()
    {
        try
        {
            if (pendingGifts.size() > 0)
            {
                if (giftRlDouble1.getVisibility() == GONE)
                {
                    // Example: slot 2 shows uid 7 to uid 9, slot 1 is free and the head is also 7
                    // to 9. The head then merges into slot 2 instead of opening a second banner.
                    if (doubleGift2 != null && pendingGifts.get(0).getUid() == doubleGift2.getUid() && pendingGifts.get(0).getTargetUid() == doubleGift2.getTargetUid())
                    {
                        mergeMatchingGifts();
                        // The head matched, so mergeMatchingGifts removed it; the queue is shorter
                        // before this recursion.
                        processQueue();
                    }
                    else
                    {
                        doubleGift1 = pendingGifts.remove(0);
                        // Stamps the time that holdDoubleView measures the hold from.
                        doubleGift1.setTime(System.currentTimeMillis());
                        // The tag is how holdDoubleView and slideOutView find the message once the
                        // animation callbacks run.
                        giftRlDouble1.setTag(doubleGift1);
                        setDoubleView1(doubleGift1);
                        slideInView(giftRlDouble1);
                        processQueue();
                    }
                }
                else
                {
                    if (giftRlDouble2.getVisibility() == GONE)
                    {
                        if (doubleGift1 != null && pendingGifts.get(0).getUid() == doubleGift1.getUid() && pendingGifts.get(0).getTargetUid() == doubleGift1.getTargetUid())
                        {
                            mergeMatchingGifts();
                            processQueue();
                        }
                        else
                        {
                            doubleGift2 = pendingGifts.remove(0);
                            doubleGift2.setTime(System.currentTimeMillis());
                            giftRlDouble2.setTag(doubleGift2);
                            setDoubleView2(doubleGift2);
                            slideInView(giftRlDouble2);
                            processQueue();
                        }
                    }
                    else
                    {
                        // Both slots are busy, so only messages matching a shown pair leave the
                        // queue; the rest wait for a slot to slide out.
                        mergeMatchingGifts();
                    }
                }
            }
        }
        catch (Exception e)
        {
            L.error(logTag, "processQueue: ", e);
        }
    }

    /**
     * 合并数量
     */
    private void mergeMatchingGifts()
    {
        // Walks the whole queue. Each match replaces the slot's message, so the latest message's
        // counts are shown rather than a sum, and refreshes its time to stretch the hold. Example:
        // queue [A1, B, A2] with slot 1 showing A's pair ends with slot 1 on A2 and queue [B].
        for (int i = 0; i < pendingGifts.size(); i++)
        {
            if (doubleGift1 != null && doubleGift1.getUid() == pendingGifts.get(i).getUid() && pendingGifts.get(i).getTargetUid() == doubleGift1.getTargetUid())
            {
                doubleGift1 = pendingGifts.remove(i);
                doubleGift1.setTime(System.currentTimeMillis());
                giftRlDouble1.setTag(doubleGift1);
                setDoubleView1(doubleGift1);
                // The removal shifted the next message into index i, so stepping back keeps it
                // from being skipped.
                i--;
                // Goes straight to the shifted element, so a message is never checked against slot
                // 2 once slot 1 has taken it.
                continue;
            }
            if (doubleGift2 != null && doubleGift2.getUid() == pendingGifts.get(i).getUid() && pendingGifts.get(i).getTargetUid() == doubleGift2.getTargetUid())
            {
                doubleGift2 = pendingGifts.remove(i);
                doubleGift2.setTime(System.currentTimeMillis());
                giftRlDouble2.setTag(doubleGift2);
                setDoubleView2(doubleGift2);
                i--;
            }
        }
    }


    /**
     * Fills slot 2 the same way setDoubleView1 fills slot 1. It shows the avatar, the sender nick
     * cut to 4 characters plus "..." when over 5, the target nick or the all-mic label, the gift
     * icon and count, and the combo digits.
     */
    private void setDoubleView2(GiftMessage message)
    {
        ImageLoadUtils.loadImageNoCrop(getContext(), message.getAvatar(), giftIvDoubleAvatar2);
        String nick = message.getNick();
        if (nick.length() > 5)
        {
            nick = nick.substring(0, 4) + "...";
        }
        giftTvDoubleSendNick2.setText(nick);
        String targetNick;
        if (message.isAllMic())
        {
            targetNick = "全麦";
        }
        else
        {
            // The target nick may be null; it is then passed through without being cut.
            nick = message.getTargetNick();
            if (nick != null && nick.length() > 5)
            {
                nick = message.getTargetNick().substring(0, 4) + "...";
            }
            else
            {
                nick = message.getTargetNick();
            }
            targetNick = nick;
        }
        giftTvDoubleReceiveNick2.setText(targetNick);
        ImageLoadUtils.loadPlainImage(getContext(), message.getGiftUrl(), giftIvIcon2);
        giftIvDoubleNum2.setText("x" + message.getGiftNum());
        int doubleNum = message.getDoubleNum();
        L.debug(logTag, "startAnimTask doubleNum2 = " + doubleNum);
        // Drops the old digits before adding new ones, so a merge redraws the count instead of
        // adding to it.
        giftLlDoubleCount2.removeAllViews();
        if (doubleNum >= 10)
        {
            int key;
            List<ImageView> list = new ArrayList<>();
            // Splits off the lowest digit each pass and then reverses. For 123: 3, then 2, then
            // the last digit 1, reversed to the icons 1, 2, 3.
            while (doubleNum >= 10)
            {
                key = (int) (doubleNum % 10);
                list.add(createNumberIcon(getContext(), key));
                doubleNum /= 10;
            }
            list.add(createNumberIcon(getContext(), doubleNum));
            Collections.reverse(list);
            for (int i = 0; i < list.size(); i++)
            {
                giftLlDoubleCount2.addView(list.get(i));
            }
        }
        else
        {
            giftLlDoubleCount2.addView(createNumberIcon(getContext(), doubleNum));
        }
        // Set visible before processQueue recurses, so the next pass sees this slot as busy.
        giftRlDouble2.setVisibility(VISIBLE);
    }

    private void setDoubleView1(GiftMessage message)
    {

        ImageLoadUtils.loadImageNoCrop(getContext(), message.getAvatar(), giftIvDoubleAvatar1);
        String nick = message.getNick();
        if (nick.length() > 5)
        {
            nick = nick.substring(0, 4) + "...";
        }
        giftTvDoubleSendNick.setText(nick);
        String targetNick;
        if (message.isAllMic())
        {
            targetNick = "全麦";
        }
        else
        {
            nick = message.getTargetNick();
            if (nick != null && nick.length() > 5)
            {
                nick = message.getTargetNick().substring(0, 4) + "...";
            }
            else
            {
                nick = message.getTargetNick();
            }
            targetNick = nick;
        }
        giftTvDoubleReceiveNick.setText(targetNick);
        ImageLoadUtils.loadPlainImage(getContext(), message.getGiftUrl(), giftIvIcon);
        giftIvDoubleNum.setText("x" + message.getGiftNum());
        int doubleNum = message.getDoubleNum();
        L.debug(logTag, "startAnimTask doubleNum = " + doubleNum);
        giftLlDoubleCount.removeAllViews();
        if (doubleNum >= 10)
        {
            int key;
            List<ImageView> list = new ArrayList<>();
            while (doubleNum >= 10)
            {
                key = (int) (doubleNum % 10);
                list.add(createNumberIcon(getContext(), key));
                doubleNum /= 10;
            }
            list.add(createNumberIcon(getContext(), doubleNum));
            Collections.reverse(list);
            for (int i = 0; i < list.size(); i++)
            {
                giftLlDoubleCount.addView(list.get(i));
            }
        }
        else
        {
            giftLlDoubleCount.addView(createNumberIcon(getContext(), doubleNum));
        }
        giftRlDouble1.setVisibility(VISIBLE);
    }

    /**
     * Slides the slot in from its own width to the left over 100 ms, then starts an 1800 ms hold.
     */
    private void slideInView(final View view)
    {
        TranslateAnimation animation = new TranslateAnimation(-view.getWidth(), 0, 0, 0);
        animation.setDuration(100);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                holdDoubleView(view, 1800);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Uses a zero-distance translation as a timer. When it ends, elapsed is now minus the
     * message's last stamp; under 1800 ms it holds again for elapsed. Example: a merge at T and a
     * hold ending at T+500 gives a 500 ms hold, then at T+1000 a 1000 ms hold, and at T+2000 a
     * slide out.
     */
    private void holdDoubleView(final View view, long holdTime)
    {
        TranslateAnimation holdAnim = new TranslateAnimation(0, 0, 0, 0);
        holdAnim.setDuration(holdTime);
        holdAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                Object tag = view.getTag();
                if (tag instanceof GiftMessage)
                {
                    long currentTime = System.currentTimeMillis();
                    currentTime -= ((GiftMessage) tag).getTime();
                    L.debug(logTag, "onAnimationEnd currentTime = " + currentTime);
                    if (currentTime < 1800L)
                    {
                        holdDoubleView(view, currentTime);
                    }
                    else
                    {
                        slideOutView(view);
                    }
                }
                else
                {
                    slideOutView(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        view.startAnimation(holdAnim);
    }

    /**
     * Clears the slot's field before animating, so processQueue and mergeMatchingGifts stop
     * matching new messages to this pair. The comparison is by identity with the tag. After a 100
     * ms slide out, the slot is hidden and the queue is processed again, which may refill it at
     * once.
     */
    private void slideOutView(final View view)
    {
        Object tag = view.getTag();
        if (tag instanceof GiftMessage)
        {
            if (tag == doubleGift1)
            {
                doubleGift1 = null;
            }
            else if (tag == doubleGift2)
            {
                doubleGift2 = null;
            }
        }
        TranslateAnimation animation = new TranslateAnimation(0, -view.getWidth(), 0, 0);
        animation.setDuration(100);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                view.setVisibility(GONE);
                processQueue();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Looks up the drawable named gift_icon_double_ plus the digit and sizes it 23 by 26 dp. If no
     * drawable has that name, getIdentifier returns 0 and the icon has no background.
     */
    private ImageView createNumberIcon(Context context, int number)
    {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(context.getResources()
                .getIdentifier("gift_icon_double_" + number, "drawable", getContext().getPackageName()));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = DensityUtil.dip2px(context, 23);
        lp.height = DensityUtil.dip2px(context, 26);
        imageView.setLayoutParams(lp);
        return imageView;
    }

    /**
     * Stops all three players and clears their frames. It then clears the slot animations and
     * hides both slots, so processQueue sees them as free the next time it runs.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (svgaImageView != null)
        {
            svgaImageView.stopAnimation(true);
            svgaImageView.clearAnimation();
        }
        if (svgaBoxImageView != null)
        {
            svgaBoxImageView.stopAnimation(true);
            svgaBoxImageView.clearAnimation();
        }
        if (svgaAllImageView != null)
        {
            svgaAllImageView.stopAnimation(true);
            svgaAllImageView.clearAnimation();
        }
        if (giftRlDouble1 != null)
        {
            giftRlDouble1.clearAnimation();
            giftRlDouble1.setVisibility(GONE);
        }
        if (giftRlDouble2 != null)
        {
            giftRlDouble2.clearAnimation();
            giftRlDouble2.setVisibility(GONE);
        }
    }

    /**
     * Notified from the full-screen view's callback, or when a gift id is unknown, and only if it
     * is set.
     */
    public interface GiftEffectListener
    {
        /**
         * On the unknown-gift path this runs from a Runnable posted to the view, so it runs on the
         * UI thread.
         */
        void onEffectFinished();
    }
}
