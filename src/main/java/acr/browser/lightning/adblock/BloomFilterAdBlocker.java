/*
 * Answers whether a URL's host is in a hosts list, using a bloom filter that is loaded off the
 * main thread when the blocker is constructed. A stored filter is tried first; if it is missing,
 * unreadable or rejected for the current source, hosts are loaded and a new filter is built and
 * written to the file. The result is swapped into a delegating filter on the main scheduler, which
 * shouldBlock tests against. The static accessors let the helper classes in this package reach the
 * blocker's private fields.
 */
package acr.browser.lightning.adblock;

import acr.browser.lightning.adblock.source.HostsDataSource;
import acr.browser.lightning.adblock.source.HostsDataSourceProvider;
import acr.browser.lightning.bloom.BloomFilter;
import acr.browser.lightning.bloom.DelegatingFilter;
import acr.browser.lightning.bloom.hashing.StringHashFunction;
import acr.browser.lightning.database.adblock.HostsRepository;
import acr.browser.lightning.database.adblock.HostsRepositoryInfo;
import acr.browser.lightning.log.Logger;

import android.app.Application;
import android.net.Uri;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Blocks the hosts of a hosts list. The hosts go into a bloom filter, which is kept in a file; it
 * is built again from the list when the stored hosts came from another source or are missing.
 */
public final class BloomFilterAdBlocker implements AdBlocker {

    private static final String TAG = "BloomFilterAdBlocker";
    private static final String BLOOM_FILTER_FILE = "bloom_filter";

    private final Logger logger;
    private final HostsDataSourceProvider hostsDataSourceProvider;
    private final HostsRepository hostsRepository;
    private final HostsRepositoryInfo hostsRepositoryInfo;
    private final Application application;
    private final Scheduler databaseScheduler;
    private final Scheduler mainScheduler;

    /**
     * Created without a delegate; the loaded filter is set into it once loading finishes.
     */
    private final DelegatingFilter<String> bloomFilter = new DelegatingFilter<>(null, 1);

    public BloomFilterAdBlocker(Logger logger, HostsDataSourceProvider hostsDataSourceProvider,
                                HostsRepository hostsRepository, HostsRepositoryInfo hostsRepositoryInfo,
                                Application application, Scheduler databaseScheduler, Scheduler mainScheduler) {
        this.logger = logger;
        this.hostsDataSourceProvider = hostsDataSourceProvider;
        this.hostsRepository = hostsRepository;
        this.hostsRepositoryInfo = hostsRepositoryInfo;
        this.application = application;
        this.databaseScheduler = databaseScheduler;
        this.mainScheduler = mainScheduler;
        // Called last, because the loaders read application and logger, which must already be
        // assigned.
        populateAdBlockerFromDataSource();
    }

    /**
     * Loads the filter: the stored one while it still belongs to the current source, else one
     * built from the source's hosts.
     */
    private void populateAdBlockerFromDataSource() {
        HostsDataSource hostsDataSource = hostsDataSourceProvider.createHostsDataSource();
        HostsLoader loader = new HostsLoader(this, false);
        // Maybe.fromCallable completes empty when the loader returns null. The stored filter also
        // drops out when AdBlockHostFilter rejects it, and either case switches to building from
        // the hosts.
        Maybe<BloomFilter<String>> storedFilter = Maybe.fromCallable(new FunctionCallable(loader))
                .filter(new AdBlockHostFilter(loader, hostsDataSource));
        Maybe<BloomFilter<String>> builtFilter = hostsDataSource.loadHosts()
                .flatMapMaybe(new HostsResultMapper(loader))
                .flatMapSingleElement(new HostsLoadMapper(loader, hostsDataSource));
        // Reading the file and loading hosts happen on the database scheduler, while setting the
        // delegate happens on the main scheduler.
        storedFilter
                .switchIfEmpty(builtFilter)
                .subscribeOn(databaseScheduler)
                .observeOn(mainScheduler)
                .subscribe(filter -> {
                    bloomFilter.setDelegate(filter);
                    logger.log(TAG, "Finished loading bloom filter");
                }, error -> logger.log(TAG, "Unable to load the bloom filter", error));
    }

    @Override
    public boolean shouldBlock(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        boolean isAd = bloomFilter.test(host);
        if (isAd) {
            logger.log(TAG, "URL '" + url + "' is an ad");
        }
        return isAd;
    }

    static HostsRepositoryInfo getHostsRepositoryInfo(BloomFilterAdBlocker adBlocker) {
        return adBlocker.hostsRepositoryInfo;
    }

    static HostsRepository getHostsRepository(BloomFilterAdBlocker adBlocker) {
        return adBlocker.hostsRepository;
    }

    static Logger getLogger(BloomFilterAdBlocker adBlocker) {
        return adBlocker.logger;
    }

    /** Builds the filter of the hosts and stores it in its file. */
    static Single<BloomFilter<String>> buildFilter(BloomFilterAdBlocker adBlocker, List<String> hosts) {
        return Single.fromCallable(() -> {
            adBlocker.logger.log(TAG, "Constructing bloom filter from list");
            // Sized from the number of hosts with the parameter 0.01, then filled with every host.
            BloomFilter<String> filter = new BloomFilter<>(hosts.size(), 0.01, new StringHashFunction());
            filter.putAll(hosts);
            // The stream is closed even when writing fails. A write error makes the callable
            // throw, so the Single fails instead of returning the filter.
            try (ObjectOutputStream out = new ObjectOutputStream(
                    new FileOutputStream(new File(adBlocker.application.getFilesDir(), BLOOM_FILTER_FILE)))) {
                out.writeObject(filter);
            }
            return filter;
        });
    }

    /**
     * One load of the filter. It reads the stored filter; loaded set means the stored one is not to
     * be used.
     */
    static final class HostsLoader implements Function0<BloomFilter<String>> {
        final BloomFilterAdBlocker bloomFilterAdBlocker;
        /**
         * Passed as false by populateAdBlockerFromDataSource.
         */
        final boolean loaded;

        HostsLoader(BloomFilterAdBlocker bloomFilterAdBlocker, boolean loaded) {
            this.bloomFilterAdBlocker = bloomFilterAdBlocker;
            this.loaded = loaded;
        }

        /** The stored filter, or null when there is none. */
        @Override
        @SuppressWarnings("unchecked")
        public BloomFilter<String> invoke() {
            File file = new File(bloomFilterAdBlocker.application.getFilesDir(), BLOOM_FILTER_FILE);
            // A first run has no file, which yields null and therefore a fresh build.
            if (!file.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (BloomFilter<String>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                bloomFilterAdBlocker.logger.log(TAG, "Unable to read the stored bloom filter", e);
                return null;
            }
        }
    }
}
