/*
 * Lists the gifts on a user's wall as a four-column grid and can play a gift's SVGA animation over
 * it. start passes the user id in the intent. onCreate reads it, asks GiftWallListPresenter for
 * the list and sets up the adapter; the presenter later calls showGiftWalls with the result.
 * Tapping a gift remembers it in selectedGift and opens GiftWallDialog. When the presenter calls
 * playGiftSvga, that remembered gift's animation plays once, and on finishing the list is
 * requested again. svgaPlaying blocks a second one-shot animation while one is running.
 */
package com.jaldavia.user.main.data.glory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_core.gift.GiftWallBean;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GiftWallListActivity extends MVPBaseActivity<IGiftWallListView, GiftWallListPresenter> implements IGiftWallListView {

    @BindView(R.id.user_iv_back)
    ImageView userIvBack;
    @BindView(R.id.gift_rv)
    RecyclerView mRvView;
    @BindView(R.id.gift_svga)
    SVGAImageView mGiftSvga;
    /**
     * Wall owner; 0 when the intent carries no user_id extra.
     */
    private long userId;
    private GiftWallBean selectedGift;
    private GiftWallListAdapter adapter;
    /**
     * True only while a one-shot animation is loading or playing; cleared in onFinished or
     * onError.
     */
    private boolean svgaPlaying = false;

    @Override
    @NonNull
    protected GiftWallListPresenter createPresenter() {
        return new GiftWallListPresenter();
    }

    /**
     * Puts userId under user_id, the key onCreate reads back.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent();
        intent.putExtra("user_id", userId);
        intent.setClass(context, GiftWallListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() != null) {
            userId = getIntent().getLongExtra("user_id", 0);
        }
        // The list is requested before the adapter is built, and showGiftWalls uses adapter, so
        // the result must arrive after initAdapter has run.
        mPresenter.requestGiftWallList(this.userId);
        initAdapter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_gift_wall_list;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {

    }

    private void initAdapter() {
        // Guarded so the adapter, its item decoration and its click listener are set up only once,
        // even if this runs again.
        if (adapter == null) {
            adapter = new GiftWallListAdapter();
            mRvView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dip2px(BaseApp.getAppContext(), 5.0f), DensityUtil.dip2px(BaseApp.getAppContext(), 3.0f), false));
            mRvView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> onGiftItemClicked(adapter, view, position));
        }
    }

    private void onGiftItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // This reads from the field adapter, not the lambda parameter of the same name. The choice
        // is remembered so that playGiftSvga can play this gift's animation later.
        this.selectedGift = (GiftWallBean) this.adapter.getData().get(position);
        new GiftWallDialog(this, this.selectedGift, this.userId).show();
    }

    @OnClick(R.id.user_iv_back)
    public void onUserIvBackClicked() {
        finish();
    }

    @Override
    public void showGiftWalls(List<GiftWallBean> giftWalls) {
        // A null or empty list calls showEmptyView, which does nothing, so the grid keeps whatever
        // it showed before.
        if (giftWalls != null && giftWalls.size() > 0) {
            adapter.setNewData(giftWalls);
            // A new four-column layout manager is set on each non-empty result.
            mRvView.setLayoutManager(new GridWrapContentLLManager(BaseApp.getAppContext(), 4));
        } else {
            showEmptyView();
        }
    }

    @Override
    public void playGiftSvga(String svgaUrl) {
        try {
            // Plays, without looping, the animation of the gift last tapped. A null selectedGift
            // or a malformed url throws here; the catch prints the stack trace and nothing plays.
            playSvgaEffect(selectedGift.getVggUrl(), this.mGiftSvga, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEmptyView() {

    }

    private void playSvgaEffect(String url, SVGAImageView svgaview, boolean loop) throws Exception {
        // A one-shot animation is in progress: a toast asks the user to wait and this request is
        // dropped.
        if (svgaPlaying) {
            BellToast.show("正在展示礼物请稍候");
            return;
        }
        // Nothing happens for an empty url or when mGiftSvga is not bound.
        if (StringUtils.isNotEmpty(url) && mGiftSvga != null) {
            // urls that are not plain http(s) links are stored encrypted
            if(!url.contains("https://") && !url.contains("http://")){
                url = DESUtils.decrypt(url, "DES_KEY_PLACEHOLDER");
            }
            svgaview.setVisibility(View.VISIBLE);
            // In the SVGA player, 0 loops repeats forever. Such runs never set svgaPlaying, so
            // they do not block later calls; a one-shot run plays once and sets the flag.
            if (loop) {
                svgaview.setLoops(0);
            } else {
                svgaPlaying = true;
                svgaview.setLoops(1);
            }

            svgaview.setCallback(new SVGACallback() {


                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onFinished() {
                    // a one-shot animation hides itself and reloads the list when done
                    if (!loop) {
                        svgaPlaying = false;
                        svgaview.setVisibility(View.GONE);
                        mPresenter.requestGiftWallList(userId);
                    }
                }

                @Override
                public void onRepeat() {

                }
            });
            // Visibility, loop count and callback are all set before parsing starts, so they are
            // in place when onComplete starts the animation.
            drawSvgaEffect(url, svgaview);
        }
    }

    /**
     * A malformed url throws MalformedURLException from new URL before parsing starts. A parse
     * error is logged, clears the playing flag and hides the view.
     */
    public void drawSvgaEffect(String url, SVGAImageView svgaview) throws Exception {
        L.debug("drawSpecialSvgaEffect ", "drawSvgaEffect url: %s", url);
        new SVGAParser(this).parse(new URL(url), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(BaseApp.application.getResources().getColor(R.color.color_ffea95));
                textPaint.setTextSize(24.0f);
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                drawable = new SVGADrawable(svgaVideoEntity);
                // Shows the parsed animation without dynamic content and starts it; the callback
                // set in playSvgaEffect then receives onFinished.
                svgaview.setImageDrawable(drawable);
                svgaview.startAnimation();
            }

            @Override
            public void onError() {
                L.error("drawSpecialSvgaEffect ", "drawSvgaEffect onError");
                svgaPlaying = false;
                svgaview.setVisibility(View.GONE);
            }
        });
    }
}
