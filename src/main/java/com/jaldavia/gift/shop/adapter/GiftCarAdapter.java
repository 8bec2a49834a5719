/*
 * Renders shop items (dress-ups, cars or headwears) in one item layout and picks the binding by
 * the runtime type of each entry. bindItem draws the selected state from the bean's flag and fills
 * in the text, price and image through bindDressUp, bindCar or bindHeadWear. It also wires a row
 * click that makes the tapped entry the only selected one, rebinds every row and reports the
 * choice through CoreUtils.send. Buy and give buttons are registered as child clicks for the
 * adapter's owner. Car clicks also call the VggAction set through setVggAction.
 */
package com.jaldavia.gift.shop.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.gift.GiftAction;
import com.jaldavia.gift.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.gift.bean.GiftCarBean;
import com.jaldavia.service.api.gift.bean.GiftDressUpBean;
import com.jaldavia.service.api.gift.bean.GiftHeadWearBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.util.TextViewDrawableUtils;

public class GiftCarAdapter<T> extends BaseQuickAdapter {

    private boolean selectable;
    private final int defaultIndex = -1; //默认
    public int selectedIndex = -1;

    private VggAction vggAction;
    private int viewType;
    public int previousIndex = -1;


    /**
     * The ViewHolder cast holds because createBaseViewHolder builds that subclass. The unchecked
     * cast to T leaves type checks to the instanceof tests in bindItem.
     */
    @Override
    @SuppressLint("Assert")
    protected void convert(BaseViewHolder baseViewHolder, Object t) {
        bindItem((ViewHolder) baseViewHolder, (T) t);
    }

    /**
     * Returning the ButterKnife-bound subclass gives the bind methods its named view fields.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Every row inflates gift_item_car_sel.
     */
    public GiftCarAdapter(int viewType, boolean selectable) {
        super(R.layout.gift_item_car_sel);

        this.selectable = selectable;
        this.viewType = viewType;
    }

    /**
     * Must be set before a car row is tapped, because the car click calls it without a null check.
     */
    public void setVggAction(VggAction vggAction) {
        this.vggAction = vggAction;
    }


