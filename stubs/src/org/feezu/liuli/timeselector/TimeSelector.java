/* Stand-in for TimeSelector (org.feezu.liuli.timeselector), not served on Maven Central: the code
 * only declares a field of this type and never makes or calls one. */
package org.feezu.liuli.timeselector;

public class TimeSelector {
}
