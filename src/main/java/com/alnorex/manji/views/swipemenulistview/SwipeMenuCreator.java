package com.alnorex.manji.views.swipemenulistview;

/**
 * This creator is responsible for creating
 * a SwipeMenu in the right configuration.
 */
public interface SwipeMenuCreator {

	/**
	 * Create the menu for a list view. Menu can be configured
	 * here.
	 */
	void create(SwipeMenu menu);
}
