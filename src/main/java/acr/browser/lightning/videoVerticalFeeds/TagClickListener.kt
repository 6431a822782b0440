/*
 * Handles taps on a vertical video feed item, choosing the behaviour by an integer click type.
 * Type 0 pauses or resumes the item's player with the same saved-position logic as
 * PlaybackClickListener. Type 1 releases the player through a static helper on
 * VideoVerticalChildDetailFrag. Type 2 opens a generic host activity showing feeds for the item's
 * tag and sub-tag. Every handled type casts the target to VideoVerticalChildDetailFrag.
 */
package acr.browser.lightning.videoVerticalFeeds

import acr.browser.lightning.BrowserApp
import acr.browser.lightning.R
import acr.browser.lightning.activity.GenericActivityForFragment
import acr.browser.lightning.fragment.FeedsByTagFragment
import acr.browser.lightning.model.FeedLiteModel
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ui.SimpleExoPlayerView

class TagClickListener(private val clickType: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val frag = target as VideoVerticalChildDetailFrag

                if (frag.activity == null) {
                    return
                }

                // When shouldResume is true, the tap pauses and records the position only if the
                // player was playing.
                if (VideoVerticalChildDetailFrag.shouldResume(frag)) {
                    (frag.findViewCached(R.id.iv_play) as ImageView?)?.visibility = View.VISIBLE
                    if ((frag.findViewCached(R.id.videoView) as SimpleExoPlayerView?) != null && (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player != null && (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player!!.playWhenReady) {
                        VideoVerticalChildDetailFrag.setSavedPosition(frag, (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player!!.currentPosition)
                        (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player!!.playWhenReady = false
                        VideoVerticalChildDetailFrag.setProgressBarVisible(frag, false)
                    }
                } else {
                    (frag.findViewCached(R.id.iv_play) as ImageView?)?.visibility = View.GONE
                    // The resume seek lands 500 below the saved position, never below zero: a
                    // saved 10000 gives 9500, and a saved 200 gives 0.
                    if (!VideoVerticalChildDetailFrag.shouldResume(frag) && (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView?) != null && (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player != null) {
                        // Resume half a second before the saved position
                        (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player!!.seekTo(if (VideoVerticalChildDetailFrag.getSavedPosition(frag) - 500 >= 0) VideoVerticalChildDetailFrag.getSavedPosition(frag) - 500 else 0)
                        (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView).player!!.playWhenReady = true
                        VideoVerticalChildDetailFrag.setProgressBarVisible(frag, true)
                    }
                }
            }
            1 -> {
                // Unlike types 0 and 2, this release runs without checking for an attached
                // activity.
                VideoVerticalChildDetailFrag.releasePlayer(target as VideoVerticalChildDetailFrag)
            }
            2 -> {
                val frag = target as VideoVerticalChildDetailFrag
                if (frag.activity == null) {
                    return
                }
                // Only the tag and sub-tag are copied into a fresh FeedLiteModel; a null feedModel
                // throws NullPointerException before anything is logged or launched.
                val feed = FeedLiteModel()
                feed.contentTagDTO = (target.feedModel ?: throw NullPointerException()).contentTagDTO
                feed.contentSubTagDTO = (target.feedModel ?: throw NullPointerException()).contentSubTagDTO
                BrowserApp.logEvent("vertical_video_tag_clicked")
                var intent = Intent(target.activity, GenericActivityForFragment::class.java)
                // The extra carries FeedsByTagFragment's simple class name, so renaming that class
                // changes the value sent.
                intent.putExtra("FRAGMENT_TO_OPEN", FeedsByTagFragment::class.java!!.simpleName)
                intent.putExtra("FEED_LITE_MODEL", feed)
                // If GenericActivityForFragment is already in the task, the activities above it
                // are closed instead of another copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                target.activity!!.startActivity(intent)
            }
            else -> {
                // Any click type other than 0, 1 or 2 throws NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
