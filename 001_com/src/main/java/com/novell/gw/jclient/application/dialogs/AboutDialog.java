/*
 * Builds the client's About dialog: a logo row, a two-column grid of label/value rows describing
 * product, build, user, connection and runtime, and a row with Copy and OK buttons. The user GUID
 * selects which GWCommandManager instance supplies the user details. The engine mode decides which
 * connection rows appear. While the rows are built, their text is also appended to one plain
 * string, and the Copy action puts that string on the system clipboard. Composite values are
 * assembled in reverse order when the component orientation is right-to-left.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.ApplicationFrame;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AboutDialog extends GWDialog {
	private static Logger logger = Logger.getLogger(AboutDialog.class);
	
	/**
	 * Collects the text of every row as label, space, then value, with rows separated by newlines.
	 * It is filled once in the constructor and only read by CopyInfoAction.
	 */
	private String infoAboutVertion = "";
	private JLabel imageLabel;
	
	public AboutDialog() {
		// With no frame, the constructor below falls back to the engine's current user GUID.
		this(null);
	}

	public AboutDialog(ApplicationFrame frame) {
		super(frame);
		
		setTitle(StringResources.ABOUT_NOVELL_GROUPWISE_CLIENT);
		
		// Empties the content pane before this dialog's own layout is added, so only the panels
		// built here are shown.
		getContentPane().removeAll();

		String userGuid;
		// The chosen GUID is used for every GWCommandManager.getInstance call below, so all user,
		// post office and server details come from the same user.
		if(null == frame)
			userGuid = EngineCommandManager.getUserGuid();
		else
			userGuid = frame.getUserGuid();
		
		// create labels
		imageLabel = new OrientableLabel(ControlsUtils.getAboutImage());
		imageLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
		
		JPanel mainPanel = new OrientablePanel(new GridBagLayout());
		GridBagConstraints mainConstraints = new GridBagConstraints();
		
		// add image label to main panel
		mainConstraints.gridx = 0;
		mainConstraints.gridy = 0;
		mainConstraints.anchor = GridBagConstraints.CENTER;
		mainConstraints.weightx = 1;
		// Row 0 of the main panel holds the centred image. The info panel and the buttons go into
		// rows 1 and 2.
		mainPanel.add(imageLabel, mainConstraints);
		
		// create sub panel for all labels 
		JPanel infoPanel = new OrientablePanel(new GridBagLayout());
		infoPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 7, 0));
		
		// create constraints
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.insets = new Insets(5, 1, 0, 5);
		
		// In ONLINE mode the user ID is added to the username and server address and port rows are
		// shown. In any other mode a path row from the caching path is shown instead.
		EngineMode currentMode = EngineCommandManager.getCurrentMode();

		// get information
		String productVersionName = EngineCommandManager.getProductVersionName();		
		String userName = GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getName();		
		String userId = GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getFileId();
		String postOffice = GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getPostOffice();
		// Read from the package manifest's implementation version, which may be null. A null value
		// later shows as "0" in the build row.
		String clientBuildNumber = getClass().getPackage().getImplementationVersion();
		String gwapiVersionBuildNumber = EngineCommandManager.getGWAPIJarVersion();		
		//extract from the build number the number after '-' (manifest format)
		clientBuildNumber = getBuildNumber(clientBuildNumber);
		gwapiVersionBuildNumber = getBuildNumber(gwapiVersionBuildNumber);
		
		String releaseDate = "";
		// When no class date is available, releaseDate stays empty and the version value still
		// keeps the spaces around it.
		Date date = Utils.getClassDate(getClass());
		if (date != null) {
			releaseDate = DateAndTimeFormattingUtils.getDateFormat(OptionManager.getInstance().getDateTimeOptions().getShortDateFormat()).format(date);
		}
		
		boolean leftToRight = UIUtils.getComponentOrientation().isLeftToRight();
		// add all labels and values
		JLabel value;
		
		// Version
		constraints.gridy = 0;
		// label
		constraints.gridx = 0;	 
		constraints.weightx = 0;
		infoPanel.add(new AboutLabel(StringResources.PROGRAM_RELEASE_C), constraints);
		// JLabel's constructor calls setText, which AboutLabel overrides to add a space. So the
		// value texts taken from value.getText() for the clipboard end with a space.
		infoAboutVertion += StringResources.PROGRAM_RELEASE_C+' ';
		// value
		constraints.gridx = 1;
		constraints.weightx = 1;
		String cUI = "(gwclient.jar)";
		if(leftToRight) {
			value = new AboutLabel(productVersionName + ' ' +releaseDate + ' ' +cUI);
		} else {
			value = new AboutLabel(cUI + ' ' +releaseDate + ' ' + productVersionName);
		}
		infoAboutVertion +=value.getText();
		infoPanel.add(value, constraints);
		// Build
		constraints.gridy++;
		// label
		constraints.gridx = 0;
		constraints.weightx = 0;
		infoPanel.add(new AboutLabel(StringResources.BUILD_NUMBER_C), constraints);
		infoAboutVertion += '\n'+StringResources.BUILD_NUMBER_C+' ';
		// value
		constraints.gridx = 1;
		constraints.weightx = 1;
		// Joins the API build number and the client build number with a dot. For example, "12345"
		// and "678" give "12345.678", and a missing part is replaced by "0".
		value = new AboutLabel(((gwapiVersionBuildNumber!=null)?gwapiVersionBuildNumber:"0")+"."
									+((clientBuildNumber!=null)?clientBuildNumber:"0"));
		infoAboutVertion += value.getText();
		infoPanel.add(value, constraints);
		// Username
		constraints.gridy++;
		// label
		constraints.gridx = 0;
		constraints.weightx = 0;
		infoPanel.add(new AboutLabel(StringResources.USERNAME_C), constraints);
		infoAboutVertion += '\n'+StringResources.USERNAME_C+' ';
		// value
		constraints.gridx = 1;
		constraints.weightx = 1;
		if(leftToRight) {
			// The whole value is upper-cased, including the ID in parentheses. In right-to-left
			// orientation the ID comes before the name.
			value = new AboutLabel((userName + (currentMode == EngineMode.ONLINE?" ("+userId+')':"")).toUpperCase());
		} else {
			value = new AboutLabel(((currentMode == EngineMode.ONLINE?'('+userId+") ":"") + userName).toUpperCase());
		}
		infoAboutVertion +=value.getText();
		infoPanel.add(value, constraints);
		//PO
		constraints.gridy++;
		// label
		constraints.gridx = 0;
		constraints.weightx = 0;
		infoPanel.add(new AboutLabel(StringResources.POST_OFFICE_C), constraints);
		infoAboutVertion += '\n'+StringResources.POST_OFFICE_C+' ';
		// value
		constraints.gridx = 1;
		constraints.weightx = 1;
		// Unlike most rows, this one appends the raw postOffice string to the copy text, not
		// value.getText(), so no trailing space is added there.
		value = new AboutLabel(postOffice);
		infoPanel.add(value, constraints);
		infoAboutVertion += postOffice;
		if (currentMode == EngineMode.ONLINE) {
			//TCPIP address
			String tcpipAddress = GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getServerIP();
			constraints.gridy++;
			// label
			constraints.gridx = 0;
			constraints.weightx = 0;
			infoPanel.add(new AboutLabel(StringResources.TCPIP_ADDRESS_C), constraints);
			infoAboutVertion += '\n'+StringResources.TCPIP_ADDRESS_C+' ';
			// value
			constraints.gridx = 1;
			constraints.weightx = 1;
			value = new AboutLabel(tcpipAddress);
			infoPanel.add(value, constraints);
			infoAboutVertion += tcpipAddress;
			//TCPIP Port
			String tcpipPort = String.valueOf(GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getPort());
			constraints.gridy++;
			// label
			constraints.gridx = 0;
			constraints.weightx = 0;
			infoPanel.add(new AboutLabel(StringResources.TCPIP_PORT_C), constraints);
			infoAboutVertion += '\n'+StringResources.TCPIP_PORT_C+' ';
			// value
			constraints.gridx = 1;
			constraints.weightx = 1;
			value = new AboutLabel(tcpipPort);
			infoPanel.add(value, constraints);
			infoAboutVertion += tcpipPort;
		} else {
			// Path to Post Office
			String postOfficePath = GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getCachingPath();
			constraints.gridy++;
			// label
			constraints.gridx = 0;
			constraints.weightx = 0;
			infoPanel.add(new AboutLabel(StringResources.PATH_TO_POST_OFFICE_C), constraints);
			infoAboutVertion += '\n'+StringResources.PATH_TO_POST_OFFICE_C+' ';
			// value
			constraints.gridx = 1;
			constraints.weightx = 1;
			value = new AboutLabel(postOfficePath);
			infoPanel.add(value, constraints);
			infoAboutVertion += postOfficePath;
		}
		// Java Version
		constraints.gridy++;
		// label
		constraints.gridx = 0;
		constraints.weightx = 0;
		infoPanel.add(new AboutLabel(StringResources.JAVA_RUNTIME_VERSION_C), constraints);
		infoAboutVertion += '\n'+StringResources.JAVA_RUNTIME_VERSION_C+' ';
		// value
		constraints.gridx = 1;
		constraints.weightx = 1;
		if(leftToRight) {
			// Shows the runtime version followed by the vendor URL in parentheses. In
			// right-to-left orientation the order is reversed. The copy string repeats the same
			// text without AboutLabel's trailing space.
			value = new AboutLabel(System.getProperty("java.runtime.version")+
					" ("+System.getProperty("java.vendor.url")+')');
			infoAboutVertion += System.getProperty("java.runtime.version")+
			" ("+System.getProperty("java.vendor.url")+')';
		} else {
			value = new AboutLabel('('+System.getProperty("java.vendor.url")+") "+
								System.getProperty("java.runtime.version"));
			infoAboutVertion += '('+System.getProperty("java.vendor.url")+") "+
			System.getProperty("java.runtime.version");
		}
		infoPanel.add(value, constraints);
		// Platform
		constraints.gridy++;
		// label
		constraints.gridx = 0;
		constraints.weightx = 0;
		infoPanel.add(new AboutLabel(StringResources.PLATFORM_C), constraints);
		infoAboutVertion += '\n'+StringResources.PLATFORM_C+' ';
		// value
		constraints.gridx = 1;
		constraints.weightx = 1;
		if(leftToRight) {
			// Shows the OS name, version and architecture separated by " / ". In right-to-left
			// orientation they appear in reverse order.
			value = new AboutLabel(System.getProperty("os.name")+" / "
						+ System.getProperty("os.version")+" / "
						+ System.getProperty("os.arch"));
			infoAboutVertion += System.getProperty("os.name")+" / "
			+ System.getProperty("os.version")+" / "
			+ System.getProperty("os.arch");
		} else {
			value = new AboutLabel(System.getProperty("os.arch") +" / "
					+ System.getProperty("os.version")+" / "
					+ System.getProperty("os.name"));
			infoAboutVertion += System.getProperty("os.arch") +" / "
			+ System.getProperty("os.version")+" / "
			+ System.getProperty("os.name");
		}
		infoPanel.add(value, constraints);
		
		// add info panel to main panel; fill both
		mainConstraints.gridy = 1;
		// The info panel takes the vertical weight and fills its cell, so it gets any extra height
		// the dialog has.
		mainConstraints.weighty = 1;
		mainConstraints.fill = GridBagConstraints.BOTH;
		mainPanel.add(infoPanel, mainConstraints);
		
		// create buttons panel
		JPanel buttonPanel = new OrientablePanel();
		CancelAction closeAction = new CancelAction();
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		// add buttons
		buttonPanel.add(new OrientableButton(new CopyInfoAction()));
		buttonPanel.add(new OrientableButton(closeAction));
		
		// add button panel to main panel
		mainConstraints.gridy = 2;
		mainConstraints.weighty = 1;
		mainConstraints.fill = GridBagConstraints.NONE;
		mainConstraints.anchor = GridBagConstraints.LINE_END;
		// GridBagLayout copies the constraints on each add, so changing these insets affects only
		// the button panel and not the rows added before.
		mainConstraints.insets.bottom = 10;
		mainConstraints.insets.left = 10;
		mainPanel.add(buttonPanel, mainConstraints);
		
		// add main panel to the content pane
		mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		getContentPane().add(new OrientableScrollPane(mainPanel), BorderLayout.CENTER);
		// The OK button's action is also registered as the default cancel action, so both paths
		// dispose the dialog.
		setDefaultCancelAction(closeAction);
		// Sizes the dialog to the preferred size of the finished layout.
		pack();
	}

	/**
	 * Labelled OK. It closes the dialog by disposing it.
	 */
	private class CancelAction extends AbstractAction {
		public CancelAction() {
			super(StringResources.OK);
		}
		
		public void actionPerformed(ActionEvent e) {
			dispose();
		}
	}

	/**
	 * Returns the text after the first dash, so "a-b-c" gives "b-c". A null input, or one with no
	 * dash, is returned unchanged.
	 */
	private static String getBuildNumber(String incomingString) {
		if(incomingString != null) {
			int dashIndex = incomingString.indexOf("-");
			if(dashIndex != -1) {
				return incomingString.substring(dashIndex + 1);
			}
		}
		return incomingString;
	}
	/**
	 * Puts the text collected during construction on the system clipboard. The StringSelection
	 * also serves as its own clipboard owner.
	 */
	private class CopyInfoAction extends AbstractAction {
		public CopyInfoAction() {
			super(StringResources.COPY_INFO);
		}
		
		public void actionPerformed(ActionEvent e) {
			Clipboard clipboard = getToolkit().getSystemClipboard();
			StringSelection stringSelectionObj = new StringSelection(infoAboutVertion);
			clipboard.setContents(stringSelectionObj, stringSelectionObj);	
		}
	}

	/**
	 * Label that uses the look-and-feel font name and size in plain style. It adds one space to
	 * every text it is given, including the text passed to the constructor.
	 */
	private static class AboutLabel extends JLabel
	{
		public AboutLabel(String text) {
			super(text);
			setFont(new Font(PLAFChanger.getFontName(), Font.PLAIN, PLAFChanger.getFontSize()));
		}
		
		public void setText(String text) {
			super.setText(text+' ');
		}
	}
}
