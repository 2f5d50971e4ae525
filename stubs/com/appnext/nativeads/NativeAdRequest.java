// Stand-in for the Appnext SDK (not served here): a native ad request.
package com.appnext.nativeads;

public class NativeAdRequest {
}
