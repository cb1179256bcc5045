/* libopenblt-lib: the native methods of Common/OpenBLT/OpenBlt. ApiC_BtStartTrigger runs one
 * programming session (stubs/openblt) on its own thread: bytes go out through the TX callback, and
 * come in one at a time through the RX callback, which hands each over with ApiC_ChangeBleRxPointer. */
#include <jni.h>
#include <pthread.h>
#include <string.h>
#include "blt_session.h"

#define FN(name) JNICALL Java_com_calvatia_androidnube_Common_OpenBLT_OpenBlt_ApiC_1##name

typedef struct { jobject obj; jmethodID mid; } Cb;

static JavaVM *vm;
static Cb txCb, rxCb, guiCb;
static char fwPath[1024];
static int ifaceType = -1;
static volatile unsigned char rxByte;
static volatile int running;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    return JNI_VERSION_1_6;
}

static void keep(JNIEnv *env, Cb *cb, jobject obj, const char *sig) {
    if (cb->obj) (*env)->DeleteGlobalRef(env, cb->obj);
    cb->obj = obj ? (*env)->NewGlobalRef(env, obj) : NULL;
    cb->mid = obj ? (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), "callback", sig) : NULL;
}

static int thrown(JNIEnv *env) {
    if (!(*env)->ExceptionCheck(env)) return 0;
    (*env)->ExceptionDescribe(env);
    (*env)->ExceptionClear(env);
    return 1;
}

static int tx(void *ctx, const unsigned char *data, int len) {
    JNIEnv *env = ctx;
    jbyteArray a = (*env)->NewByteArray(env, len);
    jint r;
    (*env)->SetByteArrayRegion(env, a, 0, len, (const jbyte *) data);
    r = (*env)->CallIntMethod(env, txCb.obj, txCb.mid, a, len);
    (*env)->DeleteLocalRef(env, a);
    return thrown(env) ? -1 : r;
}

static int rx(void *ctx, unsigned char *b) {
    JNIEnv *env = ctx;
    jbyteArray a = (*env)->NewByteArray(env, 1);
    jboolean got = (*env)->CallBooleanMethod(env, rxCb.obj, rxCb.mid, a, 1);
    (*env)->DeleteLocalRef(env, a);
    if (thrown(env) || !got) return 0;
    *b = rxByte;
    return 1;
}

static void gui(void *ctx, const char *line) {
    JNIEnv *env = ctx;
    jstring s;
    if (!guiCb.obj) return;
    s = (*env)->NewStringUTF(env, line);
    (*env)->CallVoidMethod(env, guiCb.obj, guiCb.mid, s);
    (*env)->DeleteLocalRef(env, s);
    thrown(env);
}

static void *session(void *arg) {
    JNIEnv *env;
    BltLink link = {tx, rx, gui, NULL};
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) == JNI_OK) {
        link.ctx = env;
        if (ifaceType != 1) gui(env, "Error: only the Bluetooth interface is supported");
        else if (!txCb.obj || !rxCb.obj) gui(env, "Error: the link callbacks are not registered");
        else BltSessionRun(fwPath, &link);
        (*vm)->DetachCurrentThread(vm);
    }
    running = 0;
    return NULL;
}

JNIEXPORT void FN(SetFwPath)(JNIEnv *env, jobject self, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    strncpy(fwPath, p, sizeof fwPath - 1);
    (*env)->ReleaseStringUTFChars(env, path, p);
}

JNIEXPORT void FN(SetIfaceType)(JNIEnv *env, jobject self, jint type) {
    ifaceType = type;
}

JNIEXPORT void FN(RegisterBleTxCallback)(JNIEnv *env, jobject self, jobject cb) {
    keep(env, &txCb, cb, "([BI)I");
}

JNIEXPORT void FN(RegisterBleRxCallback)(JNIEnv *env, jobject self, jobject cb) {
    keep(env, &rxCb, cb, "([BI)Z");
}

JNIEXPORT void FN(RegisterGuiCallback)(JNIEnv *env, jobject self, jobject cb) {
    keep(env, &guiCb, cb, "(Ljava/lang/String;)V");
}

JNIEXPORT void FN(ChangeBleRxPointer)(JNIEnv *env, jobject self, jbyte value) {
    rxByte = (unsigned char) value;
}

/* One session at a time; a trigger while one runs is ignored. */
JNIEXPORT void FN(BtStartTrigger)(JNIEnv *env, jobject self) {
    pthread_t t;
    if (running) return;
    running = 1;
    if (pthread_create(&t, NULL, session, NULL) != 0) running = 0;
    else pthread_detach(t);
}
