/*
 * Binds each PK history record to one list row, showing both sides' avatars, nicknames, values,
 * result icons, time and PK type. The dialog creates the adapter with the first page and later
 * replaces or appends its data. convert is the library's per-row hook and simply forwards to
 * bindItem. Tapping a row's again icon hands that row's record to the room PK controller's
 * executePk.
 */
package com.jaldavia.room.pk.record

import android.widget.ImageView
import android.widget.TextView

import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.IRoomService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_core.pk.bean.PkVoteInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.TimeUtils

class PkRecordAdapter(data: List<PkVoteInfo>?) :
    BaseQuickAdapter<PkVoteInfo, BaseViewHolder>(R.layout.room_item_pk_record, data) {

    override fun convert(helper: BaseViewHolder, item: PkVoteInfo) {
        bindItem(helper, item)
    }

    /**
     * Runs on every bind, including rows the RecyclerView recycles, so every view is set on each
     * pass. Leaving one unset would show a previous record's content.
     */
    protected fun bindItem(helper: BaseViewHolder, item: PkVoteInfo) {
        val avatarAView = helper.getView<ImageView>(R.id.roomIvPkRecordAvatarA)
        val avatarBView = helper.getView<ImageView>(R.id.roomIvPkRecordAvatarB)

        val nickAView = helper.getView<TextView>(R.id.roomIvPkRecordNickA)
        val nickBView = helper.getView<TextView>(R.id.roomIvPkRecordNickB)

        val valueAView = helper.getView<TextView>(R.id.roomIvPkRecordValueA)
        val valueBView = helper.getView<TextView>(R.id.roomIvPkRecordValueB)

        val resultAView = helper.getView<ImageView>(R.id.roomIvPkRecordResultA)
        val resultBView = helper.getView<ImageView>(R.id.roomIvPkRecordResultB)

        val timeView = helper.getView<TextView>(R.id.roomTvPkRecordTime)
        val typeView = helper.getView<TextView>(R.id.roomTvPkRecordType)

        val againView = helper.getView<ImageView>(R.id.roomIvPkRecordAgain)

        ImageLoadUtils.loadImageNoCrop(mContext, item.initiateAvatar, avatarAView)
        ImageLoadUtils.loadImageNoCrop(mContext, item.receiveAvatar, avatarBView)

        nickAView.text = item.initiateNick
        nickBView.text = item.receiveNick

        valueAView.text = item.initiateValue.toString()
        valueBView.text = item.receiveValue.toString()

        // Result codes 1 to 3 each select their own drawable. Any other code clears the image so a
        // reused row shows no stale icon. The receiver side below follows the same rule.
        when(item.initiateResult) {
            1 -> {
                resultAView.setImageResource(R.drawable.room_icon_pk_result_1)
            }
            2 -> {
                resultAView.setImageResource(R.drawable.room_icon_pk_result_2)
            }
            3 -> {
                resultAView.setImageResource(R.drawable.room_icon_pk_result_3)
            }
            else -> resultAView.setImageDrawable(null)
        }

        when(item.receiveResult) {
            1 -> {
                resultBView.setImageResource(R.drawable.room_icon_pk_result_1)
            }
            2 -> {
                resultBView.setImageResource(R.drawable.room_icon_pk_result_2)
            }
            3 -> {
                resultBView.setImageResource(R.drawable.room_icon_pk_result_3)
            }
            else -> resultBView.setImageDrawable(null)
        }

        timeView.text = TimeUtils.formatTime(item.time, "yyyy/MM/dd HH:mm:ss")

        // Only pkType 1 gets the headcount label; 0, 2 or any other value falls through to the
        // charm-value label.
        if (item.pkType == 1) {
            typeView.text = "以人数PK"
        } else {
            typeView.text = "以魅力价值PK"
        }

        // The listener is replaced on each bind, so it always captures the record currently shown
        // in this row.
        againView.setOnClickListener {
            CoreManager.getCore(IRoomService::class.java).roomBasicMgr.pkCtrl.executePk(item)
        }
    }
}
