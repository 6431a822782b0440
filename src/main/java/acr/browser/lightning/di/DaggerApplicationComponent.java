/*
 * Wires the browser's application-wide objects together. The private constructor assigns one
 * Provider per dependency, in an order where each provider exists before any later factory takes
 * it. Providers wrapped in DoubleCheck.provider build one instance per component on first get(),
 * under a lock. Those in SingleCheck.provider cache their first result without that lock. The
 * inject methods copy these instances into fields of activities, fragments and views, and the two
 * getters return the ad blockers. ComponentBuilder collects the Application and BuildInfo, and
 * build() pairs them with a fresh AppModule.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.BrowserApp;
import acr.browser.lightning.InjectionUtils;
import acr.browser.lightning.adblock.BloomFilterAdBlocker;
import acr.browser.lightning.adblock.HostsAdBlockerFactory;
import acr.browser.lightning.adblock.NoOpAdBlocker;
import acr.browser.lightning.adblock.NoOpAdBlockerFactory;
import acr.browser.lightning.adblock.allowlist.AllowListModel;
import acr.browser.lightning.adblock.allowlist.AllowListModel_Factory;
import acr.browser.lightning.adblock.source.HostsDataSourceProvider;
import acr.browser.lightning.adblock.source.HostsDataSourceProvider_Factory;
import acr.browser.lightning.bookmark.BookmarkExporter;
import acr.browser.lightning.bookmark.BookmarkImporter;
import acr.browser.lightning.browser.activity.BrowserActivity;
import acr.browser.lightning.browser.activity.BrowserActivity_MembersInjector;
import acr.browser.lightning.browser.activity.ThemableBrowserActivity;
import acr.browser.lightning.browser.bookmarks.BookmarksDrawerView;
import acr.browser.lightning.database.adblock.HostsDatabase;
import acr.browser.lightning.database.adblock.HostsDatabase_Factory;
import acr.browser.lightning.database.adblock.HostsRepositoryInfo;
import acr.browser.lightning.database.adblock.HostsRepositoryInfo_Factory;
import acr.browser.lightning.database.allowlist.AdBlockAllowListDatabase;
import acr.browser.lightning.database.allowlist.AdBlockAllowListDatabase_Factory;
import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.database.bookmark.BookmarkDatabase_Factory;
import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.database.downloads.DownloadsDatabase_Factory;
import acr.browser.lightning.database.history.HistoryDatabase;
import acr.browser.lightning.database.history.HistoryDatabase_Factory;
import acr.browser.lightning.buildinfo.BuildInfo;
import acr.browser.lightning.buildinfo.TabletDetector;
import acr.browser.lightning.buildinfo.TabletDetectorFactory;
import acr.browser.lightning.dialog.BrowserDialogBuilder;
import acr.browser.lightning.dialog.BrowserDialogBuilder_Factory;
import acr.browser.lightning.download.DownloadHandler;
import acr.browser.lightning.download.DownloadHandler_MembersInjector;
import acr.browser.lightning.download.DownloadHelper;
import acr.browser.lightning.download.DownloadHelper_Factory;
import acr.browser.lightning.favicon.FaviconModel;
import acr.browser.lightning.favicon.FaviconModel_Factory;
import acr.browser.lightning.listeners.PermissionListener;
import acr.browser.lightning.listeners.ResourceListener;
import acr.browser.lightning.log.Logger;
import acr.browser.lightning.network.NetworkConnectivityModel;
import acr.browser.lightning.network.NetworkConnectivityModel_Factory;
import acr.browser.lightning.page.ListPageReader;
import acr.browser.lightning.page.bookmark.BookmarkPageFactory;
import acr.browser.lightning.page.bookmark.BookmarkPageFactory_Factory;
import acr.browser.lightning.page.bookmark.BookmarkPageReader;
import acr.browser.lightning.page.download.DownloadPageFactory;
import acr.browser.lightning.page.download.DownloadPageFactory_Factory;
import acr.browser.lightning.page.history.HistoryPageFactory;
import acr.browser.lightning.page.history.HistoryPageFactory_Factory;
import acr.browser.lightning.page.start.StartPageFactory;
import acr.browser.lightning.page.start.StartPageFactory_Factory;
import acr.browser.lightning.page.start.StartPageReader;
import acr.browser.lightning.preference.DebugPreferences;
import acr.browser.lightning.preference.DebugPreferences_Factory;
import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.preference.UserPreferences_Factory;
import acr.browser.lightning.reading.activity.ReadingActivity;
import acr.browser.lightning.reading.activity.ReadingActivity_MembersInjector;
import acr.browser.lightning.search.SuggestionRepository;
import acr.browser.lightning.search.SuggestionRepository_Factory;
import acr.browser.lightning.search.SuggestionsFragment;
import acr.browser.lightning.search.suggestions.RequestFactory;
import acr.browser.lightning.settings.activity.SettingsActivity;
import acr.browser.lightning.settings.activity.ThemableSettingsActivity;
import acr.browser.lightning.settings.fragment.AdBlockSettingsFragment;
import acr.browser.lightning.settings.fragment.AdvancedSettingsFragment;
import acr.browser.lightning.settings.fragment.BookmarkSettingsFragment;
import acr.browser.lightning.settings.fragment.DebugSettingsFragment;
import acr.browser.lightning.settings.fragment.DisplaySettingsFragment;
import acr.browser.lightning.settings.fragment.GeneralSettingsFragment;
import acr.browser.lightning.settings.fragment.PrivacySettingsFragment;
import acr.browser.lightning.ssl.SslWarningPreferences;
import acr.browser.lightning.ssl.SslWarningPreferences_Factory;
import acr.browser.lightning.tabs.TabsAction;
import acr.browser.lightning.tabs.TabsAction_Factory;
import acr.browser.lightning.tabs.TabsManager;
import acr.browser.lightning.tabs.cleanup.ClearCacheAction;
import acr.browser.lightning.tabs.cleanup.ClearHistoryAction;
import acr.browser.lightning.tabs.actions.ClearWebStorageAction;
import acr.browser.lightning.tabs.cleanup.TabActions;
import acr.browser.lightning.utils.ProxyUtils;
import acr.browser.lightning.utils.ProxyUtils_Factory;
import acr.browser.lightning.view.BookmarkPageInitializer;
import acr.browser.lightning.view.BookmarkPageInitializer_Factory;
import acr.browser.lightning.view.BrowserPermissionView;
import acr.browser.lightning.view.BrowserView;
import acr.browser.lightning.view.DownloadPageInitializer;
import acr.browser.lightning.view.DownloadPageInitializer_Factory;
import acr.browser.lightning.view.HistoryPageInitializer;
import acr.browser.lightning.view.HistoryPageInitializer_Factory;
import acr.browser.lightning.view.HomePageInitializer;
import acr.browser.lightning.view.HomePageInitializer_Factory;
import acr.browser.lightning.view.LightningView;
import acr.browser.lightning.view.StartPageInitializer;
import acr.browser.lightning.view.StartPageInitializer_Factory;
import acr.browser.lightning.view.permission.PermissionManager;
import acr.browser.lightning.view.permission.PermissionManagerProvider;

import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import javax.inject.Provider;

import net.i2p.android.ui.I2PAndroidHelper;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;

/**
 * Application-wide dependency graph; create it through {@link #builder()}.
 */
