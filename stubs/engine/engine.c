/* Stand-in for the game's native engine (not in this project): exports the native methods the Java
   side declares, and prints each call with its arguments. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_sg_melvono_platform_Platform_1android_CcallbackPlatformFunc(
		JNIEnv *env, jclass cls, jstring name, jstring params) {
	const char *n = name ? (*env)->GetStringUTFChars(env, name, NULL) : NULL;
	const char *p = params ? (*env)->GetStringUTFChars(env, params, NULL) : NULL;
	printf("engine: CcallbackPlatformFunc(%s, %s)\n", n ? n : "null", p ? p : "null");
	fflush(stdout);
	if (n) (*env)->ReleaseStringUTFChars(env, name, n);
	if (p) (*env)->ReleaseStringUTFChars(env, params, p);
}

JNIEXPORT void JNICALL Java_com_sg_melvono_pocketwwii_pocketwwii_CgetFestivalGiftSuccess(JNIEnv *env, jclass cls) {
	printf("engine: CgetFestivalGiftSuccess()\n");
	fflush(stdout);
}
