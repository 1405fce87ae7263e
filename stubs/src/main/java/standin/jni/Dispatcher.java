/*
 * Stand-in for the project's native libraries (gwapijni, GWADJ1, gwadj2/gwadj1, gwiadb, flaimdb): the
 * Java side that every generated JNI function calls (stubs/native builds the libraries). All state
 * lives here: int handles that are never reused (create* natives give a new one), a property map per
 * handle (or per object for natives without a handle), plain getters and setters backed by those maps,
 * and typed defaults for the rest.
 * Behaviour of a native is given by a handler: a public static method of the same name in the class
 * standin.jni.<library>.<simple class name> ('$' of a nested class written as '_'), whose parameters
 * are the calling object (or Class for a static native) followed by the native's own parameters.
 */
package standin.jni;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Dispatcher {
  private static final boolean TRACE = Boolean.getBoolean("standin.jni.trace");
  private static final AtomicInteger lastHandle = new AtomicInteger();
  private static final Map<Integer, Map<String, Object>> handles = new ConcurrentHashMap<>();
  private static final Map<Object, Map<String, Object>> objects = Collections.synchronizedMap(new IdentityHashMap<>());
  private static final Map<String, Method> handlers = new ConcurrentHashMap<>();
  private static final Method NONE = Dispatcher.class.getDeclaredMethods()[0]; // marks "no handler"

  private Dispatcher() {
  }

  /** Returns a new handle, never given out before, with an empty property map. */
  public static int newHandle() {
    return newHandle(new ConcurrentHashMap<>());
  }

  /** Returns a new handle whose property map is the one given (shared with other handles). */
  public static int newHandle(Map<String, Object> props) {
    int h = lastHandle.incrementAndGet();
    handles.put(h, props);
    return h;
  }

  /** The property map of a handle (Integer) or of an object; created on first use. */
  public static Map<String, Object> props(Object owner) {
    if (owner instanceof Integer)
      return handles.computeIfAbsent((Integer) owner, h -> new ConcurrentHashMap<>());
    synchronized (objects) {
      return objects.computeIfAbsent(owner, o -> new ConcurrentHashMap<>());
    }
  }

  /** The handle kept under a key in the property map of an owner; made on first use. */
  public static int child(Object owner, String key) {
    return (Integer) props(owner).computeIfAbsent(key, k -> newHandle());
  }

  private static final Map<String, Map<Integer, WeakReference<Object>>> listeners = new ConcurrentHashMap<>();

  /** Registers the project's object of a handle for the engine events about a key (a folder ...). */
  public static void listen(String key, int handle, Object self) {
    listeners.computeIfAbsent(key, k -> new ConcurrentHashMap<>()).put(handle, new WeakReference<>(self));
  }

  /** The live objects registered for a key, by handle. */
  public static Map<Integer, Object> listeners(String key) {
    Map<Integer, Object> m = new HashMap<>();
    listeners.getOrDefault(key, Collections.emptyMap()).forEach((h, r) -> {
      if (r.get() != null)
        m.put(h, r.get());
    });
    return m;
  }

  /** Calls a method of the project's object as the engine calls its event methods (private or not). */
  public static void invoke(Object o, String name, Object... args) throws ReflectiveOperationException {
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
      for (Method m : c.getDeclaredMethods())
        if (m.getName().equals(name) && m.getParameterCount() == args.length) {
          m.setAccessible(true);
          m.invoke(o, args);
          return;
        }
    throw new NoSuchMethodException(name);
  }

  /** Called by the generated JNI functions; returns the result boxed as the signature's return type. */
  public static Object call(String lib, String cls, String name, String sig, Object self, Object[] args)
      throws Throwable {
    String ret = sig.substring(sig.indexOf(')') + 1);
    Method h = handlers.get(cls + '.' + name + sig);
    if (h == null)
      handlers.put(cls + '.' + name + sig, h = find(lib, cls, name, sig, self));
    Object r;
    if (h != NONE) {
      Object[] all = new Object[args.length + 1];
      all[0] = self;
      System.arraycopy(args, 0, all, 1, args.length);
      try {
        r = h.invoke(null, all);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } else {
      r = property(name, sig, self, args, ret);
    }
    r = coerce(r, ret, self, h == NONE);
    if (TRACE)
      System.err.println("[jni] " + lib + " " + cls + "." + name + Arrays.deepToString(args) + " -> "
          + (r != null && r.getClass().isArray() ? Arrays.deepToString(new Object[] {r}) : r));
    return r;
  }

  /**
   * Plain getters (get/is/can/has) and setters (set) over the property map of the handle (the first
   * int argument) or else of the calling object. The key is the name without its prefix, followed by
   * any further arguments: getSystemFolder(h, 7) reads "SystemFolder[7]", setName(h, s) writes "Name".
   */
  private static Object property(String name, String sig, Object self, Object[] args, String ret) {
    if (name.startsWith("create") && ret.equals("I"))
      return newHandle();
    boolean byHandle = sig.startsWith("(I");
    boolean set = name.startsWith("set") && args.length > (byHandle ? 1 : 0);
    int p = set || name.startsWith("get") || name.startsWith("can") || name.startsWith("has") ? 3
        : name.startsWith("is") ? 2 : -1;
    if (p < 0 || name.length() == p)
      return null;
    List<Object> key = Arrays.asList(args).subList(byHandle ? 1 : 0, args.length - (set ? 1 : 0));
    String k = name.substring(p) + (key.isEmpty() ? "" : key);
    Map<String, Object> m = props(byHandle ? args[0] : self);
    if (!set)
      return m.get(k);
    if (args[args.length - 1] == null)
      m.remove(k);
    else
      m.put(k, args[args.length - 1]);
    return ret.equals("Z") ? Boolean.TRUE : null;
  }

  /**
   * Fits a result to the return type. Without a handler (fill), an object of another type or null
   * becomes the type's default: "" for String, an empty array, else null.
   */
  private static Object coerce(Object r, String ret, Object self, boolean fill) throws ClassNotFoundException {
    char t = ret.charAt(0);
    if (t == 'V')
      return null;
    if (t == 'L' || t == '[') {
      if (!fill)
        return r;
      Class<?> c = type(ret, self);
      if (r != null && c.isInstance(r))
        return r;
      if (c == String.class)
        return "";
      return c.isArray() ? Array.newInstance(c.getComponentType(), 0) : null;
    }
    if (t == 'Z')
      return r instanceof Boolean ? r : Boolean.valueOf(r instanceof Number && ((Number) r).intValue() != 0);
    if (t == 'C')
      return r instanceof Character ? r : Character.valueOf((char) (r instanceof Number ? ((Number) r).intValue() : 0));
    Number n = r instanceof Number ? (Number) r : r instanceof Boolean && (Boolean) r ? 1 : 0;
    switch (t) {
      case 'B': return n.byteValue();
      case 'S': return n.shortValue();
      case 'I': return n.intValue();
      case 'J': return n.longValue();
      case 'F': return n.floatValue();
      default: return n.doubleValue();
    }
  }

  private static final Map<String, Class<?>> types = new ConcurrentHashMap<>();

  private static Class<?> type(String desc, Object self) throws ClassNotFoundException {
    Class<?> c = types.get(desc);
    if (c == null) {
      String n = desc.startsWith("[") ? desc.replace('/', '.') : desc.substring(1, desc.length() - 1).replace('/', '.');
      types.put(desc, c = Class.forName(n, false, loader(self)));
    }
    return c;
  }

  private static ClassLoader loader(Object self) {
    Class<?> c = self instanceof Class ? (Class<?>) self : self != null ? self.getClass() : Dispatcher.class;
    return c.getClassLoader() != null ? c.getClassLoader() : Dispatcher.class.getClassLoader();
  }

  /** Finds the handler of a native: same name, a first parameter for the caller, then the native's own. */
  private static Method find(String lib, String cls, String name, String sig, Object self) {
    try {
      Class<?> owner = Class.forName(cls, false, loader(self));
      Method nat = null;
      for (Method m : owner.getDeclaredMethods())
        if (m.getName().equals(name) && Modifier.isNative(m.getModifiers()) && desc(m).equals(sig))
          nat = m;
      if (nat == null)
        return NONE;
      Class<?> h = Class.forName("standin.jni." + lib + "." + cls.substring(cls.lastIndexOf('.') + 1).replace('$', '_'));
      Class<?>[] np = nat.getParameterTypes();
      next:
      for (Method m : h.getMethods()) {
        Class<?>[] hp = m.getParameterTypes();
        if (!m.getName().equals(name) || !Modifier.isStatic(m.getModifiers()) || hp.length != np.length + 1)
          continue;
        for (int i = 0; i < np.length; i++)
          if (hp[i + 1] != np[i] && !(np[i].isPrimitive() ? hp[i + 1] == Object.class : hp[i + 1].isAssignableFrom(np[i])))
            continue next;
        return m;
      }
    } catch (ClassNotFoundException e) {
      // no handler class: defaults only
    }
    return NONE;
  }

  private static final Map<Class<?>, String> PRIMS = new HashMap<>();
  static {
    Class<?>[] c = {boolean.class, byte.class, char.class, short.class, int.class, long.class, float.class,
        double.class, void.class};
    for (int i = 0; i < c.length; i++)
      PRIMS.put(c[i], "ZBCSIJFDV".substring(i, i + 1));
  }

  private static String desc(Method m) {
    StringBuilder b = new StringBuilder("(");
    for (Class<?> c : m.getParameterTypes())
      b.append(desc(c));
    return b.append(')').append(desc(m.getReturnType())).toString();
  }

  private static String desc(Class<?> c) {
    return c.isArray() ? "[" + desc(c.getComponentType())
        : c.isPrimitive() ? PRIMS.get(c) : "L" + c.getName().replace('.', '/') + ";";
  }
}
