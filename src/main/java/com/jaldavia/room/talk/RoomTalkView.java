/*
 * Renders the room's public chat in a RecyclerView inside a frame layout and is the view that
 * RoomTalkPresenter drives. A full list replaces the adapter contents and jumps to the last item.
 * Single messages are appended with auto-scroll only when the user is near the bottom; otherwise a
 * floating tip appears. A scroll listener tracks the last visible position and hides the tip once
 * the bottom is reached, and tapping the tip jumps there.
 */
package com.jaldavia.room.talk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.room.R;
import com.jaldavia.room.talk.adapter.RoomTalkAdapter;
import com.jaldavia.room.talk.adapter.SpacesItemDecoration;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;

import java.util.ArrayList;
import java.util.List;

public class RoomTalkView extends MVPBaseFrameLayout implements IRoomTalkView {

    @BindView(R.id.room_talk_recycler)
    RecyclerView mRoomTalkRecycler;

    /**
     * Created in initListener; every public method and listener returns early while it is null.
     */
    private RoomTalkAdapter talkAdapter;

    private WrapContentLLManager layoutManager;

    /**
     * Refreshed on each scroll; addMessage reads it to choose between auto-scroll and showing the
     * tip.
     */
    private int lastVisiblePosition = 0;

    private TextView newMessageTip;

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        return createRoomTalkPresenter();
    }

    public RoomTalkView(@NonNull Context context) {
        super(context);
    }

    public RoomTalkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomTalkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getContentViewId() {
        return R.layout.room_talk_view;
    }

    @NonNull
    protected RoomTalkPresenter createRoomTalkPresenter() {
        return new RoomTalkPresenter();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initOnce();
        initTipView();
    }

    private void initOnce() {
        // Zero change duration so redraws from refreshTalk are not animated.
        if (mRoomTalkRecycler.getItemAnimator() != null) {
            mRoomTalkRecycler.getItemAnimator().setChangeDuration(0);
        }
        // Adds 5dp of spacing between chat rows.
        mRoomTalkRecycler.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(getContext(), 5.0F)));
        mRoomTalkRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (null == talkAdapter) return;
                lastVisiblePosition = getLastVisibleItem();
                // Hides the tip once the last item is visible: with 10 items and last visible
                // position 9, 9 + 1 >= 10.
                if (lastVisiblePosition + 1 >= talkAdapter.getItemCount()) {
                    newMessageTip.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTipView() {
        // 100 by 30 dp tip at bottom centre, added as the frame's last child so it draws over the
        // list.
        FrameLayout.LayoutParams tipView = new FrameLayout.LayoutParams(DensityUtil.dip2px(getContext(), 100.0F), DensityUtil.dip2px(getContext(), 30.0F));
        tipView.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        tipView.bottomMargin = DensityUtil.dip2px(getContext(), 0.0F);

        newMessageTip = new TextView(getContext());
        newMessageTip.setBackgroundResource(R.drawable.bg_messge_view_bottom_tip);
        newMessageTip.setGravity(Gravity.CENTER);
        newMessageTip.setTextColor(getContext().getResources().getColor(R.color.white));
        newMessageTip.setLayoutParams(tipView);
        newMessageTip.setVisibility(View.GONE);
        newMessageTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == talkAdapter) return;
                newMessageTip.setVisibility(View.GONE);
                // Jumps straight to the newest message without smooth scrolling.
                mRoomTalkRecycler.scrollToPosition(talkAdapter.getItemCount() - 1);
            }
        });
        addView(newMessageTip);
    }


    @Override
    protected void initListener() {
        talkAdapter = new RoomTalkAdapter();
        mRoomTalkRecycler.setAdapter(talkAdapter);
        layoutManager = new WrapContentLLManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRoomTalkRecycler.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mRoomTalkRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mRoomTalkRecycler.getItemAnimator().setChangeDuration(0);
    }

    @Override
    public void addMessage(RoomMessage roomMessage) {
        if (talkAdapter == null)
            return;

        int itemCount = talkAdapter.getItemCount();
        // Caps the list: once more than 500 items exist, the 20 oldest are dropped before adding,
        // e.g. 501 becomes 481. itemCount keeps the count read before trimming.
        if (itemCount > 500) {
            for (int i = 0; i < 20; i++) {
                talkAdapter.removeMessageAt(0);
            }
        }

        // Counts as near the bottom within 5 rows: last visible 497 with 501 items scrolls (502 >=
        // 501), while last visible 100 with 200 items shows the tip.
        if (lastVisiblePosition + 5 >= itemCount) {
            mRoomTalkRecycler.smoothScrollToPosition(itemCount);
            newMessageTip.setVisibility(View.GONE);
        } else {
            newMessageTip.setVisibility(View.VISIBLE);
        }

        // Added after the scroll request; smoothScrollToPosition(itemCount) aims at the index this
        // new message takes.
        talkAdapter.addMessage(roomMessage);
    }

    @Override
    public void showMessages(List<RoomMessage> roomMessages) {
        if (talkAdapter == null) {
            return;
        }
        // A null list clears the chat instead of failing.
        talkAdapter.setMessages(roomMessages == null ? new ArrayList<>() : roomMessages);

        RecyclerView.LayoutManager layoutManager = mRoomTalkRecycler.getLayoutManager();
        // Scrolls only when there are at least two items: with 1 item count is 0 and no scroll is
        // made.
        int count = talkAdapter.getItemCount() - 1;
        if (count > 0 && layoutManager != null) {
            layoutManager.scrollToPosition(count);
        }
    }

    @Override
    public void refreshTalk() {
        if (talkAdapter == null) {
            return;
        }
        talkAdapter.notifyDataSetChanged();
    }

    private int getLastVisibleItem() {
        // Returns 0 before the layout manager is set; it also updates lastVisiblePosition itself.
        if (layoutManager == null) return 0;
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        return lastVisiblePosition;
    }
}
