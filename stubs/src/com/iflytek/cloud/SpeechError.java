/* Stand-in for the iFlytek MSC speech SDK's SpeechError (not served on Maven Central; a service). */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /** The speech service could not be reached. */
    public static final int SERVICE_UNREACHABLE = 20001;

    private final int errorCode;

    public SpeechError(int errorCode) {
        super("speech error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
