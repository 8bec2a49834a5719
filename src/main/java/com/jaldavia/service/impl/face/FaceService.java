package com.jaldavia.service.impl.face;

import com.jaldavia.service.api.face.IFaceService;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

/**
 * The face service ServiceInit registers. Faces are sent and received through IFaceCore (the
 * socket hands face messages to it directly), so this service has nothing of its own to do.
 */
public class FaceService extends AbstractBaseCore implements IFaceService {
}
