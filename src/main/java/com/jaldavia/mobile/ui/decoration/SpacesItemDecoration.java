package com.jaldavia.mobile.ui.decoration;

/**
 * Spacing between the rows of a linear list: sideSpace on the sides, verticalSpace between the
 * items. It is the list spacing of the room chat list (com.jaldavia.room.talk.adapter), shared
 * under this package for the other lists.
 */
public class SpacesItemDecoration extends com.jaldavia.room.talk.adapter.SpacesItemDecoration {

    public SpacesItemDecoration(int sideSpace, int verticalSpace) {
        super(sideSpace, verticalSpace);
    }
}
