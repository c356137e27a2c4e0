/* Stand-in for the iFlytek MSC speech SDK's RecognizerResult (not served on Maven Central; a
 * service): the recognised text as the service's JSON. The stand-in recogniser never makes one. */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
