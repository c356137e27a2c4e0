/* Stand-in for the iFlytek MSC speech SDK's SpeechUtility (not served on Maven Central; speech
 * recognition is an outside service that can't be reached here). */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