public final class DaggerApplicationComponent implements AppComponent {
  /**
   * Kept alongside applicationProvider because injectBrowserActivity and
   * injectBookmarkSettingsFragment use the Application object directly, either passing it to
   * AppModule methods or storing it, instead of going through a provider.
   */
  private final Application application;

  /**
   * The same module object every module-backed factory in the constructor holds; the inject
   * methods also call its provide methods directly, so those results are produced afresh on each
   * injection rather than cached.
   */
  private final AppModule appModule;

  /**
   * Holds the exact object given to the builder; injectBrowserApp and injectSettingsActivity
   * assign it straight from this field, and buildInfoProvider wraps the same object.
   */
  private final BuildInfo buildInfo;

  private Provider<Application> applicationProvider;

  /**
   * userSharedPreferencesProvider, debugSharedPreferencesProvider and hostsPreferencesProvider
   * share the type Provider<SharedPreferences> but come from three different module factories, so
   * passing one where another is expected would still compile.
   */
  private Provider<SharedPreferences> userSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<TabletDetector> tabletDetectorProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<BookmarkDatabase> bookmarkDatabaseProvider;

  private Provider<HistoryDatabase> historyDatabaseProvider;

  private Provider<TabsAction> tabsActionProvider;

  private Provider<Single<OkHttpClient>> suggestionsClientProvider;

  private Provider<CacheControl> requestOptionsProvider;

  private Provider<RequestFactory> requestFactoryProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<Logger> loggerProvider;

  private Provider<SuggestionRepository> suggestionRepositoryProvider;

  /**
   * ioSchedulerProvider, databaseSchedulerProvider, mainSchedulerProvider and
   * networkSchedulerProvider are all Provider<Scheduler>, told apart only by field name; each is
   * DoubleCheck-wrapped, so every consumer of one field receives the same Scheduler instance.
   */
  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> databaseSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<StartPageReader> startPageReaderProvider;

