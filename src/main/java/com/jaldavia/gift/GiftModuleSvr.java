/*
 * Gift module service that creates the gift overlay view, opens the gift dialog, the record dialog
 * and the shop, and stores screen points for gift animations. One point is kept for the owner, and
 * a sparse array holds one point per seat index. GiftPresenter reads these points back through SC.
 */
package com.jaldavia.gift;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavia.core.service.AbsService;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.gift.record.GiftRecordDialog;
import com.jaldavia.gift.shop.view.GiftShopActivity;
import com.jaldavia.mobile.gift.api.GiftOptions;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.ui.widget.BaseViewStub;
import com.dalvenix.core.log.L;

import java.lang.ref.WeakReference;

/**
 * ARouter knows this class by this path, so ServiceLoader can build it when a register maps an
 * interface to the same string.
 */
@Route(path = "/gift/service")
public class GiftModuleSvr extends AbsService implements IGiftModuleSvr {
    private static final String TAG = "GiftModuleSvr";

    /**
     * Maps a seat index to a point; clearPositions replaces the whole array.
     */
    private SparseArray<Point> playerPoints = new SparseArray<>();

    private Point ownerPoint;

    @Override
    public void init(Context context) {

    }

    @Override
    public View createGiftView(Context context, BaseViewStub floatFrame) {
        L.debug(TAG, "CreateGiftView: ");
        WeakReference<Context> weak = new WeakReference<>(context);
        // weak.get() returns the passed context, because the parameter still holds it strongly.
        GiftView giftView = new GiftView(weak.get());
        // Without a float frame the view is still returned, but it is not placed in any stub.
        if (floatFrame != null) {
            floatFrame.setStubView(giftView);
        }
        return giftView;
    }

    @Override
    public void showGiftDialog(Context context, GiftOptions options) {
        WeakReference<Context> weak = new WeakReference<>(context);
        GiftDialog giftDialog = new GiftDialog(weak.get(), options);
        giftDialog.show();
    }


    @Override
    public void setPosition(Point point) {
        // The owner point is kept apart from the seat points and survives clearPositions.
        this.ownerPoint = point;
    }

    @Override
    public void setPositionAt(int index, Point point) {
        // Storing at an index that is already set replaces the old point.
        playerPoints.put(index, point);
    }

    @Override
    public Point getPosition() {
        // Returns null until setPosition has been called.
        return ownerPoint;
    }

    @Override
    public Point getPositionAt(int index) {
        // Returns null for an index that was never set, or that was cleared by clearPositions.
        return playerPoints.get(index);
    }

    @Override
    public void showGiftRecord(Context context) {
        // A new dialog is built and shown on every call.
        GiftRecordDialog giftRecordDialog = new GiftRecordDialog(context);
        giftRecordDialog.show();
    }

    @Override
    public void clearPositions() {
        // Every seat point is dropped at once by swapping in an empty array.
        playerPoints = new SparseArray<>();
    }

    @Override
    public void openGiftShop(Context context, boolean isMySelf, long uid) {
        // Opens the shop for the given user, with 0 passed as the last start argument.
        GiftShopActivity.start(context, isMySelf, uid, 0);
    }

    @Override
    public void openGiftShopAt(Context context, int item) {
        GiftShopActivity.start(context, item);
    }

}
