/*
 * Activity that adds no fields or methods to what BaseActivity provides.
 */
package com.jaldavia.mobile.ui.rank.activity;

import com.jaldavia.mobile.base.activity.BaseActivity;

public class MyGradeActivity extends BaseActivity {
}
