package examples.console;

import static examples.console.ConsoleSystem.button;
import static examples.console.ConsoleSystem.press;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.novell.gw.directory.ChkOpts;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The console's tools and agent pages, used as a user does, on one system that the console host's snap-ins make. */
public class ConsoleToolsTest
{
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	private static ConsoleSystem sys;

	@BeforeClass
	public static void system() throws Exception
	{
		assumeFalse("the console needs a display", GraphicsEnvironment.isHeadless());
		sys = new ConsoleSystem(tmp.getRoot());
	}

	private static String read(File f) throws Exception
	{
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	@Test(timeout = 60000)
	public void mailboxMaintenanceChecksThePostOffice() throws Exception
	{
		// the console's default check options: <domain>/wptools/gwcheck.opt
		ChkOpts opts = com.novell.gw.directory.FDoc.getChkOpts();
		opts.setDefaults();
		opts.setLogFileName("maint.log");
		new File(sys.dom, "wptools").mkdirs();
		opts.setOptionsFilename(new File(sys.dom, "wptools/gwcheck.opt").getPath());
		opts.save();

		press(sys.menuItem(sys.entry("Dom1.PO1"), "mailboxMaintMenu"));
		press(button("Run"));
		press(button("OK"));  // the task is sent
		press(button("Close"));
		String log = read(new File(sys.po, "maint.log"));
		assertTrue(log, log.contains("alice.PO1.Dom1") && log.contains("bob.PO1.Dom1"));
	}
}
