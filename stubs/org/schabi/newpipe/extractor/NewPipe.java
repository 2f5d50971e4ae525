// Stand-in for the YouTube search extractor library (not served by any registry here): its entry
// point, holding the downloader and localization set by init, and giving out the service.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.utils.Localization;

public class NewPipe {
    private static Downloader downloader;
    private static Localization localization;

    public static void init(Downloader d, Localization l) {
        downloader = d;
        localization = l;
    }

    /**
     * Service 0 is YouTube, the only one there is.
     */
    public static StreamingService getService(int serviceId) {
        // Id ignored; NewPipe throws on unknown ids.
        return new StreamingService();
    }

    public static Downloader getDownloader() {
        return downloader;
    }

    public static Localization getPreferredLocalization() {
        return localization;
    }
}
