/*
 * Builds and binds chat rows for face messages, whose results are drawn as images. bind first
 * clears the container. Then, for each receive entry that has result indexes and a known FaceInfo,
 * it adds a horizontal row with a styled nickname and one image per index. The nickname is
 * assembled in a SpannableStringBuilder in this order: medal or new-user badge, level icon,
 * colored nick, then a colon. The sender's uid is stored as a tag on the user row so that a tap
 * can report it.
 */
package com.jaldavia.room.talk.factory;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.BaseApp;
import com.jaldavia.mobile.ui.widget.UrlImageSpan;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.talk.manager.TalkFactoryInit;
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.xchat_core.im.custom.bean.FaceAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomMessage;
import com.pelridor.xchat_core.room.face.FaceInfo;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.List;

/**
 * @Description 表情消息Item工厂
 * <p>
 */
public class FaceFactory implements AbsBaseViewHolder.ViewHolderFactory {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return createFaceViewHolder(parent);
    }

    @NonNull
    public FaceFactory.FaceViewHolder createFaceViewHolder(@NonNull ViewGroup parent) {
        View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_talk_face_item, parent, false);
        return new FaceFactory.FaceViewHolder(content);
    }

    public static class FaceViewHolder extends AbsBaseViewHolder<RoomMessage> {
        private LinearLayout faceContainer;
        private LinearLayout userRow;

        /**
         * Private, so only createFaceViewHolder in the enclosing factory builds it.
         */
        private FaceViewHolder(@NonNull View itemView) {
            super(itemView);
            faceContainer = itemView.findViewById(R.id.talk_ll_face_container);
            userRow = itemView.findViewById(R.id.room_talk_rl_face);
            userRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bindFaces sets the tag to the sender's uid as a Long, which this cast
                    // unboxes; only positive uids are sent on.
                    long uid = (long) v.getTag();
                    if (uid > 0) {
                        CoreUtils.send(new RoomAction.OnAdminUserClicked(uid));
                    }
                }
            });
        }

        @Override
        public void bind(RoomMessage data) {
            super.bind(data);
            bindFaces(data);
        }

        private void bindFaces(RoomMessage message) {
            Context context = faceContainer.getContext();
            FaceAttachment faceAttachment = (FaceAttachment) message.getAttachment();
            // Holders are reused, so the previous message's rows are dropped before new ones are
            // added.
            faceContainer.removeAllViews();
            userRow.setTag(Long.valueOf(faceAttachment.getUid()));
            List<FaceReceiveInfo> receiveInfoList = faceAttachment.getFaceReceiveInfos();
            for (int row = 0; row < receiveInfoList.size(); row++) {
                FaceReceiveInfo faceReceiveInfo = receiveInfoList.get(row);
                // Looked up once per entry. An unknown face id gives null, and the check below
                // then skips the whole entry.
                FaceInfo faceInfo = CoreManager.getCore(IFaceCore.class).findFaceInfoById(faceReceiveInfo.getFaceId());
                if (faceReceiveInfo.getResultIndexes() != null && faceReceiveInfo.getResultIndexes().size() > 0 && faceInfo != null) {
                    LinearLayout faceRow = new LinearLayout(context);
                    faceRow.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams faceRowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    faceRowLp.gravity = Gravity.CENTER_VERTICAL;
                    faceContainer.addView(faceRow);
                    faceRow.setLayoutParams(faceRowLp);

                    TextView nickView = new TextView(context);
                    nickView.setTextColor(context.getResources().getColor(R.color.white));
                    String nick = faceReceiveInfo.getNick();
                    // A null or empty nick becomes empty, so appendColoredText adds nothing and
                    // only the badges and the colon remain.
                    if (StringUtil.isEmpty(nick)) {
                        nick = "";
                    }
                    // 5dp converted to pixels, reused as the margin in the special face layouts
                    // below.
                    int spaceWidth = DensityUtil.dip2px(context, 5f);
                    SpannableStringBuilder sBuilder = new SpannableStringBuilder("");
                    // The medal from the label url comes first. The new-user badge from mx_url is
                    // considered only when there is no label url.
                    TalkFactoryInit.appendMedalImage(sBuilder, faceAttachment.getLabelUrl(), nickView);
                    if (TextUtils.isEmpty(faceAttachment.getLabelUrl())) {
                        appendLabel(sBuilder, faceAttachment.isIs_new_user(), faceAttachment.getMx_url(), nickView);
                    }
                    appendLevel(sBuilder, faceAttachment.getExperLevel());
                    appendColoredText(sBuilder, nick);
                    sBuilder.append("：");

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    nickView.setTextSize(13f);
                    nickView.setText(sBuilder);
                    nickView.setLayoutParams(layoutParams);
                    faceRow.addView(nickView);

                    List<Integer> indexes = faceReceiveInfo.getResultIndexes();
                    LinearLayout faceImageRow = new LinearLayout(context);
                    faceImageRow.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams imageRowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    imageRowLp.gravity = Gravity.CENTER_VERTICAL;
                    imageRowLp.setMargins(0, DensityUtil.dip2px(context, 2f), 0, 0);
                    faceImageRow.setLayoutParams(imageRowLp);

                    for (Integer index : indexes) {
                        ImageView faceImage = new ImageView(context);
                        faceImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 30f), DensityUtil.dip2px(context, 30f));
                        imageLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                        // The default is a 30dp square, centered inside. Face 17 with several
                        // results shrinks each image to 22dp, crops to fill and adds 5dp margins
                        // on the right, top and bottom. Face 23 anchors the image at the start
                        // with 5dp above and below.
                        if (faceInfo.getId() == 17 && indexes.size() > 1) {
                            imageLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 22f), DensityUtil.dip2px(context, 22f));
                            imageLayoutParams.setMargins(0, spaceWidth, spaceWidth, spaceWidth);
                            faceImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else if (faceInfo.getId() == 23) {
                            faceImage.setScaleType(ImageView.ScaleType.FIT_START);
                            imageLayoutParams.setMargins(0, spaceWidth, 0, spaceWidth);
                        }

                        faceImage.setLayoutParams(imageLayoutParams);
                        // Each index selects one image path from the FaceInfo; e.g. indexes [2, 5]
                        // load two images side by side.
                        ImageLoadUtils.loadPlainImage(context, faceInfo.getFacePath(index), faceImage);
                        faceImageRow.addView(faceImage);
                    }
                    faceRow.addView(faceImageRow);
                }
            }
        }

        private void appendColoredText(SpannableStringBuilder sBuilder, String content) {
            if (!TextUtils.isEmpty(content)) {
                final int start = sBuilder.length();
                sBuilder.append(content);
                final int end = sBuilder.length();
                // EXCLUSIVE_EXCLUSIVE keeps the colon appended afterwards from taking the nick
                // color.
                sBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFEE99")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }


        /**
         * 追加新用户标签
         */
        private void appendLabel(SpannableStringBuilder sBuilder, boolean isNewUser, String labelUrl, TextView textView) {
            // Adds nothing unless the user is new and has a badge url.
            if (!isNewUser || TextUtils.isEmpty(labelUrl)) return;
            //添加图片
            sBuilder.append("label_placeholder");
            // 17 is the length of the placeholder just appended, so start to end covers exactly
            // that text and the image span draws over it.
            int start = sBuilder.toString().length() - 17;
            int end = sBuilder.toString().length();
            UrlImageSpan span = new UrlImageSpan(BaseApp.application, labelUrl, textView);
            // The badge is sized to 38 by 16 dp, converted to pixels.
            span.setWidth(DensityUtil.dip2px(BaseApp.application, 38));//图片宽度
            span.setHeight(DensityUtil.dip2px(BaseApp.application, 16));//图片高度
            sBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The trailing space separates the badge from the level icon or nick that follows.
            sBuilder.append(" ");
        }

        /**
         * 追加用户经验等级
         */
        private void appendLevel(SpannableStringBuilder sBuilder, int experLevel) {
            // Levels of zero or below get no icon.
            if (experLevel <= 0) return;
            //添加图片
            int start = sBuilder.length();
            sBuilder.append("level_placeholder");
            int end = sBuilder.length();
            // Resolves a drawable named lv plus the level, e.g. level 12 looks up lv12.
            // getIdentifier returns 0 when no such drawable exists.
            int imgId = BaseApp.application.getResources().getIdentifier("lv" + experLevel, "drawable", BaseApp.application.getPackageName());
            // The image span covers the placeholder text, whose bounds were measured before and
            // after the append.
            sBuilder.setSpan(new UrlImageSpan(BaseApp.application, imgId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sBuilder.append(" ");
        }
    }
}
