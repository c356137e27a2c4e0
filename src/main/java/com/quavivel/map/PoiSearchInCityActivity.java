/*
 * Activity that shows the city POI search layout. onCreate sets the content view before calling
 * initView, so view lookups placed in initView find inflated views.
 */
package com.quavivel.map;

import android.os.Bundle;

import com.kotlin.base.ui.activity.BaseActivity;

import org.jetbrains.annotations.Nullable;

public class PoiSearchInCityActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity_poi_search_in_city);
        initView();
    }

    public void initView() {
    }
}
