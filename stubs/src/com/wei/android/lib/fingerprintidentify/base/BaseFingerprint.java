/* Stand-in for FingerprintIdentify 1.2.x (com.wei.android.lib.fingerprintidentify), not served on
 * Maven Central: the listeners of a fingerprint identification. */
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {
    public interface IdentifyListener {
        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }

    public interface ExceptionListener {
        void onCatchException(Throwable exception);
    }
}
