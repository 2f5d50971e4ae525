// Stand-in for the YouTube search extractor library (not served by any registry here): the
// localization searches are made in (country and language).
package org.O00000o.O000000o.O000000o.O0000Oo0;

public class O00000o0_2 {
    private final String country;
    private final String language;

    public O00000o0_2(String country, String language) {
        this.country = country;
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }
}
