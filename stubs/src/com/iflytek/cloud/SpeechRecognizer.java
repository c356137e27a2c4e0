/* Stand-in for the iFlytek MSC speech SDK's SpeechRecognizer (not served on Maven Central; speech
 * recognition is an outside service that can't be reached here): keeps the parameters, and every
 * session ends, on the main thread, in onError with SpeechError.SERVICE_UNREACHABLE and no result. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SpeechRecognizer {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> params = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        recognizer.main.post(() -> listener.onInit(SpeechError.SERVICE_UNREACHABLE));
        return recognizer;
    }

    /** "params" with a null value clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) params.clear();
        else params.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        main.post(() -> listener.onError(new SpeechError(SpeechError.SERVICE_UNREACHABLE)));
        return SpeechError.SERVICE_UNREACHABLE;
    }

    public void stopListening() {
    }

    public void cancel() {
        main.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        cancel();
    }
}
