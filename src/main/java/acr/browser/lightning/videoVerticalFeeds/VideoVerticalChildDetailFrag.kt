/*
 * Fills one page from a serialized post and keeps one ExoPlayer per page view, which the pager
 * drives through playVideo, the lifecycle callbacks and the companion helpers. create stores the
 * post together with a precomputed video URL, which playback and download both read. An ad page
 * shows its title and, for non-video media, an image; only ordinary posts get counters, tag and
 * sheets. The pager can later push new like and comment counts, matched by post id.
 */
package acr.browser.lightning.videoVerticalFeeds

import acr.browser.lightning.R
import acr.browser.lightning.bottomsheet.CommentBottomSheet
import acr.browser.lightning.bottomsheet.LikeBottomSheet
import acr.browser.lightning.model.FeedLiteModel
import acr.browser.lightning.utils.AppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.SimpleExoPlayerView

/**
 * One page of the vertical video pager: plays the post's video (argument "videoUrl") and offers
 * likes, comments, share, download and the post's tag. An ad page shows the ad's media instead.
 */
class VideoVerticalChildDetailFrag : Fragment() {

    /**
     * Set in onViewCreated; it stays null when the arguments carry no post, and the two update
     * methods then return at once.
     */
    var feedModel: FeedLiteModel? = null
        private set
    /**
     * Created on first lookup; holds only views that were found.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var savedPosition = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_vertical_child, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedModel = arguments?.getSerializable("feedModel") as? FeedLiteModel
        val model = feedModel ?: return

        findViewCached(R.id.videoView)?.setOnClickListener(PlaybackClickListener(0, this))
        findViewCached(R.id.iv_play)?.setOnClickListener(TagClickListener(0, this))

        if (model.isAd) {
            val media = model.nativeProductAdDTO?.productMediaDTO
            (findViewCached(R.id.tv_title) as TextView?)?.text = media?.productName
            findViewCached(R.id.tv_tag)?.visibility = View.GONE
            findViewCached(R.id.ll_actions)?.visibility = View.GONE
            // Media that AppUtils does not class as video gets the image view; a video ad keeps
            // the video view, which playVideo fills from the same URL.
            if (!AppUtils.isVideoAd(media?.mediaURL)) {
                val adImage = findViewCached(R.id.iv_ad_image) as ImageView
                adImage.visibility = View.VISIBLE
                Glide.with(this).load(media?.mediaURL).into(adImage)
                adImage.setOnClickListener(PlaybackClickListener(1, this))
            }
            return
        }

        (findViewCached(R.id.tv_title) as TextView?)?.text = model.message ?: model.description
        // A post without a tag name hides the view, so it neither shows empty text nor takes taps.
        val tag = findViewCached(R.id.tv_tag) as TextView?
        if (model.contentTagDTO?.name != null) {
            tag?.text = model.contentTagDTO?.name
            tag?.setOnClickListener(TagClickListener(2, this))
        } else {
            tag?.visibility = View.GONE
        }
        (findViewCached(R.id.tv_like) as TextView?)?.text = (model.noOfLikes ?: 0L).toString()
        (findViewCached(R.id.tv_comment) as TextView?)?.text = (model.noOfcomments ?: 0L).toString()

        // The sheets are shown by the pager, so they report new counts back to it.
        findViewCached(R.id.tv_like)?.setOnClickListener {
            val sheet = LikeBottomSheet()
            sheet.arguments = Bundle().apply {
                putString("postId", model.postId)
                putBoolean("isLiked", model.isLiked)
                putSerializable("feedLiteList", model)
            }
            sheet.show(requireFragmentManager(), "likes")
        }
        findViewCached(R.id.tv_comment)?.setOnClickListener {
            val sheet = CommentBottomSheet()
            sheet.arguments = Bundle().apply {
                putString("postId", model.postId)
                putLong("commentCount", model.noOfcomments ?: 0L)
            }
            sheet.show(requireFragmentManager(), "comments")
        }
        findViewCached(R.id.tv_share)?.setOnClickListener {
            (parentFragment as? VideoVerticalDetailFragment)?.shareVideo(model.postId, model.mediaUrl, model.sharableMessageWithDeepLink)
        }
        // Reads the URL computed in create and does nothing when that argument is missing.
        findViewCached(R.id.tv_download)?.setOnClickListener {
            (parentFragment as? VideoVerticalDetailFragment)?.downloadVideo(arguments?.getString("videoUrl") ?: return@setOnClickListener)
        }
    }

    /** Starts (or resumes) this page's video and hides the play button; an image ad page has none. */
    fun playVideo() {
        // Each guard returns before a player is built: no video view, no URL argument, or an ad
        // whose media is not a video.
        val videoView = findViewCached(R.id.videoView) as SimpleExoPlayerView? ?: return
        val url = arguments?.getString("videoUrl") ?: return
        if (feedModel?.isAd == true && !AppUtils.isVideoAd(url)) return
        // The player is built once per view; a later call, such as after onPause, reuses it and
        // keeps its position.
        if (videoView.player == null) {
            val player = SimpleExoPlayer.Builder(requireContext()).build()
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            videoView.player = player
        }
        videoView.player!!.playWhenReady = true
        findViewCached(R.id.iv_play)?.visibility = View.GONE
    }

