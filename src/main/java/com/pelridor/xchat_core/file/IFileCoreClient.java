/*
 * Callback interface with empty default methods, so an implementer overrides only the upload
 * outcome it needs.
 */
package com.pelridor.xchat_core.file;

/**
 * Receives IFileCore's answers (CoreManager.notifyClients).
 */
public interface IFileCoreClient {

    default void onUpload(String url) {
    }

    default void onUploadFail() {
    }
}
