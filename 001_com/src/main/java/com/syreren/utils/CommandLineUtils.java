/*
 * Turns the program's argument array into the CommandLineOptions object obtained from
 * CommandLineOptions.getOptions. It sets the font, RMI, WR, help, mailto and notifier options and
 * queues files to open. Each argument is tested against the recognised forms in order, and any
 * argument that matches none of them is taken as a file path.
 */
package com.syreren.utils;

import com.novell.gw.jclient.application.options.mailto.CommandLineOptions;

import java.io.File;

import org.apache.log4j.Logger;

public class CommandLineUtils {

	private static Logger logger = Logger.getLogger(CommandLineUtils.class);

	private static final String OPEN_EML_FILE_PARAMETER = "-eml";

	/**
	 * Accepts on, off, true, false, yes and no in any case, and "1" or "0" exactly.
	 */
	private static boolean isBooleanOption(String toCheck) {
		if (null != toCheck
				&& (toCheck.equalsIgnoreCase ("on")
						|| toCheck.equalsIgnoreCase ("off")
						|| toCheck.equalsIgnoreCase ("false")
						|| toCheck.equalsIgnoreCase ("true")
						|| toCheck.equalsIgnoreCase ("yes")
						|| toCheck.equalsIgnoreCase ("no")
						|| toCheck.equals("1")
						|| toCheck.equals("0"))) {
			return true;
		}
		return false;
	}

	private static String getBooleanOption(String toted) {
		// Valid text is passed on unchanged, so a setter may receive "Yes" or "1" as given.
		// Anything else becomes null.
		return (isBooleanOption(toted)) ? toted : null;
	}
	
	public static CommandLineOptions processCommandLineArgs(String[] args) {
		CommandLineOptions options = CommandLineOptions.getOptions();
		// With null args the length is -1, so the loop is skipped and the options come back
		// unchanged.
		int len = args == null ? -1 : args.length;

		for (int i = 0; i < len; i++) {

			logger.debug("param [" + i + "] = " + args[i]);

			String opt = args[i];
			String optlc = opt.toLowerCase();

			// "-eml" consumes the next argument as a file. When "-eml" is the last argument, it
			// falls through to the final branch and is itself queued as a file named "-eml".
			if (opt.equals(OPEN_EML_FILE_PARAMETER) && i + 1 < args.length) {
				i++;
				options.addFileToOpen(new File(args[i]));
			} else if (opt.startsWith("-aa=")) {
				options.setAAFontsEnabled(getBooleanOption(opt
						.substring(opt.indexOf('=') + 1)));
			} else if (opt.startsWith("-r=") || opt.startsWith("--rmi=")) {
				options.setRmiEnabled(getBooleanOption(opt.substring(opt
						.indexOf('=') + 1)));
			} else if (opt.startsWith("-wr=")) {
				options.setWREnabled(getBooleanOption(opt.substring(opt
						.indexOf('=') + 1)));
			} else if (opt.equals("-h") || opt.equals("--help")) {
				options.setHelp(true);
			} else if (optlc.startsWith("--mailto:")
					|| optlc.startsWith("-mailto:")
					|| optlc.startsWith("mailto:")) {
				// The prefix is matched without regard to case, but the stored value starts at
				// "mailto:" in the original text. Example: "--MailTo:x" stores "MailTo:x".
				options.setMailTo(opt.substring(optlc.indexOf("mailto:")));
			} else if (opt.equals("-notify")) {
				options.setNotifier(true);

			} else {
				// this parameter treat as a filename.
				options.addFileToOpen(new File(opt));
			}
		}
		
		return options;
	}
}
