/* Stand-in for the project's native libraries, part 2 of 3 (see gen.py and build.sh): the fixed C
   runtime. All state and behaviour live in the Java dispatcher standin.jni.Dispatcher. */
#include <stdio.h>
#include <string.h>
#include "standin.h"

static const char PRIM[] = "ZBCSIJFD";
static const char *BOX[] = {"Boolean", "Byte", "Character", "Short", "Integer", "Long", "Float", "Double"};
static const char *UNBOX[] = {"booleanValue", "byteValue", "charValue", "shortValue", "intValue", "longValue",
                              "floatValue", "doubleValue"};
static jclass box[8], dispatcher, object;
static jmethodID valueOf[8], unbox[8], call;

static int init(JNIEnv *env) {
  char name[40], sig[40];
  int i;
  if (call) return 1;
  for (i = 0; i < 8; i++) {
    jclass c;
    snprintf(name, sizeof name, "java/lang/%s", BOX[i]);
    if (!(c = (*env)->FindClass(env, name))) return 0;
    box[i] = (*env)->NewGlobalRef(env, c);
    snprintf(sig, sizeof sig, "(%c)Ljava/lang/%s;", PRIM[i], BOX[i]);
    valueOf[i] = (*env)->GetStaticMethodID(env, c, "valueOf", sig);
    snprintf(sig, sizeof sig, "()%c", PRIM[i]);
    unbox[i] = (*env)->GetMethodID(env, c, UNBOX[i], sig);
  }
  object = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Object"));
  jclass d = (*env)->FindClass(env, "standin/jni/Dispatcher");
  if (!d) return 0;
  dispatcher = (*env)->NewGlobalRef(env, d);
  call = (*env)->GetStaticMethodID(env, d, "call", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;"
                                   "Ljava/lang/String;Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
  return call != 0;
}

/* Skips one type in a JNI signature. */
static const char *next(const char *p) {
  while (*p == '[') p++;
  return *p == 'L' ? strchr(p, ';') + 1 : p + 1;
}

jvalue sj_call(JNIEnv *env, sj_site *site, jobject self, const jvalue *args) {
  jvalue r;
  const char *p;
  int i, n = 0, k;
  memset(&r, 0, sizeof r);
  if (!init(env)) return r;
  if (!__atomic_load_n(&site->str[0], __ATOMIC_ACQUIRE)) { /* str[0] is set last */
    const char *s[4] = {site->lib, site->cls, site->name, site->sig};
    for (i = 3; i >= 0; i--)
      __atomic_store_n(&site->str[i], (*env)->NewGlobalRef(env, (*env)->NewStringUTF(env, s[i])), __ATOMIC_RELEASE);
  }
  for (p = site->sig + 1; *p != ')'; p = next(p)) n++;
  jobjectArray a = (*env)->NewObjectArray(env, n, object, NULL);
  if (!a) return r;
  for (p = site->sig + 1, i = 0; *p != ')'; p = next(p), i++) {
    jobject o = args[i].l;
    k = strchr(PRIM, *p) - PRIM;
    if (*p != 'L' && *p != '[')
      switch (*p) {
        case 'Z': o = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], args[i].z); break;
        case 'B': o = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], args[i].b); break;
        case 'C': o = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], args[i].c); break;
        case 'S': o = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], args[i].s); break;
        case 'I': o = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], args[i].i); break;
        case 'J': o = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], args[i].j); break;
        case 'F': o = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], (jdouble) args[i].f); break;
        case 'D': o = (*env)->CallStaticObjectMethod(env, box[k], valueOf[k], args[i].d); break;
      }
    (*env)->SetObjectArrayElement(env, a, i, o);
  }
  jobject o = (*env)->CallStaticObjectMethod(env, dispatcher, call, site->str[0], site->str[1], site->str[2],
                                             site->str[3], self, a);
  p++;
  if ((*env)->ExceptionCheck(env) || *p == 'V') return r;
  if (*p == 'L' || *p == '[') { r.l = o; return r; }
  if (!o) return r;
  k = strchr(PRIM, *p) - PRIM;
  switch (*p) {
    case 'Z': r.z = (*env)->CallBooleanMethod(env, o, unbox[k]); break;
    case 'B': r.b = (*env)->CallByteMethod(env, o, unbox[k]); break;
    case 'C': r.c = (*env)->CallCharMethod(env, o, unbox[k]); break;
    case 'S': r.s = (*env)->CallShortMethod(env, o, unbox[k]); break;
    case 'I': r.i = (*env)->CallIntMethod(env, o, unbox[k]); break;
    case 'J': r.j = (*env)->CallLongMethod(env, o, unbox[k]); break;
    case 'F': r.f = (*env)->CallFloatMethod(env, o, unbox[k]); break;
    case 'D': r.d = (*env)->CallDoubleMethod(env, o, unbox[k]); break;
  }
  return r;
}
