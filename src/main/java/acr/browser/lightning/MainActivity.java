/*
 * Hosts the dashboard with two tabs, one for social feeds and one for the mini-app web view, each
 * as a fragment that is created only the first time its tab is shown and then hidden or shown on
 * later switches. Before the tabs are built, onCreate picks the mini-app model and stores it
 * app-wide in BrowserApp. It also chooses the starting tab from the deep link or from the model.
 * The tab listener routes every selection, including the one made at start, through showTab.
 */
package acr.browser.lightning;

import acr.browser.lightning.activity.BaseActivity;
import acr.browser.lightning.fragment.FeedsInDashboardParentFragmentKotlin;
import acr.browser.lightning.model.DeepLinkModel;
import acr.browser.lightning.model.MiniAppModel;
import acr.browser.lightning.utils.AppConstants;
import acr.browser.lightning.utils.AppUtils;
import acr.browser.lightning.utils.CommonUtils;
import acr.browser.lightning.utils.GaEventsCategories;
import acr.browser.lightning.webview.OneAppWebViewFragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * The dashboard: a social-feeds tab (FeedsInDashboardParentFragmentKotlin) and the Mall91
 * mini-app tab (OneAppWebViewFragment with IS_IN_TAB). DeepLinkModel.dashboardTabPosition, or a
 * MINI_APP_MODEL to open in the Mall91 tab, picks the tab shown first.
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Tab indices; they match the order of the two addTab calls in onCreate.
     */
    private static final int TAB_FEEDS = 0;
    private static final int TAB_MINI_APP = 1;

    /**
     * One slot per tab index, null until that tab is first shown or until a fragment restored
     * after recreation is found again by its tag.
     */
    private final Fragment[] tabFragments = new Fragment[2];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppUtils.updateLocale(this);

        // The mini-app model is taken from the explicit MINI_APP_MODEL extra first, then from the
        // deep link, and otherwise a default Mall91 model is built, so the model stored below is
        // never null.
        DeepLinkModel deepLinkModel = (DeepLinkModel) getIntent().getSerializableExtra(AppConstants.DEEP_LINK_CONSTANTS.DEEP_LINK_MODEL);
        MiniAppModel miniAppModel = (MiniAppModel) getIntent().getSerializableExtra("MINI_APP_MODEL");
        if (miniAppModel == null && deepLinkModel != null) {
            miniAppModel = deepLinkModel.getMiniAppModel();
        }
        if (miniAppModel == null) {
            miniAppModel = new MiniAppModel();
            miniAppModel.setId(AppConstants.MINI_APP.INT_Mall91);
            miniAppModel.setName(AppConstants.MINI_APP.MAll_91);
            miniAppModel.setApplicationURL(AppConstants.MALL_91_URL);
        }
        BrowserApp.getInstance().setMiniAppModel(miniAppModel);

        // A push notification can name an analytics event in the gcm_event extra, which is logged
        // once on opening.
        if (getIntent().hasExtra("gcm_event")) {
            BrowserApp.logEvent(getIntent().getStringExtra("gcm_event"));
        }

        TabLayout tabLayout = findViewById(R.id.dashboard_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(CommonUtils.getLocalizedString(this, R.string.tab_feeds)));
        tabLayout.addTab(tabLayout.newTab().setText(CommonUtils.getLocalizedString(this, R.string.tab_mall91)));
        // For example, a model that opens in the Mall91 tab gives 1, but a deep link tab position
        // above 0 overrides this; a deep link position of 0 leaves the model's choice in place.
        int position = miniAppModel.isToOpenInMall91Tab() ? TAB_MINI_APP : TAB_FEEDS;
        if (deepLinkModel != null && deepLinkModel.getDashboardTabPosition() > 0) {
            position = deepLinkModel.getDashboardTabPosition();
        }
        // After recreation the fragment manager has already re-added the tab fragments, so they
        // are looked up by tag; otherwise showTab would add a second copy.
        if (savedInstanceState != null) {
            for (int i = 0; i < tabFragments.length; i++) {
                tabFragments[i] = getSupportFragmentManager().findFragmentByTag(tabTag(i));
            }
        }
        // The listener is attached before selecting, so select() reaches showTab. The feeds tab is
        // shown directly because the first added tab is already selected, and selecting it again
        // would not call onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
        if (position == TAB_FEEDS) {
            showTab(TAB_FEEDS);
        } else {
            tabLayout.getTabAt(position).select();
        }
    }

    /** Creates the tab's fragment the first time it is shown, and hides the other one. */
    private void showTab(int position) {
        // Each fragment is added once, under a stable tag. After that, switching tabs only hides
        // and shows fragments, so each fragment keeps its state.
        if (tabFragments[position] == null) {
            if (position == TAB_FEEDS) {
                tabFragments[position] = new FeedsInDashboardParentFragmentKotlin();
            } else {
                Bundle arguments = new Bundle();
                arguments.putBoolean("IS_IN_TAB", true);
                tabFragments[position] = new OneAppWebViewFragment();
                tabFragments[position].setArguments(arguments);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.dashboard_container, tabFragments[position], tabTag(position)).commit();
        }
        for (Fragment fragment : tabFragments) {
            if (fragment != null && fragment != tabFragments[position]) {
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }
        }
        getSupportFragmentManager().beginTransaction().show(tabFragments[position]).commit();
    }

    /**
     * The same tag is used when adding a fragment and when finding it again after recreation.
     */
    private static String tabTag(int position) {
        return "dashboard_tab_" + position;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // This also fires for the programmatic selection in onCreate, so a start on the Mall91 tab
        // logs TAB_MALL91_CLICK.
        BrowserApp.logEvent(tab.getPosition() == TAB_FEEDS ? GaEventsCategories.TAB_WALL_CLICK : GaEventsCategories.TAB_MALL91_CLICK);
        showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
