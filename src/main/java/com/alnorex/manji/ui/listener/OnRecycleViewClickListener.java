/*
 * Callback for a click on a list item, given the clicked view and its position.
 */
package com.alnorex.manji.ui.listener;

import android.view.View;

public interface OnRecycleViewClickListener {
    void onItemClick(View view, int position);
}
