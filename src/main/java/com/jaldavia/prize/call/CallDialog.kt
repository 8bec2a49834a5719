/*
 * Shows a bottom sheet where the user picks one of three support tiers and then sends a support
 * request for it. On create, the dialog docks itself at the bottom of the screen and asks
 * CallPresenter for the aggregate data. It shows a guide dialog the first time per user. The
 * presenter returns the data through showCallPolymeric, which fills in the labels and stores the
 * box count and tier items. Tapping a tier changes selectedIndex and swaps which tier animation
 * plays. Tapping the main animation sends the selected item's id, and the success event ends in a
 * toast.
 */
package com.jaldavia.prize.call

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jaldavia.mobile.BaseApp
import com.jaldavia.mobile.ui.common.widget.CircleImageView
import com.jaldavia.mobile.ui.me.wallet.charge.ChargeAndWithDrawActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.prize.R
import com.jaldavia.prize.call.box.CallBoxDialog
import com.jaldavia.prize.call.guide.PrizeCallGuideDialog
import com.jaldavia.service.api.prize.bean.CallPolymeric
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.BellToast

/**
 * Description:应援
 */
class CallDialog(ctx: Context) : MVPBaseDialog<ICallView, CallPresenter>(ctx, R.style.ErbanBottomSheetDialog), ICallView {

    /**
     * Selected tier: 0 is small, 1 is middle and 2 is big. It indexes straight into prizeItems
     * when a support request is sent.
     */
    private var selectedIndex = 0

    /**
     * Count taken from the last showCallPolymeric result and handed to CallBoxDialog. It stays 0
     * until data arrives.
     */
    private var number = 0

