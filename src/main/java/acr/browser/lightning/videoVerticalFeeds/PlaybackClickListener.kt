/*
 * Handles taps on a vertical video feed item, choosing what to do by an integer click type fixed
 * at construction. Type 0 toggles the item's player. Pausing stores the current position through
 * static helpers on VideoVerticalChildDetailFrag and shows the play icon, and resuming seeks back
 * from that stored position and hides the icon. Type 1 logs ad click events, passes the item's
 * campaign action to the parent fragment's ad loader, and shows the play icon for video ads.
 */
package acr.browser.lightning.videoVerticalFeeds

import acr.browser.lightning.BrowserApp
import acr.browser.lightning.R
import acr.browser.lightning.utils.AppUtils
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ui.SimpleExoPlayerView

/**
 * Both handled types cast the target to VideoVerticalChildDetailFrag, so the caller must pass that
 * fragment.
 */
class PlaybackClickListener(private val clickType: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val frag = target as VideoVerticalChildDetailFrag

                // A fragment without an activity ignores the tap.
                if (frag.activity == null) {
                    return
                }

                // A true result from shouldResume means this tap pauses; the saved position is
                // overwritten only while the player is actually playing, so a repeated pause keeps
                // the earlier position.
                if (VideoVerticalChildDetailFrag.shouldResume(frag)) {
                    (frag.findViewCached(R.id.iv_play) as ImageView?)?.visibility = View.VISIBLE
                    if ((frag.findViewCached(R.id.videoView) as SimpleExoPlayerView?) != null && (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player != null && (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player!!.playWhenReady) {
                        VideoVerticalChildDetailFrag.setSavedPosition(frag, (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player!!.currentPosition)
                        (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player!!.playWhenReady = false
                        VideoVerticalChildDetailFrag.setProgressBarVisible(frag, false)
                    }
                } else {
                    (frag.findViewCached(R.id.iv_play) as ImageView?)?.visibility = View.GONE
                    // The seek target is the saved position minus 500, floored at zero: a saved
                    // 2000 gives 1500, and a saved 300 gives 0.
                    if (!VideoVerticalChildDetailFrag.shouldResume(frag) && (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView?) != null && (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player != null) {
                        // Resume half a second before the saved position
                        (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player!!.seekTo(if (VideoVerticalChildDetailFrag.getSavedPosition(frag) - 500 >= 0) VideoVerticalChildDetailFrag.getSavedPosition(frag) - 500 else 0)
                        (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player!!.playWhenReady = true
                        VideoVerticalChildDetailFrag.setProgressBarVisible(frag, true)
                    }
                }
            }
            1 -> {
                BrowserApp.logEvent("product_ads_click_by_vertical_view")
                // Cast or campaign-handling failures are printed and swallowed, so the play-icon
                // step below still runs.
                try {
                    val adFrag = (target as VideoVerticalChildDetailFrag).parentFragment as VideoVerticalDetailFragment?
                    val adLoader = adFrag?.adLoader
                    // Without a parent VideoVerticalDetailFragment or its ad loader, no campaign
                    // action is sent, but the event below is still logged, with "null" as the ad
                    // unit id when the parent is missing.
                    if (adFrag != null && adLoader != null) {
                        adLoader.handleCampaignAction((target as VideoVerticalChildDetailFrag).feedModel?.nativeProductAdDTO?.campaignActionDTO, (target as VideoVerticalChildDetailFrag).feedModel?.nativeProductAdDTO?.productMediaDTO?.campaignId)
                    }
                    BrowserApp.logEvent("on_ad_clicked_" + (((target as VideoVerticalChildDetailFrag).parentFragment as VideoVerticalDetailFragment?))?.adUnitId)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                val mediaUrl = (target as VideoVerticalChildDetailFrag).feedModel?.nativeProductAdDTO?.productMediaDTO?.mediaURL
                if (AppUtils.isVideoAd(mediaUrl)) {
                    (target.findViewCached(R.id.iv_play) as ImageView?)?.visibility = View.VISIBLE
                }
            }
            else -> {
                // Any click type other than 0 or 1 throws NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
