package com.jaldavia.mobile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.home.bean.MomentBean;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.FileStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CommonConstant {
  public static int mode = 1;
  private static CommonConstant instance = new CommonConstant();

  public static String saveBitmapToSdCard(String fileName, Bitmap bitmap) {
    // Writes into the parent of the SD-card storage directory, joined with L.logSeparator.
    File sharePhotoPath = new File(FileStorage.getInstance().getDir(FileStorage.Location.SDCard).getParentFile() + L.logSeparator, fileName);
    // An existing file of the same name is deleted first, so the new bitmap replaces it.
    if (sharePhotoPath.exists()) {
      sharePhotoPath.delete();
    }

    // Write failures are only printed. The path is returned even when nothing was written, and the
    // stream stays open if compress or flush throws.
    try {
      FileOutputStream fout = new FileOutputStream(sharePhotoPath);
      // PNG is lossless, so compress ignores the quality value of 100.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
      fout.flush();
      fout.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return sharePhotoPath.getPath();
  }

  public static File saveBitmapToFilesDir(String fileName, Bitmap bitmap) {
    // Same as above, but into the app-private files directory. Needs BaseApp.init to have run.
    File sharePhotoPath = new File(BaseApp.getAppContext().getFilesDir(), fileName);
    if (sharePhotoPath.exists()) {
      sharePhotoPath.delete();
    }

    try {
      FileOutputStream fout = new FileOutputStream(sharePhotoPath);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
      fout.flush();
      fout.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return sharePhotoPath;
  }

  public static Bitmap captureView(View layout) {
    // The drawing-cache settings are applied and the cache is destroyed afterwards. The returned
    // bitmap comes from drawViewToBitmap, not from that cache.
    layout.setDrawingCacheEnabled(true);
    layout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    layout.setDrawingCacheBackgroundColor(Color.WHITE);
    Bitmap bitmap = drawViewToBitmap(layout);
    layout.destroyDrawingCache();
    return bitmap;
  }

  private static Bitmap drawViewToBitmap(View view) {
    int width = view.getWidth();
    int height = view.getHeight();
    // A view that has not been laid out reports zero size. Bitmap.createBitmap would throw for a
    // zero dimension, so null is returned instead, and callers must handle it.
    if (width > 0 && height > 0) {
      // For example, a 300x200 view gives a 300x200 ARGB_8888 bitmap of 240,000 bytes.
      Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(returnedBitmap);
      canvas.drawColor(Color.WHITE);
      // Re-lays the view at its current position and size; draw renders it from 0,0 of the canvas.
      view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
      view.draw(canvas);
      return returnedBitmap;
    } else {
      return null;
    }
  }

  /**
   * 进入房间
   *
   * @param context  上下文
   * @param roomUid  房间uid
   */
  public static void intoRoom(Context context, long roomUid) {
    L.info("RoomConstant", "intoRoom roomUid: %d", roomUid);
    SC.get(IRoomModulesSvr.class).openRoom(context, roomUid);
  }

  /**
   * 进入房间
   *
   * @param context  上下文
   * @param roomUid  房间uid
   */
  public static void intoRoomWithPosition(Context context, long roomUid, int position) {
    L.info("RoomConstant", "intoRoom roomUid: %d", roomUid);
    SC.get(IRoomModulesSvr.class).openRoomWithMode(context, roomUid, position);
  }

  /**
   * 进入个人信息
   *
   * @param context  上下文
   * @param userId   用户uid
   */
  public static void gotoUserInfo(Context context, long userId) {
    L.info("RoomConstant", "gotoInfo userId: %d", userId);
    // Non-positive ids are logged but never opened.
    if (userId > 0) {
      SC.get(IUserModuleSvr.class).openUserProfile(context, userId);
    }
  }

  /**
   * The user's card / profile, as the room's owner avatar and a seat's user open it.
   */
  public static void showUserInfo(Context context, long userId) {
    gotoUserInfoIfActive(context, userId);
  }

  /**
   * The user's profile, from a list row (attention recommendations, search results).
   */
  public static void openUserInfo(Context context, long userId) {
    gotoUserInfo(context, userId);
  }

  /**
   * The user's profile page, from the gift record and the contribution list.
   */
  public static void openUserInfoPage(Context context, long userId) {
    gotoUserInfo(context, userId);
  }

  /**
   * Where a banner of skip type 2 (or 4) leads: the room of the uid it names. An id that did not
   * parse (0 or less) opens nothing.
   */
  public static void navigateTo(Context context, long roomUid) {
    if (roomUid > 0) {
      intoRoom(context, roomUid);
    }
  }

  /**
   * Where an activity of skip type 2 leads: the room of the uid it names. An id that did not
   * parse (0 or less) opens nothing.
   */
  public static void handleSkip(Context context, long roomUid) {
    if (roomUid > 0) {
      intoRoom(context, roomUid);
    }
  }

  /**
   * Shows the user's card (the user-info dialog), not the profile page. This happens only for an
   * active context and a positive userId.
   */
  public static void gotoUserInfoIfActive(Context context, long userId) {
    if (!isContextActive(context)) {
      return;
    }
    if (userId > 0) {
      SC.get(IUserModuleSvr.class).showUserInfoDialog(context, userId);
    }
  }

  /**
   * A null context is inactive, and a non-activity context is always active. An activity counts as
   * active only while it is neither finishing nor destroyed.
   */
  private static boolean isContextActive(Context context) {
    if (context == null) return false;
    boolean result = true;
    if (context instanceof Activity) {
      result = !((Activity) context).isFinishing();
    }
    if (result && context instanceof Activity) {
      result = !((Activity) context).isDestroyed();
    }
    return result;
  }

  public static void gotoMessages(Context context) {
    SC.get(IHomeModuleSvr.class).openMessages(context);
  }

  public static void gotoTopicDetail(Context context, int topicId) {
    SC.get(IHomeModuleSvr.class).openTopicDetail(context, topicId);
  }

  public static void gotoMomentPublish(Context context) {
    SC.get(IHomeModuleSvr.class).openMomentPublish(context);
  }

  public static void gotoMomentForward(Context context, MomentBean bean) {
    SC.get(IHomeModuleSvr.class).openMomentForward(context, bean);
  }

  public static void gotoUserMoments(Context context, long uid) {
    SC.get(IHomeModuleSvr.class).openUserMoments(context, uid);
  }

  public static void gotoMomentDetail(Context context, MomentBean bean) {
    SC.get(IHomeModuleSvr.class).openMomentDetail(context, bean);
  }

  public static void gotoVideo(Context context, String url) {
    SC.get(IHomeModuleSvr.class).openVideo(context, url);
  }
}
