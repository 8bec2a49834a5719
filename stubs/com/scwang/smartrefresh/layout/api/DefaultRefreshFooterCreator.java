// Stand-in for SmartRefreshLayout 1.1.0 (not served): makes the footer of a SmartRefreshLayout
// that has none in its layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
