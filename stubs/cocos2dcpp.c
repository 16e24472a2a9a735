/*
 * Stand-in for the game's native library cocos2dcpp (the C++ game isn't here). It implements the
 * one native method that the Java side calls: the game receiving a result, which it logs as
 * "refreshResult <payType> <resultCode> <resultStr>" under the tag cocos2d-x through android.util.Log.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT void JNICALL Java_com_fenrenex_XingChenLegend_JniUtils_refreshResult(
        JNIEnv *env, jclass cls, jint payType, jint resultCode, jstring resultStr) {
    const char *str = resultStr ? (*env)->GetStringUTFChars(env, resultStr, NULL) : "null";
    size_t size = strlen(str) + 64;
    char *text = malloc(size);
    snprintf(text, size, "refreshResult %d %d %s", (int) payType, (int) resultCode, str);
    if (resultStr) (*env)->ReleaseStringUTFChars(env, resultStr, str);

    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2d-x"), (*env)->NewStringUTF(env, text));
    free(text);
}
