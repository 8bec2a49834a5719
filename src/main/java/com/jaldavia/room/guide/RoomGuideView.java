package com.jaldavia.room.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomActivity;

/**
 * First-visit guide laid over the room screen (RoomActivity puts it in place of its guide stub
 * when there are recommended users). "I know" closes it and asks the room for the charge offer
 * (RoomGuideAction.OnShowChargeView, handled by RoomPresenter); a tap elsewhere on the shade is
 * swallowed so the room below is not touched while the guide shows.
 */
public class RoomGuideView extends FrameLayout {

    public RoomGuideView(RoomActivity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.room_guide_view, this);
        ButterKnife.bind(this);
    }

    public void onKnowClicked() {
        setVisibility(View.GONE);
        CoreUtils.send(new RoomGuideAction.OnShowChargeView());
    }

    public void onRootClicked() {
        // the shade keeps the guide up until "I know" is tapped
    }
}