    /**
     * Each of the three type branches repeats the same pattern: draw the selected state, fill the
     * fields, then set a click that reselects the row.
     */
    @SuppressLint("Assert")
    protected void bindItem(final GiftCarAdapter.ViewHolder holder, final T t) {
        // The give button becomes a child click for the owner's listener; dress-up rows then hide
        // it.
        holder.addOnClickListener(R.id.iv_gift_car_give);

         if (t instanceof GiftDressUpBean) {
             final GiftDressUpBean dressUpBean = (GiftDressUpBean) t;
            boolean isSelect = dressUpBean.isSelect();
            // Selected rows show the highlight frame, make play unclickable and mark name and
            // price as selected for selected-state styling. Unselected rows undo each of these,
            // since a recycled holder keeps the previous row's state.
            if (isSelect) {
                holder.setVisible(R.id.gift_fl_sel_bg, true);
                holder.getView(R.id.play).setClickable(false);

                holder.getView(R.id.tv_car_name).setSelected(true);
                holder.getView(R.id.tv_car_price).setSelected(true);

            } else {

                holder.setVisible(R.id.gift_fl_sel_bg, false);
                holder.getView(R.id.play).setClickable(true);

                holder.getView(R.id.tv_car_name).setSelected(false);
                holder.getView(R.id.tv_car_price).setSelected(false);

            }
            holder.setVisible(R.id.iv_gift_car_give, false);

            bindDressUp(holder, dressUpBean);

            // All flags are cleared before the toggle, so the tapped item always ends selected. If
            // item 0 is selected, tapping item 2 leaves only item 2 selected, and tapping item 0
            // again keeps it selected. Every entry is cast to GiftDressUpBean, so the list must
            // hold only that type.
            holder.getView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     for (int i = 0; i < getData().size(); i++) {
                          GiftDressUpBean bean = ((GiftDressUpBean) getData().get(i));
                         bean.setSelect(false);
                     }

                     dressUpBean.setSelect(!dressUpBean.isSelect());
                     // Rebinding all rows redraws the cleared highlights as well as the new one.
                     notifyDataSetChanged();
                     CoreUtils.send(new GiftAction.onGiftDressClick(dressUpBean));
                 }
             });
        }

        if (t instanceof GiftCarBean) {
            final GiftCarBean carBean = (GiftCarBean) t;
            boolean isSelect = carBean.isSelect();
            if (isSelect) {
                holder.setVisible(R.id.gift_fl_sel_bg, true);
                holder.getView(R.id.play).setClickable(false);

                holder.getView(R.id.tv_car_name).setSelected(true);
                holder.getView(R.id.tv_car_price).setSelected(true);

            } else {

                holder.setVisible(R.id.gift_fl_sel_bg, false);
                holder.getView(R.id.play).setClickable(true);

                holder.getView(R.id.tv_car_name).setSelected(false);
                holder.getView(R.id.tv_car_price).setSelected(false);

            }
            bindCar(holder, carBean);

            // Same reselection as dress-ups, and the list must hold only GiftCarBean. The click
            // also passes the car's vgg URL and name to vggAction before sending the car event.
            holder.getView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < getData().size(); i++) {
                        GiftCarBean bean = ((GiftCarBean) getData().get(i));
                        bean.setSelect(false);
                    }

                    carBean.setSelect(!carBean.isSelect());
                    notifyDataSetChanged();
                    String vggUrl = carBean.getVggUrl();
                    vggAction.onVggPlay(vggUrl, carBean.getCarName());

                    CoreUtils.send(new GiftAction.onGiftCarClick(carBean));
                }
            });
        }

        if (t instanceof GiftHeadWearBean) {
            final GiftHeadWearBean headWearBean = (GiftHeadWearBean) t;
            boolean isSelect = headWearBean.isSelect();
            if (isSelect) {
                holder.setVisible(R.id.gift_fl_sel_bg, true);
                holder.getView(R.id.play).setClickable(false);

                holder.getView(R.id.tv_car_name).setSelected(true);
                holder.getView(R.id.tv_car_price).setSelected(true);

            } else {

                holder.setVisible(R.id.gift_fl_sel_bg, false);
                holder.getView(R.id.play).setClickable(true);

                holder.getView(R.id.tv_car_name).setSelected(false);
                holder.getView(R.id.tv_car_price).setSelected(false);

            }
            bindHeadWear(holder, headWearBean);

            // Same reselection, and the list must hold only GiftHeadWearBean. Here the preview
            // event is sent before the rows are rebound.
            holder.getView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < getData().size(); i++) {
                        GiftHeadWearBean bean = ((GiftHeadWearBean) getData().get(i));
                        bean.setSelect(false);
                    }

                    headWearBean.setSelect(!headWearBean.isSelect());


                    // A headwear with an animated asset is announced with its vgg URL and true;
                    // otherwise with its picture URL and false.
                    if (headWearBean.isHasVggPic()) {
                        CoreUtils.send(new GiftAction.OnShowHeadWear(headWearBean.getVggUrl(), headWearBean.getHeadwearName(), true));
                    } else {
                        CoreUtils.send(new GiftAction.OnShowHeadWear(headWearBean.getPicUrl(), headWearBean.getHeadwearName(), false));
                    }
                    notifyDataSetChanged();

                    CoreUtils.send(new GiftAction.onGiftHeadWearClick(headWearBean));

                }
            });
        }


    }

    /**
     * Dress-ups have no label, shop time or remain time. INVISIBLE keeps the first two views'
     * space in the layout, while GONE removes the remain-time text.
     */
    private void bindDressUp(ViewHolder holder, GiftDressUpBean bean) {

        holder.tvCarName.setText(bean.getGiftName());

        holder.ivGiftLabel.setVisibility(View.INVISIBLE);
        holder.llShopTime.setVisibility(View.INVISIBLE);

        holder.setText(R.id.tv_sel_gold, bean.getGoldPrice() + "");
        holder.getView(R.id.tv_remain_time).setVisibility(View.GONE);

        ImageLoadUtils.loadImage(holder.ivCarStyle.getContext(), bean.getGiftUrl(), holder.ivCarStyle);

        // A price of 0 hides both time and price. Any other price shows them again, which a
        // recycled holder needs.
        if (bean.getGoldPrice() == 0) {
            holder.tvCarTime.setVisibility(View.GONE);
            holder.tvCarPrice.setVisibility(View.GONE);
        } else {
            holder.tvCarTime.setVisibility(View.VISIBLE);
            holder.tvCarPrice.setVisibility(View.VISIBLE);
        }
        holder.tvCarPrice.setText(String.valueOf(bean.getGoldPrice()));

        holder.addOnClickListener(R.id.iv_gift_car_buy);
    }

    private void bindCar(ViewHolder holder, GiftCarBean bean) {

        // Paused items show days remaining, others their effective time; for example, a paused car
        // with 3 days left shows 3.
        holder.tvCarTime.setText(String.valueOf(bean.isPause() ? bean.getDaysRemaining() : bean.getEffectiveTime()));
        holder.tvCarName.setText(bean.getCarName());

        holder.setText(R.id.tv_sel_gold, bean.getGoldPrice() + "");
        // For example, effectiveTime 30 gives "时限:  30天".
        holder.setText(R.id.tv_remain_time, "时限:  " + bean.getEffectiveTime() + "天");

        ImageLoadUtils.loadImage(holder.ivCarStyle.getContext(), bean.getPicUrl(), holder.ivCarStyle);
        if (bean.getGoldPrice() == 0) {
            holder.tvCarTime.setVisibility(View.GONE);
            holder.tvCarPrice.setVisibility(View.GONE);
        } else {
            holder.tvCarTime.setVisibility(View.VISIBLE);
            holder.tvCarPrice.setVisibility(View.VISIBLE);
        }
        // buyType 2 puts the common_task_gold icon before the price; any other value gets
        // ic_shop_gold1.
        if (bean.getBuyType() == 2) {
            Drawable goldIcon = TextViewDrawableUtils.getDrawable(holder.itemView.getContext(), R.drawable.common_task_gold);
            holder.tvCarPrice.setCompoundDrawablesRelative(goldIcon, null, null, null);
        } else {
            Drawable goldIcon = TextViewDrawableUtils.getDrawable(holder.itemView.getContext(), R.drawable.ic_shop_gold1);
            holder.tvCarPrice.setCompoundDrawablesRelative(goldIcon, null, null, null);
        }

        holder.tvCarPrice.setText(String.valueOf(bean.getGoldPrice()));

        holder.addOnClickListener(R.id.iv_gift_car_buy);
    }

    /**
     * Same steps as bindCar, using the headwear name and loading the picture with the adapter's
     * mContext.
     */
    private void bindHeadWear(ViewHolder holder, GiftHeadWearBean bean) {

        holder.tvCarTime.setText(String.valueOf(bean.isPause() ? bean.getDaysRemaining() : bean.getEffectiveTime()));
        holder.tvCarName.setText(bean.getHeadwearName());

        holder.setText(R.id.tv_sel_gold, bean.getGoldPrice() + "");
        holder.setText(R.id.tv_remain_time, "时限:  " + bean.getEffectiveTime() + "天");

        ImageLoadUtils.loadImage(mContext, bean.getPicUrl(), holder.ivCarStyle);
        if (bean.getGoldPrice() == 0) {
            holder.tvCarTime.setVisibility(View.GONE);
            holder.tvCarPrice.setVisibility(View.GONE);
        } else {
            holder.tvCarTime.setVisibility(View.VISIBLE);
            holder.tvCarPrice.setVisibility(View.VISIBLE);
        }
        if (bean.getBuyType() == 2) {
            Drawable goldIcon = TextViewDrawableUtils.getDrawable(holder.itemView.getContext(), R.drawable.common_task_gold);
            holder.tvCarPrice.setCompoundDrawablesRelative(goldIcon, null, null, null);
        } else {
            Drawable goldIcon = TextViewDrawableUtils.getDrawable(holder.itemView.getContext(), R.drawable.ic_shop_gold1);
            holder.tvCarPrice.setCompoundDrawablesRelative(goldIcon, null, null, null);
        }

        holder.tvCarPrice.setText(String.valueOf(bean.getGoldPrice()));


        holder.addOnClickListener(R.id.iv_gift_car_buy);
    }

    /**
     * ButterKnife.bind fills the annotated fields from the item view when the holder is created.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ic_car_tag)
        ImageView ivCarTag;
        @BindView(R.id.tv_car_time)
        TextView tvCarTime;
        @BindView(R.id.iv_car_style)
        ImageView ivCarStyle;
        @BindView(R.id.tv_car_price)
        TextView tvCarPrice;
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.play)
        ImageView play;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.iv_gift_label)
        ImageView ivGiftLabel;
        @BindView(R.id.ll_shop_time)
        LinearLayout llShopTime;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives a car's vgg URL and name when its row is tapped.
     */
    public interface VggAction {
        void onVggPlay(String vggUrl, String name);
    }
}
