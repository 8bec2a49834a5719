// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.session.emoji.EmoticonPickerView): a grid of the
// MoonUtil emoticons and a delete key. A tap reports the emoticon code to the listener; the delete key
// reports "/DEL", repeated while it is held. No sticker sets are bundled, so setWithSticker only
// records the wish.
package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmoticonPickerView extends LinearLayout {
    public static final String DELETE_KEY = "/DEL";
    private static final long REPEAT_DELAY = 400;
    private static final long REPEAT_INTERVAL = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GridView grid;
    private IEmoticonSelectedListener listener;
    private boolean withSticker;

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setOnItemClickListener((parent, view, position, id) -> select(MoonUtil.EMOTICONS[position][0]));
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        TextView delete = new TextView(context);
        delete.setText("\u232B");
        delete.setGravity(Gravity.CENTER);
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        delete.setContentDescription("delete");
        delete.setOnTouchListener(this::onDeleteTouch);
        LayoutParams lp = new LayoutParams(dp(56), dp(44));
        lp.gravity = Gravity.END;
        addView(delete, lp);
    }

    public void setListener(IEmoticonSelectedListener listener) {
        this.listener = listener;
    }

    public void setWithSticker(boolean withSticker) {
        this.withSticker = withSticker;
    }

    /** Fills the grid and reports picks to the listener. */
    public void show(IEmoticonSelectedListener listener) {
        setListener(listener);
        grid.setAdapter(new EmoticonAdapter());
    }

    /** Stops a running delete-key repeat. */
    public void removeHandlerCallback() {
        handler.removeCallbacksAndMessages(null);
    }

    private void select(String key) {
        if (listener != null) {
            listener.onEmojiSelected(key);
        }
    }

    private final Runnable repeatDelete = new Runnable() {
        @Override
        public void run() {
            select(DELETE_KEY);
            handler.postDelayed(this, REPEAT_INTERVAL);
        }
    };

    private boolean onDeleteTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                select(DELETE_KEY);
                handler.postDelayed(repeatDelete, REPEAT_DELAY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                removeHandlerCallback();
                return true;
            default:
                return true;
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class EmoticonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return MoonUtil.EMOTICONS.length;
        }

        @Override
        public Object getItem(int position) {
            return MoonUtil.EMOTICONS[position][0];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // Each cell shows the emoticon as text, whereas the NIM UIKit picker draws emoticon
            // images that its EmojiManager loads.
            cell.setText(MoonUtil.EMOTICONS[position][1]);
            cell.setContentDescription(MoonUtil.EMOTICONS[position][0]);
            return cell;
        }
    }
}
