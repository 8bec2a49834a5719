package com.jaldavia.service.api.file;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.io.File;

/**
 * Uploads media for moments and the voice intro (impl FileSvr). The file's address comes back as
 * HomeEvent.OnUploadPhotoSuccess / OnUploadVideoSuccess / OnUploadAudioSuccess; a failure as
 * OnUploadAudioFailed for audio and BellsCommonEvent.CommonMessage otherwise.
 */
public interface IFileService extends IBaseCore {

    void uploadPhoto(File file);

    void uploadVideo(File file);

    void uploadAudio(File file);
}
