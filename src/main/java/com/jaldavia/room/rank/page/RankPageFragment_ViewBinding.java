/*
 * Wires RankPageFragment's view fields and click handlers to views in an inflated layout, and
 * undoes that wiring on unbind. The constructor looks up each id in source and stores the view in
 * the fragment's fields. For the six clickable views, it sets a debouncing listener that calls the
 * matching fragment method. Those six views are kept in this object's fields so unbind can remove
 * their listeners. unbind then nulls both the fragment's fields and its own, and it may run only
 * once.
 */
package com.jaldavia.room.rank.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavia.room.R;

public class RankPageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private RankPageFragment target;

    /**
     * Clickable views kept so unbind can clear their listeners; three of them back no fragment
     * field.
     */
    private View dayClickView;
    private View weekClickView;
    private View rankRuleClickView;
    private View secondClickView;
    private View firstClickView;
    private View thirdClickView;

    /**
     * Must run on the UI thread with source holding every id used here. The lookup helpers throw,
     * citing the quoted field or method description, when an id is missing or the view has the
     * wrong type.
     */
    @UiThread
    public RankPageFragment_ViewBinding(final RankPageFragment target, View source) {
        this.target = target;

        View view;
        target.roomIvRankSecond = Utils.findRequiredViewAsType(source, R.id.room_iv_rank_second, "field 'roomIvRankSecond'", ImageView.class);
        target.roomTvRankSecond = Utils.findRequiredViewAsType(source, R.id.room_tv_rank_second, "field 'roomTvRankSecond'", TextView.class);
        target.roomIvRankFirst = Utils.findRequiredViewAsType(source, R.id.room_iv_rank_first, "field 'roomIvRankFirst'", ImageView.class);
        target.roomTvRankFirst = Utils.findRequiredViewAsType(source, R.id.room_tv_rank_first, "field 'roomTvRankFirst'", TextView.class);
        target.roomIvRankThird = Utils.findRequiredViewAsType(source, R.id.room_iv_rank_third, "field 'roomIvRankThird'", ImageView.class);
        target.roomTvRankThird = Utils.findRequiredViewAsType(source, R.id.room_tv_rank_third, "field 'roomTvRankThird'", TextView.class);
        // A view that is both a field and a click target is found untyped first and then cast, so
        // the same view instance gets the listener.
        view = Utils.findRequiredView(source, R.id.room_tv_rank_day, "field 'roomTvRankDay' and method 'onRoomTvRankDayClicked'");
        target.roomTvRankDay = Utils.castView(view, R.id.room_tv_rank_day, "field 'roomTvRankDay'", TextView.class);
        dayClickView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
        // click, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onRoomTvRankDayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_tv_rank_week, "field 'roomTvRankWeek' and method 'onRoomTvRankWeekClicked'");
        target.roomTvRankWeek = Utils.castView(view, R.id.room_tv_rank_week, "field 'roomTvRankWeek'", TextView.class);
        weekClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onRoomTvRankWeekClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_iv_rank_rule, "field 'roomIvRankRule' and method 'onRoomIvRankRuleClicked'");
        target.roomIvRankRule = Utils.castView(view, R.id.room_iv_rank_rule, "field 'roomIvRankRule'", ImageView.class);
        rankRuleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onRoomIvRankRuleClicked();
            }
        });
        target.roomVpRankItemPager = Utils.findRequiredViewAsType(source, R.id.room_vp_rank_item_pager, "field 'roomVpRankItemPager'", ViewPager.class);
        target.roomIvRankSecondGold = Utils.findRequiredViewAsType(source, R.id.room_iv_rank_second_gold, "field 'roomIvRankSecondGold'", ImageView.class);
        target.roomTvRankSecondValue = Utils.findRequiredViewAsType(source, R.id.room_tv_rank_second_value, "field 'roomTvRankSecondValue'", TextView.class);
        target.roomIvRankFirstGold = Utils.findRequiredViewAsType(source, R.id.room_iv_rank_first_gold, "field 'roomIvRankFirstGold'", ImageView.class);
        target.roomTvRankFirstValue = Utils.findRequiredViewAsType(source, R.id.room_tv_rank_first_value, "field 'roomTvRankFirstValue'", TextView.class);
        target.roomIvRankThirdGold = Utils.findRequiredViewAsType(source, R.id.room_iv_rank_third_gold, "field 'roomIvRankThirdGold'", ImageView.class);
        target.roomTvRankThirdValue = Utils.findRequiredViewAsType(source, R.id.room_tv_rank_third_value, "field 'roomTvRankThirdValue'", TextView.class);
        // The three podium containers are only click targets; the fragment's handlers check the
        // list size, so a tap on an empty slot does nothing.
        view = Utils.findRequiredView(source, R.id.room_fl_rank_second, "method 'onRoomFlRankSecondClicked'");
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onRoomFlRankSecondClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_fl_rank_first_bg, "method 'onRoomFlRankFirstBgClicked'");
        firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onRoomFlRankFirstBgClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_fl_rank_third, "method 'onRoomFlRankThirdClicked'");
        thirdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onRoomFlRankThirdClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target into a local and clearing the field first makes any later call to
        // unbind throw IllegalStateException.
        RankPageFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.roomIvRankSecond = null;
        target.roomTvRankSecond = null;
        target.roomIvRankFirst = null;
        target.roomTvRankFirst = null;
        target.roomIvRankThird = null;
        target.roomTvRankThird = null;
        target.roomTvRankDay = null;
        target.roomTvRankWeek = null;
        target.roomIvRankRule = null;
        target.roomVpRankItemPager = null;
        target.roomIvRankSecondGold = null;
        target.roomTvRankSecondValue = null;
        target.roomIvRankFirstGold = null;
        target.roomTvRankFirstValue = null;
        target.roomIvRankThirdGold = null;
        target.roomTvRankThirdValue = null;

        // Removing the listeners stops a late click from calling into a fragment whose view fields
        // are now null.
        dayClickView.setOnClickListener(null);
        dayClickView = null;
        weekClickView.setOnClickListener(null);
        weekClickView = null;
        rankRuleClickView.setOnClickListener(null);
        rankRuleClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        thirdClickView.setOnClickListener(null);
        thirdClickView = null;
    }
}
