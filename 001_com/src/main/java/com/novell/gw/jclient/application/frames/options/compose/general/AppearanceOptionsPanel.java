/*
 * Builds and runs the appearance options page: check boxes for the main menu, nav bar, main
 * toolbar, folder list, long folder list, quick viewer and GTK look-and-feel, two radio buttons
 * for the quick viewer position, a color scheme combo, and a preset combo (custom, default,
 * GroupWise 6.5, simplified). build() must run before anything else, since it calls init(), which
 * creates every control. fireOptionsChanged() copies AppearanceSettings and InterfaceOptions into
 * the controls. collectValues() writes the controls back and then sends view commands through the
 * controller. Two item listeners keep the preset combo and the individual controls in step:
 * editing a control selects the matching preset, or the custom entry if none matches, and choosing
 * a preset sets the controls unless they already match it.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.syreren.components.JListElementWrapper;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.ColorScheme;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.itemview.QuickViewerLocation;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.skinnable.ComponentPropertyManager;
import com.novell.gw.jclient.application.frames.options.OptionsDialog;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.options.AppearanceSettings;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.InterfaceOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Panel purpose:
 * <ul><li>To set appearance user settings</li></ul>
 */
public class AppearanceOptionsPanel extends AbstractOptionPanel
{
    //========================================================================================================
    // FIELDS
    //========================================================================================================
    private static Logger logger = Logger.getLogger(AbstractOptionPanel.class);

    /** controls */
    private JCheckBox cbDisplayMainMenu,
                      cbDisplayNavBar,                      
                      cbDisplayMainToolBar,
                      cbDisplayFolderList,
                      cbLongFolderList,
                      cbDisplayQuickViewer,
                      cbUseGTKLookAndFeel;
    private JRadioButton rbQuickViewerAtBottom,
                         rbQuickViewerAtRight;
    private JComboBox cmbColorSchemes, cmbAppearanceSchemes;
    private JLabel lblColorSchemes;
    
    /**
     * Index 0 is the custom entry, which refreshColorScheme selects when no preset matches.
     * refreshView and isRefreshedPanel compare the selected item with the StringResources
     * constants using ==, so these entries must be the same instances. The custom string is built
     * by concatenation, so it never equals a preset.
     */
    private final String[] SCHEMES = {"<" + StringResources.CUSTOM + ">", 
            StringResources.DEFAULT, StringResources.GROUPWISE_65, StringResources.SIMPLIFIED };

    //========================================================================================================
    // CONSTRUCTORS
    //========================================================================================================
    public AppearanceOptionsPanel(OptionChangesListener _changesListener, MVCController _controller)
    {
        super(_changesListener, _controller);
    }

