/*
 * Business list with a fixed name extra, which is written into the intent before the parent's
 * initView runs.
 */
package com.alnorex.manji.ui.subpages.accesories;

import com.alnorex.manji.ui.subpages.fooddrink.NewOtherBusinessListActivity;

/**
 * 海外代购：商家列表，标题固定
 */
public class Accesories extends NewOtherBusinessListActivity {

    @Override
    public void initView() {
        getIntent().putExtra("name", "海外代购");
        super.initView();
    }
}
