/*
 * Copies the bundled gwia.cfg into a temp folder, next to an exepath.cfg that holds the folder's
 * path. It loads the file through GwiaCfgFile, switches the POP3 parameter off and rewrites the
 * file. The rewritten text must not contain "/pop3".
 */
package com.novell.gw.admin.gwia;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GwiaCfgFileTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void flagSwitchedOffThatTheFileLacksIsNotWritten() throws Exception {
    File dir = tmp.getRoot();
    Files.write(new File(dir, "exepath.cfg").toPath(), dir.getPath().getBytes("UTF-8"));
    // getResourceAsStream resolves "gwia.cfg" in GwiaCfgFile's own package. Files.copy fails if
    // the target exists, which a new TemporaryFolder rules out.
    Files.copy(GwiaCfgFile.class.getResourceAsStream("gwia.cfg"), new File(dir, "gwia.cfg").toPath());
    GwiaCfgFile cfg = new GwiaCfgFile(null, dir.getPath());
    cfg.Initialize();
    cfg.PutParmValue(GwiaCfgFile.CFG_POP3, "OFF");
    cfg.CreateUpdatedFile();
    String out = new String(Files.readAllBytes(new File(dir, "gwia.cfg").toPath()), "UTF-8");
    assertFalse(out, out.contains("/pop3"));
  }
}
