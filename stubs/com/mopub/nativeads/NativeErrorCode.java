// Stand-in for the MoPub SDK (not served here): why a native load failed.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
