// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.session.emoji.IEmoticonSelectedListener): told
// which emoticon ("/DEL" for the delete key) or sticker was picked in EmoticonPickerView.
package com.netease.nim.uikit.session.emoji;

public interface IEmoticonSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
