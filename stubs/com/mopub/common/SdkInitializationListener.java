// Stand-in for the MoPub SDK (not served here): start-up callback.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
