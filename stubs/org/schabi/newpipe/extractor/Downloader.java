// Stand-in for the YouTube search extractor library (not served by any registry here): the
// downloader it fetches pages through. The app supplies one (utils.HttpDownloader).
package org.schabi.newpipe.extractor;

import java.io.IOException;

public abstract class Downloader {
    /**
     * Returns the body of a GET request to url; fails on a network error or an error status.
     */
    public abstract String get(String url) throws IOException;
}
