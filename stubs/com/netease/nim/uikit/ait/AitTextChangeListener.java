// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.ait.AitTextChangeListener): told when the
// @-mention helper inserts or removes text in the input box.
package com.netease.nim.uikit.ait;

public interface AitTextChangeListener {
    void onTextAdd(String content, int start, int length);

    void onTextDelete(int start, int length);
}
