package com.alnorex.manji.ui.main;

import android.os.Bundle;
import android.view.View;

import com.alnorex.manji.R;
import com.kotlin.base.ui.activity.BaseTaskManagerFragmentAct;

/**
 * Inflates the layout into a View first and then sets it as the content, after the base class
 * onCreate has run.
 */
public class MainActivity extends BaseTaskManagerFragmentAct {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view=View.inflate(this, R.layout.activity_main,null);
        setContentView(view);
    }
}
