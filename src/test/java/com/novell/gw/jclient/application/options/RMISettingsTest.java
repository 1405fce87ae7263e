package com.novell.gw.jclient.application.options;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The one-instance server's port is kept on the first start in a new home, so that the next start
 * finds the running client. Each start is a JVM of its own (the options folder is fixed at class load).
 */
public class RMISettingsTest {
  /** In a JVM of its own: stores the port given, or prints the port kept. */
  public static void main(String[] args) {
    if (args.length > 0)
      RMISettings.getInstance().storeRMIPort(Integer.parseInt(args[0]));
    else
      System.out.print(RMISettings.getInstance().getRMIPort());
  }

  @Test(timeout = 60000)
  public void portIsKeptOnAFreshHome() throws Exception {
    File home = Files.createTempDirectory("home").toFile();
    start(home, "4711");
    assertEquals("4711", start(home));
  }

  private static String start(File home, String... args) throws Exception {
    List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), RMISettingsTest.class.getName()));
    cmd.addAll(Arrays.asList(args));
    Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    try (InputStream in = p.getInputStream()) {
      String out = new String(in.readAllBytes());
      p.waitFor();
      return out;
    }
  }
}
