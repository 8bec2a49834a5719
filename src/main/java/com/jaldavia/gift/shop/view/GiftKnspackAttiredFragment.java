/*
 * Shows the user's owned avatar frames and car entry effects in a three-column grid, with a
 * two-slot strip above it holding the frame and entry effect currently worn. Backpack lists arrive
 * through showAttiredList, which tags items as type 1, and showMoreAttiredList, which tags them as
 * type 2. The isRefresh flag decides whether a list replaces the grid or is appended; in append
 * mode the headwear callback itself asks for the car list, so both kinds end up in one grid.
 * Tapping an item's equip button flips its isPurse state, updates the matching strip slot and
 * sends the change to the presenter, while tapping the item previews it on the avatar or as a
 * one-shot car animation. isCarPlaying is shared by playEffect and the SVGA callbacks so that no
 * preview starts while a car animation runs.
 */
package com.jaldavia.gift.shop.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.gift.R;
import com.jaldavia.gift.shop.IKnapsackAttiredView;
import com.jaldavia.gift.shop.adapter.GiftKnspackAttiredAllMoreRvAdapter;
import com.jaldavia.gift.shop.adapter.GiftKnspackAttiredHadRvAdapter;
import com.jaldavia.gift.shop.presenter.GiftKnspackAttriedPresenter;
import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.common.dialog.DialogManager;
import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredAllRvBean;
import com.jaldavia.service.api.gift.bean.GiftKnspackAttiredHadRvBean;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.DESUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.zyyoona7.lib.EasyPopup;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GiftKnspackAttiredFragment extends MVPBaseFragment<IKnapsackAttiredView, GiftKnspackAttriedPresenter> implements IKnapsackAttiredView {

    RecyclerView hadRecycler;
    RecyclerView allRecycler;
    /**
     * Holds exactly two entries once initHadRecycler has run: index 0 is the entry-effect slot and
     * index 1 the avatar-frame slot, and every set(0, …) and set(1, …) in this class relies on
     * that order.
     */
    private GiftKnspackAttiredHadRvAdapter hadAdapter;
    /**
     * The grid's list mixes headwear (itemType 1) and cars (itemType 2); isPurse 0 is rejected by
     * the equip handler as not purchased, 2 marks the worn item of its type and 1 an owned item
     * that is not worn.
     */
    private GiftKnspackAttiredAllMoreRvAdapter allAdapter;
    private LinearLayout selectTypeLayout;
    private SVGAImageView headWearSvga;
    private TextView selectTypeText;
    /**
     * Built on the first tap of selectTypeLayout and reused afterwards, so its option listeners
     * are attached only once.
     */
    private EasyPopup typePopup;
    private CircleImageView headImage;
    private UserInfo userInfo;
    /**
     * Created on the first renew request and reused for later ones.
     */
    private DialogManager dialogManager;
    private SVGAImageView carSvga;
    /**
     * False means combined mode: the headwear list is appended after a clear, and the car list is
     * then requested and appended; true means whichever list arrives replaces the grid.
     */
    private Boolean isRefresh = false;
    /**
     * Set when a car preview starts and cleared when it finishes, fails to parse or fails to
     * start; while true, playEffect refuses every preview.
     */
    private boolean isCarPlaying = false;

    /**
     * Delegates to newPresenter so that a subclass can supply its own presenter by overriding that
     * method.
     */
    @Override
    protected GiftKnspackAttriedPresenter createPresenter() {
        return newPresenter();
    }

    protected GiftKnspackAttriedPresenter newPresenter() {
        return new GiftKnspackAttriedPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_fragment_knapsack_attired;
    }

    @Override
    public void initViews() {
        hadRecycler = findView(R.id.rv_has_gift_list);
        allRecycler = findView(R.id.rv_gift_all_attired);
        selectTypeLayout = findView(R.id.ll_gift_attired_sel_type);
        headImage = findView(R.id.iv_head_img);
        headWearSvga = findView(R.id.iv_head_wear);
        selectTypeText = findView(R.id.tv_all_dress_sel);
        carSvga = findView(R.id.gift_svga);
    }

    /**
     * bindListeners relies on allAdapter being created here, and both show callbacks rely on the
     * two strip slots added here.
     */
    @Override
    public void initData() {
        // The profile's nick is later used in car effect captions, so userInfo must be set before
        // any preview.
        userInfo = CoreManager.getCore(IUserService.class).getProfile().getUserInfo();
        ImageLoadUtils.loadAvatar(getContext(), userInfo.getAvatar(), headImage);
        initHadRecycler();
        initAllRecycler();
        // Asks for the first page of 20 headwear items; with isRefresh false this starts the
        // combined headwear-then-car load.
        presenter.requestHeadwearBackpack(1, 20);
    }

    @Override
    public void bindListeners() {
        allAdapter.bindToRecyclerView(allRecycler);

        allAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Equip button: an item whose isPurse is 0 is only logged and left unchanged.
                if (view.getId() == R.id.iv_gift_equip) {

                    if (allAdapter.getData().get(position).getIsPurse() == 0) {
                        L.warn("当前装备尚未购买");
                        return;
                    }
                    // Only one frame may be worn, so every other owned frame is first reset to 1
                    // and unbought ones stay at 0. Example: frames A=2, B=1, C=0; tapping B makes
                    // A 1 and B 2, leaves C at 0, puts B's picture in strip slot 1 and sends
                    // requestChangeDressUpState(0, B's headwearId).
                    if (allAdapter.getData().get(position).getItemType() == 1) {
                        //设置头像框的选中状态
                        for (int i = 0; i < allAdapter.getData().size(); i++) {
                            if (i != position) {
                                if (allAdapter.getData().get(i).getItemType() == 1 && allAdapter.getData().get(i).getIsPurse() != 0) {
                                    allAdapter.getData().get(i).setIsPurse(1);
                                }
                            }
                        }
                        if (allAdapter.getData().get(position).getIsPurse() == 1) {
                            allAdapter.getData().get(position).setIsPurse(2);

                            GiftKnspackAttiredHadRvBean bean = new GiftKnspackAttiredHadRvBean();
                            bean.setFirst("头像框");
                            bean.setSecond(allAdapter.getData().get(position).getPicUrl());
                            hadAdapter.getData().set(1, bean);
                            presenter.requestChangeDressUpState(0, allAdapter.getData().get(position).getHeadwearId());

                        } else {
                            // Tapping the worn frame again takes it off: the item goes back to 1,
                            // slot 1 shows no picture and id -1 is sent for type 0.
                            allAdapter.getData().get(position).setIsPurse(1);
                            GiftKnspackAttiredHadRvBean bean = new GiftKnspackAttiredHadRvBean();
                            bean.setFirst("头像框");
                            bean.setSecond(null);
                            hadAdapter.getData().set(1, bean);
                            presenter.requestChangeDressUpState(0, -1);
                        }
                        // Both lists are redrawn because the strip slot and the isPurse states of
                        // several grid items changed.
                        hadAdapter.notifyDataSetChanged();
                        allAdapter.notifyDataSetChanged();
                    } else if (allAdapter.getData().get(position).getItemType() == 2) {
                        //设置入场特效的选中状态
                        for (int i = 0; i < allAdapter.getData().size(); i++) {
                            if (i != position) {
                                if (allAdapter.getData().get(i).getItemType() == 2 && allAdapter.getData().get(i).getIsPurse() != 0) {
                                    allAdapter.getData().get(i).setIsPurse(1);
                                }
                            }
                        }
                        // Same toggle as for frames, but for cars: it uses strip slot 0, dress-up
                        // type 1 and the carId.
                        if (allAdapter.getData().get(position).getIsPurse() == 1) {
                            allAdapter.getData().get(position).setIsPurse(2);

                            GiftKnspackAttiredHadRvBean bean = new GiftKnspackAttiredHadRvBean();
                            bean.setFirst("入场特效");
                            bean.setSecond(allAdapter.getData().get(position).getPicUrl());
                            hadAdapter.getData().set(0, bean);
                            presenter.requestChangeDressUpState(1, allAdapter.getData().get(position).getCarId());

                        } else {
                            // Unequipping the worn car clears slot 0 and sends id -1 for type 1.
                            GiftKnspackAttiredHadRvBean bean = new GiftKnspackAttiredHadRvBean();
                            bean.setFirst("入场特效");
                            bean.setSecond((String) null);
                            hadAdapter.getData().set(0, bean);
                            allAdapter.getData().get(position).setIsPurse(1);
                            presenter.requestChangeDressUpState(1, -1);
                        }
                        hadAdapter.notifyDataSetChanged();
                        allAdapter.notifyDataSetChanged();
                    }

                } else if (view.getId() == R.id.iv_renew) {

                    // Renew button: type 1 items renew as headwear (first argument 0) by name and
                    // headwearId, and all others renew as cars (1); the item's buyType is passed
                    // on as the pay type.
                    if (allAdapter.getData().get(position).getItemType() == 1) {
                        showRenewDialog(0, allAdapter.getData().get(position).getHeadwearName(),
                                allAdapter.getData().get(position).getHeadwearId(),
                                allAdapter.getData().get(position).getBuyType());
                    } else {
                        showRenewDialog(1, allAdapter.getData().get(position).getCarName(),
                                allAdapter.getData().get(position).getCarId(),
                                allAdapter.getData().get(position).getBuyType());
                    }
                }
            }
        });

        selectTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup and its three option listeners are created once; later taps only show
                // it again.
                if (typePopup == null) {
                    typePopup = new EasyPopup(getContext())
                            .setContentView(R.layout.gift_pop_sel_type)
                            .setFocusAndOutsideEnable(true)
                            .createPopup();
                    TextView defaultOption = (TextView) typePopup.getContentView().findViewById(R.id.tv_default);
                    TextView headWearOption = (TextView) typePopup.getContentView().findViewById(R.id.tv_pop_head_wear);
                    TextView carOption = (TextView) typePopup.getContentView().findViewById(R.id.tv_car);
                    // Default restores combined mode, so showAttiredList appends and then fetches
                    // cars.
                    defaultOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefresh = false;
                            presenter.requestHeadwearBackpack(1, 20);
                            selectTypeText.setText(defaultOption.getText().toString());
                            typePopup.dismiss();
                        }
                    });
                    // Headwear only: with isRefresh true the headwear page replaces the grid and
                    // no car request follows.
                    headWearOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefresh = true;
                            presenter.requestHeadwearBackpack(1, 20);
                            selectTypeText.setText(headWearOption.getText().toString());
                            typePopup.dismiss();
                        }
                    });
                    // Car only: requests cars directly, and with isRefresh true
                    // showMoreAttiredList replaces the grid.
                    carOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefresh = true;
                            presenter.requestCarBackpack(1, 20);
                            selectTypeText.setText(carOption.getText().toString());
                            typePopup.dismiss();
                        }
                    });
                }
                // The y offset equal to minus the anchor's height moves the popup up by that
                // amount.
                typePopup.showAtAnchorView(selectTypeLayout, 2, 0, 0, -selectTypeLayout.getHeight());
            }
        });
    }

    /**
     * Builds the horizontal strip of worn items and seeds its two fixed slots, both starting with
     * no picture.
     */
    private void initHadRecycler() {
        if (hadAdapter == null) {
            hadAdapter = new GiftKnspackAttiredHadRvAdapter();
        }
        hadRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        hadRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the first one included, gets a 25-pixel left gap.
                outRect.left = 25;
            }
        });
        hadRecycler.setAdapter(hadAdapter);
        //入场特效&头像框
        GiftKnspackAttiredHadRvBean effectBean = new GiftKnspackAttiredHadRvBean();
        effectBean.setFirst("入场特效");
        effectBean.setSecond((String) null);
        GiftKnspackAttiredHadRvBean frameBean = new GiftKnspackAttiredHadRvBean();
        frameBean.setFirst("头像框");
        frameBean.setSecond((String) null);
        // The order matters: the entry effect becomes index 0 and the avatar frame index 1, the
        // positions the equip handler and the show callbacks overwrite.
        hadAdapter.addData(effectBean);
        hadAdapter.addData(frameBean);
        hadAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the grid of owned items, its empty view and the preview-on-tap handler.
     */
    private void initAllRecycler() {
        if (allAdapter == null) {
            allAdapter = new GiftKnspackAttiredAllMoreRvAdapter(new ArrayList<>());
        }
        allRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        allRecycler.setAdapter(allAdapter);

        // Shown while the adapter has no data, for example after filterExpired has removed every
        // item; its button opens the shop and finishes the host activity if the fragment is still
        // attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gift_attired_empty_view, null);
        view.findViewById(R.id.iv_go_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftShopActivity.start(getContext(), true, 0, 0);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        allAdapter.setEmptyView(view);

        allAdapter.notifyDataSetChanged();

        allAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every select flag is cleared before the tapped item is marked.
                for (int i = 0; i < allAdapter.getData().size(); i++) {
                    allAdapter.getData().get(i).setSelect(false);
                }
                allAdapter.getData().get(position).setSelect(true);
                if (allAdapter.getData().get(position).getItemType() == 1) {
                    // Headwear that has an SVGA file plays it on the avatar overlay; otherwise its
                    // static picture is loaded into the same view.
                    if (allAdapter.getData().get(position).isHasVggPic()) {
                        try {
                            // The empty car name marks this as a headwear preview.
                            playEffect(allAdapter.getData().get(position).getVggUrl(), "", headWearSvga);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ImageLoadUtils.loadImage(getContext(), allAdapter.getData().get(position).getPicUrl(), headWearSvga);
                    }
                } else {
                    try {
                        // Any item that is not type 1 is previewed as a car, with its name passed
                        // on for the caption.
                        playEffect(allAdapter.getData().get(position).getVggUrl(), allAdapter.getData().get(position).getCarName(), carSvga);
                    } catch (Exception e) {
                        // playEffect may already have set isCarPlaying before throwing, for
                        // example when the URL is malformed, so the flag is cleared here or every
                        // later preview would be refused.
                        isCarPlaying = false;
                        e.printStackTrace();
                    }
                }
                allAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Checks the URL and view, sets the loop count and the finish callback, then hands off to
     * drawSvgaEffect; an empty carName selects headwear mode. Anything thrown by decrypting or URL
     * parsing reaches the caller.
     */
    private void playEffect(String url, String carName, SVGAImageView svgaImageView) throws Exception {

        // This check runs before any type test, so while a car plays even headwear previews are
        // refused. Only a non-empty carName sets the flag; the car callbacks or a failed start clear it.
        if (isCarPlaying) {
            BellToast.show(getString(com.jaldavia.app.R.string.txt_dress_up_car_try));
            return;
        }
        // An empty URL or a null view does nothing, so isCarPlaying stays unchanged.
        if (StringUtils.isNotEmpty(url) && svgaImageView != null) {
            // URLs without a scheme are stored encrypted
            if (!url.contains("https://") && !url.contains("http://")) {
                // The stored value is decrypted with DESUtils using a fixed key before it is used.
                url = DESUtils.decrypt(url, "YOUR_DES_KEY");
            }
            svgaImageView.setVisibility(View.VISIBLE);
            // Headwear uses a loop count of 0, while a car plays a single loop; only car mode
            // claims isCarPlaying.
            if (carName.equals("")) {
                svgaImageView.setLoops(0);
            } else {
                isCarPlaying = true;
                svgaImageView.setLoops(1);
            }
            // Replaces any earlier callback on this view, so only the latest preview's finish
            // handling applies.
            svgaImageView.setCallback(new SVGACallback() {
                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onFinished() {
                    // Only a finished car animation hides its view and frees the flag; headwear
                    // stays visible on the avatar.
                    if (!carName.equals("")) {
                        isCarPlaying = false;
                        svgaImageView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onRepeat() {

                }
            });
            // The caption uses the current user's nick, so initData must have loaded userInfo.
            drawSvgaEffect(url, userInfo.getNick(), carName, svgaImageView);
        }

    }

    /**
     * Parses the SVGA file from the URL asynchronously and, when parsing completes, starts it on
     * the given view; for cars it first puts a caption into the "cometip" slot. new URL throws on
     * a malformed key, and that exception reaches the callers' catch blocks.
     */
    public void drawSvgaEffect(String key, String nick, String carName, SVGAImageView svgaImageView) throws Exception {
        L.debug(TAG, "drawSvgaEffect url: %s", key);
        SVGAParser parser = new SVGAParser(getContext());
        parser.parse(new URL(key), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(BaseApp.application.getResources().getColor(R.color.color_ffea95));
                // 24 is in raw pixels, because a TextPaint size is not scaled by screen density.
                textPaint.setTextSize(24);
                String userName;
                // A nick longer than five characters is cut to four characters plus an ellipsis,
                // so "Alexander" becomes "Alex...", while a five-character nick is kept whole.
                if (nick.length() > 5) {
                    userName = nick.substring(0, 4) + "...";
                } else {
                    userName = nick;
                }

                if (carName.equals("")) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    svgaImageView.startAnimation();
                } else {
                    // Written as HTML so the connecting words render white while the user name and
                    // car name keep the paint color.
                    String text = userName + "<font color='#FFFFFF'>驾着</font>" + carName
                            + "<font color='#FFFFFF'>来了</font>";
                    // From API 23 the caption is passed as a centered StaticLayout built from the
                    // HTML spans; older versions get the plain string with the paint, so the white
                    // spans are lost there.
                    if (Build.VERSION.SDK_INT >= 23) {
                        StaticLayout staticLayout = StaticLayout.Builder.obtain(Html.fromHtml(text), 0, 0, textPaint, 0).setAlignment(Layout.Alignment.ALIGN_CENTER).build();
                        dynamicEntity.setDynamicText(staticLayout, "cometip");
                    } else {
                        dynamicEntity.setDynamicText(Html.fromHtml(text).toString(), textPaint, "cometip");
                    }
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem, dynamicEntity);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    svgaImageView.startAnimation();
                }
            }

            @Override
            public void onError() {
                L.error(TAG, "drawSvgaEffect onError");
                // A failed parse must free the flag, because no animation starts that could clear
                // it.
                if (!carName.equals("")) {
                    isCarPlaying = false;
                }
            }
        });
    }

    /**
     * Asks for confirmation before renewing: only OK sends the purchase request, and cancel does
     * nothing. buyType 0 is headwear and 1 is a car, as chosen by the renew click handler.
     */
    private void showRenewDialog(final int buyType, String dressName, final int dressUpId, final int payType) {
        if (dialogManager == null) {
            // One DialogManager is reused across renewals, and tapping outside does not dismiss
            // its dialog.
            dialogManager = new DialogManager(getContext());
            dialogManager.setCanceledOnTouchOutside(false);
        }
        String message = "确认续费 “" + dressName + " ？";
        dialogManager.showOkCancelDialog(message, new DialogManager.OnDialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                presenter.requestPurseDressUp(buyType, dressUpId, payType);
            }
        });
    }

    /**
     * Removes, in place, every item whose daysRemaining is 0 or less and returns the same list. A
     * getter that throws counts as 0, so that item is dropped too; a null list comes back
     * unchanged.
     */
    private List<GiftKnspackAttiredAllRvBean> filterExpired(List<GiftKnspackAttiredAllRvBean> attiredList) {
        if (attiredList != null) {
            Iterator<GiftKnspackAttiredAllRvBean> iterator = attiredList.iterator();
            while (iterator.hasNext()) {
                GiftKnspackAttiredAllRvBean next = iterator.next();
                int daysRemaining = 0;
                try {
                    daysRemaining = next.getDaysRemaining();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (daysRemaining <= 0) {
                    iterator.remove();
                }
            }
        }
        return attiredList;
    }

    /**
     * Receives headwear items: tags each as type 1, shows the worn unexpired one on the avatar and
     * in strip slot 1, then fills the grid.
     */
    @Override
    public void showAttiredList(List<GiftKnspackAttiredAllRvBean> attiredList) {
        // The grid is cleared even in combined mode, so each headwear load rebuilds it before the
        // cars are appended again.
        allAdapter.getData().clear();
        for (int i = 0; i < attiredList.size(); i++) {
            attiredList.get(i).setItemType(1);

            // Uses the same test that filterExpired keeps, so an expired frame is neither shown as
            // worn nor listed.
            if (attiredList.get(i).getIsPurse() == 2 && attiredList.get(i).getDaysRemaining() > 0) {
                ImageLoadUtils.loadImage(getContext(), attiredList.get(i).getPicUrl(), headWearSvga);
                GiftKnspackAttiredHadRvBean bean = new GiftKnspackAttiredHadRvBean();
                bean.setFirst("头像框");
                bean.setSecond(attiredList.get(i).getPicUrl());
                hadAdapter.getData().set(1, bean);
                hadAdapter.notifyDataSetChanged();
            }
        }
        if (isRefresh) {
            // setNewData replaces the grid with the filtered list.
            allAdapter.setNewData(filterExpired(attiredList));
        } else {
            // Example in combined mode: 3 unexpired frames followed by 2 unexpired cars give a
            // 5-item grid with the frames first.
            allAdapter.addData(filterExpired(attiredList));
            allAdapter.notifyDataSetChanged();
            //这里是车型
            presenter.requestCarBackpack(1, 20);
        }
    }

    /**
     * Receives car items: tags each as type 2, puts the worn unexpired one in strip slot 0, and
     * replaces or appends according to isRefresh; unlike showAttiredList it never clears the grid
     * first.
     */
    @Override
    public void showMoreAttiredList(List<GiftKnspackAttiredAllRvBean> attiredList) {

        for (int i = 0; i < attiredList.size(); i++) {
            attiredList.get(i).setItemType(2);
            if (attiredList.get(i).getIsPurse() == 2 && attiredList.get(i).getDaysRemaining() > 0) {
                GiftKnspackAttiredHadRvBean bean = new GiftKnspackAttiredHadRvBean();
                bean.setFirst("入场特效");
                bean.setSecond(attiredList.get(i).getPicUrl());
                hadAdapter.getData().set(0, bean);
                hadAdapter.notifyDataSetChanged();
            }
        }
        if (isRefresh) {
            allAdapter.setNewData(filterExpired(attiredList));
        } else {
            allAdapter.addData(filterExpired(attiredList));
            allAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRenewSuccess() {
        // After a renewal the headwear list is reloaded in the current mode, which in combined
        // mode also reloads the cars.
        BellToast.show("续费成功");
        presenter.requestHeadwearBackpack(1, 20);
    }

    @Override
    public void showMessage(String msg) {
        BellToast.show(msg);
    }

    /**
     * Does nothing here; an empty grid is handled by the adapter's empty view.
     */
    @Override
    public void onDataEmpty() {
    }

    /**
     * Reloads the headwear list each time the page becomes visible, skipping the reload while
     * presenter is still null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (presenter != null) {
                presenter.requestHeadwearBackpack(1, 20);
            }
        }
    }
}
