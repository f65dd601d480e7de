/* Stand-in for the app's native library native-lib (its source is not part of this project): the
 * real one returns a hidden string; this one returns an empty string and hides, decodes or invents
 * nothing. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_melderel_Calendar20_FireBaseInitializeApp_StringAPI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}
