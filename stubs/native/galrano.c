/*
 * Stand-in for the native key library libgalrano.so (not in the project): the JNI getters of
 * com.galrano.JniUtils, each of which makes no key and returns none (null).
 */
#include <jni.h>

#define NO_KEY(name) \
    JNIEXPORT jstring JNICALL Java_com_galrano_JniUtils_##name(JNIEnv *env, jclass cls, jobject param) { \
        return NULL; \
    }

NO_KEY(getAk)
NO_KEY(getAkIv)
NO_KEY(getEk)
NO_KEY(getDk)
NO_KEY(getDebugAk)
NO_KEY(getDebugAkIv)
