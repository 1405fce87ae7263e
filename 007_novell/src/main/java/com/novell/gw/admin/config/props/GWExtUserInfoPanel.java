/*
 * Shows and saves a user's identity attributes: seven string fields bound through one EdcModel to
 * the proxy's directory context, plus a change-password button. The button is enabled by looking
 * up the object named by the user's ATTR_DOM_NAME value, and its handler opens ChangePasswordDlg
 * over a PrefDirContext of the same context. When GWExtPageProxy saves page 300, it calls saveData
 * here. saveData commits the context through UserMoveUtility and reports a failure in an error
 * box.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.ChangePasswordDlg;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.PrefDirContext;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class GWExtUserInfoPanel extends JPanel implements MiniPageSnapin, ActionListener {

	private ExtendedDirContext obj;

	private GWExtPageProxy proxy;

	private JButton changePWBtn = null;

	/**
	 * Built by the proxy's initSnapin after the directory context is resolved; the edit rights are
	 * read once, here.
	 */
	public GWExtUserInfoPanel(GWExtPageProxy proxy) {
		this.proxy = proxy;
		obj = proxy.getDirCtx();

		boolean enable = proxy.allowPropertyEditing();

		Container con1;
		Container con = Box.createVerticalBox();
		setLayout(new BorderLayout(0, 0));
		con.add(Box.createVerticalStrut(20));
		EdcModel edcModel = new EdcModel(obj);
		DsuiGroup updateGrp = new DsuiGroup(edcModel);

		updateGrp.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_NETID), new StringEditor(), new StringController());
		updateGrp.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GIVEN_NAME), new StringEditor(), new StringController());
		updateGrp.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_LAST_NAME), new StringEditor(), new StringController());
		updateGrp.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_TITLE), new StringEditor(), new StringController());
		updateGrp.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DEPT), new StringEditor(), new StringController());
		updateGrp.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_PHONE), new StringEditor(), new StringController());
		updateGrp.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_FAX_NBR), new StringEditor(), new StringController());
		con.add(updateGrp.getView());

		changePWBtn = Resource2.getButton("ChangePassKey");
		changePWBtn.addActionListener(this);

		// the password can only be changed when the owning object has type 2 or 1
		boolean bEnable = false;
		try {
			// Several cases leave the button disabled: a null or empty value, a missing attribute
			// 50161 on the named object, or a NamingException. A value of 4, for example, also
			// leaves it off.
			String po = (String)obj.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME));
			if(po != null && po.length() > 0) {
				Object type = FlaimUtils.getAttrValueOfObject(GWServiceSnapin.getInitialContext(),
					po, String.valueOf(50161));
				if(type != null) {
					int intValue = ((Integer)type).intValue();
					if((intValue == 2) || (intValue == 1)) {
						bEnable = true;
					}
				}
			}
		}
		catch(NamingException ne) {
			Debug.traceException(ne);
		}

		// This depends only on the lookup above and not on the edit rights; only updateGrp is
		// disabled when editing is not allowed.
		changePWBtn.setEnabled(bEnable);

		con.add(Box.createVerticalStrut(20));
		con1 = Box.createHorizontalBox();
        con1.add(Box.createHorizontalGlue());
		con1.add(changePWBtn);
        con1.add(Box.createHorizontalGlue());
		con.add(con1);
		con1 = Box.createHorizontalBox();
		con1.add(Box.createHorizontalStrut(20));
		con1.add(con);
		con1.add(Box.createHorizontalStrut(20));
		add(con1, BorderLayout.NORTH);

		if(!enable) {
			updateGrp.setEnabled(false);
		}
	}


	public void actionPerformed(ActionEvent evt) {
		if(evt.getSource() == changePWBtn) {
			Shell shell = MainShell.getInstance();
			ChangePasswordDlg dlg = null;
			JFrame mainFrame = shell.getShellFrame();
			// PrefDirContext is built from a GwDirContext, so the context must be one, or this
			// cast throws ClassCastException.
			GwDirContext gwCtx = (GwDirContext)obj;
			try {
				PrefDirContext prefCtx = new PrefDirContext(gwCtx);
				dlg = new ChangePasswordDlg(mainFrame, shell, prefCtx);
				dlg.setLocationRelativeTo(proxy.getMPEC());
				dlg.setBackground(uicommon.bgColor);
				dlg.show();
				// Focus returns to the property book after the dialog call returns, and also after
				// an error.
				proxy.fixFocus();
			}
			catch(NamingException ne) {
				Debug.traceException(ne);
				ErrorUtils.showError(proxy.getMPEC(), ne);
				proxy.fixFocus();
			}
		}
	}


	/**
	 * A NamingException from building or committing the utility is shown over the MPEC and returns
	 * false, which the proxy passes back to the console.
	 */
	public boolean saveData(){
		try {
            UserMoveUtility moveUtility = new UserMoveUtility(obj);
            return moveUtility.commit();
		}
		catch(NamingException ne) {
			ErrorUtils.showError(proxy.getMPEC(), ne);
			return false;
		}
	}

}
