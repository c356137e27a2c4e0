/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served on Maven Central
 * (only 2.x with other packages): the view below the content, shown while pulling up and loading more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
