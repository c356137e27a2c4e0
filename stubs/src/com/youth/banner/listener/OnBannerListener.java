/* Stand-in for Banner 1.4.x (com.youth.banner), not served on Maven Central (the served 2.x has
 * another API): told which banner page was tapped. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
