/*
 * Edits and renders group header rows whose cell value is a GroupLabel, drawn as a bold label
 * beside a toggle button that collapses or expands the group. The editor keeps one editable
 * component whose button forwards clicks to the GroupLabel it was last rebuilt with, while
 * rendering builds a new component without a listener on each call. rebuild copies the label text
 * and collapsed state into the component, and getCellEditorValue returns null, so an edit yields
 * no value.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GWTableCellRendererUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GroupLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class 
    GroupLabelCellEditor 
    extends AbstractCellEditor 
    implements TableCellEditor, TableCellRenderer
{

    private static Logger logger = Logger.getLogger(GroupLabelCellEditor.class);

    /**
     * A single editable component shared by every edit; its groupLabel is replaced on each
     * getTableCellEditorComponent call.
     */
    private GroupLabelCellComponent groupLabelCellComponent;    


    public GroupLabelCellEditor(){
	groupLabelCellComponent = new GroupLabelCellComponent(true);
	
    }

    public Object getCellEditorValue() {
	return null;
    }

    public Component getTableCellEditorComponent(
	JTable table, Object value, boolean isSelected, int row, int column){

	// Always rebuilt as selected, whatever isSelected value the table passes.
	groupLabelCellComponent.rebuild(table,value,true,row,column);
	return groupLabelCellComponent;
    }


    public Component getTableCellRendererComponent(
      JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column ){


	// A new component per render, so rendered rows never share the editor component's listener or
	// state.
	GroupLabelCellComponent groupLabelCellComponent = new GroupLabelCellComponent(false);

	groupLabelCellComponent.rebuild(table,value,isSelected,row,column);
	return groupLabelCellComponent;

    }




    private class GroupLabelCellComponent extends OrientablePanel {


	private JLabel lblLabel;
	private JToggleButton tbIcon;
	private GroupLabel groupLabel;

	/**
	 * Only when isEditable is true is the button wired to the group label.
	 */
	private GroupLabelCellComponent(boolean isEditable){
	    Color background = GWTableCellRendererUtils.getGroupHeaderBackgroundColor();
	    setLayout( new GridBagLayout() );
	    setBackground( background );
	    
	    tbIcon = new CollapsableButton();
	    tbIcon.setBackground( background );

	    lblLabel = new OrientableLabel();
	    lblLabel.setOpaque(false);
	    lblLabel.setFont(lblLabel.getFont().deriveFont(Font.BOLD));
	    lblLabel.setForeground( GWTableCellRendererUtils.getGroupHeaderForegroundColor() );


	    // One constraints object is reused: the button is added with only a leading anchor, then
	    // weight and horizontal fill are set so the label takes the remaining width.
	    GridBagConstraints constraints = new GridBagConstraints();
	    constraints.anchor = GridBagConstraints.LINE_START;
	    add(tbIcon,constraints);
	    constraints.weightx = 1.0;
	    constraints.fill = GridBagConstraints.HORIZONTAL;
	    add(lblLabel,constraints);

	    if (isEditable){
	      tbIcon.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		  // Reads groupLabel at click time, so a click acts on the group from the latest rebuild;
		  // if none is set, the click does nothing.
		  GroupLabel groupLabel = GroupLabelCellComponent.this.groupLabel;
		  if (groupLabel != null) {
                logger.debug("groupLabel: " + groupLabel);
		    // The button's new selected state becomes the collapse flag, so selected means
		    // collapsed.
		    groupLabel.collapse(((JToggleButton)e.getSource()).isSelected());
		  }
		}
	      });
	    }

	}


	/**
	 * A value that is not a GroupLabel leaves the component as it was, including the previous
	 * groupLabel.
	 */
	private void rebuild(JTable table, Object value, boolean isSelected, int row, int column) {
	    if (value instanceof GroupLabel){
		groupLabel = (GroupLabel)value;
		lblLabel.setText(groupLabel.getLabel());
		// The button's selected state mirrors the collapsed flag, which CollapsableButton shows
		// with its collapsed icon.
		tbIcon.setSelected(groupLabel.isCollapsed());
		lblLabel.setBorder( GWTableCellRendererUtils.getGroupHeaderBorder(isSelected) );
	    }
	}

    }


}
