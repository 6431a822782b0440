package acr.browser.lightning.videoVerticalFeeds

import acr.browser.lightning.R
import acr.browser.lightning.adapter.ProductImagePagerAdapter
import acr.browser.lightning.model.FeedLiteModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * One page of the vertical news pager: the post's image, headline and text (for an ad page, the
 * ad's product image, which opens zoomed when tapped, and its product name; a tap elsewhere on an
 * ad page goes to the pager's ad loader, which runs the campaign action and reports the click).
 */
class NewsVerticalChildDetailFrag : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_news_vertical_child, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = arguments?.getSerializable("feedModel") as? FeedLiteModel ?: return
        val media = model.nativeProductAdDTO?.productMediaDTO
        val imageUrl = if (model.isAd) media?.mediaURL else model.mediaUrl
        view.findViewById<TextView>(R.id.tv_news_title)?.text = if (model.isAd) media?.productName else model.message
        view.findViewById<TextView>(R.id.tv_news_description)?.text = if (model.isAd) media?.productDescription else model.description
        if (model.isAd) {
            view.findViewById<ImageView>(R.id.iv_news_image)?.visibility = View.GONE
            val productImage = view.findViewById<ViewPager>(R.id.vp_product_image)!!
            productImage.visibility = View.VISIBLE
            productImage.adapter = ProductImagePagerAdapter(childFragmentManager, imageUrl)
            view.setOnClickListener { (parentFragment as? NewsVerticalDetailFragment)?.nativeAdLoader?.handleCampaignAction(model.nativeProductAdDTO?.campaignActionDTO, media?.campaignId) }
            return
        }
        Glide.with(this).load(imageUrl).apply(RequestOptions().placeholder(R.drawable.placeholder_img)).into(view.findViewById<ImageView>(R.id.iv_news_image)!!)
    }

    companion object {
        fun newInstance(feedLiteModel: FeedLiteModel?): NewsVerticalChildDetailFrag {
            val fragment = NewsVerticalChildDetailFrag()
            fragment.arguments = Bundle().apply { putSerializable("feedModel", feedLiteModel) }
            return fragment
        }
    }
}
