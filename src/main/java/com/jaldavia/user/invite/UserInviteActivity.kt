/*
 * Invite screen. onCreate asks the presenter to query invite counts, and the presenter's event
 * handler calls showInviteCount, which fills the invited count, the share code and any bound code,
 * and stores the bound code. That stored value decides whether tapping the set-code row opens
 * InviteCodeDialog. The four share rows and presenter share events all go through sharePlatform.
 * It captures the invite view to an image file and hands it to ShareSDK behind a progress dialog,
 * which the platform listener dismisses on complete, error or cancel.
 */
package com.jaldavia.user.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.service.api.user.bean.invite.InviteCountBean
import com.jaldavia.ui.BaseToolBar
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.invite.count.InviteCountActivity
import com.jaldavia.user.invite.gift.InviteGiftActivity
import com.dalvenix.core.log.L
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.BellToast

internal class UserInviteActivity : MVPBaseActivity<IInviteView, UserInvitePresenter>(), IInviteView {

    private val tag = "UserInviteActivity"

    /**
     * 邀请码
     */
    private var boundInvitationCode: Long = 0

    /**
     * Created lazily by ensureDialogManager and then reused, so the progress dialog shown in
     * sharePlatform is the same one the listener callbacks dismiss.
     */
    private var dialogManager: DialogManager? = null

    override fun createPresenter(): UserInvitePresenter = newPresenter()

    override fun getContentViewId(): Int = R.layout.user_activity_invite

    override fun findView() {

    }

    override fun setView() {
        // Shows the logged-in uid from IAuthCore in userTvInviteShareCode; the share code from the
        // count query goes into a separate view, userTvInviteCode.
        findViewById<TextView>(R.id.userTvInviteShareCode)!!.text =
                CoreManager.getCore(IAuthCore::class.java).currentUid.toString()

    }

