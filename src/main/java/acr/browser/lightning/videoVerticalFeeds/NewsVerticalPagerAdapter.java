/*
 * Serves one child fragment per FeedLiteModel from a list it shares with its owner, so the owner
 * adds pages by appending items and calling notifyDataSetChanged. The tag picks the page type.
 */
package acr.browser.lightning.videoVerticalFeeds;

import acr.browser.lightning.model.FeedLiteModel;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class NewsVerticalPagerAdapter extends FragmentStatePagerAdapter {
    private List<? extends FeedLiteModel> feedModels;
    private String tag;

    @Override
    public int getCount() {
        List<? extends FeedLiteModel> models = this.feedModels;
        // A null list yields zero pages, so getItem is never asked for a position.
        if(models == null) {
            return 0;
        }
        Integer size;
        if(models != null) {
            size = models.size();
        } else {
            size = null;
        }

        if(size == null) {
            throw null;
        }
        return size;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // The comparison is case-sensitive and null-safe: only exactly "Video" gives a video page,
        // while "video", "News" or null give a news page.
        if(StringsKt.equals(this.tag, "Video", false)) {
            List<? extends FeedLiteModel> models = this.feedModels;
            fragment = VideoVerticalChildDetailFrag.Factory.create(models != null ? models.get(position) : null);
        } else {
            List<? extends FeedLiteModel> models = this.feedModels;
            fragment = NewsVerticalChildDetailFrag.Companion.newInstance(models != null ? models.get(position) : null);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public NewsVerticalPagerAdapter(FragmentManager fragmentManager, ArrayList<FeedLiteModel> feedModels, String tag) {
        super(fragmentManager);
        this.feedModels = feedModels;
        this.tag = tag;
    }
}
