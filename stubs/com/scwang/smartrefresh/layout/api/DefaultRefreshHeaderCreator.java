// Stand-in for SmartRefreshLayout 1.1.0 (not served): makes the header of a SmartRefreshLayout
// that has none in its layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
