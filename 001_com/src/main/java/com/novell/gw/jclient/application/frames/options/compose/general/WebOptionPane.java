/*
 * Builds the web proxy tab of an options dialog: a use-proxy check box, an automatic configuration
 * URL, and manual server and port fields with an editable list of bypass addresses.
 * fireOptionsChanged copies the shared EnvironmentOptions from OptionManager into the controls,
 * and collectValues writes the controls back, stores the options and sends a reload command
 * through the controller. Enablement cascades from the check box to the two radio buttons, then to
 * the matching sub-panel, then to the three bypass actions. Those actions also depend on the list
 * selection and on a validity check of the entry text. One ChangeDetectorListener, switched off
 * while values are loaded, reports user edits to the change listener given at construction.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.NetUtils;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.inputverification.TcpIpPortInputVerifier;
import com.novell.gw.jclient.application.controls.inputverification.UrlInputVerifier;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * build must run before fireOptionsChanged, setOptions or collectValues, because all three
 * dereference the controls that build and its helpers create.
 */
public class WebOptionPane extends AbstractOptionPanel
{
	private static Logger logger = Logger.getLogger(WebOptionPane.class);
	
	/**
	 * One Insets object shared by every constraints set in this class. The sub-panel builders
	 * assign it directly and never change its fields. build copies it before it alters the left
	 * inset.
	 */
	private static Insets DEFAULT_INSETS = new Insets(5, 5, 5, 5);
	
	private OrientablePanel pnlAutoConfig;
	private OrientablePanel pnlManualConfig;
	private OrientablePanel pnlProtocols;
	private OrientablePanel pnlBypassAddresses;
	
	private OrientableCheckBox cbUseProxy;
	private OrientableRadioButton rbAutoConfig;
	private OrientableRadioButton rbManualConfig;
	private GWTextField tfAutoConfigUrl;
	private GWTextField tfProxyServerAddress;
	private GWTextField tfProxyServerPort;
	private GWTextField tfProxyBypassAddress;
	private OrientableList lstBypassAdresses;
	
	private ActionAddBypassAddress actionAddBypassAddress;
	private ActionModifyBypassAddress actionModifyBypassAddress;
	private ActionRemoveBypassAddress actionRemoveBypassAddress;
	
	/**
	 * Created disabled so that events fired while build wires up the controls are not reported as
	 * user changes. build switches it on once the initial enablement has been applied.
	 */
	private ChangeDetectorListener changeDetectorListener = new ChangeDetectorListener(false);
	
	
	public WebOptionPane(OptionChangesListener changesListener, MVCController controller)
	{
		super(changesListener, controller);
		
		setName(StringResources.WEB);
	}
	