    //========================================================================================================
    // IMPLEMENTATION
    //========================================================================================================
    private void init()
    {
        // A single listener is shared by every individual control and by the color combo, so any
        // toggle marks the page as changed and re-derives the preset.
        ViewItemListener listener = new ViewItemListener();

        cbDisplayFolderList = new OrientableCheckBox(StringResources.DISPLAY_FOLDER_LIST);
        cbDisplayFolderList.addItemListener(listener);

        cbDisplayMainMenu = new OrientableCheckBox(StringResources.DISPLAY_MAIN_MENU);
        cbDisplayMainMenu.addItemListener(listener);

        cbDisplayMainToolBar = new OrientableCheckBox(StringResources.DISPLAY_MAIN_TOOLBAR);
        cbDisplayMainToolBar.addItemListener(listener);
        
        cbDisplayNavBar = new OrientableCheckBox(StringResources.DISPLAY_NAV_BAR);
        cbDisplayNavBar.addItemListener(listener);

        cbDisplayQuickViewer = new OrientableCheckBox(StringResources.DISPLAY_QUICK_VIEWER);
        cbDisplayQuickViewer.addItemListener(listener);

        cbLongFolderList = new OrientableCheckBox(StringResources.LONG_FOLDER_LIST);
        cbLongFolderList.addItemListener(listener);
        
        cbUseGTKLookAndFeel = new OrientableCheckBox(StringResources.USE_GTK_LOOK_AND_FEEL_RESTART_REQUIRED);
        cbUseGTKLookAndFeel.addItemListener(listener);
        
        rbQuickViewerAtBottom = new OrientableRadioButton(StringResources.QUICKVIEWER_AT_BOTTOM);
        rbQuickViewerAtBottom.addItemListener(listener);
        rbQuickViewerAtRight = new OrientableRadioButton(StringResources.QUICKVIEWER_AT_RIGHT);
        rbQuickViewerAtRight.addItemListener(listener);

        // The preset combo gets its own listener, which pushes the chosen preset's values into the
        // controls instead of re-deriving the preset.
        cmbAppearanceSchemes = new OrientableComboBox(SCHEMES);
        cmbAppearanceSchemes.addItemListener(new ColorSchemeChooserListener());

        // Each ColorScheme is wrapped together with the method name getLocalizedName.
        // collectValues and selectCurrentColorScheme read the scheme back through getObject().
        ColorScheme[] values = ColorScheme.sortedValues();
        JListElementWrapper[] lv = new JListElementWrapper[values.length];
        for (int i = 0; i < values.length; i++)
        {
            lv[i] = new JListElementWrapper(values[i], "getLocalizedName");
        }
        cmbColorSchemes = new OrientableComboBox(lv);
        cmbColorSchemes.addItemListener(listener);
        lblColorSchemes = new OrientableLabel(StringResources.GW_COLOR_SCHEMES_C);

        // The group makes the two quick viewer positions mutually exclusive. With the group in
        // place, setSelected(false) on the selected button has no effect, so a position changes
        // only when the other button is set to true.
        ButtonGroup bg = new ButtonGroup();
        bg.add(rbQuickViewerAtBottom);
        bg.add(rbQuickViewerAtRight);
        
        // The variable holds the negation. It is true when the GTK look-and-feel is not active,
        // and only then are the color scheme label and combo enabled.
        boolean gtkLookAndFeel = !LookAndFeelManager.isGtkLookAndFeel();
        lblColorSchemes.setEnabled(gtkLookAndFeel);
        cmbColorSchemes.setEnabled(gtkLookAndFeel);
    }

    /**
     * Creates UI.
     */

    protected void build()
    {
        // The controls must exist before the layout code below adds them.
        init();

        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(createChooseASchemePanel(), gbc);
        gbc.gridy++;
        add(createSchemeChooserPanel(), gbc);
        gbc.gridy++;
        add(createChooseIndividualSettings(), gbc);
        gbc.gridy++;        
        // Only the last row gets vertical weight, so it takes any extra height and the header rows
        // stay at the top.
        gbc.weighty = 1;

        // A GridLayout with no arguments puts its components in a single row of equal cells, so
        // the left and right columns share the width equally.
        OrientablePanel test2 = new OrientablePanel(new GridLayout());
        test2.add(createLeftPanel());
        test2.add(createRightPanel());

        add(test2, gbc);
    }