    override fun setListener() {
        findViewById<BaseToolBar>(R.id.userBarInvite)!!.setOnLeftImgBtnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.userIvInviteHelp)!!.setOnClickListener { InviteRuleDialog(this).show() }
        findViewById<TextView>(R.id.userTvInviteRule)!!.setOnClickListener { InviteRuleDialog(this).show() }
        findViewById<RelativeLayout>(R.id.userRlInviteSetCode)!!.setOnClickListener {
            // Opens the code dialog only while no positive bound code is stored. For example, 0
            // (the initial value) opens it, but 12345, set by showInviteCount, blocks it.
            if (boundInvitationCode <= 0) InviteCodeDialog(this).show()
        }
        findViewById<RelativeLayout>(R.id.userRlInviteSuccess)!!.setOnClickListener {
            startActivity(Intent(this, InviteCountActivity::class.java))
        }
        findViewById<Button>(R.id.userBtnInviteGift)!!.setOnClickListener {
            startActivity(Intent(this, InviteGiftActivity::class.java))
        }
        findViewById<ImageView>(R.id.userIvInviteCopy)!!.setOnClickListener {
            val text = findViewById<TextView>(R.id.userTvInviteCode)!!
            // Copies only when userTvInviteCode has text, which showInviteCount sets only for a
            // positive share code. After one copy the icon switches and is disabled, so it cannot
            // be tapped again on this screen.
            if (!text.text.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.userIvInviteCopy)!!.setImageResource(R.drawable.user_invite_is_copy)
                findViewById<ImageView>(R.id.userIvInviteCopy)!!.isEnabled = false
                val mClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label reuses the toast text; the clip content is the share code
                // currently shown.
                val mClipData = ClipData.newPlainText("复制成功!", findViewById<TextView>(R.id.userTvInviteCode)!!.text.toString())
                mClipboardManager.setPrimaryClip(mClipData)
                BellToast.show("复制成功!")
            }
        }
        // Each of the four share rows resolves its ShareSDK platform by name and then takes the
        // same sharePlatform path.
        val weixin_share = findViewById<LinearLayout>(R.id.tv_weixin)
        val weixin_py_share = findViewById<LinearLayout>(R.id.tv_weixinpy)
        val qq_share = findViewById<LinearLayout>(R.id.tv_qq)
        val qzone_share = findViewById<LinearLayout>(R.id.tv_qq_zone)

        weixin_share!!.setOnClickListener {
            sharePlatform(ShareSDK.getPlatform(Wechat.NAME))
        }
        weixin_py_share!!.setOnClickListener {
            sharePlatform(ShareSDK.getPlatform(WechatMoments.NAME))
        }
        qq_share!!.setOnClickListener {
            sharePlatform(ShareSDK.getPlatform(QQ.NAME))
        }
        qzone_share!!.setOnClickListener {
            sharePlatform(ShareSDK.getPlatform(QZone.NAME))
        }

    }


    /**
     * Each view is updated only for a positive value, so zero leaves the layout defaults in place,
     * while boundInvitationCode is stored unconditionally. For example, number 0 and
     * boundInvitationCode 7 leave the count text alone, show 7 as the tip and block the code
     * dialog. A null bean changes nothing.
     */
    override fun showInviteCount(bean: InviteCountBean?) {
        bean?.let {
            if (it.number > 0) {
                findViewById<TextView>(R.id.userTvInvitePeople)!!.text = it.number.toString()
                // A positive count also switches the count text to color_000000.
                findViewById<TextView>(R.id.userTvInvitePeople)!!.setTextColor(resources.getColor(R.color.color_000000))
            }
            if (it.shareCode > 0) {
                findViewById<TextView>(R.id.userTvInviteCode)!!.text = it.shareCode.toString()
            }
            if (it.boundInvitationCode > 0) {
                findViewById<TextView>(R.id.userTvInviteCodeTip)!!.text = it.boundInvitationCode.toString()
            }
            boundInvitationCode = it.boundInvitationCode
        }
    }

    /**
     * 截取邀请视图并分享到指定平台
     */
    override fun sharePlatform(platform: Platform) {
        // The progress dialog goes up before the capture and stays up until one of the three
        // listener callbacks below dismisses it.
        ensureDialogManager().showProgressDialog(this)
        val sp = Platform.ShareParams()
        // The invite view is rendered to a bitmap and saved through CommonConstant under a fixed
        // file name, and the returned path becomes the share image.
        val bitmap = CommonConstant.captureView(findViewById<RelativeLayout>(R.id.userRlInviteView))
        val path = CommonConstant.saveBitmapToSdCard("lingdang_invite.png", bitmap)
        L.debug(tag, "sharePicture: path = $path")
        // The bitmap may be null, so its size is logged only when present.
        if (bitmap != null) {
            val byteCount = bitmap.byteCount
            L.debug(tag, "sharePicture: byteCount = $byteCount")
        }

        sp.imagePath = path
        sp.text = ""
        sp.title = ""
        sp.shareType = 2
        // The listener is attached before share is called, so every reported outcome ends by
        // dismissing the progress dialog; only onError also shows a failure toast.
        platform.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                L.debug(tag, "onComplete: i = $i")
                ensureDialogManager().dismissDialog()
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                L.error(tag, "onError: ", throwable)
                L.debug(tag, "onError: i = $i")
                BellToast.show("分享失败，请稍后重试")
                ensureDialogManager().dismissDialog()
            }

            override fun onCancel(platform: Platform, i: Int) {
                L.debug(tag, "onCancel: i = $i")
                ensureDialogManager().dismissDialog()
            }
        }
        platform.share(sp)
    }

    /**
     * Sets the tip to the code from the set-code event as is, including null. Unlike
     * showInviteCount it leaves boundInvitationCode unchanged, so the set-code row still opens the
     * dialog until showInviteCount runs again.
     */
    override fun showInviteCodeTip(inviteCode: String?) {
        findViewById<TextView>(R.id.userTvInviteCodeTip)!!.text = inviteCode

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counts are requested once per creation, and the result arrives through the presenter's
        // event handler rather than as a return value.
        mPresenter.queryUserInviteCount()

    }


    protected fun newPresenter(): UserInvitePresenter = UserInvitePresenter()

    /**
     * Builds one DialogManager bound to this activity on first use and returns that same instance
     * afterwards.
     */
    private fun ensureDialogManager(): DialogManager {
        if (dialogManager == null) {
            dialogManager = DialogManager(this)
        }
        return dialogManager!!
    }


}
