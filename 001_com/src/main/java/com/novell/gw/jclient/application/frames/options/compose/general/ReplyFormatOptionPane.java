/*
 * Edits the plain-text and HTML reply formats in the account settings through three titled groups
 * of radio buttons and check boxes, plus a separator field. fireOptionsChanged reads both formats
 * and sets every control, using defaults where a format is null. collectValues reads the controls
 * back and writes both formats in one pass. The top or bottom choice is shared by both formats.
 * Button changes go to the inherited itemListener, and typing in the separator goes to a
 * CustomDocumentListener built on changesListener.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.syreren.mvc.MVCController;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * General options tab for the reply format of plain text and HTML replies, kept in the account
 * settings: GroupWise classic or Internet standard (with headers and a separator char) for plain
 * text, classic or enhanced (with headers) for HTML, and whether the reply goes above or below
 * the original text.
 */
public class ReplyFormatOptionPane extends AbstractOptionPanel {

	private AbstractButton rbPlainClassic = new OrientableRadioButton(StringResources.GROUPWISE_CLASSIC);
	private AbstractButton rbPlainInternet = new OrientableRadioButton(StringResources.INTERNET_STANDARD);
	/**
	 * Not tied to the plain radio pair; collectValues reads it only when Internet standard is
	 * selected.
	 */
	private AbstractButton cbPlainHeaders = new OrientableCheckBox(StringResources.INCLUDE_HEADERS);
	/**
	 * Two columns wide, but only the first character after trimming is stored.
	 */
	private JTextField tfSeparator = new OrientableTextField(2);
	private AbstractButton rbHtmlClassic = new OrientableRadioButton(StringResources.GROUPWISE_CLASSIC);
	private AbstractButton rbHtmlEnhanced = new OrientableRadioButton(StringResources.HTML_ENHANCED);
	private AbstractButton cbHtmlHeaders = new OrientableCheckBox(StringResources.INCLUDE_HEADERS);
	private AbstractButton rbTop = new OrientableRadioButton(StringResources.TOP);
	private AbstractButton rbBottom = new OrientableRadioButton(StringResources.BOTTOM);

	public ReplyFormatOptionPane(OptionChangesListener changesListener, MVCController controller) {
		super(changesListener, controller);
		setName(StringResources.REPLY);
	}

	protected void build() {
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.insets = new Insets(5, 5, 5, 5);
		add(group(StringResources.PLAIN_TEXT, rbPlainClassic, rbPlainInternet, cbPlainHeaders,
				row(new OrientableLabel(StringResources.SEPARATOR_C), tfSeparator)), gbc);
		add(group(StringResources.HTML, rbHtmlClassic, rbHtmlEnhanced, cbHtmlHeaders), gbc);
		// Only the last group takes extra height, so all three groups stay packed at the top.
		gbc.weighty = 1;
		add(group(StringResources.TYPE_MY_REPLY_C, rbTop, rbBottom), gbc);
		// Each pair becomes mutually exclusive. The local ButtonGroup need not be kept, because
		// each button's model holds a reference to it.
		buttonGroup(rbPlainClassic, rbPlainInternet);
		buttonGroup(rbHtmlClassic, rbHtmlEnhanced);
		buttonGroup(rbTop, rbBottom);
		// Typing raises no item events, so the separator needs its own document listener.
		tfSeparator.getDocument().addDocumentListener(new CustomDocumentListener(changesListener));
	}

	private void buttonGroup(AbstractButton first, AbstractButton second) {
		ButtonGroup group = new ButtonGroup();
		group.add(first);
		group.add(second);
	}

	private JPanel group(String title, JComponent... components) {
		JPanel panel = new OrientablePanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(title));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.LINE_START;
		for (JComponent component : components) {
			// Only buttons get the item listener; the separator row panel is added as it is.
			if (component instanceof AbstractButton)
				((AbstractButton) component).addItemListener(itemListener);
			panel.add(component, gbc);
		}
		return panel;
	}

	private static JPanel row(JComponent label, JComponent field) {
		JPanel panel = new OrientablePanel();
		panel.add(label);
		panel.add(field);
		return panel;
	}

	public void collectValues() {
		AccountSettings settings = EngineCommandManager.getAccountSettings();
		// One flag feeds both setPlainTextReplyFormat and setHTMLReplyFormat.
		Boolean bottom = Boolean.valueOf(rbBottom.isSelected());
		// Classic gives GW_CLASSIC whatever the headers box shows. Internet with headers ticked
		// gives INCLUDE_HEADERS. Internet without it gives INTERNET_STANDARD.
		int plainType = rbPlainClassic.isSelected() ? AccountSettings.PlainTextReplyFormat.REPLY_FORMAT_GW_CLASSIC
				: cbPlainHeaders.isSelected() ? AccountSettings.PlainTextReplyFormat.REPLY_FORMAT_INCLUDE_HEADERS
				: AccountSettings.PlainTextReplyFormat.REPLY_FORMAT_INTERNET_STANDARD;
		String separator = tfSeparator.getText().trim();
		settings.setPlainTextReplyFormat(Integer.valueOf(plainType), bottom,
				separator.length() == 0 ? null : Character.valueOf(separator.charAt(0)));
		settings.setHTMLReplyFormat(Integer.valueOf(rbHtmlClassic.isSelected()
				? AccountSettings.HTMLReplyFormat.REPLY_FORMAT_GW_CLASSIC
				: AccountSettings.HTMLReplyFormat.REPLY_FORMAT_HTML_ENHANCED),
				bottom, Boolean.valueOf(cbHtmlHeaders.isSelected()));
	}

	public void fireOptionsChanged() {
		AccountSettings settings = EngineCommandManager.getAccountSettings();
		AccountSettings.PlainTextReplyFormat plain = settings.getPlainTextReplyFormat();
		AccountSettings.HTMLReplyFormat html = settings.getHTMLReplyFormat();
		// A missing plain format is treated as type 0.
		int plainType = plain == null ? 0 : plain.getReplyType();
		rbPlainClassic.setSelected(plainType == AccountSettings.PlainTextReplyFormat.REPLY_FORMAT_GW_CLASSIC);
		// Every non-classic type, INCLUDE_HEADERS included, selects Internet standard; the headers
		// box below is ticked only for INCLUDE_HEADERS.
		rbPlainInternet.setSelected(!rbPlainClassic.isSelected());
		cbPlainHeaders.setSelected(plainType == AccountSettings.PlainTextReplyFormat.REPLY_FORMAT_INCLUDE_HEADERS);
		// Shows '>' when no plain format is stored.
		tfSeparator.setText(String.valueOf(plain == null ? '>' : plain.getReplyChar()));
		// With no HTML format stored, this selects classic, and the headers box below stays clear.
		rbHtmlClassic.setSelected(html == null || html.getReplyType() == AccountSettings.HTMLReplyFormat.REPLY_FORMAT_GW_CLASSIC);
		rbHtmlEnhanced.setSelected(!rbHtmlClassic.isSelected());
		cbHtmlHeaders.setSelected(html != null && html.isReplyIncludeHeaders());
		// The position is read from the plain format only and is top when it is null.
		rbBottom.setSelected(plain != null && plain.isReplyInsertAtBottom());
		rbTop.setSelected(!rbBottom.isSelected());
	}

	/**
	 * Left empty: values move through EngineCommandManager's account settings instead.
	 */
	public void setOptions(AbstractCloneObject options) throws IllegalArgumentException {
	}
}
