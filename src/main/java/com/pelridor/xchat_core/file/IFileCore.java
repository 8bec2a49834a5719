package com.pelridor.xchat_core.file;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.io.File;

/**
 * Uploads a file (a picture the user took or picked) and hands back its address.
 */
public interface IFileCore extends IBaseCore {

    /**
     * Uploads file; the address goes to IFileCoreClient.onUpload and OldLoginEvent.OnUploadSuccess,
     * a failure to IFileCoreClient.onUploadFail and OldLoginEvent.OnLoginCommonFailed.
     */
    void upload(File file);
}
