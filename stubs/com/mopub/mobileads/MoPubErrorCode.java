// Stand-in for the MoPub SDK (not served here): why an interstitial failed; nothing fails here.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
