/*
 * Reads the hosts asset into a list of host names, but only when the Single from loadHosts is
 * subscribed. Single.fromCallable runs the callable again for each subscription, so each one
 * reopens and reparses the asset. An IOException comes back as a Failure value instead of a Single
 * error, so subscribers branch on HostsResult. identity() returns a fixed tag built from the same
 * file name the reader opens.
 */
package acr.browser.lightning.adblock.source;

import android.content.res.AssetManager;

import io.reactivex.Single;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The hosts file shipped with the app (assets/hosts.txt). Each line names a host, after an
 * optional address as in a hosts file ("0.0.0.0 ads.example.com"); '#' starts a comment.
 */
public final class AssetsHostsDataSource implements HostsDataSource {

    private static final String HOSTS_FILE = "hosts.txt";

    private final AssetManager assetManager;

    public AssetsHostsDataSource(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public Single<HostsResult> loadHosts() {
        return Single.fromCallable(() -> {
            List<String> hosts = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(assetManager.open(HOSTS_FILE), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int comment = line.indexOf('#');
                    String[] words = (comment < 0 ? line : line.substring(0, comment)).trim().split("\\s+");
                    String host = words[words.length - 1];
                    // A blank or comment-only line trims to "", and splitting that yields a single
                    // empty word, which this check skips.
                    if (!host.isEmpty()) {
                        hosts.add(host);
                    }
                }
            } catch (IOException e) {
                // Try-with-resources closes the reader before this runs, and any hosts collected
                // before the error are discarded.
                return new HostsResult.Failure(e);
            }
            return new HostsResult.Success(hosts);
        });
    }

    @Override
    public String identity() {
        return "assets:" + HOSTS_FILE;
    }
}
