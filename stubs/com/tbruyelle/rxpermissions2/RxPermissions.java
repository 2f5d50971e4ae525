// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served here): asks for runtime
// permissions through a headless support Fragment and reports the result over RxJava 2.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits true when every permission is granted, asking the system for those that are not. */
    public Observable<Boolean> request(final String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED)
                granted = false;
        }
        // An empty list also gives true here; the library rejects it.
        if (granted)
            return Observable.just(true);

        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        // An AsyncSubject also hands the answer to a subscriber that comes after it.
        AsyncSubject<Boolean> result = AsyncSubject.create();
        fragment.result = result;
        // The system is asked at once here, not on subscription as in the library.
        fragment.requestPermissions(permissions, 42);
        return result;
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        AsyncSubject<Boolean> result;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (result == null)
                return;
            boolean granted = permissions.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED)
                    granted = false;
            }
            AsyncSubject<Boolean> subject = result;
            result = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
