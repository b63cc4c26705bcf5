/*
 * Stand-in for the game engine's native library (libmain.so). The engine is not rebuilt: each of
 * CabalJNI's natives logs its call and arguments through android.util.Log under the tag
 * "CabalEngine", e.g. CallVoidFuncS(LoginEGMP, guest).
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void engine_log(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    if (log == NULL) {
        return;
    }
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "CabalEngine");
    jstring msg = (*env)->NewStringUTF(env, line);
    (*env)->CallStaticIntMethod(env, log, info, tag, msg);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, msg);
    (*env)->DeleteLocalRef(env, log);
}

/* Appends a Java string (or "null") to buf, separated by ", " unless first. */
static void add_str(JNIEnv *env, char *buf, size_t size, jstring s, int first) {
    if (!first) {
        strncat(buf, ", ", size - strlen(buf) - 1);
    }
    if (s == NULL) {
        strncat(buf, "null", size - strlen(buf) - 1);
        return;
    }
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    strncat(buf, c, size - strlen(buf) - 1);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static void add_int(char *buf, size_t size, long v, int first) {
    char n[32];
    snprintf(n, sizeof n, first ? "%ld" : ", %ld", v);
    strncat(buf, n, size - strlen(buf) - 1);
}

#define BUF 8192
#define BEGIN(name) char buf[BUF]; snprintf(buf, BUF, "%s(", name)
#define END() strncat(buf, ")", BUF - strlen(buf) - 1); engine_log(env, buf)
#define FN(name) JNIEXPORT void JNICALL Java_com_dorvira_cabal_androidtv_CabalJNI_##name

FN(CallVoidFunc)(JNIEnv *env, jclass c, jstring f) {
    BEGIN("CallVoidFunc"); add_str(env, buf, BUF, f, 1); END();
}

FN(CallVoidFuncS)(JNIEnv *env, jclass c, jstring f, jstring a) {
    BEGIN("CallVoidFuncS"); add_str(env, buf, BUF, f, 1); add_str(env, buf, BUF, a, 0); END();
}

FN(CallVoidFuncSS)(JNIEnv *env, jclass c, jstring f, jstring a, jstring b) {
    BEGIN("CallVoidFuncSS"); add_str(env, buf, BUF, f, 1); add_str(env, buf, BUF, a, 0);
    add_str(env, buf, BUF, b, 0); END();
}

FN(CallVoidFuncSSS)(JNIEnv *env, jclass c, jstring f, jstring a, jstring b, jstring d) {
    BEGIN("CallVoidFuncSSS"); add_str(env, buf, BUF, f, 1); add_str(env, buf, BUF, a, 0);
    add_str(env, buf, BUF, b, 0); add_str(env, buf, BUF, d, 0); END();
}

FN(SetCurrency)(JNIEnv *env, jclass c, jstring s) {
    BEGIN("SetCurrency"); add_str(env, buf, BUF, s, 1); END();
}

FN(NotyCouponRequest)(JNIEnv *env, jclass c, jboolean ok) {
    BEGIN("NotyCouponRequest"); strncat(buf, ok ? "true" : "false", BUF - strlen(buf) - 1); END();
}

FN(SetDebugCabalPath)(JNIEnv *env, jclass c, jstring s) {
    BEGIN("SetDebugCabalPath"); add_str(env, buf, BUF, s, 1); END();
}

FN(AddForwardingInfo)(JNIEnv *env, jclass c, jstring host, jint port, jstring path, jint send) {
    BEGIN("AddForwardingInfo"); add_str(env, buf, BUF, host, 1); add_int(buf, BUF, port, 0);
    add_str(env, buf, BUF, path, 0); add_int(buf, BUF, send, 0); END();
}

FN(SetExtraInputMethod)(JNIEnv *env, jclass c, jint v) {
    BEGIN("SetExtraInputMethod"); add_int(buf, BUF, v, 1); END();
}

FN(SetBatteryPercentage)(JNIEnv *env, jclass c, jint v) {
    BEGIN("SetBatteryPercentage"); add_int(buf, BUF, v, 1); END();
}

FN(SetNetWorkPercentage)(JNIEnv *env, jclass c, jint v) {
    BEGIN("SetNetWorkPercentage"); add_int(buf, BUF, v, 1); END();
}

FN(SetNetWorkType)(JNIEnv *env, jclass c, jint v) {
    BEGIN("SetNetWorkType"); add_int(buf, BUF, v, 1); END();
}

FN(SetClientVersion)(JNIEnv *env, jclass c, jint v) {
    BEGIN("SetClientVersion"); add_int(buf, BUF, v, 1); END();
}

FN(SetItemCost)(JNIEnv *env, jclass c, jint item, jstring s) {
    BEGIN("SetItemCost"); add_int(buf, BUF, item, 1); add_str(env, buf, BUF, s, 0); END();
}
