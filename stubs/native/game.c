/* Stand-in for the game's native library: the engine's C++ game is not rebuilt. Each JNI function
   behind PubShareService's native methods reports its call and arguments with Log.i("Game", ...). */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *message)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "Game"), (*env)->NewStringUTF(env, message));
}

static const char *chars(JNIEnv *env, jstring s)
{
    return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

static void release(JNIEnv *env, jstring s, const char *c)
{
    if (s) (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_com_cocos2d_diguo_template_PubShareService_didCompleteVideo(JNIEnv *env, jobject self)
{
    report(env, "didCompleteVideo");
}

JNIEXPORT void JNICALL Java_com_cocos2d_diguo_template_PubShareService_didReceiveRewardResponse(JNIEnv *env, jobject self,
        jboolean success, jstring iconUrl, jstring appName, jstring appAddress, jstring appID, jstring appLocalUrl)
{
    jstring s[5] = {iconUrl, appName, appAddress, appID, appLocalUrl};
    const char *c[5];
    for (int i = 0; i < 5; i++) c[i] = chars(env, s[i]);
    char message[2048];
    snprintf(message, sizeof message, "didReceiveRewardResponse %s %s %s %s %s %s", success ? "true" : "false",
             c[0], c[1], c[2], c[3], c[4]);
    for (int i = 0; i < 5; i++) release(env, s[i], c[i]);
    report(env, message);
}

JNIEXPORT void JNICALL Java_com_cocos2d_diguo_template_PubShareService_didFailToReceiveRewardResponse(JNIEnv *env, jobject self)
{
    report(env, "didFailToReceiveRewardResponse");
}

JNIEXPORT void JNICALL Java_com_cocos2d_diguo_template_PubShareService_onUnityAdsVideoCompleted(JNIEnv *env, jobject self)
{
    report(env, "onUnityAdsVideoCompleted");
}
