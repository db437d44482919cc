/*
 * Stand-in for the app's native-lib, whose real build is not part of this project.
 * FireBaseInitializeApp.StringADMobCode() reads seven "::"-separated fields from it:
 * app id, native, banner, interstitial (high), interstitial, native ad unit, app open.
 * These are placeholders, not ids of any account.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_zenratia_city_distance_FireBaseInitializeApp_StringADMobCode(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env,
            "placeholder-app-id::placeholder-native::placeholder-banner::placeholder-interstitial-high"
            "::placeholder-interstitial::placeholder-native-ad::placeholder-app-open");
}
