// Plain stand-in of the console host's API: opens a help set at a topic.
package com.novell.application.console.snapin;

import java.awt.Component;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JOptionPane;

class ShellHelp
{
    static void launch(String helpSet, String helpId, Component parent)
    {
        try {
            ClassLoader cl = ShellHelp.class.getClassLoader();
            URL url = HelpSet.findHelpSet(cl, helpSet.endsWith(".hs") ? helpSet : helpSet + ".hs");
            if (url != null) {
                HelpBroker hb = new HelpSet(cl, url).createHelpBroker();
                if (helpId != null)
                    hb.setCurrentID(helpId);
                hb.setDisplayed(true);
                return;
            }
        } catch (Exception e) {
        }
        JOptionPane.showMessageDialog(parent, "No help set \"" + helpSet + "\" is installed (topic " + helpId + ").",
            "Help", JOptionPane.INFORMATION_MESSAGE);
    }
}
