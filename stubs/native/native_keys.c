/*
 * Stand-in for the app's "native_keys" JNI library (com.teldatec.utils.NativeKeyProvider).
 * Hands the app its side of the stand-in backend's key pairs, read from this machine's settings
 * (Java system properties set by stubs/server when it makes its keys): the app's private key
 * (PKCS#8, Base64) and the server's public key (X.509, Base64). No original key is here.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name),
                                                    (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_com_teldatec_utils_NativeKeyProvider_getAppPrivateKey(JNIEnv *env, jobject self) {
    return property(env, "teldatec.keys.appPrivate");
}

JNIEXPORT jstring JNICALL Java_com_teldatec_utils_NativeKeyProvider_getServerPublicKey(JNIEnv *env, jobject self) {
    return property(env, "teldatec.keys.serverPublic");
}
