/* Stand-in for the project's native libraries: the fixed runtime that the generated JNI functions call. */
#include <jni.h>

typedef struct { const char *lib, *cls, *name, *sig; jobject str[4]; } sj_site;

/* Boxes args (one jvalue per parameter of site->sig), calls standin.jni.Dispatcher.call and unboxes
   its result by the return type; a pending Java exception is passed on to the caller. */
jvalue sj_call(JNIEnv *env, sj_site *site, jobject self, const jvalue *args);
