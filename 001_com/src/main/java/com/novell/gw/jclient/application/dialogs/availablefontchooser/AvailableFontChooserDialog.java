package com.novell.gw.jclient.application.dialogs.availablefontchooser;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** A dialog that allows the user to select a font from
 *  a list of available fonts if the default font (passed
 *  in in the constructor) is not available.
 *  <p>
 *  After the dialog has been closed with the Ok button,
 *  the selected font name can be obtained by calling the
 *  getSelectedFontName() method.  Cancelling or closing
 *  the dialog exits the application.
 */
public class AvailableFontChooserDialog extends OkCancelDialog {
	private JList list;
	private final String fontName;

	/**
	 * A font is listed only if it can display every character of this text.
	 */
	public static final String SAMPLE = StringResources.SELECT_THIS_FONT_IF_IT_LOOKS_OK;


	public static void main(String[] args) {
		AvailableFontChooserDialog.showMe("UNAVAILABLE FONT");
	}


	/** Creates a AvailableFontChooser dialog whit a message indicating
	 *  that the default font of the passed in font name is not
	 *  available on this system.  It will allow the user to
	 *  select one of the available fonts.  <i>Note that this
	 *  dialog assumes that a default font has already been set
	 *  up in the Swing defaults.</i>
	 *
	 *  @param  fontName  The name of the default font that is not available
	 *                    on this system.
	 */
	public AvailableFontChooserDialog(String fontName) {
		this.fontName = fontName;
		setTitle("The default font is not available!");

		init();
		buildUI();
	}


	/** Returns the font name of the selected font.  This
	 *  method must be called after completing interaction
	 *  with this dialog for it to have any effect.
	 *
	 *  @return  The name of the selected font.
	 */
	public String getSelectedFontName() {
		// Ok is enabled only while a row is selected, so after Ok this returns the name of a
		// listed font. The list holds Font objects, hence the cast.
		return ((Font) list.getSelectedValue()).getName();
	}


	private void init() {
		String[] availFontNames = UIUtils.getSystemFonts();
		// Candidates use the label size from the Swing defaults. If no Label.font default is
		// installed, this fails with a null pointer, which is why a default font must already be
		// set up.
		int fontSize = ((Font) UIManager.get("Label.font")).getSize();
		List suppFonts = new ArrayList();

		// Determine a list of supported font
		for (String f : availFontNames) {

			Font fnt = new Font(f, Font.PLAIN, fontSize);

			boolean supported = true;
			// A single character that cannot be displayed rejects the font, and the break skips
			// the rest of the text.
			for (char c : SAMPLE.toCharArray()) {
				if (!fnt.canDisplay(c)) {
					supported = false;
					break;
				}
			}

			if (supported) {
				suppFonts.add(fnt);
			}
		}

		// If no font passes, the list is empty and Ok can never be enabled, so only Cancel or
		// closing remain, and both exit.
		list = new OrientableList(suppFonts.toArray(new Font[suppFonts.size()]));
		list.setCellRenderer(new AFCListCellRenderer());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(new AFCSelectionListener());

		JButton btn = getBtnOk();
		btn.setText("Ok");
		// Stays disabled until the selection listener sees a selected row.
		btn.setEnabled(false);
		getBtnCancel().setText("Cancel");
	}


	private void buildUI() {
		JPanel contPane = (JPanel) getContentPane();
		contPane.setLayout(new BorderLayout(10, 10));
		contPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));

		add(createLabelsPanel(), BorderLayout.PAGE_START);
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(createOkCancelButtonsPanel(), BorderLayout.PAGE_END);
	}


	private JPanel createLabelsPanel() {
		JPanel panel = new OrientablePanel(new GridLayout(4,0));
		panel.add(new OrientableLabel("The default font of '" + fontName
				+ "' is not available on your system."));
		panel.add(new OrientableLabel(""));
		panel.add(new OrientableLabel("You must either install the '" + fontName
				+ "' font or select a new font"));
		panel.add(new OrientableLabel("from the list below to use for the application:"));

		JPanel mainPanel = new OrientablePanel(new BorderLayout(10, 10));
		mainPanel.add(new OrientableLabel((Icon) UIManager.get("OptionPane.errorIcon")),
				BorderLayout.LINE_START);
		mainPanel.add(panel, BorderLayout.CENTER);
		return mainPanel;
	}


	@Override
	protected void processCancelAction(ActionEvent e) {
		super.processCancelAction(e);
		// The application does not go on without a usable font, so the process ends after the base
		// cancel handling.
		System.exit(0);
	}


	@Override
	protected void processCloseAction(WindowEvent e) {
		super.processCloseAction(e);
		// Closing the window ends the process, the same as Cancel.
		System.exit(0);
	}


	public static AvailableFontChooserDialog showMe(String fontName) {
		AvailableFontChooserDialog afcd = new AvailableFontChooserDialog(fontName);
		afcd.pack();
		afcd.setLocationRelativeTo(null);
		afcd.setVisible(true);
		return afcd;
	}


	private class AFCSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// Index -1 means nothing is selected.
			getBtnOk().setEnabled(list.getSelectedIndex() != -1);
		}
	}

}