    /**
     * Stays null until the server returns a list with more than two entries, so support taps do
     * nothing before then.
     */
    private var prizeItems: List<CallPolymeric.PrizeItems>? = null

    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // The window can be null, so it is checked first. Bottom gravity with full width and
        // wrapped height makes the dialog a full-width sheet at the bottom.
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
        // The query is asynchronous; its result comes back later through showCallPolymeric.
        presenter.queryCallPolymeric()
        // The key appends the current uid, so each account on the device gets its own flag.
        val sp = Config.getInstance(BaseApp.application, "bells")
        val prizeCallDialog =
            sp.getBoolean("PrizeCallGuideDialog" + CoreManager.getCore(IAuthCore::class.java).currentUid, false)
        // show the guide only once per user
        if (!prizeCallDialog) {
            // The flag is written before the guide is shown, so reopening the dialog will not show
            // the guide again.
            Config.getInstance(BaseApp.application, "bells")
                .putBoolean("PrizeCallGuideDialog" + CoreManager.getCore(IAuthCore::class.java).currentUid, true)
            CoreUtils.runInMainThread { PrizeCallGuideDialog(context).show() }
        }
    }

    override fun createPresenter(): CallPresenter {
        return CallPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.prize_call_dialog
    }

    override fun initData() {
        // This animation view also acts as the support button; see its click listener below.
        startSvga(findViewById(R.id.prizeSvgaCall)!!, "prize_call_support.svga")
        startSvga(findViewById(R.id.prizeCallTittle)!!, "prize_call_tittle.svga")
        ImageLoadUtils.loadImageNoCrop(context
                , CoreManager.getCore(IRoomService::class.java).roomSession.roomInfo.avatar
                , findViewById<CircleImageView>(R.id.prizeIvCallAvatar))
        // Starts in the default state, with the small tier animating.
        updateSvgaViews()
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.prizeCallClose)!!.setOnClickListener { dismiss() }

        findViewById<ImageView>(R.id.prizeCallOpenBox)!!.setOnClickListener {
            // The count passed here is whatever the last data load stored, or 0 if no data has
            // arrived yet.
            CallBoxDialog(context, number).show()
            dismiss()
        }
        findViewById<RelativeLayout>(R.id.prizeRlCallSmall)!!.setOnClickListener {
            // Re-tapping the tier that is already selected is ignored, so its animation does not
            // restart.
            if (selectedIndex != 0) {
                selectedIndex = 0
                updateSvgaViews()
            }
        }
        findViewById<RelativeLayout>(R.id.prizeRlCallMiddle)!!.setOnClickListener {
            if (selectedIndex != 1) {
                selectedIndex = 1
                // The newly selected tier's animation starts and the other two are stopped.
                startSvga(findViewById(R.id.prizeSvgaCallMiddle)!!, "prize_call_middle.svga")
                hideSvga(findViewById(R.id.prizeSvgaCallSmall)!!)
                hideSvga(findViewById(R.id.prizeSvgaCallBig)!!)
            }
        }
        findViewById<RelativeLayout>(R.id.prizeRlCallBig)!!.setOnClickListener {
            if (selectedIndex != 2) {
                selectedIndex = 2
                startSvga(findViewById(R.id.prizeSvgaCallBig)!!, "prize_call_big.svga")
                hideSvga(findViewById(R.id.prizeSvgaCallSmall)!!)
                hideSvga(findViewById(R.id.prizeSvgaCallMiddle)!!)
            }
        }
        findViewById<ImageView>(R.id.prizeIvCallCharge)!!.setOnClickListener {
            ChargeAndWithDrawActivity.start(context, "直播间")
        }
        findViewById<SVGAImageView>(R.id.prizeSvgaCall)!!.setOnClickListener {
            // Bounds guard: for example, with three items and selectedIndex 2, the third item's
            // itemId is sent.
            if (prizeItems != null && prizeItems!!.size > selectedIndex) {
                presenter.doSupportTa(prizeItems!![selectedIndex].itemId)
            }
        }
    }

    private fun updateSvgaViews() {
        startSvga(findViewById(R.id.prizeSvgaCallSmall)!!, "prize_call_small.svga")
        hideSvga(findViewById(R.id.prizeSvgaCallMiddle)!!)
        hideSvga(findViewById(R.id.prizeSvgaCallBig)!!)
    }

    /**
     * Returns early for a view that is already animating, so repeated taps do not parse and
     * restart the same file.
     */
    private fun startSvga(target: SVGAImageView, fileName: String) {
        if (target.isAnimating) {
            return
        }
        // Parses the named SVGA asset asynchronously. The view becomes visible and starts playing
        // only once parsing completes.
        SVGAParser(context).parse(fileName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                target.visibility = View.VISIBLE
                target.setImageDrawable(drawable)
                target.startAnimation()
            }

            // Parse failures are ignored and the view is left as it was.
            override fun onError() {}
        })
    }


    /**
     * Only views that are currently animating are stopped and set to GONE; a view that is not
     * animating is left untouched.
     */
    private fun hideSvga(target: SVGAImageView) {
        if (target.isAnimating) {
            target.stopAnimation(true)
            target.visibility = View.GONE
        }
    }

    override fun initView() {

    }

    override fun showCallPolymeric(polymeric: CallPolymeric) {
        findViewById<TextView>(R.id.prizeTvCallGold)!!.text = polymeric.goldCost.toString()
        findViewById<TextView>(R.id.prizeTvCallCount)!!.text = polymeric.number.toString()
        // Stored for the open-box button.
        number = polymeric.number
        polymeric.prizeItems?.let {
            // Labels are filled and items stored only when the list has more than two entries; a
            // shorter list leaves everything unset.
            if (it.size > 2) {
                prizeItems = it
                findViewById<TextView>(R.id.prizeTvSmallName)!!.text = it[0].itemName
                ImageLoadUtils.loadPlainImage(context, it[0].priceUrl, findViewById(R.id.prizeIvSmallGold))
                if (it.size > 1) {
                    findViewById<TextView>(R.id.prizeTvMiddleName)!!.text = it[1].itemName
                    ImageLoadUtils.loadPlainImage(context, it[1].priceUrl, findViewById(R.id.prizeIvMiddleGold))
                }
                if (it.size > 2) {
                    findViewById<TextView>(R.id.prizeTvBigName)!!.text = it[2].itemName
                    ImageLoadUtils.loadPlainImage(context, it[2].priceUrl, findViewById(R.id.prizeIvBigGold))
                }
            }
        }
    }

    /**
     * Called when a support request succeeds.
     */
    override fun showSupportSuccess() {
        BellToast.show("应援成功")
    }

}