	protected void build()
	{
		cbUseProxy = new OrientableCheckBox(StringResources.USE_PROXY);
		cbUseProxy.addItemListener(changeDetectorListener);
		cbUseProxy.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent event) { handleProxyEnablement(event.getStateChange() == ItemEvent.SELECTED); }
		});
		rbAutoConfig = new OrientableRadioButton(StringResources.AUTOMATIC_PROXY_CONFIGURATION);
		rbAutoConfig.addItemListener(changeDetectorListener);
		rbAutoConfig.addItemListener(new ItemListener()
		{
			// Reacts only while the proxy is on, so switching radios while it is off leaves both
			// sub-panels disabled. rbManualConfig has no listener of its own: the ButtonGroup
			// deselects rbAutoConfig when manual is picked, and this listener gets that DESELECTED
			// event and enables the manual panel.
			public void itemStateChanged(ItemEvent event) { if (cbUseProxy.isSelected()) handleAutoConfigEnablement(event.getStateChange() == ItemEvent.SELECTED); }
		});
		rbManualConfig = new OrientableRadioButton(StringResources.MANUAL_PROXY_CONFIGURATION);
		rbManualConfig.addItemListener(changeDetectorListener);
		
		ButtonGroup bgConfigType = new ButtonGroup();
		bgConfigType.add(rbAutoConfig);
		bgConfigType.add(rbManualConfig);
		
		// The sub-panels must be built here, before handleProxyEnablement runs, because it touches
		// their text fields and the bypass actions.
		buildAutoConfigPanel();
		buildManualConfigPanel();
		
		// Applies the check box's current state so the radios, fields and actions start out
		// consistent with it. This also gives every bypass action its first updateState call.
		handleProxyEnablement(cbUseProxy.isSelected());
		
		changeDetectorListener.setEnabled(true);
		
		
		if (OS.isNimbusLAF())
		{
			pnlAutoConfig.setBorder(BorderFactory.createTitledBorder(StringResources.AUTOMATIC_PROXY_CONFIGURATION));
			pnlManualConfig.setBorder(BorderFactory.createTitledBorder(StringResources.MANUAL_PROXY_CONFIGURATION));
			pnlBypassAddresses.setBorder(BorderFactory.createTitledBorder(StringResources.PROXY_BYPASS_ADDRESSES));
		}
		else
		{
			pnlAutoConfig.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.AUTOMATIC_PROXY_CONFIGURATION));
			pnlManualConfig.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.MANUAL_PROXY_CONFIGURATION));
			pnlBypassAddresses.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.PROXY_BYPASS_ADDRESSES));
		}
		
		
		setLayout(new GridBagLayout());
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// A copy is made because the left inset is changed to 20 below; assigning DEFAULT_INSETS
		// itself would alter the shared object used by the other panels.
		constraints.insets = new Insets(WebOptionPane.DEFAULT_INSETS.top, WebOptionPane.DEFAULT_INSETS.left, WebOptionPane.DEFAULT_INSETS.bottom, WebOptionPane.DEFAULT_INSETS.right);
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = 0;
		add(cbUseProxy, constraints);
		
		constraints.gridy = 1;
		// Indents both sub-panels under the check box. pnlBypassAddresses is not added here
		// because it is nested inside pnlManualConfig.
		constraints.insets.left = 20;
		add(pnlAutoConfig, constraints);
		
		++constraints.gridy;
		// Giving the last row all the vertical weight pushes the extra height below it, so the
		// rows stay packed at the top.
		constraints.weighty = 1;
		add(pnlManualConfig, constraints);
	}
	
	private void buildAutoConfigPanel()
	{
		OrientableLabel lblConfigUrl = new OrientableLabel(StringResources.URL);
		
		tfAutoConfigUrl = new GWTextField();
		tfAutoConfigUrl.getDocument().addDocumentListener(changeDetectorListener);
		tfAutoConfigUrl.setInputVerifier(new UrlInputVerifier());
		
		pnlAutoConfig = new OrientablePanel();
		pnlAutoConfig.setLayout(new GridBagLayout());
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.insets = WebOptionPane.DEFAULT_INSETS;
		constraints.gridx = 0;
		constraints.gridy = 0;
		// The radio button spans the whole first row, above the URL label and field, which share
		// the second row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		pnlAutoConfig.add(rbAutoConfig, constraints);
		
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.gridwidth = 1;
		pnlAutoConfig.add(lblConfigUrl, constraints);
		
		++constraints.gridx;
		// Only the URL field takes extra width and stretches horizontally; the label keeps its
		// preferred size.
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		pnlAutoConfig.add(tfAutoConfigUrl, constraints);
	}
	
	private void buildManualConfigPanel()
	{
		// Both inner panels must exist before they are added as rows two and three below.
		buildProtocolPanel();
		buildBypassAddressesPanel();
		
		pnlManualConfig = new OrientablePanel();
		pnlManualConfig.setLayout(new GridBagLayout());
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.insets = WebOptionPane.DEFAULT_INSETS;
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridx = 0;
		constraints.gridy = 0;
		pnlManualConfig.add(rbManualConfig, constraints);
		
		++constraints.gridy;
		pnlManualConfig.add(pnlProtocols, constraints);
		
		++constraints.gridy;
		pnlManualConfig.add(pnlBypassAddresses, constraints);
	}
	
	private void buildProtocolPanel()
	{
		OrientableLabel lblProxyServerAddress = new OrientableLabel(StringResources.SERVER);
		OrientableLabel lblProxyServerPort = new OrientableLabel(StringResources.PORT);
		
		tfProxyServerAddress = new GWTextField();
		tfProxyServerAddress.getDocument().addDocumentListener(changeDetectorListener);
		tfProxyServerAddress.setInputVerifier(new UrlInputVerifier());

		// Sized for five characters, the width of the largest TCP port, 65535.
		tfProxyServerPort = new GWTextField(5);
		tfProxyServerPort.getDocument().addDocumentListener(changeDetectorListener);
		tfProxyServerPort.setInputVerifier(new TcpIpPortInputVerifier());
		
		pnlProtocols = new OrientablePanel();
		pnlProtocols.setLayout(new GridBagLayout());
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.insets = WebOptionPane.DEFAULT_INSETS;
		constraints.gridx = 0;
		constraints.gridy = 0;
		pnlProtocols.add(lblProxyServerAddress, constraints);
		
		++constraints.gridx;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// Extra width is split 0.9 to the address field and 0.1 to the spacer after it, so the
		// address field grows while the gap before the port widens only a little.
		constraints.weightx = 0.9;
		pnlProtocols.add(tfProxyServerAddress, constraints);
		
		++constraints.gridx;
		constraints.weightx = 0.1;
		pnlProtocols.add(Box.createRigidArea(new Dimension(20, 0)), constraints);
		
		++constraints.gridx;
		constraints.weightx = 0;
		// The port label and field keep their preferred sizes and take no extra width.
		constraints.fill = GridBagConstraints.NONE;
		pnlProtocols.add(lblProxyServerPort, constraints);
		++constraints.gridx;
		pnlProtocols.add(tfProxyServerPort, constraints);
	}
	
	private void buildBypassAddressesPanel()
	{
		tfProxyBypassAddress = new GWTextField();
		// This field is only an entry buffer for the list. It is not saved by collectValues and is
		// not watched by the change detector. Its listener only decides whether Add and Modify are
		// enabled.
		tfProxyBypassAddress.getDocument().addDocumentListener(new BypassAddressDocumentListener());
		
		lstBypassAdresses = new OrientableList();
		lstBypassAdresses.setModel(new DefaultListModel<String>());
		lstBypassAdresses.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Watching the model rather than the text field means Add, Modify and Remove mark the page
		// as changed.
		lstBypassAdresses.getModel().addListDataListener(changeDetectorListener);
		lstBypassAdresses.addListSelectionListener(new BypassAddressesListSelectionListener());
		
		ColoredScrollPane spLstBypassAdressesScroller = new ColoredScrollPane(lstBypassAdresses);
		
		actionAddBypassAddress = new ActionAddBypassAddress();
		actionModifyBypassAddress = new ActionModifyBypassAddress();
		actionRemoveBypassAddress = new ActionRemoveBypassAddress();
		
		OrientableButton btnAdd = new OrientableButton(actionAddBypassAddress);
		btnAdd.setText(StringResources.ADD);
		OrientableButton btnModify = new OrientableButton(actionModifyBypassAddress);
		btnModify.setText(StringResources.MODIFY);
		OrientableButton btnRemove = new OrientableButton(actionRemoveBypassAddress);
		btnRemove.setText(StringResources.REMOVE);
		
		pnlBypassAddresses = new OrientablePanel();
		pnlBypassAddresses.setLayout(new GridBagLayout());
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.insets = WebOptionPane.DEFAULT_INSETS;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// Grid layout: the list is at (0,0) and the entry field at (0,1). Remove sits beside the
		// list, and Add and Modify sit beside the field at columns 1 and 2.
		pnlBypassAddresses.add(spLstBypassAdressesScroller, constraints);
		
		constraints.gridx = 0;
		++constraints.gridy;
		pnlBypassAddresses.add(tfProxyBypassAddress, constraints);
		
		constraints.gridx = 1;
		constraints.gridy = 0;
		// REMAINDER lets Remove span both button columns in the list's row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
		pnlBypassAddresses.add(btnRemove, constraints);
		
		constraints.gridx = 1;
		++constraints.gridy;
		constraints.gridwidth = 1;
		pnlBypassAddresses.add(btnAdd, constraints);
		++constraints.gridx;
		pnlBypassAddresses.add(btnModify, constraints);
	}
	
	/**
	 * Writes every control into the EnvironmentOptions object taken from OptionManager, hands it
	 * back, and then asks the controller to reload the web proxy options.
	 */
	public void collectValues()
	{
		EnvironmentOptions envOpts = OptionManager.getInstance().getEnvironmentOptions();
		
		envOpts.setProxyEnabled(cbUseProxy.isSelected());
		envOpts.setProxyAutoConfigured(rbAutoConfig.isSelected());
		envOpts.setProxyAutoConfigurationUrl(tfAutoConfigUrl.getText());
		envOpts.setProxyManualConfigurationServer(tfProxyServerAddress.getText());
		// The port text is trimmed and parsed as a decimal int, so " 8080 " becomes 8080. Empty or
		// non-numeric text makes Integer.parseInt throw NumberFormatException, and collectValues
		// stops before anything is stored.
		envOpts.setProxyManualConfigurationPort(Integer.parseInt(tfProxyServerPort.getText().trim()));
		
		List<String> lstProxyBypassAddresses = new ArrayList<String>();
		// toArray returns the elements in display order, so the saved list keeps the order the
		// user sees.
		Object[] items = ((DefaultListModel<?>)lstBypassAdresses.getModel()).toArray();
		for (Object item : items)
		{
			assert item instanceof String : "unexpected element type: " + (item == null ? null : item.getClass().getName());
			lstProxyBypassAddresses.add((String)item);
		}
		envOpts.setProxyBypassAddressList(lstProxyBypassAddresses);
		
		OptionManager.getInstance().setEnvironmentOptions(envOpts);
		
		Command cmd = new Command(Commands.RELOAD_WEB_PROXY_OPTIONS);
		controller.processCommand(cmd);
	}
	
	
	/**
	 * Setting the check box and radios also fires their enablement listeners, so the sub-panels
	 * follow the loaded values. A Swing toggle that already holds the requested state fires no
	 * item event.
	 */
	public void fireOptionsChanged()
	{
		EnvironmentOptions envOpts = OptionManager.getInstance().getEnvironmentOptions();
		
		// Loading values fires item, document and list events, including the clear() of the bypass
		// list. Detection stays off until the end so that only user edits count as changes; the
		// page's change state, shared with the other tabs, is left as it was.
		changeDetectorListener.setEnabled(false);
		
		cbUseProxy.setSelected(envOpts.isProxyEnabled());
		// Exactly one radio ends up selected, because the ButtonGroup clears the other.
		if (envOpts.isProxyAutoConfigured())
		{
			rbAutoConfig.setSelected(true);
		}
		else
		{
			rbManualConfig.setSelected(true);
		}
		tfAutoConfigUrl.setText(envOpts.getProxyAutoConfigurationUrl());
		tfProxyServerAddress.setText(envOpts.getProxyManualConfigurationServer());
		// The stored int port is shown as decimal text, which collectValues parses back.
		tfProxyServerPort.setText(Integer.toString(envOpts.getProxyManualConfigurationPort()));
		
		((DefaultListModel<String>)lstBypassAdresses.getModel()).clear();
		// Null or empty stored entries are skipped, so they never show up as blank rows.
		for (String element : envOpts.getProxyBypassAddressList())
			if (!Utils.isNullOrEmpty(element))
				((DefaultListModel<String>)lstBypassAdresses.getModel()).addElement(element);
		
		changeDetectorListener.setEnabled(true);
	}

	/**
	 * The argument is only type-checked. The values shown always come from OptionManager's
	 * EnvironmentOptions, not from the object passed in.
	 */
	public void setOptions(AbstractCloneObject options) throws IllegalArgumentException
	{
		if (!(options instanceof EnvironmentOptions))
			throw new IllegalArgumentException();
		fireOptionsChanged();
	}
	
	
	/**
	 * The automatic radio needs both the proxy switch and a true
	 * GWClient.USE_EXTERNAL_HTML_VIEWER(); the manual radio needs only the switch.
	 */
	@SuppressWarnings("synthetic-access")
	private void handleProxyEnablement(boolean enabled)
	{
		rbAutoConfig.setEnabled(enabled && GWClient.USE_EXTERNAL_HTML_VIEWER());
		rbManualConfig.setEnabled(enabled);
		
		if (enabled)
		{
			// With the proxy on, the radio decides. For example, with manual selected,
			// handleAutoConfigEnablement(false) disables the URL field and enables the manual
			// panel and actions.
			handleAutoConfigEnablement(rbAutoConfig.isSelected());
		}
		else
		{
			updateAutoConfigPanel(false);
			updateManualConfigPanel(false);
		}
	}
	
	@SuppressWarnings("synthetic-access")
	private void handleAutoConfigEnablement(boolean enabled)
	{
		updateAutoConfigPanel(enabled);
		updateManualConfigPanel(!enabled);
	}
	
	@SuppressWarnings("synthetic-access")
	private void updateAutoConfigPanel(boolean enabled)
	{
		// The same GWClient.USE_EXTERNAL_HTML_VIEWER() gate as the radio, so the URL field stays
		// disabled while that flag is false, even in automatic mode.
		tfAutoConfigUrl.setEnabled(enabled && GWClient.USE_EXTERNAL_HTML_VIEWER());
	}
	
	@SuppressWarnings("synthetic-access")
	private void updateManualConfigPanel(boolean enabled)
	{
		tfProxyServerAddress.setEnabled(enabled);
		tfProxyServerPort.setEnabled(enabled);
		lstBypassAdresses.setEnabled(enabled);
		tfProxyBypassAddress.setEnabled(enabled);
		
		// Pushes the enablement into the actions, which combine it with their own selection and
		// text state to enable their buttons.
		actionAddBypassAddress.setManualConfigEnabled(enabled);
		actionModifyBypassAddress.setManualConfigEnabled(enabled);
		actionRemoveBypassAddress.setManualConfigEnabled(enabled);
	}
	
	
	/**
	 * One instance is registered as item, document and list data listener on every saved control,
	 * so any edit funnels into processChange.
	 */
	private class ChangeDetectorListener implements ItemListener, ChangeListener, DocumentListener, ListDataListener
	{
		private boolean enabled = false;
		
		public ChangeDetectorListener(boolean enabled)
		{
			this.enabled = enabled;
		}
		
		/**
		 * Forwards to the changesListener the panel holds only while enabled. fireOptionsChanged
		 * clears this flag during loading, so loaded values are not reported as edits.
		 */
		private void processChange()
		{
			if (enabled)
				changesListener.setValueChanged();
		}
		
		public void stateChanged(ChangeEvent e)
		{
			processChange();
		}
		
		public void itemStateChanged(ItemEvent e)
		{
			processChange();
		}

		public void changedUpdate(DocumentEvent e)
		{
			processChange();
		}

		public void insertUpdate(DocumentEvent e)
		{
			processChange();
		}

		public void removeUpdate(DocumentEvent e)
		{
			processChange();
		}
		
		public void contentsChanged(ListDataEvent e)
		{
			processChange();
		}

		public void intervalAdded(ListDataEvent e)
		{
			processChange();
		}

		public void intervalRemoved(ListDataEvent e)
		{
			processChange();
		}


		public boolean isEnabled()
		{
			return enabled;
		}
		
		public void setEnabled(boolean enabled)
		{
			this.enabled = enabled;
		}
	}
	
	/**
	 * Keeps the three actions' selected index in step with the list and copies the selected entry
	 * into the entry field for editing.
	 */
	private class BypassAddressesListSelectionListener implements ListSelectionListener
	{
		
		@SuppressWarnings("synthetic-access")
		public void valueChanged(ListSelectionEvent e)
		{
			// Events that are still adjusting, such as those fired during a mouse drag, are
			// ignored; only the final selection is acted on.
			if (!e.getValueIsAdjusting())
			{
				int index = lstBypassAdresses.getSelectedIndex();
				actionAddBypassAddress.setSelectedItemIndex(index);
				actionModifyBypassAddress.setSelectedItemIndex(index);
				actionRemoveBypassAddress.setSelectedItemIndex(index);
				
				// With no selection the index is -1 and the field is cleared. Otherwise the
				// selected entry is put in the field. Because that entry is already in the list,
				// checkText then returns false, so Add and Modify stay disabled until the text is
				// edited.
				String item = index > -1 ? (String)lstBypassAdresses.getSelectedValue() : "";
				tfProxyBypassAddress.setText(item);
				
				logger.debug("selected: " + item + " (index: " + index + ')');
			}
		}
	}
	
	private class BypassAddressDocumentListener implements DocumentListener
	{
		
		@SuppressWarnings("synthetic-access")
		private void processUpdate(DocumentEvent e)
		{
			// Add and Modify get the same verdict; the Remove action does not use the text.
			boolean textFine = checkText();
			actionModifyBypassAddress.setTextFine(textFine);
			actionAddBypassAddress.setTextFine(textFine);
		}

		@SuppressWarnings("synthetic-access")
		private boolean checkText()
		{
			String text = tfProxyBypassAddress.getText().trim();
			
			if (text.length() == 0)
				return false;
			
			if (!NetUtils.isUrlValid(text) && !NetUtils.isDomainValid(text))
				return false;
			
			if (((DefaultListModel<?>)lstBypassAdresses.getModel()).contains(text))
				return false;
			
			return true;
		}
		
		public void changedUpdate(DocumentEvent e)
		{
			processUpdate(e);
		}
		
		public void insertUpdate(DocumentEvent e)
		{
			processUpdate(e);
		}
		
		public void removeUpdate(DocumentEvent e)
		{
			processUpdate(e);
		}
	}
	
	
	/**
	 * Holds the three inputs that decide a bypass action's enabled state. Each setter stores its
	 * value and calls updateState right away, so the button always reflects the latest
	 * combination.
	 */
	private abstract class AbstractActionBypassAddress extends AbstractAction
	{
		protected boolean manualConfigEnabled = false;
		/**
		 * -1 means no row is selected, the same value JList.getSelectedIndex returns when nothing
		 * is selected.
		 */
		protected int selectedItemIndex = -1;
		protected boolean textFine = false;
		
		
		public void setManualConfigEnabled(boolean manualConfigEnabled)
		{
			this.manualConfigEnabled = manualConfigEnabled;
			updateState();
		}

		public void setSelectedItemIndex(int selectedItemIndex)
		{
			this.selectedItemIndex = selectedItemIndex;
			updateState();
		}

		public void setTextFine(boolean textFine)
		{
			this.textFine = textFine;
			updateState();
		}

		protected abstract void updateState();
	}
	
	@SuppressWarnings("synthetic-access")
	private class ActionAddBypassAddress extends AbstractActionBypassAddress
	{
		/**
		 * Appends the trimmed text as a new row and then clears the field. Clearing fires the
		 * document listener with empty text, so textFine becomes false and Add disables itself.
		 */
		public void actionPerformed(ActionEvent e)
		{
			String item = tfProxyBypassAddress.getText().trim();
			assert !Utils.isNullOrEmpty(item) : "address is empty";
			((DefaultListModel<String>)lstBypassAdresses.getModel()).addElement(item);
			tfProxyBypassAddress.setText("");
		}
		
		protected void updateState()
		{
			// Non-short-circuit & on booleans gives the same result as && here: enabled only when
			// the manual panel is on and the text is valid.
			setEnabled(manualConfigEnabled & textFine);
		}
	}
	
	@SuppressWarnings("synthetic-access")
	private class ActionModifyBypassAddress extends AbstractActionBypassAddress
	{
		/**
		 * Replaces the selected row in place by removing it and inserting the new text at the same
		 * index. That fires two list data events, so the page is marked changed.
		 */
		public void actionPerformed(ActionEvent e)
		{
			String item = tfProxyBypassAddress.getText().trim();
			assert !Utils.isNullOrEmpty(item) : "address is empty";
			
			int index = selectedItemIndex;
			if (logger.isDebugEnabled())
			{
				String oldValue = ((DefaultListModel<String>)lstBypassAdresses.getModel()).get(index);
				logger.debug("modifying: " + oldValue + " > " + item);
			}
			((DefaultListModel<String>)lstBypassAdresses.getModel()).remove(index);
			((DefaultListModel<String>)lstBypassAdresses.getModel()).add(index, item);
			
			// Reselects the edited row so the selection and the actions' index point at the new
			// value.
			lstBypassAdresses.setSelectedIndex(index);
		}

		protected void updateState()
		{
			// Needs a selected row as well as valid text. For example, with row 2 selected and a
			// new domain typed, all three inputs are true and Modify enables.
			setEnabled(manualConfigEnabled & selectedItemIndex > -1 & textFine);
		}
	}
	
	@SuppressWarnings("synthetic-access")
	private class ActionRemoveBypassAddress extends AbstractActionBypassAddress
	{
		/**
		 * Removes the row at the index last reported by the selection listener.
		 */
		public void actionPerformed(ActionEvent e)
		{
			logger.debug("removing element with index: " + selectedItemIndex);
			((DefaultListModel<String>)lstBypassAdresses.getModel()).remove(selectedItemIndex);
		}
		
		protected void updateState()
		{
			// Ignores the text state, so the selected row can be removed whatever the entry field
			// holds.
			setEnabled(manualConfigEnabled & selectedItemIndex > -1);
		}
	}
}
