package com.novell.gw.jclient.application.frames.help;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;

import org.junit.Test;

import com.novell.gw.engine.Engine;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

/** Help Topics, What's New and the notifier's Help find their pages in the help folder of the install folder. */
public class FrameHelpTest {
  @Test
  public void helpPagesAreInTheHelpFolder() throws Exception {
    Engine.getInstance();
    LoginParameters login = new LoginParameters();
    login.setUserId("helper" + System.nanoTime());
    EngineCommandManager.loginUser(login);
    for (String page : new String[] {HelpUtils.INDEX_FILE_RELATIVE_URL, HelpUtils.WHATS_NEW_RELATIVE_URL,
        HelpUtils.NOTIFY_RELATIVE_URL})
      assertTrue(page, new File(new URI(FrameHelp.getHelpDirUrl() + page)).isFile());
  }
}