    private JPanel createSchemeChooserPanel()
    {
        OrientablePanel p = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(10,15,0,0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        p.add(new OrientableLabel(StringResources.SCHEMES_C), gbc);
        gbc.gridx++;
        // The combo has weightx 1 and the label has none, so the combo's cell takes the extra
        // width.
        gbc.insets = new Insets(10,10,0,10);
        gbc.weightx = 1;
        p.add(cmbAppearanceSchemes, gbc);
        return p;
    }

    /**
     * Builds a header row: a label followed by a separator that stretches to the right edge.
     */
    private JPanel createChooseASchemePanel()
    {
        OrientablePanel p = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(10,10,0,0);
        gbc.anchor = GridBagConstraints.WEST;
        p.add(new OrientableLabel(StringResources.CHOOSE_A_SCHEME), gbc);
        gbc.gridx++;
        gbc.weightx = 1;
        // GridBagLayout copies the constraints, including the Insets, when a component is added.
        // Changing insets after the label was added therefore affects only the separator.
        gbc.insets.right = 10;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        p.add(new JSeparator(), gbc);
        return p;
    }

    /**
     * Builds the same header-plus-separator row as createChooseASchemePanel, with a different
     * label.
     */
    private JPanel createChooseIndividualSettings()
    {
        OrientablePanel p = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(10,10,0,0);
        gbc.anchor = GridBagConstraints.WEST;
        p.add(new OrientableLabel(StringResources.CHOOSE_INDIVIDUAL_SETTINGS), gbc);
        gbc.gridx++;
        gbc.weightx = 1;
        gbc.insets.right = 10;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        p.add(new JSeparator(), gbc);
        return p;
    }

    /**
     * Column 0 stacks, in rows 0 to 5: main menu, nav bar, toolbar, color label, color combo, and
     * the GTK check box on Linux only. Column 1 holds a vertical separator that spans all of those
     * rows.
     */
    private JPanel createLeftPanel()
    {
        OrientablePanel resultPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(10,10,0,10);
        resultPanel.add(cbDisplayMainMenu, gbc);
        gbc.gridy++;
        gbc.insets.top = 5;
        resultPanel.add(cbDisplayNavBar, gbc);
        gbc.gridy++;
        resultPanel.add(cbDisplayMainToolBar, gbc);
        gbc.gridy++;
        // The label is indented a little and given a bottom gap. The combo below it is indented
        // further, at 30, to show that it belongs to the label.
        gbc.insets.left = 14;
        gbc.insets.bottom = 5;
        resultPanel.add(lblColorSchemes, gbc);
        gbc.gridy++;
        // A fresh Insets replaces the one that was mutated above. Otherwise the earlier changes to
        // left and bottom would carry over.
        gbc.insets = new Insets(0,30,10,10);
        resultPanel.add(cmbColorSchemes, gbc);
        gbc.gridy++;
        gbc.insets = new Insets(0,10,0,10);
        if (OS.isLinuxOS())
        {
            resultPanel.add(cbUseGTKLookAndFeel, gbc);
            // The separator spans every filled row: 6 when the GTK check box is present in row 5,
            // and 5 (rows 0 to 4) otherwise.
            gbc.gridheight = 6;
        }
        else
        {
            gbc.gridheight = 5;
        }
        gbc.gridx++;
        gbc.gridy = 0;
        gbc.weightx = 0;
        gbc.insets = new Insets(0,0,0,10);
        gbc.fill = GridBagConstraints.VERTICAL;
        resultPanel.add(new JSeparator(SwingConstants.VERTICAL), gbc);
        return resultPanel;
    }

    /**
     * Stacks the folder and quick viewer check boxes. The two position radios are indented to 30
     * beneath the quick viewer check box.
     */
    private JPanel createRightPanel()
    {
        OrientablePanel resultPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(10,10,0,10);
        resultPanel.add(cbDisplayFolderList, gbc);
        gbc.gridy++;
        gbc.insets.top = 5;
        resultPanel.add(cbLongFolderList, gbc);
        gbc.gridy++;
        resultPanel.add(cbDisplayQuickViewer, gbc);
        gbc.gridy++;
        gbc.insets = new Insets(0,30,0,10);
        resultPanel.add(rbQuickViewerAtBottom, gbc);
        gbc.gridy++;
        resultPanel.add(rbQuickViewerAtRight, gbc);
        return resultPanel;
    }

    /**
     * This works only once the panel sits inside an OptionsDialog window, because the user GUID of
     * that dialog selects which command manager's settings are used.
     */
    private AppearanceSettings getAppearanceSettings()
    {
        return GWCommandManager.getInstance(((OptionsDialog)SwingUtilities.getWindowAncestor(this)).getUserGuid()).getAppearanceSettings();
    }

    /**
     * Writes every control back into AppearanceSettings. The quick viewer location is RIGHT
     * whenever BOTTOM is not selected. The color scheme is stored as the API id of the wrapped
     * ColorScheme.
     */
    public void collectValues()
    {
        AppearanceSettings as = getAppearanceSettings();
        as.setFolderTreeVisible(cbDisplayFolderList.isSelected());
        as.setFolderTreeLong(cbLongFolderList.isSelected());
        as.setMainMenuVisible(cbDisplayMainMenu.isSelected());
        as.setMainToolBarVisible(cbDisplayMainToolBar.isSelected());
        as.setNavBarVisible(cbDisplayNavBar.isSelected());
        as.setQuickViewerVisible(cbDisplayQuickViewer.isSelected());
        if (rbQuickViewerAtBottom.isSelected())
        {
            as.setQuickViewerLocation(QuickViewerLocation.BOTTOM);
        }
        else
        {
            as.setQuickViewerLocation(QuickViewerLocation.RIGHT);
        }
        as.setColorScheme(((com.novell.gw.jclient.application.ColorScheme)((JListElementWrapper)cmbColorSchemes.getSelectedItem()).getObject()).getApiId());
        
        // This runs after the color scheme has been stored in the settings.
        ComponentPropertyManager.getInstance().processSkinChanged();

        // The GTK flag lives in InterfaceOptions, not AppearanceSettings. It is read, changed and
        // then handed back through setInterfaceOptions.
        InterfaceOptions io = OptionManager.getInstance().getInterfaceOptions();
        io.setGtkLookAndFeel(cbUseGTKLookAndFeel.isSelected());
        OptionManager.getInstance().setInterfaceOptions(io);
        // This runs last because its final three commands read their values from the
        // AppearanceSettings that were just updated.
        handleOptionsChanged();
    }

    /**
     * Handle change appearance options
     */
    private void handleOptionsChanged()
    {
        AppearanceSettings as = getAppearanceSettings();
        Command cmdFolderTreeVisible = new Command(Commands.ACTION_SHOW_HIDE_FOLDER_LIST, Boolean.valueOf(cbDisplayFolderList.isSelected()));
        controller.processCommand(cmdFolderTreeVisible);

        Command cmdFolderTreeLong = new Command(Commands.ACTION_LONG_SHORT_FOLDER_TREE, Boolean.valueOf(cbLongFolderList.isSelected()));
        controller.processCommand(cmdFolderTreeLong);

        Command cmdQuickViewerVisible = new Command(Commands.ACTION_SHOW_HIDE_QUICKVIEWER, Boolean.valueOf(cbDisplayQuickViewer.isSelected()));
        controller.processCommand(cmdQuickViewerVisible);
        
        QuickViewerLocation value = rbQuickViewerAtBottom.isSelected() ? QuickViewerLocation.BOTTOM : QuickViewerLocation.RIGHT;
        Command cmdQuickViewerLocation = new Command(Commands.ACTION_CHANGE_QUICKVIEWER_LOCATION, value);
        controller.processCommand(cmdQuickViewerLocation);

        // The main menu, nav bar and toolbar commands read from AppearanceSettings instead. After
        // collectValues these hold the same values as the check boxes.
        Command cmdMainMenuVisible = new Command(Commands.ACTION_SHOW_HIDE_MAIN_MENU, Boolean.valueOf(as.isMainMenuVisible()));
        controller.processCommand(cmdMainMenuVisible);

        Command cmdNavBarVisible = new Command(Commands.ACTION_SHOW_HIDE_NAV_BAR, Boolean.valueOf(as.isNavBarVisible()));
        controller.processCommand(cmdNavBarVisible);
        
        Command cmdMainToolBarVisible = new Command(Commands.ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED, Boolean.valueOf(as.isMainToolBarVisible()));
        controller.processCommand(cmdMainToolBarVisible);
    }


    /**
     * @see AbstractOptionPanel#fireOptionsChanged
     */
    public void fireOptionsChanged()
    {
        OptionManager.getInstance().getEnvironmentOptions();
        AppearanceSettings as = getAppearanceSettings();

        cbDisplayMainMenu.setEnabled(!as.isLockedMainMenuVisibility());
        cbDisplayMainMenu.setSelected(as.isMainMenuVisible());

        cbDisplayNavBar.setEnabled(!as.isLockedNavBarVisibility());
        cbDisplayNavBar.setSelected(as.isNavBarVisible());

        cbDisplayMainToolBar.setEnabled(!as.isLockedMainToolBarVisibility());
        cbDisplayMainToolBar.setSelected(as.isMainToolBarVisible());

        cbDisplayFolderList.setEnabled(!as.isLockedFolderTreeVisibility());
        cbDisplayFolderList.setSelected(as.isFolderTreeVisible());

        cbLongFolderList.setEnabled(!as.isLockedFolderTreeLength());
        cbLongFolderList.setSelected(as.isFolderTreeLong());

        cbDisplayQuickViewer.setEnabled(!as.isLockedQuickViewerVisibility());
        cbDisplayQuickViewer.setSelected(as.isQuickViewerVisible());

        logger.debug("OS.isGNOMESession(): " + OS.isGNOMESession());
        // The GTK option can be edited only in a GNOME session. Its value comes from
        // InterfaceOptions.
        cbUseGTKLookAndFeel.setEnabled(OS.isGNOMESession());
        cbUseGTKLookAndFeel.setSelected(OptionManager.getInstance().getInterfaceOptions().isGtkLookAndFeel());

        boolean lockedQuickViewerLocation = as.isLockedQuickViewerLocation(); 
        rbQuickViewerAtBottom.setEnabled(!lockedQuickViewerLocation);
        rbQuickViewerAtRight.setEnabled(!lockedQuickViewerLocation);
        rbQuickViewerAtBottom.setSelected(as.getQuickViewerLocation() == QuickViewerLocation.BOTTOM);
        rbQuickViewerAtRight.setSelected(as.getQuickViewerLocation() == QuickViewerLocation.RIGHT);
        
        selectCurrentColorScheme(as);
    }
    
    /**
     * Searches the combo in order and selects the first entry whose API id matches the stored
     * scheme. If nothing matches, the assertion fires only when assertions are enabled; otherwise
     * the selection is left unchanged.
     */
    private void selectCurrentColorScheme(AppearanceSettings as)
    {
        int id = as.getColorScheme().getApiId();
        for (int i = 0; i < cmbColorSchemes.getItemCount(); i++)
        {
            com.novell.gw.jclient.application.ColorScheme cs = (ColorScheme)((JListElementWrapper)cmbColorSchemes.getItemAt(i)).getObject();
            if (cs.getApiId() == id)
            {
                cmbColorSchemes.setSelectedIndex(i);
                return;
            }
        }
        assert false : "no color scheme is selected";
    }
    
    /**
     * The argument is ignored. This panel reads its values from AppearanceSettings in
     * fireOptionsChanged instead.
     */
    public void setOptions(AbstractCloneObject _options) throws IllegalArgumentException
    {
        return;
    }


    
    /**
     * This listener is used by the individual controls and the color combo. It flags the page as
     * changed and then selects the preset that the controls now match. A combo change fires it
     * twice, once for the deselected item and once for the selected one.
     */
    private class ViewItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent itemEvent)
        {
            changesListener.setValueChanged();
            refreshColorScheme();
        }
    }

    /**
     * This listener is used by the preset combo. It flags the page as changed and then applies the
     * chosen preset to the controls.
     */
    private class ColorSchemeChooserListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent itemEvent)
        {
            changesListener.setValueChanged();
            refreshView();
        }
    }

    /**
     * The guard stops recursion. While selectOptions runs, each toggle fires ViewItemListener.
     * Part-way through, the preset combo falls to custom, and after the last toggle it returns to
     * the chosen preset. That final change calls refreshView again, and isRefreshedPanel then
     * returns true.
     */
    private void refreshView()
    {
        if (isRefreshedPanel())
        {
            return;
        }

        Object selectedSchema = cmbAppearanceSchemes.getSelectedItem();
        if (selectedSchema == StringResources.DEFAULT)
        {
            setSelectedDefault();
        }
        else if (selectedSchema == StringResources.GROUPWISE_65)
        {
            setSelectedGW();
        }
        else if (selectedSchema == StringResources.SIMPLIFIED)
        {
            setSelectedSimplified();
        }
    }

    /**
     * Returns true when the controls already match the selected preset. For custom, or a null
     * selection, it returns false, and refreshView then finds no matching branch and does nothing.
     */
    private boolean isRefreshedPanel()
    {
        Object selectedSchema = cmbAppearanceSchemes.getSelectedItem();
        if (selectedSchema == StringResources.DEFAULT)
        {
            return isSelectedDefault();
        }
        else if (selectedSchema == StringResources.GROUPWISE_65)
        {
            return isSelectedGW();
        }
        else if (selectedSchema == StringResources.SIMPLIFIED)
        {
            return isSelectedSimplified();
        }
        return false;
    }

    /**
     * Maps the current control state to a preset. At most one preset can match, because the three
     * differ in main menu, nav bar and long folder list. Index 0 (custom) is the fallback.
     */
    private void refreshColorScheme()
    {
        if (isSelectedDefault())
        {
            cmbAppearanceSchemes.setSelectedItem(StringResources.DEFAULT);
        }
        else if (isSelectedGW())
        {
            cmbAppearanceSchemes.setSelectedItem(StringResources.GROUPWISE_65);
        }
        else if (isSelectedSimplified())
        {
            cmbAppearanceSchemes.setSelectedItem(StringResources.SIMPLIFIED);
        }
        else
        {
            cmbAppearanceSchemes.setSelectedIndex(0);
        }
    }

    /**
     * In all three presets the GTK option is off, the folder list is shown and the quick viewer is
     * hidden. The color scheme combo is not part of any preset.
     */
    private boolean isSelectedDefault()
    {
        return     cbDisplayMainMenu.isSelected() &&
                   cbDisplayNavBar.isSelected() &&
                   cbDisplayMainToolBar.isSelected() &&
                  !cbUseGTKLookAndFeel.isSelected() &&
                   cbDisplayFolderList.isSelected() &&
                   cbLongFolderList.isSelected() &&
                  !cbDisplayQuickViewer.isSelected() &&
                   rbQuickViewerAtBottom.isSelected();
    }

    /**
     * Calling selectOptions(true, true, true, true, true) produces exactly the state that
     * isSelectedDefault tests for, including the long folder list and the bottom position.
     */
    private void setSelectedDefault()
    {
        selectOptions(true,true,true,true,true);
    }

    private boolean isSelectedGW()
    {
        return     cbDisplayMainMenu.isSelected() &&
                  !cbDisplayNavBar.isSelected() &&
                  cbDisplayMainToolBar.isSelected() &&
                  !cbUseGTKLookAndFeel.isSelected() &&
                  cbDisplayFolderList.isSelected() &&
                  !cbLongFolderList.isSelected() &&
                  !cbDisplayQuickViewer.isSelected() &&
                  rbQuickViewerAtBottom.isSelected();
    }

    private void setSelectedGW()
    {
        // This matches isSelectedGW: there is no nav bar, the folder list is short, and the quick
        // viewer is at the bottom.
        selectOptions(true,false,true,false,true);
    }

    private boolean isSelectedSimplified()
    {
        return    !cbDisplayMainMenu.isSelected() &&
                   cbDisplayNavBar.isSelected() &&
                  !cbDisplayMainToolBar.isSelected() &&
                  !cbUseGTKLookAndFeel.isSelected() &&
                   cbDisplayFolderList.isSelected() &&
                  !cbLongFolderList.isSelected() &&
                  !cbDisplayQuickViewer.isSelected() &&
                   rbQuickViewerAtRight.isSelected();
    }

    private void setSelectedSimplified()
    {
        // Passing false for the bottom position selects the right-hand radio, which
        // isSelectedSimplified requires, along with the nav bar only.
        selectOptions(false,true,false,false,false);
    }

    /**
     * Every preset uses the same fixed values for GTK off, folder list shown and quick viewer
     * hidden. Both radios are set so that the one passed true ends up selected regardless of the
     * button group. Each state change here fires ViewItemListener.
     */
    private void selectOptions(boolean displayMainMenu, boolean displayNavBar,
                               boolean displayMainToolBar, boolean longFolderList,
                               boolean displayQuickViewerAtBottom)
    {
        cbDisplayMainMenu.setSelected(displayMainMenu);
        cbDisplayNavBar.setSelected(displayNavBar);
        cbDisplayMainToolBar.setSelected(displayMainToolBar);
        cbUseGTKLookAndFeel.setSelected(false);
        cbDisplayFolderList.setSelected(true);
        cbLongFolderList.setSelected(longFolderList);
        cbDisplayQuickViewer.setSelected(false);
        rbQuickViewerAtBottom.setSelected(displayQuickViewerAtBottom);
        rbQuickViewerAtRight.setSelected(!displayQuickViewerAtBottom);
    }
}//end of AppearanceOptionsPanel
