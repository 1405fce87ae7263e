// Stand-in for the macOS application wrappers (com.apple_wrappers): the one application object,
// which keeps what it is given. The real hooks act only on macOS; here no system event reaches them.
package com.apple_wrappers;

import java.util.ArrayList;
import java.util.List;

public class ApplicationWrapper {
  private static final ApplicationWrapper application = new ApplicationWrapper();
  private final List<ApplicationAdapterWrapper> listeners = new ArrayList<ApplicationAdapterWrapper>();
  private OpenURIHandlerWrapper openURIHandler;
  private boolean preferencesMenuEnabled;

  public static ApplicationWrapper getApplication() throws ClassNotFoundException { return application; }
  public void addApplicationListener(ApplicationAdapterWrapper listener) { listeners.add(listener); }
  public void setOpenURIHandler(OpenURIHandlerWrapper handler) { openURIHandler = handler; }
  public void setEnabledPreferencesMenu(boolean enabled) { preferencesMenuEnabled = enabled; }
}
