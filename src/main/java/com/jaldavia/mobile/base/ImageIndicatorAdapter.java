package com.jaldavia.mobile.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.ArgbEvaluatorHolder;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

/**
 * Builds the tab titles for a magic-indicator navigator. Each tab is an image-over-text layout,
 * and the image acts as the selection marker because getIndicator supplies none. During a swipe,
 * onLeave and onEnter blend the text color between the normal and selected colors. Past 75%
 * progress they snap to the final state: bold text, icon shown or hidden, and the pure color. Taps
 * are reported to OnItemSelectListener. The setters only affect title views built after they are
 * called, because getTitleView reads the fields at creation.
 */
public class ImageIndicatorAdapter extends CommonNavigatorAdapter {
  /**
   * Used for color lookups in the swipe callbacks; getTitleView inflates with the context it is
   * passed instead.
   */
  private Context context;
  private List<TabInfo> tabs;
  private OnItemSelectListener itemSelectListener;

  private CommonPagerTitleView.OnPagerTitleChangeListener titleChangeListener;

  private int normalColorRes = R.color.color_CCCCCC;
  private int selectedColorRes = R.color.color_333333;
  private int indicatorDrawableRes = R.drawable.user_me_id_copy_shape;
  /**
   * Width, height and margins are dp values converted through DensityUtil.dip2px when each title
   * is built.
   */
  private float indicatorWidth = 10;
  private float indicatorHeight = 4;
  private float indicatorTopMargin = 3;
  private float indicatorBottomMargin = 2;
  /**
   * Passed to TextView.setTextSize(float), which treats it as sp.
   */
  private float textSize = 16;
  private float scale = 0.9f;

  public ImageIndicatorAdapter(Context context, List<TabInfo> tabs) {
    this.context = context;
    this.tabs = tabs;
  }

  public void setIndicatorDrawableRes(int indicatorDrawableRes) {
    this.indicatorDrawableRes = indicatorDrawableRes;
  }

  public void setIndicatorWidth(float indicatorWidth) {
    this.indicatorWidth = indicatorWidth;
  }

  public void setIndicatorHeight(float indicatorHeight) {
    this.indicatorHeight = indicatorHeight;
  }

  public void setIndicatorTopMargin(float indicatorTopMargin) {
    this.indicatorTopMargin = indicatorTopMargin;
  }

  public void setIndicatorBottomMargin(float indicatorBottomMargin) {
    this.indicatorBottomMargin = indicatorBottomMargin;
  }

  /**
   * Takes an int, which is stored as a float.
   */
  public void setTextSize(int textSize) {
    this.textSize = textSize;
  }

  public void setNormalColorRes(int normalColorRes) {
    this.normalColorRes = normalColorRes;
  }

  public void setSelectedColorRes(int selectedColorRes) {
    this.selectedColorRes = selectedColorRes;
  }



  @Override
  public int getCount() {
    // A null tab list yields no tabs, so getTitleView is not asked for any index.
    return tabs == null ? 0 : tabs.size();
  }

  @Override
  public IPagerTitleView getTitleView(Context context, int index) {
    TabInfo info = tabs.get(index);
    CommonPagerTitleView titleView = new CommonPagerTitleView(context);
    titleView.setContentView(R.layout.common_layout_img_indicator);

    ImageView icon = titleView.findViewById(R.id.home_indicator_iv);
    TextView text = titleView.findViewById(R.id.home_indicator);
    text.setTextSize(textSize);
    // Each title gets its own drawable loaded from the resource.
    icon.setImageDrawable(context.getResources().getDrawable(indicatorDrawableRes));
    text.setText(info.getName());

    // Fresh params replace whatever the layout declared for the icon, so its size and margins
    // always come from the fields.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.width = DensityUtil.dip2px(context, indicatorWidth);
    layoutParams.height = DensityUtil.dip2px(context, indicatorHeight);
    layoutParams.topMargin = DensityUtil.dip2px(context, indicatorTopMargin);
    layoutParams.bottomMargin = DensityUtil.dip2px(context, indicatorBottomMargin);
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    icon.setLayoutParams(layoutParams);

    titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
      @Override
      public void onSelected(int index, int totalCount) {
        // Only the bold state changes here; color and icon visibility are driven by onEnter and
        // onLeave.
        text.getPaint().setFakeBoldText(true);
        if (titleChangeListener != null) {
          titleChangeListener.onSelected(index, totalCount);
        }
      }

      @Override
      public void onDeselected(int index, int totalCount) {
        text.getPaint().setFakeBoldText(false);
        if (titleChangeListener != null) {
          titleChangeListener.onDeselected(index, totalCount);
        }
      }

      @Override
      public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Passes leavePercent with the selected color first and the normal color second, so the
        // text moves away from the selected color as the tab is left.
        int newColor = ArgbEvaluatorHolder.eval(leavePercent, ContextCompat.getColor(ImageIndicatorAdapter.this.context, selectedColorRes), ContextCompat.getColor(ImageIndicatorAdapter.this.context, normalColorRes));
        text.setTextColor(newColor);
        // Above 0.75 the tab commits to the deselected look. At 0.8, for example, the icon is
        // hidden and the color is set from normalColorRes, which overrides the blended color set
        // just before.
        if (leavePercent > 0.75) {
          text.getPaint().setFakeBoldText(false);
          icon.setVisibility(View.INVISIBLE);
          text.setTextColor(ContextCompat.getColorStateList(ImageIndicatorAdapter.this.context, normalColorRes));
        }

        if (titleChangeListener != null) {
          // Fires on every swipe step, not once, so the listener can receive repeated deselect
          // calls.
          titleChangeListener.onDeselected(index, totalCount);
        }
      }

      @Override
      public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Mirrors onLeave: the normal color comes first and the selected color second, driven by
        // enterPercent.
        int newColor = ArgbEvaluatorHolder.eval(enterPercent, ContextCompat.getColor(ImageIndicatorAdapter.this.context, normalColorRes), ContextCompat.getColor(ImageIndicatorAdapter.this.context, selectedColorRes));
        text.setTextColor(newColor);
        // Above 0.75 the icon is shown, so during a swipe both adjacent tabs can briefly show
        // their icons.
        if (enterPercent > 0.75) {
          text.getPaint().setFakeBoldText(true);
          icon.setVisibility(View.VISIBLE);
          text.setTextColor(ContextCompat.getColorStateList(ImageIndicatorAdapter.this.context, selectedColorRes));
        }
        if (titleChangeListener != null) {
          // Like onLeave, this reports on every swipe step.
          titleChangeListener.onSelected(index, totalCount);
        }
      }
    });

    titleView.setOnClickListener(view -> {
      // The lambda captures this tab's index, so each click reports its own position.
      onItemClicked(index, view);
    });

    return titleView;
  }

  @Override
  public IPagerIndicator getIndicator(Context context) {
    // Returning null means no separate indicator is drawn; the icon in each title stands in for
    // it.
    return null;
  }

  /**
   * The clicked view is unused, and a click switches no page here; it only reaches the listener,
   * and nothing happens without one.
   */
  private void onItemClicked(int index, View view) {
    if (itemSelectListener != null) {
      itemSelectListener.onItemSelected(index);
    }
  }

  public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
    this.itemSelectListener = itemSelectListener;
  }

  public interface OnItemSelectListener {
    void onItemSelected(int index);
  }
}
