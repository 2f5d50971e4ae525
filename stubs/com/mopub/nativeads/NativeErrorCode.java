// Stand-in for the MoPub SDK (not served here): why a native load failed; nothing fails here.
package com.mopub.nativeads;

public enum NativeErrorCode {
}
