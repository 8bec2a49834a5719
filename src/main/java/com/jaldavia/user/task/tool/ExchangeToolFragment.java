/*
 * Shows the user's coin balance and a three-column grid of exchangeable tools. Tapping a cell
 * opens an exchange dialog, and tapping an item's play icon plays its SVGA preview over the grid.
 * The list is requested through the presenter in onCreate; the answer comes back through
 * showExchangeTool, which fills in the balance and either creates or refreshes the adapter. The
 * svgaPlaying flag is shared between drawSvgaEffect and the SVGA callbacks so that only one
 * preview plays at a time. It is cleared when playback finishes, when parsing fails or when setup
 * throws.
 */
package com.jaldavia.user.task.tool;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.base.GridWrapContentLLManager;
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration;
import com.jaldavia.service.api.user.bean.task.ExchangeTool;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.R2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ExchangeToolFragment extends MVPBaseFragment
        implements IExchangeView {

    @BindView(R2.id.user_tv_exchange_gold)
    TextView userTvGold;
    @BindView(R2.id.user_rv_exchange_recycler)
    RecyclerView userRvRecycler;
    @BindView(R2.id.user_svga_exchange)
    SVGAImageView userSvga;

    private ExchangeToolAdapter adapter;
    /**
     * True from the start of a parse until the one-loop animation finishes or loading fails; while
     * it is set, new play requests only show a toast.
     */
    private boolean svgaPlaying;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overridable factory; onCreate relies on the presenter being an ExchangeToolPresenter to
     * start the list request.
     */
    protected ExchangeToolPresenter newPresenter() {
        return new ExchangeToolPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ExchangeToolPresenter) presenter).requestExchangeList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_exchange_tool;
    }

    @Override
    public void onPause3() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {
        // Binds the annotated view fields to rootView; the SVGA view must be bound before initData
        // calls initSvga.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initData() {
        initSvga();
    }

    @Override
    public void showExchangeTool(ExchangeTool exchangeTool) {
        // A null result leaves both the balance and the grid unchanged.
        if (exchangeTool == null) {
            return;
        }
        userTvGold.setText(String.valueOf(exchangeTool.getMcoinNum()));
        showItems(exchangeTool.getItems());
    }

    private void showItems(List<ExchangeTool.ItemsBean> itemList) {
        // Without a context, the layout manager, spacing and dialogs can't be built, so this
        // result is dropped.
        if (getContext() == null) {
            return;
        }
        // Setup runs only on the first result: the layout manager, the 15dp spacing decoration and
        // both listeners are attached once. Later results only replace the data, so a second
        // decoration never stacks extra spacing.
        if (adapter == null) {
            adapter = new ExchangeToolAdapter(itemList);
            GridWrapContentLLManager layoutManager =
                    new GridWrapContentLLManager(getContext(), 3);
            userRvRecycler.setLayoutManager(layoutManager);
            userRvRecycler.setAdapter(adapter);
            userRvRecycler.addItemDecoration(
                    new GridSpacingItemDecoration(DensityUtil.dip2px(getContext(), 15.0F),
                            false));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Uses the adapter passed to the callback, which shadows the field, and reads
                    // the item at the tapped position to build the exchange dialog.
                    List<ExchangeTool.ItemsBean> exchangeTool = adapter.getData();
                    ExchangeTool.ItemsBean bean = exchangeTool.get(position);
                    TaskExchangeDialog dialog = new TaskExchangeDialog(getContext(), bean);
                    dialog.show();
                }
            });
            adapter.setOnHasVggPlayListener(new ExchangeToolAdapter.OnHasVggPlayListener() {
                @Override
                public void onVggPlayClick(String url) {
                    drawSvgaEffect(url);
                }
            });
        } else {
            adapter.setNewData(itemList);
        }
    }

    // 初始化特效播放控件
    private void initSvga() {
        // Stays hidden until a preview loads. One loop per play and clearing on stop mean
        // onFinished fires after a single run and leaves no frame drawn.
        userSvga.setVisibility(View.GONE);
        userSvga.setClearsAfterStop(true);
        userSvga.setLoops(1);
        userSvga.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Clearing the flag here lets the next play request through.
                svgaPlaying = false;
                userSvga.setVisibility(View.GONE);
                userSvga.clearAnimation();
            }

            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void onRepeat() {
            }
        });
    }

    private void drawSvgaEffect(String url) {
        // This is checked before the URL, so any request made during playback shows the retry
        // toast, even one with an empty URL.
        if (svgaPlaying) {
            // 上一个动画还没播放完
            BellToast.showToast(getString(com.jaldavia.app.R.string.txt_dress_up_car_try));
            return;
        }
        if (!StringUtils.isNotEmpty(url)) {
            return;
        }
        if (userSvga == null || getContext() == null) {
            return;
        }
        // Set before parsing starts so that a second tap during the download is refused; every
        // failure path below resets it.
        svgaPlaying = true;
        SVGAParser svgaParser = new SVGAParser(getContext());
        try {
            // A URL with no http or https scheme is treated as encrypted and decrypted with
            // DESUtils first. A decryption failure or a malformed URL ends in the catch block.
            if (!url.contains("https://") && !url.contains("http://")) {
                url = DESUtils.decrypt(url, "DES_KEY_PLACEHOLDER");
            }
            svgaParser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    final SVGADrawable drawable = new SVGADrawable(videoItem);
                    userSvga.setImageDrawable(drawable);
                    // The animation starts before the view is made visible, then the view fades in
                    // from transparent to opaque over 800 ms.
                    userSvga.startAnimation();
                    userSvga.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(userSvga, "alpha", 0.0f, 1f).setDuration(800);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.start();
                }

                @Override
                public void onError() {
                    // Parsing failed, so nothing will play and onFinished won't be called.
                    // Clearing the flag here keeps the play icon usable.
                    svgaPlaying = false;
                }
            });
        } catch (Exception e) {
            svgaPlaying = false;
            L.error(TAG, "drawSvgaEffect Exception: ", e);
        }
    }

}
