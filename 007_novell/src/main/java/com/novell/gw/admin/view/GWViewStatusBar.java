/*
 * A status bar panel shows the current system name, domain name and domain path from
 * GWServiceSnapin in three labels on one row. The constructor builds and fills the labels, then
 * registers as an observer of the service object. Each notification refills all three labels.
 * shutdownSnapin removes the registration.
 */
package com.novell.gw.admin.view;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.StatusBarSnapin;
import com.novell.gw.admin.config.GWServiceSnapin;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class GWViewStatusBar implements Observer, StatusBarSnapin
{

  private JLabel   sysNameLabel;
  private JLabel   domNameLabel;
  private JLabel   domPathLabel;
  /**
   * The panel exists before the constructor body runs, so initComponents can lay it out.
   */
  private JPanel   statusPanel = new JPanel();

  private static final int BORDER_PAD = 2;

  public GWViewStatusBar() 
  {
      NConeFactory.novellJPanel(this.statusPanel, "", "");
      initComponents();
      refresh();

	// Register as observer
	( (Observable)GWServiceSnapin.gwServiceClass ).addObserver( this );
  }

  private void initComponents()
  {
    // LAYOUT
    this.statusPanel.setLayout(new GridBagLayout());
    
    // SYSTEM NAME
    this.sysNameLabel = new JLabel();
	NConeFactory.novellJLabel(this.sysNameLabel, "", "This is a label");
    this.sysNameLabel.setBorder( new CompoundBorder(
						    new BevelBorder(BevelBorder.LOWERED),
						    new EmptyBorder(0, BORDER_PAD, 0, BORDER_PAD)) );
    // One constraints object is reused for all three labels. gridy 0 with the default relative
    // gridx places them left to right in the order added, and weightx 1 splits extra width evenly.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    statusPanel.add(this.sysNameLabel, gridBagConstraints);

    // DOMAIN NAME
    this.domNameLabel = new JLabel();
	NConeFactory.novellJLabel(this.domNameLabel, "", "This is a label");
    this.domNameLabel.setBorder( new CompoundBorder(
						    new BevelBorder(BevelBorder.LOWERED),
						    new EmptyBorder(0, BORDER_PAD, 0, BORDER_PAD)) );
    // The left inset is set only after the first label is added, so only the domain name and path
    // labels get a 3 px gap.
    gridBagConstraints.insets = new Insets(0, 3, 0, 0);
    statusPanel.add(this.domNameLabel, gridBagConstraints);

    // DOMAIN PATH
    this.domPathLabel = new JLabel();
	NConeFactory.novellJLabel(this.domPathLabel, "", "This is a label");
    this.domPathLabel.setBorder( new CompoundBorder(
						    new BevelBorder(BevelBorder.LOWERED),
						    new EmptyBorder(0, BORDER_PAD, 0, BORDER_PAD)) );
    statusPanel.add(this.domPathLabel, gridBagConstraints);
  }

  public boolean initSnapin( InitSnapinInfo init_info )
  {
    return true;
  }

  public Component getStatusBarItem()
  {
    return this.statusPanel;
  }

  public String getSnapinName()
  {
    return GWViewResource.getString( "GWViewStatusBarName" );
  }
  
  public String getSnapinDescription()
  {
    return GWViewResource.getString( "GWViewStatusBarName" );
  }

  public void shutdownSnapin()
  {
	( (Observable)GWServiceSnapin.gwServiceClass ).deleteObserver( this );
  }

    // Observer interface
    public void update( Observable o, Object arg ) {
	refresh();
    }

    private void refresh() {
	String s = GWServiceSnapin.getCurrentSystemName();
	// A null value shows a single space, so the label keeps a line of text height. The same text
	// is used as its accessible name.
	this.sysNameLabel.setText( (s==null) ? " " : s);
	this.sysNameLabel.getAccessibleContext().setAccessibleName((s==null) ? " " : s);

	s = GWServiceSnapin.getCurrentDomainName();
	this.domNameLabel.setText( (s==null) ? " " : s);
	this.domNameLabel.getAccessibleContext().setAccessibleName((s==null) ? " " : s);

	s = GWServiceSnapin.getCurrentDomainPath();
	this.domPathLabel.setText( (s==null) ? " " : s );
	this.domPathLabel.getAccessibleContext().setAccessibleName((s==null) ? " " : s);
    }
}
