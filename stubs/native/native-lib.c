/*
 * Stand-in for the app's "native-lib" JNI library (com.teldatec.utils.SslPinning, AntiFridaUtil).
 * The original library is not part of the source. The key getters hand back the values of this
 * machine's settings (Java system properties, set by the stand-in backend in stubs/server or on the
 * command line), never an original key; detectFridaNative checks the process for real.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name),
                                                    (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_com_teldatec_utils_SslPinning_getAppsFlyerKey(JNIEnv *env, jobject self) {
    return property(env, "teldatec.appsflyer.key");
}

JNIEXPORT jstring JNICALL Java_com_teldatec_utils_SslPinning_getDigitapKeyUpdated(JNIEnv *env, jobject self) {
    return property(env, "teldatec.digitap.key");
}

JNIEXPORT jstring JNICALL Java_com_teldatec_utils_SslPinning_getDigitapSecretKeyUpdated(JNIEnv *env, jobject self) {
    return property(env, "teldatec.digitap.secret");
}

/* Frida's agent and gadget map their libraries into the process they instrument. */
JNIEXPORT jboolean JNICALL Java_com_teldatec_utils_AntiFridaUtil_detectFridaNative(JNIEnv *env, jobject self) {
    FILE *maps = fopen("/proc/self/maps", "r");
    char line[1024];
    jboolean found = JNI_FALSE;
    if (maps == NULL) return JNI_FALSE;
    while (!found && fgets(line, sizeof line, maps) != NULL) {
        if (strstr(line, "frida") != NULL || strstr(line, "gum-js-loop") != NULL) found = JNI_TRUE;
    }
    fclose(maps);
    return found;
}
