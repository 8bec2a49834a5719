/*
 * Runs the base activity setup and then closes itself at once, without setting any content.
 */
package com.jaldavia.mobile.ui.launch.activity;

import android.os.Bundle;

import com.jaldavia.mobile.base.activity.BaseActivity;

public class MiddleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
