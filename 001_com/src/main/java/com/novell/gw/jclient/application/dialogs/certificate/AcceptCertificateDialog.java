/*
 * Shows a security warning that asks the user to accept or reject server certificates, and can
 * open the platform's certificate viewer for them. A static initializer builds a class loader over
 * the runtime's deploy.jar and loads each class in it once. A click on the view label then loads
 * the certificate dialog class from that loader and calls it through reflection, choosing a static
 * call or an instance call from the Java version. Each constructor sets up the buttons, lays out
 * the header, message and button rows, packs, and centres the dialog on its owner.
 */
package com.novell.gw.jclient.application.dialogs.certificate;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class AcceptCertificateDialog extends OkCancelDialog {
	private static final Logger logger = Logger.getLogger(AcceptCertificateDialog.class);
	private static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder(10, 10, 10, 10);
	
	/**
	 * Stays null if the URL cannot be built, and then the view label does nothing when clicked.
	 */
	private static ClassLoader loader = null;
	// preload all classes of deploy.jar
	static {
		// Resolves to the lib folder under java.home, so the jar searched for is the one belonging
		// to the running runtime.
		String path = System.getProperty("java.home") +
			File.separatorChar + "lib" + File.separatorChar + "deploy.jar";
		logger.debug("deploy.jar path: (" + path + ")");
	    try
	    {
			// The loader is assigned before the jar is read, so it stays usable even if reading
			// the entries fails later.
			URL[] urls = { new URL("file", null, path) };
			loader = new URLClassLoader(urls);
	
			FileInputStream fis = new FileInputStream(path);
			try {
			JarInputStream jis = new JarInputStream(fis);
			JarEntry entry;
			while ((entry = jis.getNextJarEntry()) != null) {
				String name = entry.getName();
				String EXT = ".class";
				if (name.endsWith(EXT)) {
					// Turns an entry path into a class name, so "a/b/C.class" becomes "a.b.C".
					name = name.substring(0, name.length() - EXT.length()).replace('/', '.');
	        		// A class that fails to load is logged and skipped, so one bad entry does not
	        		// stop the remaining classes from loading.
	        		try {
	        			loader.loadClass(name);
	        		} catch (Throwable t) {
	        			logger.error(t, t);
	        		}
				}
			}
			} finally {
				fis.close();
			}
		}
	    catch (IOException e1)
	    {
			// A missing or unreadable jar only gets logged here, and the dialog still opens.
			logger.error(e1, e1);
		} 
	}
	
	private class ViewCertificateAction extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			// A null or empty certificate array means there is nothing to show, so the click is
			// ignored.
			if (loader != null && certificates != null && certificates.length > 0) {
				Object[] par = new Object[] {
					AcceptCertificateDialog.this, certificates, 0, certificates.length
				};
				try {
					Class cls = loader.loadClass("com.sun.deploy.security.CertificateDialog");
					// Runtimes newer than 1.5 take this branch. For example, 1.6 passes both
					// checks and 1.8 (major 1, minor 8) does too. Version 1.5 and lower fall to
					// the else branch, which builds a dialog instance.
					if (OS.getJavaVersionMajor() >= 1 && (OS.getJavaVersionMajor() != 1 || OS.getJavaVersionMinor() > 5)) {
						if (OS.getJavaVersionMajor() > 1 || OS.getJavaVersionMinor() >= 6) {
							Method m = cls.getMethod("showCertificates",
								JDialog.class, Certificate[].class, int.class, int.class);
							// The argument array holds this dialog as owner, the certificates,
							// start index 0 and the array length. The class object is passed as
							// the receiver.
							m.invoke(cls, par);
						}
					} else {
						// Older runtimes build a dialog object with the same four arguments and
						// then show it by calling DoModal on that object.
						Constructor c = cls.getConstructor(
							Component.class,
							Certificate[].class,
							int.class,
							int.class);
						Object dialog = c.newInstance(par);
						Method m = cls.getMethod("DoModal");
						m.invoke(dialog);
					}
				} catch (NoSuchMethodException e1) {
					logger.error(e1, e1);
				} catch (InvocationTargetException e1) {
					logger.error(e1, e1);
				} catch (IllegalAccessException e1) {
					logger.error(e1, e1);
				} catch (InstantiationException e1) {
					logger.error(e1, e1);
				} catch (ClassNotFoundException e1) {
					logger.error(e1, e1);
				}
			}
		}
	}

	/**
	 * This field is only read when the view label is clicked, so setting it after the UI is built
	 * still leaves it ready in time.
	 */
	private final Certificate[] certificates;

	public static void main(String[] args) {
		// The cast to Certificate makes the varargs parameter an array holding one null element,
		// not a null array.
		JDialog dlg = new AcceptCertificateDialog((Frame) null, (Certificate) null);
		dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dlg.setVisible(true);
	}
	
    public AcceptCertificateDialog(final Frame owner, final Certificate... certificates)
    {
        super(owner);
        this.init();
        this.buildUI();
        this.pack();
        this.setLocationRelativeTo(this.getParent());
        // This field is final, so it can only be assigned here, after layout and placement are
        // done.
        this.certificates = certificates;
    }

    public AcceptCertificateDialog(final Dialog owner, final Certificate... certificates)
    {
        super(owner);
        this.init();
        this.buildUI();
        this.pack();
        this.setLocationRelativeTo(this.getParent());
        this.certificates = certificates;
    }

    private void init()
    {
        // Each button label is two lines of HTML, the short action on top and its meaning below,
        // with the icon on the leading side.
        final JButton btnOk = this.getBtnOk();
        btnOk.setText("<html> <body>"+StringResources.ACCEPT+"<br>"+StringResources.ACCEPT_THIS_CERTIFICATE_AND_ALWAYS_TRUST_IT+"</br></html> </body>");
        
        btnOk.setIcon(ImageResources.ICON_ACCEPT);
        btnOk.setHorizontalAlignment(SwingConstants.LEADING);
        btnOk.setMargin(new Insets(5, 5, 5, 5));
        
        final JButton btnCancel = this.getBtnCancel();
        btnCancel.setText("<html> <body>" + StringResources.CANCEL + "<br>" + StringResources.DO_NOT_ACCEPT_THIS_CERTIFICATE_AND_DO_NOT_CONNECT + "</br></html> </body>");
        btnCancel.setIcon(ImageResources.ICON_CANCEL);
        btnCancel.setHorizontalAlignment(SwingConstants.LEADING);
        btnCancel.setMargin(new Insets(5, 5, 5, 5));
    }

    private void buildUI()
    {
        this.setTitle(StringResources.GROUPWISE_SECURITY_WARNING);

        // Three rows share one column. The header fills the width, and later rows reset weightx to
        // 0 but keep fill BOTH.
        this.setLayout(new GridBagLayout());
        final GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.BOTH;
        this.add(this.createWarningPanel(), gbc);

        gbc.gridy++;
        gbc.weightx = 0;
        gbc.weighty = 1;
        // Only this row has weighty 1, so it takes all extra height when the dialog grows.
        this.add(this.createInfoPanel(), gbc);

        gbc.gridy++;
        gbc.weighty = 0;
        this.add(this.createOkCancelButtonsPanel(), gbc);
    }

    @Override
    protected JPanel createOkCancelButtonsPanel()
    {
        // A single column with 5-pixel gaps stacks OK above Cancel.
        final JPanel panel = new OrientablePanel(new GridLayout(0, 1, 5, 5));
        panel.add(this.getBtnOk());
        panel.add(this.getBtnCancel());

        final Border shift;
        final int inset = 50;
        // The 50-pixel indent goes on the leading side, left for left-to-right layouts and right
        // otherwise.
        if (this.getComponentOrientation().isLeftToRight())
        {
            shift = BorderFactory.createEmptyBorder(0, inset, 0, 0);
        }
        else
        {
            shift = BorderFactory.createEmptyBorder(0, 0, 0, inset);
        }
        // The outer 10-pixel margin wraps the inner indent.
        panel.setBorder(BorderFactory.createCompoundBorder(EMPTY_BORDER, shift));
        return panel;
    }

    private JComponent createWarningPanel()
    {
        final JLabel label = new OrientableLabel();
        // Under Nimbus the look-and-feel's warning icon is used, and any other look and feel gets
        // the application's alert icon.
        if (OS.isNimbusLAF())
        {
    		label.setIcon(UIManager.getIcon("OptionPane.warningIcon")); // nimbus icon
    	}
    	else
    	{
    		label.setIcon(ImageResources.ICON_ALERT); // own icon
    	}
        label.setText(StringResources.GROUPWISE_SECURITY_WARNING);
        final Font font = label.getFont();
        // This keeps the label's current style but sets the size to 30 points.
        label.setFont(font.deriveFont(font.getStyle(), 30.0F));
        label.setBackground(Color.WHITE);
        // Opaque is needed for the white background to be painted.
        label.setOpaque(true);
        label.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                EMPTY_BORDER));
        return label;
    }

    private JComponent createInfoPanel()
    {
        final JPanel panel = new OrientablePanel(new GridBagLayout());
        panel.setBorder(EMPTY_BORDER);
        final GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridy = 0;
        // Every row gets weighty 1, so extra height is split evenly among the three rows.
        gbc.weighty = 1;
        gbc.weightx = 1;
        gbc.insets.bottom = 5;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.BOTH;
        
        final JLabel dialogMessage = new OrientableLabel();
        dialogMessage.setText("<html> <body>"+StringResources.GROUPWISE_DOES_NOT_RECOGNIZE_THE_CERTIFICATE+"</html> </body>");
        panel.add(dialogMessage, gbc);
        gbc.gridy++;
        
        final JLabel examineMessage = new OrientableLabel();
        examineMessage.setText("<html> <body>"+StringResources.PLEASE_EXAMINE_THE_CERTIFICATE_CAREFULLY+"</html> </body>");
        panel.add(examineMessage, gbc);
        gbc.gridy++;
        // Only the two message rows keep the 5-pixel gap below them, and the link row sits flush.
        gbc.insets.bottom = 0;
        
        // This label acts as a link. It gets a hand cursor and blue text, and a click runs
        // ViewCertificateAction.
        final JLabel viewCertificateButton = new OrientableLabel();
        viewCertificateButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        viewCertificateButton.setText("<html><body><font color=blue>"+StringResources.VIEW_THE_CERTIFICATE+"</font></html></body>");
        viewCertificateButton.addMouseListener(new ViewCertificateAction());
        panel.add(viewCertificateButton, gbc);

        // The fixed preferred size sets how much room pack gives the message area.
        panel.setPreferredSize(new Dimension(600, 200));
        return panel;
    }
}
