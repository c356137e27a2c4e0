/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served on Maven Central
 * (only 2.x with other packages): makes the footer of each new layout. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
