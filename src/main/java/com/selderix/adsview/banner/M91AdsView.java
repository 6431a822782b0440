/*
 * Displays ad images as a looping ViewPager carousel with indicators and optional auto-play, and
 * owns the loader that fetches them. The attribute constructors read XML settings and create the
 * loader, and loadAd goes through it. On success the loader calls the chained setters and then
 * setupViews, which builds the wrapped pages, installs the custom scroller, adapter and
 * indicators, and starts auto-play. BannerPageChangeListener and the adapter read this view's
 * package fields to keep indicators, looping and clicks in step. Touches pause and resume
 * auto-play, and release tears everything down.
 */
package com.selderix.adsview.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.selderix.R;
import com.selderix.SdkInitializer;
import com.selderix.adsview.banner.error.AdsLoadError;
import com.selderix.adsview.banner.loader.ImageLoader;
import com.selderix.factory.AdLoaderFactory;
import com.selderix.logging.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class M91AdsView extends RelativeLayout {
    private static final int DEFAULT_INDICATOR_MARGIN = 10;
    private final static int DEFAULT_TITLE_HEIGHT = 100;
    private final static int DEFAULT_SCROLL_DURATION = 600;
    private static final int DEFAULT_CUBE_INDICATOR_WIDTH = 40;
    private static final int DEFAULT_CUBE_INDICATOR_HEIGHT = 10;
    /**
     * Shared by every instance and bound to the looper of the thread that loads this class; tasks
     * are removed by object, so each view cancels only its own AutoScrollTask.
     */
    private static Handler handler = new Handler();
    /**
     * Real 1-based page number, written by BannerPageChangeListener.
     */
    int currentPosition;
    /**
     * Number of real images, set by setImageUrls; when it is above 1 the pager holds pageCount + 2
     * pages.
     */
    int pageCount;
    @Nullable
    protected BannerAdLoader loader;
    List<ImageView> indicatorViews;
    ViewPager viewPager;
    private BannerPagerAdapter adapter;
    PageScrollCallback scrollCallback;
    FixedDurationScroller fixedScroller;
    private String adUnitId;
    /**
     * Set by setIndicatorImages; when true, the selected and unselected resources replace the
     * style's drawables in setupViews and in both update paths.
     */
    boolean customIndicatorRes;
    /**
     * 0 and 1 show circle images, 2 shows cube images, 3 and 4 show a page counter.
     */
    int indicatorStyle;
    private Context context;
    private List<String> imageUrls;
    private int defaultIndicatorSize;
    private int delayTime;
    private int indicatorWidth;
    private int indicatorHeight;
    /**
     * 0 start, 1 center, 2 end, applied by applyIndicatorGravity.
     */
    private int indicatorGravity;
    int selectedIndicatorRes;
    int unselectedIndicatorRes;
    private int titleHeight;
    public int defaultTitleHeight = DEFAULT_TITLE_HEIGHT;
    private boolean autoPlay;
    private ViewPager.PageTransformer pageTransformer;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private List<View> pageViews;
    private ImageView.ScaleType scaleType;
    private AutoScrollTask autoScrollTask;
    private RelativeLayout rootView;
    private LinearLayout indicatorContainer;
    private TextView pageCountView;
    private TextView adTextView;
    /**
     * autoPlay is the setting; autoPlaying tracks whether a task chain should be running.
     */
    private boolean autoPlaying;
    private boolean transparentIndicatorBackground;


    private AdsListener adsListener;
    private DisplayMetrics displayMetrics;
    private Scroller scroller;
    private String adTitle = "Ad";
    public int defaultDelayTime = 3000;
    public int defaultTitleSize = 16;
    public int titleTextSize = 12;
    private int titleTextColor = Color.WHITE;
    public int indicatorMargin = DEFAULT_INDICATOR_MARGIN;
    private ImageLoader imageLoader;
    public int scrollDuration = DEFAULT_SCROLL_DURATION;
    public int cubeIndicatorWidth = DEFAULT_CUBE_INDICATOR_WIDTH;
    public int cubeIndicatorHeight = DEFAULT_CUBE_INDICATOR_HEIGHT;

    /**
     * Creates no loader, unlike the attribute constructors.
     */
    public M91AdsView(Context context) {
        super(context);
        this.context = context;
        initDefaults();
    }

    /**
     * Values other than 0, 1 and 2 leave the container's gravity as it was.
     */
    private void applyIndicatorGravity() {
        if (indicatorGravity == 0) {
            indicatorContainer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if (indicatorGravity == 1) {
            indicatorContainer.setGravity(Gravity.CENTER);
        } else if (indicatorGravity == 2) {
            indicatorContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }

    private void initDefaults() {
        displayMetrics = context.getResources().getDisplayMetrics();
        // Default size of the image indicators.
        defaultIndicatorSize = displayMetrics.widthPixels / 80;

        // E.g. on a 1080-pixel-wide display the indicators default to 13 by 13 pixels.
        indicatorHeight = defaultIndicatorSize;
        indicatorWidth = indicatorHeight;
        titleHeight = defaultTitleHeight;

        int threeQuarterWidth = displayMetrics.widthPixels * 3 / 4;
        pageCount = 0;
        // Programmatic views start with a 4000 ms delay; the XML path replaces it with delay_time
        // or defaultDelayTime, 3000 ms.
        delayTime = 4000;
        // 0: circle indicator
        indicatorStyle = 0;
        // 1: centered
        indicatorGravity = 1;
        scaleType = ImageView.ScaleType.FIT_XY;
        indicatorViews = new ArrayList<ImageView>();
        pageViews = new ArrayList<View>();
        imageUrls = new ArrayList<String>();
        autoPlaying = false;
        transparentIndicatorBackground = false;
        customIndicatorRes = false;
    }


    /**
     * Cancels any pending task before posting a new one, so only one chain runs; the new task
     * captures the current pageCount and delayTime, and its first step comes after one delay.
     */
    private void startAutoPlay() {
        if (autoPlay) {
            autoPlaying = true;
            handler.removeCallbacks(autoScrollTask);
            autoScrollTask = new AutoScrollTask(viewPager, pageCount, delayTime);
            handler.postDelayed(autoScrollTask, delayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children and the pager get the event first; returning true marks every event as handled
        // by this view.
        super.dispatchTouchEvent(ev);

        // A press stops auto-play so the carousel does not move under the finger; UP and CANCEL
        // restart it through startAutoPlay, which does nothing unless autoPlay is set.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (autoPlaying) {
                //终止自动轮播
                handler.removeCallbacks(autoScrollTask);
                autoPlaying = false;
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_OUTSIDE && !autoPlaying && autoPlay) {
            //重新自动轮播
            autoPlaying = true;
            startAutoPlay();
        }
        return true;
    }

    public M91AdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public M91AdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * XML values are read only when attributes are supplied; the indicator height keeps the
     * screen-based default, while the width comes from indicator_width.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        initDefaults();
        loader = AdLoaderFactory.createBannerAdLoader(context, this);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.M91AdsView);
            indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.M91AdsView_indicator_width, defaultIndicatorSize);
            defaultTitleHeight = (int) getResources().getDimension(R.dimen.banner_title_height);
            titleHeight = typedArray.getDimensionPixelSize(R.styleable.M91AdsView_title_height, defaultTitleHeight);
            delayTime = typedArray.getInteger(R.styleable.M91AdsView_delay_time, defaultDelayTime);
            autoPlay = typedArray.getBoolean(R.styleable.M91AdsView_is_auto_play, false);
            titleTextSize = typedArray.getInteger(R.styleable.M91AdsView_size_title_text, titleTextSize);
            indicatorGravity = typedArray.getInteger(R.styleable.M91AdsView_indicator_gravity, 1);
            titleTextColor = typedArray.getColor(R.styleable.M91AdsView_color_title, titleTextColor);
            adUnitId = typedArray.getString(R.styleable.M91AdsView_adUnitId);

            // An empty or missing adUnitId attribute falls back to the SDK's default unit ID,
            // which is then handed to the loader.
            if(TextUtils.isEmpty(adUnitId))
                adUnitId = SdkInitializer.getSdkCore().getDefaultAdUnitId();
            setAdUnitId(adUnitId);

            typedArray.recycle();
        }
    }

    public M91AdsView setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public M91AdsView setDelayTime(int delay) {
        // Negative delays fall back to defaultDelayTime; zero is accepted.
        if (delay < 0) {
            delayTime = defaultDelayTime;
        } else {
            delayTime = delay;
        }
        return this;
    }

    /**
     * Requires setImageLoader first; the image is requested through the loader, which may fill the
     * view later.
     */
    private ImageView createImageView(int pos) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        imageLoader.displayImage(context, imageUrls.get(pos), imageView);
        return imageView;
    }

    /**
     * With 4 pages, pager position 0 selects indicator 3 and position 5 selects indicator 0; every
     * other indicator is reset to unselected.
     */
    final void updateImageIndicators(int currentItem) {
        indicatorViews.get((currentItem - 1 + pageCount) % pageCount).setImageResource(customIndicatorRes ? selectedIndicatorRes : R.drawable.indicator_selected);
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i != (currentItem - 1 + pageCount) % pageCount) {
                indicatorViews.get(i).setImageResource(customIndicatorRes ? unselectedIndicatorRes : R.drawable.indicator_unselected);
            }
        }
    }

    public void setupViews() {
        //initViewPager data
        if (imageLoader != null && pageViews.isEmpty() && !imageUrls.isEmpty()) {
            // For more than one image the list wraps: with 3 images the pages show images 2, 0, 1,
            // 2, 0, so positions 0 and 4 are copies; one image gives a single page and no loop.
            if (pageCount > 1) { //有两张以上才循环
                pageViews.add(createImageView(pageCount - 1));
                for (int i = 0; i < imageUrls.size(); i++) {
                    pageViews.add(createImageView(i));
                }
                pageViews.add(createImageView(0));
            } else {
                pageViews.add(createImageView(0));
            }

        }

        // Inflated into this view once; later calls reuse the layout and look up the children
        // again.
        if (rootView == null)
            rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.xbanner, this, true);
        viewPager = rootView.findViewById(R.id.viewpager);
        adTextView = rootView.findViewById(R.id.text_ad);


        if (adTextView != null && !TextUtils.isEmpty(adTitle)) {
            adTextView.setText(adTitle);
        }

        indicatorContainer = rootView.findViewById(R.id.indicator_container);
        //check transparent background
        if (transparentIndicatorBackground)
            indicatorContainer.setBackgroundColor(Color.TRANSPARENT);

        // Replaces the ViewPager's private mScroller so page animations use a
        // FixedDurationScroller at 600 ms; if the field cannot be found or set, the error is
        // printed and the default scroller stays.
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            if (scroller == null) {
                fixedScroller = new FixedDurationScroller(context, new DecelerateInterpolator());
                fixedScroller.setDuration(DEFAULT_SCROLL_DURATION);
                scrollerField.set(viewPager, fixedScroller);
            } else {
                scrollerField.set(viewPager, scroller);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        indicatorContainer.getLayoutParams().height = titleHeight;

        scrollCallback = new AdsViewScrollCallback(this);
        // The adapter copies pageViews and uses pageCount to map clicked positions back to image
        // indexes.
        adapter = new BannerPagerAdapter(scrollCallback, pageViews, pageCount);
        viewPager.setAdapter(adapter);

        // Starts on position 1, the first real image, when the list is wrapped.
        if (pageCount > 1)
            viewPager.setCurrentItem(1);

        else viewPager.setCurrentItem(0);

        if (pageTransformer != null) {
            viewPager.setPageTransformer(false, pageTransformer);
        }


        // Styles 3 and 4 show a page counter instead of image indicators.
        if (indicatorStyle == 3 ||
                indicatorStyle == 4) {

            TextView textView = new TextView(context);
            textView.setTextSize(titleTextSize);
            textView.setText(1 + "/" + pageCount);
            textView.setTextColor(titleTextColor);
            pageCountView = textView;

            // Style 3 follows indicatorGravity, while style 4 always sits at the end; the counter
            // starts at 1 of pageCount.
            if (indicatorStyle == 3) {
                applyIndicatorGravity();
            } else {
                indicatorContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
            indicatorContainer.addView(pageCountView);
        } else {

            // Image indicators: one per real image, with the first shown as selected.
            applyIndicatorGravity();

            List<ImageView> imageViews = new ArrayList<ImageView>();

            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);

                if (customIndicatorRes) {
                    imageView.setImageResource(i == 0 ?
                            selectedIndicatorRes : unselectedIndicatorRes);
                } else if (indicatorStyle == 0
                        || indicatorStyle == 1) {

                    imageView.setImageResource(i == 0 ?
                            R.drawable.indicator_selected : R.drawable.indicator_unselected);
                } else if (indicatorStyle == 2) {
                    imageView.setImageResource(i == 0 ?
                            R.drawable.indicator_cube_selected : R.drawable.indicator_cube_unselected);
                }

                // Style 2 uses cube indicators with their own size.
                if (indicatorStyle == 2) {
                    layoutParams.height = cubeIndicatorHeight;
                    layoutParams.width = cubeIndicatorWidth;
                }

                layoutParams.rightMargin = layoutParams.leftMargin = indicatorMargin;
                imageView.setLayoutParams(layoutParams);
                imageViews.add(imageView);
            }

            // Replaces the previous indicators in both the list and the container, so repeated
            // setupViews calls do not stack them.
            indicatorViews.clear();
            indicatorViews.addAll(imageViews);
            indicatorContainer.removeAllViews();
            for (int i = 0; i < indicatorViews.size(); i++) {
                indicatorContainer.addView(indicatorViews.get(i));
            }

        }

        // A single page needs no wrap jumps or auto-play, so both are set up only for two or more
        // pages.
        if (pageCount > 1) {
            pageChangeListener = new BannerPageChangeListener(this);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        if (pageCount > 1 && autoPlay) {
            startAutoPlay();
        }
    }

    public M91AdsView setIndicatorImages(int selectedDrawableResource, int unselectedDrawableResource) {
        selectedIndicatorRes = selectedDrawableResource;
        unselectedIndicatorRes = unselectedDrawableResource;
        customIndicatorRes = true;
        return this;
    }

    /**
     * Cancels auto-play, removes the pager's scroller by reflection, releases the adapter and
     * detaches the pager; because imageLoader is cleared, a later setupViews builds no pages until
     * setImageLoader is called again.
     */
    public void release() {
        if (pageViews != null) {
            pageViews.clear();
        }

        if (indicatorViews != null) {
            indicatorViews.clear();
        }
        handler.removeCallbacks(autoScrollTask);
        autoScrollTask = null;

        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, null);
            fixedScroller = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        scrollCallback = null;
        imageLoader = null;

        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager = null;
        }
    }

    final void updateTextIndicator(int currentItem) {
        // Copies map to their real page: with 3 pages, item 0 shows 3/3 and item 4 shows 1/3. It
        // is called only for styles 3 and 4, the only styles that create pageCountView.
        if (currentItem == 0) {
            currentItem = pageCount;
        }
        if (currentItem > pageCount) {
            currentItem = 1;
        }
        pageCountView.setText(currentItem + "/" + pageCount);
    }

    /**
     * The loader uses the listener for load success, request errors and tracked events; this view
     * keeps its own reference for onLoadFailed.
     */
    public void setAdsListener(AdsListener listener) {
        if (this.loader != null)
            this.loader.setListener(listener);

        this.adsListener = listener;
    }

    /**
     * Only forwards to the loader, so it has no effect on a view built without attributes.
     */
    public void setAdUnitId(String adUnitId) {
        if (this.loader != null)
            this.loader.setAdUnitId(adUnitId);
    }

    public void loadAd() {
        if (loader != null) {
            Logger.log(Logger.LogCategory.LOAD_ATTEMPTED);
            loader.loadAd();
        }
    }

    protected void onLoadFailed(AdsLoadError error) {
        // Reached from the loader's onAdError; error must be non-null because its code is read.
        Logger.log(Logger.LogCategory.LOAD_FAILED, error.getCode(), error);
        if (adsListener != null) {
            adsListener.onAdFailed(this, error);
        }
    }

    public M91AdsView setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    public M91AdsView setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * Call before setupViews: pageCount becomes the URL count, and the old pages are dropped so
     * they are rebuilt.
     */
    public M91AdsView setImageUrls(List<String> urls) {
        imageUrls.clear();
        pageViews.clear();
        pageCount = urls.size();
        imageUrls.addAll(urls);
        return this;
    }

    public M91AdsView setIndicatorSize(int width, int height) {
        indicatorWidth = width;
        indicatorHeight = height;
        return this;
    }

    public M91AdsView setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public M91AdsView setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    private static class AutoScrollTask implements Runnable {
        /**
         * Held weakly so a pending task does not keep a discarded pager alive; the chain stops
         * once the pager is collected or when pageCount is 1 or less.
         */
        private WeakReference<ViewPager> pagerRef;

        int pageCount;
        int delay;

        AutoScrollTask(ViewPager viewPager, int pageCount, int delay) {
            this.pagerRef = new WeakReference<ViewPager>(viewPager);
            this.pageCount = pageCount;
            this.delay = delay;
        }

        @Override
        public void run() {
            if (pageCount > 1 && (pagerRef.get()) != null) {
                int page = pagerRef.get().getCurrentItem();
                // On the trailing copy, jump silently to position 1 and run again at once, so the
                // next visible step animates from 1 to 2 and normal delays resume.
                if (page == pageCount + 1) {
                    pagerRef.get().setCurrentItem(1, false);
                    handler.post(this);
                } else {
                    pagerRef.get().setCurrentItem(page + 1);
                    handler.postDelayed(this, delay);
                }
            }
        }
    }

    /**
     * Declares no methods; the page listener and the adapter cast it to AdsViewScrollCallback.
     */
    public interface PageScrollCallback {
    }

    public interface AdsListener {
        /**
         * Called when a click on an ad was tracked.
         */
        void onClick(String adIdetifier);

        /**
         * called when click event error occurred.
         */
        void onClickError(String adIdetifier);

        /**
         * Called when an impression of an ad was tracked.
         */
        void onImpression(String adIdetifier);

        /**
         * Called when impression event error occurred.
         */
        void onImpressionError(String adIdetifier);

        /**
         * Called when an ad loads into AdsView.
         *
         * @param view The AdsView that loaded.
         */
        public void onAdLoaded(@NonNull final M91AdsView view);

        /**
         * Called when an ad fails to load into banner ad view.
         *
         * @param view      Banner ad view for which the ad failed to load.
         * @param errorCode An {@link AdsLoadError} value specifying the error condition.
         */
        void onAdFailed(final M91AdsView view, final AdsLoadError errorCode);
    }


}
