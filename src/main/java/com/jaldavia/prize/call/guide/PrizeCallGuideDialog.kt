/*
 * Runs a three-step guide overlay at the bottom of the screen. Each step is an image paired with
 * an SVGA animation that is parsed by file name and shown once parsing finishes. Tapping the
 * current step's image hides it, stops its animation and starts the next step; the third tap stops
 * the last animation and dismisses the dialog. The click handlers and the parse callbacks share
 * stoppedSvgaViews, so a parse that ends after the user has moved past its step cannot show that
 * step again.
 */
package com.jaldavia.prize.call.guide

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.jaldavia.prize.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 新手引导弹窗
 * 3步引导，第3步时：点击关闭引导图 → 关闭引导层
 */
class PrizeCallGuideDialog(context: Context?) :
    AppCompatDialog(context, R.style.RoomGiftRecordDialog) {

    /**
     * Views are only added to this set, never removed. Each view is stopped at most once and never
     * restarted, so a view in the set stays hidden for the rest of the dialog's life.
     */
    private val stoppedSvgaViews = mutableSetOf<SVGAImageView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.prize_call_dialog_guide)
        // Outside taps and the back key are ignored, so within this class the dialog closes only
        // through the third step's image.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        setupWindow()
        bindGuideClicks()

        // 默认展示第1页
        startSvga(findViewById<SVGAImageView>(R.id.prizeSvgaGuide1)!!, "prize_call_guide_1.svga")
    }

    private fun setupWindow() {
        window?.let { win ->
            val lp = win.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            win.attributes = lp
        }
    }

    private fun bindGuideClicks() {
        // Step1：点击 → 切换到 Step2
        findViewById<ImageView>(R.id.prizeIvCallGuide1)!!.setOnClickListener {
            findViewById<ImageView>(R.id.prizeIvCallGuide1)!!.visibility = android.view.View.GONE
            findViewById<ImageView>(R.id.prizeIvCallGuide2)!!.visibility = android.view.View.VISIBLE
            // Step 1 is stopped before step 2 starts, so only one animation runs at a time. If
            // step 1 is still parsing, its entry in the set makes the pending callback return.
            stopAndHideSvga(findViewById<SVGAImageView>(R.id.prizeSvgaGuide1)!!)
            startSvga(findViewById<SVGAImageView>(R.id.prizeSvgaGuide2)!!, "prize_call_guide_2.svga")
        }
        // Step2：点击 → 切换到 Step3
        findViewById<ImageView>(R.id.prizeIvCallGuide2)!!.setOnClickListener {
            findViewById<ImageView>(R.id.prizeIvCallGuide2)!!.visibility = android.view.View.GONE
            findViewById<ImageView>(R.id.prizeIvCallGuide3)!!.visibility = android.view.View.VISIBLE
            stopAndHideSvga(findViewById<SVGAImageView>(R.id.prizeSvgaGuide2)!!)
            startSvga(findViewById<SVGAImageView>(R.id.prizeSvgaGuide3)!!, "prize_call_guide_3.svga")
        }
        // Step3：点击 → 关闭引导层
        findViewById<ImageView>(R.id.prizeIvCallGuide3)!!.setOnClickListener {
            stopAndHideSvga(findViewById<SVGAImageView>(R.id.prizeSvgaGuide3)!!)
            dismiss()
        }
    }

    private fun startSvga(svgaView: SVGAImageView, name: String) {
        // Each call creates its own parser. onComplete runs later, once parsing ends, and by then
        // the view may already have been stopped.
        val parser = SVGAParser(context)
        parser.parse(name, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Example: the user taps step 1 before prize_call_guide_1.svga has finished
                // parsing. stopAndHideSvga has already added that view to the set, so this returns
                // and the view stays GONE.
                if (svgaView in stoppedSvgaViews) return
                val drawable = SVGADrawable(videoItem)
                svgaView.visibility = android.view.View.VISIBLE
                svgaView.setImageDrawable(drawable)
                svgaView.startAnimation()
            }

            // Parse errors are ignored. The view is not made visible, and the step's image still
            // moves the guide on.
            override fun onError() {}
        })
    }

    /**
     * The view is always hidden and marked as stopped, so a parse that completes later does not show it.
     */
    private fun stopAndHideSvga(svgaView: SVGAImageView) {
        stoppedSvgaViews.add(svgaView)
        // The isAnimating check skips views whose parse has not finished yet, because those were
        // never started.
        if (svgaView.isAnimating) {
            svgaView.stopAnimation(true)
        }
        svgaView.visibility = android.view.View.GONE
    }
}