  private Provider<StartPageFactory> startPageFactoryProvider;

  private Provider<StartPageInitializer> startPageInitializerProvider;

  private Provider<FaviconModel> faviconModelProvider;

  private Provider<BookmarkPageReader> bookmarkPageReaderProvider;

  private Provider<BookmarkPageFactory> bookmarkPageFactoryProvider;

  private Provider<BookmarkPageInitializer> bookmarkPageInitializerProvider;

  private Provider<HomePageInitializer> homePageInitializerProvider;

  private Provider<ListPageReader> listPageReaderProvider;

  private Provider<HistoryPageFactory> historyPageFactoryProvider;

  private Provider<HistoryPageInitializer> historyPageInitializerProvider;

  private Provider<DownloadsDatabase> downloadsDatabaseProvider;

  private Provider<DownloadPageFactory> downloadPageFactoryProvider;

  private Provider<DownloadPageInitializer> downloadPageInitializerProvider;

  private Provider<SharedPreferences> debugSharedPreferencesProvider;

  private Provider<DebugPreferences> debugPreferencesProvider;

  private Provider<I2PAndroidHelper> proxyHelperProvider;

  private Provider<ProxyUtils> proxyUtilsProvider;

  private Provider<DownloadManager> downloadManagerProvider;

  private Provider<Scheduler> networkSchedulerProvider;

  private Provider<DownloadHelper> downloadHelperProvider;

  private Provider<ClipboardManager> clipboardProvider;

  private Provider<BrowserDialogBuilder> dialogBuilderProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<NetworkConnectivityModel> networkConnectivityModelProvider;

  private Provider<SslWarningPreferences> sslWarningPreferencesProvider;

  private Provider<AdBlockAllowListDatabase> allowListDatabaseProvider;

  private Provider<AllowListModel> allowListModelProvider;

  private Provider<PermissionManager> permissionsModelProvider;

  private Provider<AssetManager> assetManagerProvider;

  private Provider<Single<OkHttpClient>> hostsClientProvider;

  private Provider<HostsDataSourceProvider> hostsDataSourceProviderProvider;

  private Provider<HostsDatabase> hostsDatabaseProvider;

  private Provider<SharedPreferences> hostsPreferencesProvider;

  private Provider<HostsRepositoryInfo> hostsRepositoryInfoProvider;

  private Provider<BloomFilterAdBlocker> hostsAdBlockerProvider;

  private Provider<NoOpAdBlocker> noOpAdBlockerProvider;

