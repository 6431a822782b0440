package kotlinx.android.synthetic.main.video_vertical_pager

import acr.browser.lightning.R
import acr.browser.lightning.videoVerticalFeeds.VerticalViewPager1
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * The views of layout video_vertical_pager that VideoVerticalDetailFragment reaches by their ids,
 * as the Kotlin Android Extensions plugin (absent from Kotlin 1.9) used to generate them.
 */
val Fragment.videoVerticalPager: VerticalViewPager1 get() = view!!.findViewById<VerticalViewPager1>(R.id.videoVerticalPager)!!

val Fragment.iv_arrow_up: ImageView get() = view!!.findViewById<ImageView>(R.id.iv_arrow_up)!!

val Fragment.iv_arrow_down: ImageView get() = view!!.findViewById<ImageView>(R.id.iv_arrow_down)!!
