/*
 * Stand-in for the client engine's EngineLocale natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the engine speaks English.
 */
package standin.jni.gwapijni;

import java.util.Locale;

public final class EngineLocale {
  private EngineLocale() {
  }

  public static String getLangCode(Object cls) {
    return "en";
  }

  public static String getAvailableLangs(Object cls) {
    return "en";
  }

  public static String getLangDisplayStr(Object cls, String code) {
    return new Locale(code).getDisplayLanguage(Locale.ENGLISH);
  }
}
