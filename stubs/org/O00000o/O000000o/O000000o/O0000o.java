// Stand-in for the YouTube search extractor library (not served by any registry here): its entry
// point, holding the downloader and localization set by init, and giving out the service.
package org.O00000o.O000000o.O000000o;

import org.O00000o.O000000o.O000000o.O0000Oo0.O00000o0_2;

public class O0000o {
    private static Downloader downloader;
    private static O00000o0_2 localization;

    public static void O000000o(Downloader d, O00000o0_2 l) {
        downloader = d;
        localization = l;
    }

    /**
     * Service 0 is YouTube, the only one there is.
     */
    public static StreamingService O000000o(int serviceId) {
        return new StreamingService();
    }

    public static Downloader getDownloader() {
        return downloader;
    }

    public static O00000o0_2 getLocalization() {
        return localization;
    }
}
