/* Stand-in for FingerprintIdentify 1.2.x (com.wei.android.lib.fingerprintidentify), not served on
 * Maven Central. The fingerprint sensor is a device this stand-in does not have: it reports no
 * hardware and no enrolled fingerprint, and an identification fails at once (never a success). */
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {
    public FingerprintIdentify(Context context) {
    }

    /** Whether the Android L vendor APIs may be tried; there are none here. */
    public void setSupportAndroidL(boolean supportAndroidL) {
    }

    /** Nothing here throws, so the listener is never called. */
    public void setExceptionListener(BaseFingerprint.ExceptionListener exceptionListener) {
    }

    public void init() {
    }

    public boolean isHardwareEnable() {
        return false;
    }

    public boolean isRegisteredFingerprint() {
        return false;
    }

    public boolean isFingerprintEnable() {
        return false;
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        listener.onFailed(false);
    }

    public void cancelIdentify() {
    }

    public void resumeIdentify() {
    }
}