    /**
     * Updates for other posts are ignored, so the pager can send one update to every page; a page
     * of post "a" stays unchanged for an update of post "b".
     */
    fun updateLikeStatus(postId: String, liked: Boolean, noOfLikes: Long) {
        val model = feedModel ?: return
        if (model.postId != postId) return
        model.setLiked(liked)
        model.setNoOfLikes(noOfLikes)
        (findViewCached(R.id.tv_like) as TextView?)?.text = noOfLikes.toString()
    }

    fun updateCommentCount(postId: String, noOfComments: Long) {
        val model = feedModel ?: return
        if (model.postId != postId) return
        model.setNoOfcomments(noOfComments)
        (findViewCached(R.id.tv_comment) as TextView?)?.text = noOfComments.toString()
    }

    /** Looks a view of this page up by id once and keeps it until the view is destroyed. */
    fun findViewCached(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var found = cache[id]
        // Only found views are stored, so a lookup made before the view exists returns null and is
        // retried on the next call.
        if (found == null) {
            found = view?.findViewById(id) ?: return null
            cache[id] = found
        }
        return found
    }

    override fun onResume() {
        super.onResume()
        // The pager marks its current page visible; the other pages wait for onPageSelected.
        @Suppress("DEPRECATION")
        if (userVisibleHint) playVideo()
    }

    /**
     * Only pauses; the player stays until onDestroyView.
     */
    override fun onPause() {
        super.onPause()
        (findViewCached(R.id.videoView) as SimpleExoPlayerView?)?.player?.playWhenReady = false
    }

    /**
     * releasePlayer finds the video view through the cache, so it must run before the cache is
     * cleared; clearing it keeps a recreated view from getting the old one's views.
     */
    override fun onDestroyView() {
        releasePlayer(this)
        super.onDestroyView()
        viewCache?.clear()
    }

    companion object Factory {

        fun create(feedLiteModel: FeedLiteModel?): VideoVerticalChildDetailFrag {
            val fragment = VideoVerticalChildDetailFrag()
            fragment.arguments = Bundle().apply {
                putSerializable("feedModel", feedLiteModel)
                // An ad uses its product media URL; another post prefers videoUrl and falls back
                // to mediaUrl when that is null.
                putString(
                    "videoUrl",
                    if (feedLiteModel?.isAd == true) feedLiteModel.nativeProductAdDTO?.productMediaDTO?.mediaURL
                    else feedLiteModel?.videoUrl ?: feedLiteModel?.mediaUrl,
                )
            }
            return fragment
        }

        /** True while the page's video plays, so that a tap pauses it (and otherwise resumes it). */
        fun shouldResume(frag: VideoVerticalChildDetailFrag): Boolean {
            // A missing view or player counts as not playing.
            return (frag.findViewCached(R.id.videoView) as SimpleExoPlayerView?)?.player?.playWhenReady == true
        }

        fun setSavedPosition(frag: VideoVerticalChildDetailFrag, position: Long) {
            frag.savedPosition = position
        }

        fun getSavedPosition(frag: VideoVerticalChildDetailFrag): Long = frag.savedPosition

        fun setProgressBarVisible(frag: VideoVerticalChildDetailFrag, visible: Boolean) {
            frag.findViewCached(R.id.pb_video)?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        fun releasePlayer(frag: VideoVerticalChildDetailFrag) {
            val videoView = frag.findViewCached(R.id.videoView) as SimpleExoPlayerView? ?: return
            // With no player left, the next playVideo builds a fresh one that starts the media
            // from its beginning.
            videoView.player?.release()
            videoView.player = null
        }
    }
}
