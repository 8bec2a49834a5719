/*
 * Stand-in for RxLifecycle's RxAppCompatActivity (rxlifecycle-components 2.2.2 is built on the
 * support library, not AndroidX): the AppCompatActivity base that SwipeBackActivity extends. The
 * app binds no streams to it.
 */
package com.trello.rxlifecycle2.components.support;

import androidx.appcompat.app.AppCompatActivity;

public abstract class RxAppCompatActivity extends AppCompatActivity {
}
