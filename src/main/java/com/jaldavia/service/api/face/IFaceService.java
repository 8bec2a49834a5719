package com.jaldavia.service.api.face;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Face (emoji animation) service, registered by ServiceInit (impl FaceService). Faces are sent
 * and received through IFaceCore; this service holds no calls of its own.
 */
public interface IFaceService extends IBaseCore {
}
