/*
 * Frame that shows one filter editor panel beside a column of OK, Cancel and Clear buttons. OK
 * records success in isActionCompleteSuccessfully and disposes the frame. Cancel only disposes it,
 * so the flag stays false. Clear swaps in a fresh editor panel. Callers read
 * isActionCompleteSuccessfully after the frame closes to learn which way it ended.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AdvancedFilterDialog extends JFrame {
	private static final Logger logger = Logger.getLogger(AdvancedFilterDialog.class);
	private Dimension dim = new Dimension(640,160);
	private AdvancedFilterPanel advancedFilterPanel;
	/** 
	 * true if the user pressed on OK
	 */
	protected boolean isActionCompleteSuccessfully;
	
	public void setModel() {
	}
	
	/** 
	 * true if the user pressed on OK
	 * @return true if the user pressed on OK
	 */
	public boolean isActionCompleteSuccessfully() {
		return isActionCompleteSuccessfully;
	}
	
	public AdvancedFilterDialog() {
		super();

		// The menu bar is set before buildUI, which sizes the frame to 640 by 160 and fills its
		// content pane.
		setJMenuBar(buildMenu());
		buildUI();
		
	}
	
	public static void main(String args[] ) {
		// Image resources are initialised before the frame is built, because the condition buttons
		// take their icons from ImageResources.
		ImageResources.init();
		AdvancedFilterDialog afd = new AdvancedFilterDialog();
		afd.setVisible(true);
	}
	/**
	 * Builds the UI
	 */
	private void buildUI() {
		setSize(dim);
		setTitle(StringResources.ADVANCED_FILTER);		
		getContentPane().setLayout(new BorderLayout());
		// AFTER_LINE_ENDS puts the button column at the trailing edge, which is right of the
		// editor in a left-to-right layout.
		getContentPane().add(buildButtonsPanel(), BorderLayout.AFTER_LINE_ENDS);
		advancedFilterPanel = new AdvancedFilterPanel();
		getContentPane().add( advancedFilterPanel, BorderLayout.CENTER );
	}
	
	
	private GWMenuBar buildMenu() {
		GWMenuBar menuBar = new GWMenuBar();
		GWMenu menu = new GWMenu("Filter");
		menu.add(new JMenuItem("Filter"));
		menuBar.add(menu);
		return menuBar;
	}




	static class BtnOKAction extends AbstractAction {
		private final AdvancedFilterDialog outer;

	    BtnOKAction(AdvancedFilterDialog outer) {
	        this.outer = outer;
	    }

	    public void actionPerformed(ActionEvent e) {
	        // The flag is set before dispose, so it already reads true by the time the frame
	        // closes.
	        outer.isActionCompleteSuccessfully = true;
	        outer.dispose();
	    }
	}
	
	static class BtnCancelAction extends AbstractAction {
		private final AdvancedFilterDialog outer;

	    BtnCancelAction(AdvancedFilterDialog outer) {
	        this.outer = outer;
	    }

	    public void actionPerformed(ActionEvent e) {
	    	outer.dispose();
	    }
	}

	static class BtnClearAction extends AbstractAction {
		private final AdvancedFilterDialog outer;

	    BtnClearAction(AdvancedFilterDialog outer) {
	        this.outer = outer;
	    }

	    public void actionPerformed(ActionEvent e) {
	    	// The old panel is removed and a new one is added in the same CENTER slot, which drops
	    	// all rows back to the single starting row. validate lays out the new panel, and
	    	// repaint clears what the old one drew.
	    	outer.getContentPane().remove(outer.advancedFilterPanel);
	    	outer.advancedFilterPanel = new AdvancedFilterPanel();
			outer.getContentPane().add(outer. advancedFilterPanel, BorderLayout.CENTER);
			outer.validate();
			outer.repaint();
			
	    }
	}

	private JPanel buildButtonsPanel() {
		JPanel pnl = new JPanel( new GridBagLayout() );
		GridBagConstraints g = new GridBagConstraints();
		JButton btnOk = new JButton(StringResources.OK);
		btnOk.addActionListener(new BtnOKAction(this));
		g.insets = new Insets(10, 5, 5, 10 );
		// Horizontal fill in a single column stretches every button to the width of the widest
		// one. gridy 1 and 2 stack Cancel and Clear below OK, and only OK gets the 10-pixel top
		// gap.
		g.fill = GridBagConstraints.HORIZONTAL;
		pnl.add(btnOk, g );
		
		JButton btnCancel = new JButton(StringResources.CANCEL);
		btnCancel.addActionListener(new BtnCancelAction(this));
		g.insets = new Insets( 0, 5, 5,10 );
		g.gridy = 1;
		pnl.add(btnCancel, g );
		
		
		JButton btnClear = new JButton(StringResources.CLEAR);
		btnClear.addActionListener(new BtnClearAction(this));
		g.insets = new Insets(0, 5, 5,10 );
		g.gridy = 2;
		pnl.add(btnClear,g);
		
		return pnl;
	}
}
