/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served on Maven Central
 * (only 2.x with other packages): the view above the content, shown while pulling down and refreshing. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
