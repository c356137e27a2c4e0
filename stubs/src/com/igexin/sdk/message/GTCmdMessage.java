/* Stand-in for the Getui push SDK's GTCmdMessage (not served on Maven Central; push is an outside
 * service): only a parameter type of GTIntentService's callbacks. */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