  /**
   * Each factory receives the current value of the provider fields it reads, so moving an
   * assignment below its first use would hand that factory a null provider; for example
   * loggerProvider takes buildInfoProvider, so buildInfoProvider has to be assigned first.
   */
  private DaggerApplicationComponent(
      AppModule appModuleParam,
      Application applicationParam,
      BuildInfo buildInfoParam) {
    this.application = applicationParam;
    this.appModule = appModuleParam;
    this.buildInfo = buildInfoParam;
    // InstanceFactory wraps the already-built Application, so every get() returns that same object
    // without running any factory.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // This provider is not passed through DoubleCheck or SingleCheck, so consumers call this factory
    // directly. The same holds for every other provider assigned without a wrapper below.
    this.userSharedPreferencesProvider =
        new DefaultSharedPreferencesFactory(appModuleParam, applicationProvider);
    this.contextProvider = new ContextFactory(appModuleParam, applicationProvider);
    // SingleCheck stores the first TabletDetector it gets; unlike DoubleCheck it takes no lock, so
    // two threads making the first get() at once may each run the factory.
    this.tabletDetectorProvider =
        SingleCheck.provider(new TabletDetectorFactory(contextProvider));
    // DoubleCheck gives one UserPreferences per component, which is why nearly every inject method
    // below hands out the same object; both of its inputs are assigned just above.
    this.userPreferencesProvider = DoubleCheck.provider(new UserPreferences_Factory(
        userSharedPreferencesProvider,
        tabletDetectorProvider));
    // The bookmark, history, downloads, allow-list and hosts databases are each
    // DoubleCheck-wrapped, giving one database object per component that all consumers share.
    this.bookmarkDatabaseProvider =
        DoubleCheck.provider(BookmarkDatabase_Factory.create(applicationProvider));
    this.historyDatabaseProvider =
        DoubleCheck.provider(HistoryDatabase_Factory.create(applicationProvider));
    this.tabsActionProvider =
        SingleCheck.provider(
            new TabsAction_Factory(userPreferencesProvider, applicationProvider));
    // suggestionsClientProvider and hostsClientProvider have the same type Single<OkHttpClient> but come
    // from different factories. Swapping them would still compile.
    this.suggestionsClientProvider =
        DoubleCheck.provider(new SingleProviderFactory(appModuleParam, applicationProvider));
    // requestOptionsProvider has to exist before requestFactoryProvider, whose DataSourceFactory
    // reads it on get(); since both are DoubleCheck-wrapped, that read and the module call behind
    // it happen once per component.
    this.requestOptionsProvider =
        DoubleCheck.provider(new UserPreferencesFactory(appModuleParam));
    this.requestFactoryProvider =
        DoubleCheck.provider(
            new DataSourceFactory(appModuleParam, requestOptionsProvider));
    this.buildInfoProvider = InstanceFactory.create(buildInfoParam);
    this.loggerProvider =
        DoubleCheck.provider(new PreferenceManagerFactory(appModuleParam, buildInfoProvider));
    // All five inputs are assigned above; the cached repository is then shared by
    // injectBrowserActivity, the TabsManager it builds, injectSuggestionsFragment and
    // injectGeneralSettingsFragment.
    this.suggestionRepositoryProvider =
        SingleCheck.provider(new SuggestionRepository_Factory(
            userPreferencesProvider,
            suggestionsClientProvider,
            requestFactoryProvider,
            applicationProvider,
            loggerProvider));
    this.ioSchedulerProvider = DoubleCheck.provider(new IoSchedulerFactory(appModuleParam));
    this.databaseSchedulerProvider = DoubleCheck.provider(new ComputationSchedulerFactory(appModuleParam));
    this.mainSchedulerProvider = DoubleCheck.provider(new MainSchedulerFactory(appModuleParam));
    this.startPageReaderProvider = new StartPageReaderFactory(appModuleParam);
    // The start-page chain is assigned as reader, factory, then initializer, and
    // homePageInitializerProvider further down needs that initializer together with the
    // bookmark-page one.
    this.startPageFactoryProvider =
        SingleCheck.provider(
            new StartPageFactory_Factory(
                applicationProvider, suggestionRepositoryProvider, startPageReaderProvider));
    this.startPageInitializerProvider =
        SingleCheck.provider(
            new StartPageInitializer_Factory(
                startPageFactoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.faviconModelProvider =
        DoubleCheck.provider(
            new FaviconModel_Factory(applicationProvider, loggerProvider));
    this.bookmarkPageReaderProvider = new BookmarkPageReaderFactory(appModuleParam);
    this.bookmarkPageFactoryProvider =
        SingleCheck.provider(
            new BookmarkPageFactory_Factory(
                applicationProvider,
                (Provider) bookmarkDatabaseProvider,
                faviconModelProvider,
                databaseSchedulerProvider,
                ioSchedulerProvider,
                bookmarkPageReaderProvider));
    this.bookmarkPageInitializerProvider =
        SingleCheck.provider(
            new BookmarkPageInitializer_Factory(
                bookmarkPageFactoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    // Depends on both the start-page and bookmark-page initializers, so it must be assigned after
    // both of them.
    this.homePageInitializerProvider =
        SingleCheck.provider(new HomePageInitializer_Factory(
            userPreferencesProvider,
            startPageInitializerProvider,
            bookmarkPageInitializerProvider));
    this.listPageReaderProvider = new ListPageReaderFactory(appModuleParam);
    this.historyPageFactoryProvider =
        SingleCheck.provider(new HistoryPageFactory_Factory(
            listPageReaderProvider,
            applicationProvider,
            (Provider) historyDatabaseProvider));
    this.historyPageInitializerProvider =
        SingleCheck.provider(new HistoryPageInitializer_Factory(
            historyPageFactoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.downloadsDatabaseProvider =
        DoubleCheck.provider(DownloadsDatabase_Factory.create(applicationProvider));
    this.downloadPageFactoryProvider =
        SingleCheck.provider(
            new DownloadPageFactory_Factory(
                applicationProvider,
                userPreferencesProvider,
                (Provider) downloadsDatabaseProvider,
                listPageReaderProvider));
    this.downloadPageInitializerProvider =
        SingleCheck.provider(new DownloadPageInitializer_Factory(
            downloadPageFactoryProvider, ioSchedulerProvider, mainSchedulerProvider));
    this.debugSharedPreferencesProvider =
        new PreferencesFactory(appModuleParam, applicationProvider);
    this.debugPreferencesProvider =
        DoubleCheck.provider(new DebugPreferences_Factory(debugSharedPreferencesProvider));
    // ProxyUtils takes user preferences, debug preferences and this helper, all
    // DoubleCheck-wrapped, so every object that receives proxyUtils works with the same helper.
    this.proxyHelperProvider =
        DoubleCheck.provider(new AppCompatFactory(appModuleParam, applicationProvider));
    this.proxyUtilsProvider =
        DoubleCheck.provider(
            ProxyUtils_Factory.create(
                userPreferencesProvider, debugPreferencesProvider, proxyHelperProvider));
    this.downloadManagerProvider =
        new DownloadManagerFactory(appModuleParam, applicationProvider);
    this.networkSchedulerProvider = DoubleCheck.provider(new NetworkSchedulerFactory(appModuleParam));
    // The DoubleCheck-wrapped DownloadHelper is shared by dialogBuilderProvider and
    // injectDownloadHandler, so both use one helper backed by the same downloads database.
    this.downloadHelperProvider =
        DoubleCheck.provider(
            new DownloadHelper_Factory(
                (Provider) downloadsDatabaseProvider,
                downloadManagerProvider,
                databaseSchedulerProvider,
                networkSchedulerProvider,
                mainSchedulerProvider,
                loggerProvider));
    this.clipboardProvider =
        new ClipboardManagerFactory(appModuleParam, applicationProvider);
    // Takes eight providers, all assigned above; the cached builder is handed to BrowserActivity,
    // LightningView and BookmarksDrawerView alike.
    this.dialogBuilderProvider =
        SingleCheck.provider(new BrowserDialogBuilder_Factory(
            (Provider) bookmarkDatabaseProvider,
            (Provider) downloadsDatabaseProvider,
            (Provider) historyDatabaseProvider,
            userPreferencesProvider,
            downloadHelperProvider,
            clipboardProvider,
            databaseSchedulerProvider,
            mainSchedulerProvider));
    this.connectivityManagerProvider =
        new ConnectivityManagerFactory(appModuleParam, applicationProvider);
    // connectivityManagerProvider is unwrapped, but SingleCheck caches the model built from it, so
    // injectLightningView gives every view the same NetworkConnectivityModel.
    this.networkConnectivityModelProvider = SingleCheck.provider(
        new NetworkConnectivityModel_Factory(connectivityManagerProvider, applicationProvider));
    this.sslWarningPreferencesProvider = DoubleCheck.provider(SslWarningPreferences_Factory.create());
    // The allow-list database only feeds allowListModelProvider here, and that model is shared by
    // BrowserView and BookmarksDrawerView.
    this.allowListDatabaseProvider =
        DoubleCheck.provider(AdBlockAllowListDatabase_Factory.create(applicationProvider));
    this.allowListModelProvider =
        DoubleCheck.provider(
            new AllowListModel_Factory(
                (Provider) allowListDatabaseProvider, databaseSchedulerProvider, loggerProvider));
    // The factory comes from a static getInstance() instead of a constructor; DoubleCheck still
    // caches the PermissionManager per component.
    this.permissionsModelProvider =
        DoubleCheck.provider(PermissionManagerProvider.getInstance());
    this.assetManagerProvider = new AssetManagerFactory(appModuleParam, applicationProvider);
    this.hostsClientProvider =
        DoubleCheck.provider(new ObservableFactory(appModuleParam, applicationProvider));
    // Reads user preferences, the unwrapped asset manager, logger, hostsClientProvider and the
    // Application; within this component it is only passed on to hostsAdBlockerProvider.
    this.hostsDataSourceProviderProvider =
        SingleCheck.provider(
            new HostsDataSourceProvider_Factory(
                userPreferencesProvider,
                assetManagerProvider,
                loggerProvider,
                hostsClientProvider,
                applicationProvider));
    this.hostsDatabaseProvider =
        DoubleCheck.provider(HostsDatabase_Factory.create(applicationProvider));
    this.hostsPreferencesProvider = new SharedPreferencesFactory(appModuleParam,
        applicationProvider);
    this.hostsRepositoryInfoProvider =
        HostsRepositoryInfo_Factory.create(hostsPreferencesProvider);
    // Needs seven providers, all assigned above; with DoubleCheck the blocker is built on the
    // first getHostsAdBlocker() or injectAdBlockSettingsFragment() call rather than here, and both
    // callers receive the same instance.
    this.hostsAdBlockerProvider =
        DoubleCheck.provider(
            new HostsAdBlockerFactory(
                loggerProvider,
                (Provider) hostsDataSourceProviderProvider,
                (Provider) hostsDatabaseProvider,
                hostsRepositoryInfoProvider,
                applicationProvider,
                databaseSchedulerProvider,
                mainSchedulerProvider));
    this.noOpAdBlockerProvider =
        SingleCheck.provider(NoOpAdBlockerFactory.getInstance());
  }

  /**
   * The only way to get a component, because the constructor is private. Both application and
   * buildInfo must be called before build().
   */
  public static AppComponent.Builder builder() {
    // Each call returns a new builder and each build() a separate component, so two components
    // never share their DoubleCheck or SingleCheck instances.
    return new ComponentBuilder();
  }

  @Override
  public BloomFilterAdBlocker getHostsAdBlocker() {
    // The first call builds the blocker and whatever inputs its factory asks for; later calls
    // return the cached instance.
    return hostsAdBlockerProvider.get();
  }

  @Override
  public NoOpAdBlocker getNoOpAdBlocker() {
    // SingleCheck caches the blocker, so repeated calls return the same NoOpAdBlocker unless two
    // first calls race.
    return noOpAdBlockerProvider.get();
  }

  @Override
  public void injectBrowserActivity(BrowserActivity activity) {
    // User preferences go through the members injector, while the remaining fields are assigned
    // directly.
    BrowserActivity_MembersInjector.injectUserPreferences(activity, userPreferencesProvider.get());
    activity.bookmarkDatabase = bookmarkDatabaseProvider.get();
    activity.historyDatabase = historyDatabaseProvider.get();
    activity.tabsAction = tabsActionProvider.get();
    activity.suggestionRepository = suggestionRepositoryProvider.get();
    // The module is called directly with the stored Application, so this runs on every injection
    // instead of reusing a cached provider result.
    InputMethodManager inputManager = appModule.provideInputMethodManager(application);
    // A null from the module throws here after user preferences, both databases, tabs action and
    // suggestion repository are already assigned, leaving the activity only partly injected.
    InjectionUtils.checkNotNull(inputManager,
        "Cannot return null from a non-@Nullable @Provides method");
    activity.inputManager = inputManager;
    // Uses the static ClipboardManagerFactory.provideClipboardManager with the module and
    // Application rather than clipboardProvider, so the clipboard is fetched anew for each
    // injected activity.
    activity.clipboard = ClipboardManagerFactory
        .provideClipboardManager(appModule, application);
    NotificationManager notificationManager = appModule.provideNotificationManager(application);
    InjectionUtils.checkNotNull(notificationManager,
        "Cannot return null from a non-@Nullable @Provides method");
    activity.notificationManager = notificationManager;
    activity.ioScheduler = ioSchedulerProvider.get();
    activity.databaseScheduler = databaseSchedulerProvider.get();
    activity.mainScheduler = mainSchedulerProvider.get();
    // Each injection constructs its own TabsManager, but its repository, schedulers, initializers
    // and logger come from caching providers, so it shares those objects with the fields set
    // above.
    activity.tabsManager =
        new TabsManager(application, suggestionRepositoryProvider.get(),
            databaseSchedulerProvider.get(), ioSchedulerProvider.get(),
            mainSchedulerProvider.get(), homePageInitializerProvider.get(),
            bookmarkPageInitializerProvider.get(), historyPageInitializerProvider.get(),
            downloadPageInitializerProvider.get(), loggerProvider.get());
    activity.startPageFactory = startPageFactoryProvider.get();
    activity.bookmarkPageFactory = bookmarkPageFactoryProvider.get();
    activity.historyPageFactory = historyPageFactoryProvider.get();
    activity.historyPageInitializer = historyPageInitializerProvider.get();
    activity.downloadPageInitializer = downloadPageInitializerProvider.get();
    activity.homePageInitializer = homePageInitializerProvider.get();
    // provideHandler takes no Application, yet its result gets the same null check as the system
    // services above.
    Handler handler = appModule.provideHandler();
    InjectionUtils.checkNotNull(handler,
        "Cannot return null from a non-@Nullable @Provides method");
    activity.handler = handler;
    activity.proxyUtils = proxyUtilsProvider.get();
    activity.logger = loggerProvider.get();
    activity.dialogBuilder = dialogBuilderProvider.get();
    // Also built anew per injection; both clear actions take the shared logger, and
    // ClearHistoryAction also takes the same history database and database scheduler assigned to
    // the activity's own fields.
    activity.tabActions =
        new TabActions(new ClearWebStorageAction(),
            new ClearCacheAction(loggerProvider.get()),
            new ClearHistoryAction(userPreferencesProvider.get(), loggerProvider.get(),
                historyDatabaseProvider.get(), databaseSchedulerProvider.get()));
  }

  @Override
  public void injectBookmarkSettingsFragment(BookmarkSettingsFragment fragment) {
    fragment.bookmarkDatabase = bookmarkDatabaseProvider.get();
    fragment.application = application;
    // Exporter and importer are constructed directly on each injection, not taken from any
    // provider.
    fragment.bookmarkExporter = new BookmarkExporter();
    fragment.bookmarkImporter = new BookmarkImporter();
    fragment.databaseScheduler = databaseSchedulerProvider.get();
    fragment.mainScheduler = mainSchedulerProvider.get();
    fragment.logger = loggerProvider.get();
  }

  @Override
  public void injectLightningView(LightningView lightningView) {
    // Because these providers cache, every view receives the same preferences, dialog builder and
    // proxy utilities as BrowserActivity.
    lightningView.userPreferences = userPreferencesProvider.get();
    lightningView.dialogBuilder = dialogBuilderProvider.get();
    lightningView.proxyUtils = proxyUtilsProvider.get();
    lightningView.databaseScheduler = databaseSchedulerProvider.get();
    lightningView.mainScheduler = mainSchedulerProvider.get();
    lightningView.networkConnectivityModel = networkConnectivityModelProvider.get();
  }

  @Override
  public void injectThemableBrowserActivity(ThemableBrowserActivity activity) {
    // Only user preferences are injected, through the same members-injector call that
    // injectBrowserActivity starts with.
    BrowserActivity_MembersInjector.injectUserPreferences(activity, userPreferencesProvider.get());
  }

  @Override
  public void injectAdvancedSettingsFragment(AdvancedSettingsFragment fragment) {
    fragment.userPreferences = userPreferencesProvider.get();
  }

  @Override
  public void injectBrowserApp(BrowserApp app) {
    app.debugPreferences = debugPreferencesProvider.get();
    app.bookmarkDatabase = bookmarkDatabaseProvider.get();
    app.databaseScheduler = databaseSchedulerProvider.get();
    app.logger = loggerProvider.get();
    // Assigned from the field rather than buildInfoProvider, but both hold the object passed to
    // the builder.
    app.buildInfo = buildInfo;
  }

  @Override
  public void injectReadingActivity(ReadingActivity activity) {
    // All three fields go through ReadingActivity's members injector; the network and main
    // schedulers are the shared DoubleCheck instances.
    ReadingActivity_MembersInjector.injectUserPreferences(activity, userPreferencesProvider.get());
    ReadingActivity_MembersInjector.injectNetworkScheduler(activity, networkSchedulerProvider.get());
    ReadingActivity_MembersInjector.injectMainScheduler(activity, mainSchedulerProvider.get());
  }

  @Override
  public void injectBrowserView(BrowserView browserView) {
    browserView.proxyUtils = proxyUtilsProvider.get();
    browserView.userPreferences = userPreferencesProvider.get();
    browserView.sslWarningPreferences = sslWarningPreferencesProvider.get();
    browserView.allowListModel = allowListModelProvider.get();
    browserView.logger = loggerProvider.get();
    // Both listeners come from fresh module calls on each injection and are null-checked before
    // assignment, so a null permission listener stops injection before resourceListener is set.
    PermissionListener permissionListener = appModule.providePermissionListener();
    InjectionUtils.checkNotNull(permissionListener,
        "Cannot return null from a non-@Nullable @Provides method");
    browserView.permissionListener = permissionListener;
    ResourceListener resourceListener = appModule.provideResourceListener();
    InjectionUtils.checkNotNull(resourceListener,
        "Cannot return null from a non-@Nullable @Provides method");
    browserView.resourceListener = resourceListener;
  }

  @Override
  public void injectSettingsActivity(SettingsActivity activity) {
    InjectionUtils.injectUserPreferences(activity, userPreferencesProvider.get());
    // The same BuildInfo object that injectBrowserApp assigns.
    activity.buildInfo = buildInfo;
  }

  @Override
  public void injectThemableSettingsActivity(ThemableSettingsActivity activity) {
    InjectionUtils.injectUserPreferences(activity, userPreferencesProvider.get());
  }

  @Override
  public void injectDownloadHandler(DownloadHandler downloadHandler) {
    // Each dependency here is a cached shared instance, so the handler's downloads database is the
    // one its DownloadHelper was built with.
    DownloadHandler_MembersInjector.injectUserPreferences(downloadHandler,
        userPreferencesProvider.get());
    DownloadHandler_MembersInjector.injectDownloadHelper(downloadHandler,
        downloadHelperProvider.get());
    DownloadHandler_MembersInjector.injectDownloadsDatabase(downloadHandler,
        downloadsDatabaseProvider.get());
    DownloadHandler_MembersInjector.injectLogger(downloadHandler, loggerProvider.get());
  }

  @Override
  public void injectPrivacySettingsFragment(PrivacySettingsFragment fragment) {
    fragment.historyDatabase = historyDatabaseProvider.get();
    fragment.userPreferences = userPreferencesProvider.get();
    fragment.databaseScheduler = databaseSchedulerProvider.get();
    fragment.mainScheduler = mainSchedulerProvider.get();
  }

  @Override
  public void injectDebugSettingsFragment(DebugSettingsFragment fragment) {
    fragment.debugPreferences = debugPreferencesProvider.get();
  }

  @Override
  public void injectSuggestionsFragment(SuggestionsFragment fragment) {
    fragment.bookmarkDatabase = bookmarkDatabaseProvider.get();
    fragment.userPreferences = userPreferencesProvider.get();
    fragment.historyDatabase = historyDatabaseProvider.get();
    fragment.databaseScheduler = databaseSchedulerProvider.get();
    fragment.networkScheduler = networkSchedulerProvider.get();
    fragment.mainScheduler = mainSchedulerProvider.get();
    fragment.suggestionRepository = suggestionRepositoryProvider.get();
  }

  @Override
  public void injectBrowserPermissionView(BrowserPermissionView view) {
    view.faviconModel = faviconModelProvider.get();
    view.userPreferences = userPreferencesProvider.get();
    // DoubleCheck caches the PermissionManager, so every BrowserPermissionView sees the same
    // instance.
    view.permissionsModel = permissionsModelProvider.get();
    view.ioScheduler = ioSchedulerProvider.get();
  }

  @Override
  public void injectGeneralSettingsFragment(GeneralSettingsFragment fragment) {
    fragment.suggestionRepository = suggestionRepositoryProvider.get();
    fragment.userPreferences = userPreferencesProvider.get();
  }

  @Override
  public void injectDisplaySettingsFragment(DisplaySettingsFragment fragment) {
    fragment.userPreferences = userPreferencesProvider.get();
  }

  @Override
  public void injectAdBlockSettingsFragment(AdBlockSettingsFragment fragment) {
    fragment.userPreferences = userPreferencesProvider.get();
    fragment.mainScheduler = mainSchedulerProvider.get();
    fragment.ioScheduler = ioSchedulerProvider.get();
    // The same blocker that getHostsAdBlocker() returns; whichever of the two runs first triggers
    // its construction.
    fragment.hostsAdBlocker = hostsAdBlockerProvider.get();
  }

  @Override
  public void injectBookmarksDrawerView(BookmarksDrawerView view) {
    view.bookmarkDatabase = bookmarkDatabaseProvider.get();
    // The same AllowListModel that injectBrowserView assigns.
    view.allowListModel = allowListModelProvider.get();
    view.dialogBuilder = dialogBuilderProvider.get();
    view.faviconModel = faviconModelProvider.get();
    view.databaseScheduler = databaseSchedulerProvider.get();
    view.networkScheduler = networkSchedulerProvider.get();
    view.mainScheduler = mainSchedulerProvider.get();
  }

  /**
   * Holds the two required inputs until build(); the setters can be called in any order, and a
   * later call replaces an earlier value.
   */
  private static final class ComponentBuilder implements AppComponent.Builder {
    private Application application;

    private BuildInfo buildInfo;

    @Override
    public AppComponent.Builder application(Application application) {
      // Null is rejected at the setter, so a null field in build() can only mean this setter was
      // never called.
      if (application == null) {
        throw new NullPointerException();
      }
      this.application = application;
      return this;
    }

    @Override
    public AppComponent build() {
      // Both inputs are checked before any construction, so a missing one fails here rather than
      // inside a provider later.
      InjectionUtils.checkBuilderRequirement(application, Application.class);
      InjectionUtils.checkBuilderRequirement(buildInfo, BuildInfo.class);
      // A new AppModule per build(), and every module-backed factory of this component holds that
      // one module object.
      return new DaggerApplicationComponent(new AppModule(),
          application, buildInfo);
    }

    @Override
    public AppComponent.Builder buildInfo(BuildInfo buildInfo) {
      // Same null rule as application(), so a null BuildInfo fails at the call site rather than at
      // build().
      if (buildInfo == null) {
        throw new NullPointerException();
      }
      this.buildInfo = buildInfo;
      return this;
    }
  }
}
