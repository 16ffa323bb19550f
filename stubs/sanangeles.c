/*
 * Stand-in for the game's native engine, libsanangeles.so. The real engine (renderer, game data,
 * game logic) is not part of this project; this library only lets the Java side run here. It holds
 * every native method of the four variant packages, answers what the Java code waits for
 * (nativeCanInterrupt 1, fixed sound counts), and reports each call with its arguments through
 * android.util.Log under the tag "sanangeles", e.g. "AMEU DemoGLSurfaceView.nativeOnTouch(1, 10, 20, 0)".
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define TOTAL_SOUNDS 64
#define TOTAL_SOUNDS_OF_SAME_INSTANCE 4

static void report(JNIEnv *env, const char *fmt, ...)
{
    char line[256];
    va_list args;
    va_start(args, fmt);
    vsnprintf(line, sizeof line, fmt, args);
    va_end(args);

    jclass log = (*env)->FindClass(env, "android/util/Log");
    if (log == NULL)
        return;
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    if (info == NULL)
        return;
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "sanangeles"), (*env)->NewStringUTF(env, line));
}

#define FN(ret, v, cls, m) JNIEXPORT ret JNICALL Java_com_solsatra_android_##v##_GloftDUNQ_DungeonHunter_##cls##_##m
#define ARGS JNIEnv *env, jclass clazz

#define VARIANT(v) \
FN(jint, v, DungeonHunter, nativeCanInterrupt)(ARGS) { report(env, #v " DungeonHunter.nativeCanInterrupt()"); return 1; } \
FN(void, v, DungeonHunter, nativeOnKeyDown)(ARGS, jint key) { report(env, #v " DungeonHunter.nativeOnKeyDown(%d)", key); } \
FN(void, v, DungeonHunter, nativeOnKeyUp)(ARGS, jint key) { report(env, #v " DungeonHunter.nativeOnKeyUp(%d)", key); } \
FN(void, v, DemoGLSurfaceView, nativeResume)(ARGS) { report(env, #v " DemoGLSurfaceView.nativeResume()"); } \
FN(void, v, DemoGLSurfaceView, nativePause)(ARGS) { report(env, #v " DemoGLSurfaceView.nativePause()"); } \
FN(void, v, DemoGLSurfaceView, nativeOnTouch)(ARGS, jint type, jint x, jint y, jint id) \
    { report(env, #v " DemoGLSurfaceView.nativeOnTouch(%d, %d, %d, %d)", type, x, y, id); } \
FN(void, v, DemoRenderer, nativeInit)(ARGS) { report(env, #v " DemoRenderer.nativeInit()"); } \
FN(void, v, DemoRenderer, nativeResize)(ARGS, jint w, jint h) { report(env, #v " DemoRenderer.nativeResize(%d, %d)", w, h); } \
FN(void, v, DemoRenderer, nativeRender)(ARGS) { report(env, #v " DemoRenderer.nativeRender()"); } \
FN(void, v, GLResLoader, nativeInit)(ARGS, jint n) { report(env, #v " GLResLoader.nativeInit(%d)", n); } \
FN(void, v, GLMediaPlayer, nativeInit)(ARGS, jint n) { report(env, #v " GLMediaPlayer.nativeInit(%d)", n); } \
FN(jint, v, GLMediaPlayer, nativeGetTotalSounds)(ARGS) \
    { report(env, #v " GLMediaPlayer.nativeGetTotalSounds()"); return TOTAL_SOUNDS; } \
FN(jint, v, GLMediaPlayer, nativeGetTotalSoundsOfSameInstance)(ARGS) \
    { report(env, #v " GLMediaPlayer.nativeGetTotalSoundsOfSameInstance()"); return TOTAL_SOUNDS_OF_SAME_INSTANCE; } \
FN(void, v, GLMediaPlayer, nativeSetStopOnMusic)(ARGS, jint music) { report(env, #v " GLMediaPlayer.nativeSetStopOnMusic(%d)", music); }

VARIANT(AMEU)
VARIANT(AMJP)
VARIANT(AMUK)
VARIANT(ANMP)
