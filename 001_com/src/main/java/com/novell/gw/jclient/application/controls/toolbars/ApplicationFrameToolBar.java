/*
 * Builds a Swing toolbar whose buttons come from an ActionList and whose contents, style and
 * layout are stored in per-toolbar options keyed by the toolbar's name. init reconciles stored
 * settings with the defaults, or converts legacy ApplicationOptions entries, and must run before
 * build. build turns each non-removed ComponentInfo into a separator or the action's toolbar
 * component, then applies style and layout. setCustomized switches a drag-and-drop editing mode in
 * which children get drag listeners, the inner drop listener accepts drops, the arrow painter
 * marks the insert point and each change is reported to CustomizeToolBarDialog.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ButtonInfo;
import com.syreren.CustomizableToolBarComponent;
import com.syreren.CustomizableToolBarSeparator;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionsUtils;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.menus.ToolBarPopupMenu;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.toolbars.ext.ChevronToolbar;
import com.novell.gw.jclient.application.controls.toolbars.ext.SuperButton;
import com.novell.gw.jclient.application.controls.toolbars.ext.ToolBarComponentDragListener;
import com.novell.gw.jclient.application.controls.toolbars.ext.ToolBarComponentTransferData;
import com.novell.gw.jclient.application.controls.toolbars.ext.ToolBarUtils;
import com.novell.gw.jclient.application.controls.toolbars.ext.TransferableToolBarComponent;
import com.novell.gw.jclient.application.controls.toolbars.item.CustomizeToolBarDialog;
import com.novell.gw.jclient.application.controls.toolbars.navigation.InsertPosition;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.ActionInfo;
import com.novell.gw.jclient.bl.om.options.ComponentInfo;
import com.novell.gw.jclient.bl.om.options.SeparatorInfo;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions.State;
import com.novell.gw.jclient.bl.om.options.ToolBarsOptions;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * 
 * This is a customizable tool bar.
 * 
 * 
 */
public abstract class ApplicationFrameToolBar extends ChevronToolbar implements
                                                                     MVCView
{
  private static Logger logger = 
    Logger.getLogger(ApplicationFrameToolBar.class);

  /**
   * Source of every AppAction placed on the bar; build, getButtonInfo and getDefaultComponentInfo
   * look actions up here by key.
   */
  private ActionList appActionList;

  /**
   * Current button style; both add overloads apply it to each customizable component as it is
   * inserted, so it must be set before components are added.
   */
  private ToolBarOptions.Style style;
  private MVCController controller;
  /**
   * Starts as SINGLE_ROW_OF_BUTTONS_ONLY, which lets changeToolBarLayout skip a repeated request
   * for the layout already set.
   */
  private ToolBarOptions.Layout layoutId;

  /**
   * Equals the legacy integer that convertLayout maps to SINGLE_ROW_OF_BUTTONS_ONLY.
   */
  public static final int TOOLBAR_LAYOUT_SINGLE_ROW_OF_BUTTONS_ONLY = 0;

  /**
   * Equals the legacy integer that convertLayout maps to MULTIPLE_ROW_OF_BUTTONS.
   */
  public static final int TOOLBAR_LAYOUT_MULTIPLE_ROW_OF_BUTTONS = 1;

  public ApplicationFrameToolBar(ActionList actionList, 
                                 String name) {
    // Delegates with customization enabled, so the popup menu and drop target are created.
    this(actionList, name, true);
  }

  public ApplicationFrameToolBar(ActionList actionList, 
                                 String name, boolean attachAdditionalCapabilities) {
    super();
    style = ToolBarOptions.Style.PICTURE_AND_SELECTED_TEXT;
    layoutId = ToolBarOptions.Layout.SINGLE_ROW_OF_BUTTONS_ONLY;
    // The collections and the arrow painter are created here, before setName or any add call can
    // reach them.
    customized = false;
    arrowPainter = new ArrowPainter();
    componentDragListenerList = new ArrayList<ToolBarComponentDragListener>();
    componentStatesMap = new HashMap<Component, Boolean>();
    customizable = true;

    // Replaces the inherited skin bindings with a single one that maps the selection border color
    // to the background property.
    skinnableDelegate.clearPropertyBindings();
    skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR, ComponentProperty.BACKGROUND);

    // Overwrites the true set above; when false, toolBarPopupMenu and dropTarget stay null and
    // customization mode cannot be used.
    this.customizable = attachAdditionalCapabilities;
    this.controller = new ApplicationFrameToolbarController(this, actionList);
    setName(name);
    appActionList = actionList;
    putClientProperty("JToolBar.isRollover", Boolean.TRUE);
    setFloatable(false);
    setComponentOrientation(UIUtils.getComponentOrientation());
    
    // The drop target accepts copy or move but stays inactive until setCustomized(true) turns it
    // on.
    if(customizable)
    {
      toolBarPopupMenu = new ToolBarPopupMenu(actionList, this);
      setComponentPopupMenu(toolBarPopupMenu);
      dropTarget = new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new ToolBarDropListener());
      dropTarget.setActive(false);
    }
  }

  /**
   * Clears all children before build so rebuilding never duplicates buttons; validate and repaint
   * make the new contents visible at once.
   */
  public void rebuild() {
    removeAll();
    build();
    validate();
    repaint();
  }

  /**
   * First persists the removal of this bar's stored options, then puts fresh defaults into the
   * in-memory set so build has options to read. A failed write is only logged and the reset still
   * goes ahead.
   */
  public void reset() {
    OptionManager optionManager = OptionManager.getInstance();
    ToolBarsOptions toolBarsOptions = optionManager.getToolBarsOptions();
    String toolBarName = getName();
    
    try
    {
      toolBarsOptions.putToolBarOptions(toolBarName, null);
      optionManager.writeOptions(optionManager.getToolBarsOptions());
    } 
    catch (GWCommandException e)
    {
      logger.error(e);
    }
    
    ToolBarOptions toolBarOptions = getDefaultOptions();
    toolBarsOptions.putToolBarOptions(toolBarName, toolBarOptions);    
    rebuild();
  }
  /**
   * Runs mergeNewSettings on sample lists and logs the result. Assuming indexOfAction returns the
   * list position, ACCEPT lands after DELEGATE at index 1, ORGANIZATION lands after OFF at index
   * 5, and USER is dropped as not in the old list and not ADDED. That gives DELEGATE, ACCEPT,
   * DECLINE, GROUP, OFF (REMOVED), ORGANIZATION, RESOURCE.
   */
  public static void main(String[] args)
  {
    List<ComponentInfo> oldSettings = new ArrayList<ComponentInfo>();
    oldSettings.add(ComponentInfo.getInstance(ActionKey.DELEGATE));
    oldSettings.add(ComponentInfo.getInstance(ActionKey.ACCEPT));
    oldSettings.add(ComponentInfo.getInstance(ActionKey.DECLINE));
    oldSettings.add(ComponentInfo.getInstance(ActionKey.AB_FILTER_GROUP));
    oldSettings.add(ComponentInfo.getInstance(ActionKey.AB_FILTER_OFF));
    oldSettings.add(ComponentInfo.getInstance(ActionKey.AB_FILTER_ORGANIZATION));
    
    List<ComponentInfo> newSettings = new ArrayList<ComponentInfo>();
    newSettings.add(ComponentInfo.getInstance(ActionKey.DELEGATE));
    newSettings.add(ComponentInfo.getInstance(ActionKey.DECLINE));
    newSettings.add(ComponentInfo.getInstance(ActionKey.AB_FILTER_GROUP));
    ComponentInfo componentInfo = ComponentInfo.getInstance(ActionKey.AB_FILTER_OFF);
    componentInfo.setState(State.REMOVED);
    newSettings.add(componentInfo);

    componentInfo = ComponentInfo.getInstance(ActionKey.AB_FILTER_RESOURCE);
    componentInfo.setState(State.ADDED);
    newSettings.add(componentInfo);
    
    componentInfo = ComponentInfo.getInstance(ActionKey.AB_FILTER_USER);
    componentInfo.setState(State.REMOVED);
    newSettings.add(componentInfo);
    
    List<ComponentInfo> finalComponentInfos = mergeNewSettings(oldSettings, newSettings);
    for(Iterator it = finalComponentInfos.iterator(); it.hasNext();)
    {
      ComponentInfo compInfo = (ComponentInfo)it.next();
      logger.debug("componentInfo: " + compInfo);
    }
  }
  /**
   * Merges the defaults (oldSettings) into the saved list (newSettings). A default action missing
   * from the saved list is reset to DEFAULT and inserted right after the nearest earlier default
   * action already present, or appended when none is found. A saved action that is no longer among
   * the defaults is dropped unless its state is ADDED. Separators are kept as saved. The main
   * method traces one example.
   */
  private static List<ComponentInfo> mergeNewSettings(List<ComponentInfo> oldSettings,
                                                      List<ComponentInfo> newSettings)
  {
    List<ComponentInfo> finalComponentInfos = new ArrayList<ComponentInfo>();
    finalComponentInfos.addAll(newSettings);
    
    // Iterates over an array copy so that insertions into finalComponentInfos do not disturb this
    // loop.
    for(ComponentInfo oldInfo : oldSettings.toArray(new ComponentInfo[finalComponentInfos.size()]))
    {
      if(oldInfo instanceof ActionInfo)
      {
        int indexOfAction = ComponentInfo.indexOfAction(finalComponentInfos, 
                                                  ((ActionInfo)oldInfo).getComponentSource());
        if(indexOfAction == -1)
        {
          oldInfo.setState(State.DEFAULT);
          
          //find previous component with assigned index
          for(int i = oldSettings.indexOf(oldInfo) - 1; i >= 0; i--)
          {
            ComponentInfo info = oldSettings.get(i);
            if(info instanceof ActionInfo) 
            {
              indexOfAction = ComponentInfo.indexOfAction(finalComponentInfos, 
                                   ((ActionInfo)info).getComponentSource());
            }
            
            // Scanning stops at the first predecessor found at a position above 0. A match at
            // position 0 does not stop it, so the scan keeps going back and the last value checked
            // decides where the action goes.
            if(indexOfAction > 0) break;
          }

          if(indexOfAction != -1)
          {
            finalComponentInfos.add(indexOfAction + 1, oldInfo);
          } 
          else //append at the end     
          {
            finalComponentInfos.add(oldInfo);
          }
        }
      }
    }

    // Works on an array copy because entries are removed from the list during the loop.
    for(ComponentInfo componentInfo : finalComponentInfos.toArray(new ComponentInfo[finalComponentInfos.size()]))
    {
      if(componentInfo instanceof ActionInfo)
      {
        if(ComponentInfo.indexOfAction(oldSettings, 
                                 ((ActionInfo)componentInfo).getComponentSource()) == -1
                                 && componentInfo.getState() != State.ADDED)
        {
          finalComponentInfos.remove(componentInfo);
        }
      }
    }

    return finalComponentInfos;
  }
  
  /**
   * Converts a legacy list of ButtonInfo objects into ComponentInfos on top of the default list.
   * Each known action keeps its show-text flag and is either updated in place or inserted after
   * the nearest earlier known legacy action. Separators, non-ButtonInfo entries and names that
   * ActionsUtils cannot resolve are skipped.
   */
  private static List<ComponentInfo> mergeOldSettings(List<ComponentInfo> newSettings, 
                                                     List oldSettings)
  {
    List<ComponentInfo> finalComponentInfos = new ArrayList<ComponentInfo>();
    finalComponentInfos.addAll(newSettings);
    
    for(Object obj : oldSettings.toArray())
    {
      if(obj instanceof ButtonInfo)
      {
        ButtonInfo oldInfo = (ButtonInfo)obj;
        if(!oldInfo.equals(ButtonInfo.SEPARATOR))
        {
          ActionKey actionKey = ActionsUtils.findAction(oldInfo.getActionName());
          if(actionKey != null)
          {
            int indexOfAction = ComponentInfo.indexOfAction(finalComponentInfos, 
                                                            actionKey);
            if(indexOfAction == -1)
            {
              //find previous component with assigned index
              for(int i = oldSettings.indexOf(oldInfo) - 1; i >= 0; i--)
              {
                // Casts without a type check, so this scan requires every earlier entry in the
                // legacy list to be a ButtonInfo.
                ButtonInfo info = (ButtonInfo)oldSettings.get(i);
                ActionKey key = ActionsUtils.findAction(info.getActionName());
                if(!info.equals(ButtonInfo.SEPARATOR) && key != null)
                {
                  indexOfAction = ComponentInfo.indexOfAction(finalComponentInfos, 
                                                              key);
                }
                
                if(indexOfAction > 0) break;
              }

              // Built from the key, so it carries the current action's defaults, and only the
              // show-text flag is copied from the legacy entry.
              ActionInfo componentInfo = (ActionInfo)ComponentInfo.getInstance(actionKey);
              componentInfo.setShowWithText(oldInfo.isShowTextLabel());
              if(indexOfAction != -1)
              {
                finalComponentInfos.add(indexOfAction + 1, componentInfo);
              } 
              else //append at the end     
              {
                finalComponentInfos.add(componentInfo);
              }
            }
            else //changing show label info for already present component
            {
              ActionInfo componentInfo = (ActionInfo)finalComponentInfos.get(indexOfAction);
              componentInfo.setShowWithText(oldInfo.isShowTextLabel());
            }
          }
        }
      }      
    }

    return finalComponentInfos;
  }
  
  /**
   * Maps the legacy integer style codes 1 to 4; any other value, including 0, falls back to
   * PICTURE_AND_TEXT.
   */
  private static ToolBarOptions.Style convertStyle(int oldStyle)
  {
    switch(oldStyle)
    {
      case 1: return ToolBarOptions.Style.PICTURE;
      case 2: return ToolBarOptions.Style.PICTURE_AND_TEXT;
      case 3: return ToolBarOptions.Style.PICTURE_AND_SELECTED_TEXT;
      case 4: return ToolBarOptions.Style.PREVIEW;
      default: return ToolBarOptions.Style.PICTURE_AND_TEXT;
    }
  }
  
  /**
   * Maps legacy layout codes 0 and 1; any other value becomes the single-row layout.
   */
  private static ToolBarOptions.Layout convertLayout(int oldLayout)
  {
    switch(oldLayout)
    {
      case 0: return ToolBarOptions.Layout.SINGLE_ROW_OF_BUTTONS_ONLY;
      case 1: return ToolBarOptions.Layout.MULTIPLE_ROW_OF_BUTTONS;
      default: return ToolBarOptions.Layout.SINGLE_ROW_OF_BUTTONS_ONLY;
    }
  }
  
  /**
   * Ensures the in-memory options hold an entry for this bar before build reads it. A saved entry
   * whose components are all in DEFAULT state is replaced by the current defaults; otherwise the
   * defaults are merged in via mergeNewSettings.
   */
  protected void init() {
    OptionManager optionManager = OptionManager.getInstance();
    ToolBarsOptions toolBarsOptions = optionManager.getToolBarsOptions();
    String toolBarName = getName();
    ToolBarOptions toolBarOptions = toolBarsOptions.getToolBarOptions(toolBarName);
    if (toolBarOptions != null) 
    {
      ToolBarOptions defaultOptions = getDefaultOptions();
      
      List<ComponentInfo> newSettings = toolBarOptions.getComponentInfos();
      List<ComponentInfo> oldSettings = defaultOptions.getComponentInfos();
      
      // An empty saved list also counts as all-default here, so it is replaced by the defaults.
      boolean allInfoAreDefaultProperty = true;
      for(ComponentInfo info : newSettings)
      {
        if(info.getState() != State.DEFAULT)
        {
          allInfoAreDefaultProperty = false;
          break;
        }
      }
      
      if(allInfoAreDefaultProperty)
      {
        toolBarOptions.setComponentInfos(oldSettings);
        return;
      }
      
      toolBarOptions.setComponentInfos(mergeNewSettings(oldSettings, newSettings));
    } 
    else //no tool bar options for this toolbar currently saved
    {
      // No entry is stored yet, so legacy ApplicationOptions keys prefixed with the toolbar name
      // are checked for a one-time conversion.
      ApplicationOptions options = ApplicationOptions.getInstance();
      Boolean modified = options.getBoolean(toolBarName + "TOOLBAR_MODIFIED");
      ToolBarOptions toolBarOpt = getDefaultOptions();

      if(modified != null && modified) 
      {
        List list = options.getList(toolBarName);

        // options.getInteger is unboxed into the int parameter, so this needs both legacy layout
        // and style keys present once the modified flag is true.
        toolBarOpt.setLayout(convertLayout(options.getInteger(toolBarName + "TOOLBAR_LAYOUT")));
        toolBarOpt.setStyle(convertStyle(options.getInteger(toolBarName + "TOOLBAR_STYLE")));
        
        // An empty list or one whose first element is not a String is taken as the legacy
        // ButtonInfo format and converted. A list of Strings leaves the default components in
        // place.
        if(list.isEmpty() || !(list.get(0) instanceof String)) //convert from old settings
        {
          toolBarOpt.setComponentInfos(mergeOldSettings(toolBarOpt.getComponentInfos(), list));
        }
        // Marked as changed, and the legacy list and flag are cleared so the conversion does not
        // run again on the next start.
        toolBarOpt.setChanged(true);
        options.put(toolBarName, Collections.EMPTY_LIST);
        options.put(toolBarName + "TOOLBAR_MODIFIED", false);
      }
      try
      {
        optionManager.writeOptions(optionManager.getToolBarsOptions());
      } 
      catch (GWCommandException e)
      {
        logger.error(e);
      }
      // Stored in memory after the write above; build depends on this entry being present.
      toolBarsOptions.putToolBarOptions(toolBarName, toolBarOpt);
    }
  }

  /**
   * Writes the legacy defaults. Style 3 and layout 0 convert to PICTURE_AND_SELECTED_TEXT and
   * SINGLE_ROW_OF_BUTTONS_ONLY, which match getDefaultOptions.
   */
  protected void buildDefault() {
    ApplicationOptions opt = ApplicationOptions.getInstance();
    opt.put(getName() + "TOOLBAR_MODIFIED", Boolean.FALSE);
    opt.put(getName() + "TOOLBAR_STYLE", 3);
    opt.put(getName() + "TOOLBAR_LAYOUT", 0);
  }

  /**
   * Returns options with this bar's name, the default style and layout, and changed set to false.
   * No components are set here, and init and reset treat whatever this returns as the reference
   * defaults.
   */
  protected ToolBarOptions getDefaultOptions() 
  {
    ToolBarOptions toolBarOptions = new ToolBarOptions();
    toolBarOptions.setName(getName());
    toolBarOptions.setStyle(ToolBarOptions.Style.PICTURE_AND_SELECTED_TEXT);
    toolBarOptions.setLayout(ToolBarOptions.Layout.SINGLE_ROW_OF_BUTTONS_ONLY);
    toolBarOptions.setChanged(false);
    
    return toolBarOptions;
  }

  /**
   * Rejects any name containing an underscore with IllegalArgumentException; null is passed on
   * unchanged.
   */
  public void setName(String name) 
  {
    logger.debug("name: " + name);
    if(name != null && name.contains("_"))
    {
      throw new IllegalArgumentException();
    }
    super.setName(name);
  }
  
  /**
   * Builds a legacy ButtonInfo from the key's old name; when the action is absent from the list,
   * show-text is false.
   */
  protected ButtonInfo getButtonInfo(ActionKey actionKey)
  {
    AppAction action = appActionList.getAction( actionKey );
    boolean showWithText = action != null && action.showWithText();
    return new ButtonInfo(actionKey.getOldName(), showWithText);
  }
  
  /**
   * For action entries, copies the show-text flag from the live action, so the action must exist
   * in appActionList or this fails.
   */
  protected ComponentInfo getDefaultComponentInfo(Object componentName)
  {
    ComponentInfo componentInfo = ComponentInfo.getInstance(componentName);
    if(componentInfo instanceof ActionInfo)
    {
      ActionInfo actionInfo = (ActionInfo)componentInfo;
      actionInfo.setShowWithText(appActionList.getAction( actionInfo.getComponentSource() ).showWithText());
    }
    return componentInfo;
  }

  /**
   * Requires that init has already stored options under this name; a missing entry makes
   * getComponentInfos fail. Style and layout are applied after all components are added, so nested
   * containers are restyled too.
   */
  protected void build() 
  {
    OptionManager optionManager = OptionManager.getInstance();
    ToolBarsOptions toolBarsOptions = optionManager.getToolBarsOptions();

    String toolBarName = getName();
    
    ToolBarOptions toolBarOptions = toolBarsOptions.getToolBarOptions(toolBarName);

    List<ComponentInfo> componentInfos = toolBarOptions.getComponentInfos();

    for (ComponentInfo componentInfo : componentInfos) 
    {
      // Null entries and entries marked REMOVED stay in the options but produce no component.
      if (componentInfo != null && componentInfo.getState() != State.REMOVED) 
      {
        if(componentInfo instanceof SeparatorInfo) 
        {
          addSeparator();
        } 
        else if(componentInfo instanceof ActionInfo)
        {
          ActionInfo actionInfo = (ActionInfo)componentInfo;
          AppAction action = appActionList.getAction(actionInfo.getComponentSource());
          if(action == null) 
          {
            logger.debug("action is null, probably application is closing "
                         + "while toolbar is customized, skipping component creation");
            continue;
          }
          JComponent tbc = action.getToolBarComponent();
          // When rebuilding during customization, new components start in preview mode like the
          // existing ones.
          if(customized && tbc instanceof CustomizableToolBarComponent)
          {
            ((CustomizableToolBarComponent)tbc).setPreviewMode(true);
          }
          if(tbc instanceof CustomizableToolBarComponent)
          {
            ((CustomizableToolBarComponent)tbc).setShowTextLabel(actionInfo.isShowWithText());
          }
          add(tbc);
        }
      }
    }
    
    // The popup is pushed down to every descendant, because each child would otherwise show its
    // own popup or none.
    if(customizable) 
      propagatePopupMenu(this);

    changeToolBarButtonsView(toolBarOptions.getStyle());
    changeToolBarLayout(toolBarOptions.getLayout());
  }

  /**
   * Ignored: the controller is fixed in the constructor and getController always returns it.
   */
  public void setController(MVCController controller) {
  }

  public MVCController getController() {
    return controller;
  }

  public void setMVCModel(Object model) {
  }

  /**
   * The toolbar is its own model; setMVCModel ignores its argument.
   */
  public Object getMVCModel() {
    return this;
  }

  public void addSeparator() {
    add(new CustomizableToolBarSeparator());
  }

  public void removeButton(CustomizableToolBarComponent comp) 
  {
    remove((Component)comp);
 }

  /**
   * Scans direct children in order and compares action keys by identity. Separators are skipped.
   * The first SuperButton reached ends the search with whatever that button returns for the key,
   * so later children are not checked. Returns null when nothing matches.
   */
  public CustomizableToolBarComponent getButton(ActionKey actionKey) 
  {
    int componentCount = getComponentCount();
    Component component = null;
    for(int i = 0; i < componentCount; i++)
    {
      component = getComponent(i);
      if(component instanceof CustomizableToolBarComponent
          && !(component instanceof CustomizableToolBarSeparator))
      {
        if(((CustomizableToolBarComponent)component).getDefaultActionName() == actionKey)
        {
          return ((CustomizableToolBarComponent)component);
        }
      }
      else if(component instanceof SuperButton)
      {
        return ((SuperButton)component).getButton(actionKey);
      }
    }
    
    return null;
  }
  
  public boolean containsButton(ActionKey actionKey)
  {
    return getButton(actionKey) != null;
  }

  
  /**
   * Both add overloads stamp the current style on customizable components, so components added by
   * drag and drop match the rest of the bar.
   */
  public Component add(Component comp)
  {
    if(comp instanceof CustomizableToolBarComponent)
    {
      ((CustomizableToolBarComponent)comp).changeComponentStyle(style);
    }
    return super.add(comp);
  }
  
  public Component add(Component comp, int index)
  {
    if(comp instanceof CustomizableToolBarComponent)
    {
      ((CustomizableToolBarComponent)comp).changeComponentStyle(style);
    }
    return super.add(comp, index);
  }
  
  public ToolBarOptions.Style getStyle()
  {
    return style;
  }
  
  /**
   * Re-applies the stored style to the whole component tree, which covers components added before
   * a style change.
   */
  public void updateToolBarButtonsView()
  {
    changeToolBarButtonsView(this);
    validate();
  }
  
  /**
   * Stores the style first because the recursive walk reads the field, not a parameter.
   */
  public void changeToolBarButtonsView(ToolBarOptions.Style style)
  {
    this.style = style;
    updateToolBarButtonsView();
  }
  
  /**
   * Recurses into plain containers but not into customizable components, which restyle themselves
   * through changeComponentStyle.
   */
  private void changeToolBarButtonsView(Container container)
  {
    int componentCount = container.getComponentCount();
    Component component;
    for(int i = 0; i < componentCount; i++)
    {
      component = container.getComponent(i);
      if(component instanceof CustomizableToolBarComponent)
      {
        ((CustomizableToolBarComponent)component).changeComponentStyle(style);
      }
      else if(component instanceof Container)
      {
        changeToolBarButtonsView((Container)component);
      }
    }
  }

  public ToolBarOptions.Layout getLayoutId() {
    return layoutId;
  }

  /**
   * Only the two known layouts are accepted; anything else, null included, throws. Because the
   * constructor starts at SINGLE_ROW_OF_BUTTONS_ONLY, a first call with that value returns early
   * without calling setLayout.
   */
  public void changeToolBarLayout(ToolBarOptions.Layout layoutId) 
  {
    if(layoutId != ToolBarOptions.Layout.MULTIPLE_ROW_OF_BUTTONS 
        && layoutId != ToolBarOptions.Layout.SINGLE_ROW_OF_BUTTONS_ONLY)
    {
      throw new IllegalArgumentException("unsoported agrument value: " + layoutId);
    }
    
    if (this.layoutId == layoutId) return;
    if(layoutId == ToolBarOptions.Layout.MULTIPLE_ROW_OF_BUTTONS){
      setLayout(getMultilineLayout());
    } else {
      setLayout(getChevronLayout());
    }
    this.layoutId = layoutId;
    
    validate();
  }
  
  public boolean isCustomized()
  {
    return customized;
  }
  
  /**
   * Requires the bar to be shown, since entering the mode uses the root pane, and to have been
   * built with customization enabled, since dropTarget exists only then. Entering adds the arrow
   * painter 10 layers above the drag layer, gives each direct customizable child a drag listener
   * and preview mode, activates the drop target and broadcasts a start command. Leaving reverses
   * these steps and clears every registered drag listener. customized changes only after the whole
   * switch.
   */
  public void setCustomized(boolean mode)
  {
    
    if(mode)
    {
      //showing drop target arrow image
      getRootPane().getLayeredPane().add(arrowPainter, new Integer(JLayeredPane.DRAG_LAYER.intValue() + 10));
      //only direct children are processed, not "nested" tool bars

      for(Component component : getComponents())
      {
        if(component instanceof CustomizableToolBarComponent && component instanceof JComponent)
        {
          createDragListenerForComponent((JComponent)component, ComponentInfo.getInstance((CustomizableToolBarComponent)component));
          ((CustomizableToolBarComponent)component).setPreviewMode(mode);
        }
      }
      dropTarget.setActive(true);
      appActionList.processCommand( new GlobalCommand(
                                     Commands.START_TOOL_BAR_CUSTOMIZATION_MODE,
                                     new ToolbarCustomizationModeCommandObject(this) ) );
    }
    else
    {
      // Leaving the mode can happen after disposal, when getRootPane returns null; the painter
      // removal is skipped then.
      if(getRootPane() != null) //no RootPane is available once the component is disposed
      {
        getRootPane().getLayeredPane().remove(arrowPainter);
      }

      Component[] components = getComponents();
      int componentsSize = components.length;
      //"nested" toolbars -- NOT updated
      for(int i = 0; i < componentsSize; i++)
      {
        if(components[i] instanceof CustomizableToolBarComponent && components[i] instanceof JComponent)
        {
          ((CustomizableToolBarComponent)components[i]).setPreviewMode(mode);
        }
      }
      logger.debug("number of registered drag listeners: " + componentDragListenerList.size());
      for(ToolBarComponentDragListener tbcdl : componentDragListenerList)
      {
        tbcdl.clear();
      }
      componentDragListenerList.clear();
      dropTarget.setActive(false);
      appActionList.processCommand(  new GlobalCommand(
                                      Commands.FINISH_TOOL_BAR_CUSTOMIZATION_MODE,
                                      new ToolbarCustomizationModeCommandObject(this) )  );
    }
    customized = mode;
    logger.debug("tool bar's customize mode is " + (mode ? "on" : "off"));
  }

  /**
   * Disables a tree recursively. Plain components have their previous enabled flag recorded in
   * componentStatesMap for enableAll, while customizable components switch to disabled mode and
   * their children are not visited. Starting at this toolbar clears the map first, so only the
   * latest disable pass is remembered.
   */
  public void disableAll(Component component)
  {
    if(component == null)
    {
      throw new IllegalArgumentException("component is null");
    }
    
    if(component == this)
    {
      componentStatesMap.clear();
    }
    
    if(component instanceof CustomizableToolBarComponent) 
    {
      ((CustomizableToolBarComponent)component).setDisabledMode(true);
    } 
    else 
    {
      componentStatesMap.put(component, component.isEnabled());
      component.setEnabled(false);
      
      if(component instanceof Container)
      {
        Component[] components = ((Container)component).getComponents();
        for(Component comp : components)
        {
          disableAll(comp);
        }
      }
    }
  }
    
  /**
   * Undoes disableAll over the same tree. Each saved flag is removed from the map as it is
   * restored, and a component with no saved state is enabled and logged.
   */
  public void enableAll(Component component)
  {
    if(component == null)
    {
      throw new IllegalArgumentException("component is null");
    }

    if(component instanceof CustomizableToolBarComponent) 
    {
      ((CustomizableToolBarComponent)component).setDisabledMode(false);
    } 
    else 
    {
      Boolean enable = componentStatesMap.remove(component);
      if(enable == null) 
      {
        logger.warn("[" + getName() + "] state is not saved for component: " + component);
        enable = Boolean.TRUE;
      }
      component.setEnabled(enable);
      
      if(component instanceof Container)
      {
        Component[] components = ((Container)component).getComponents();
        for(Component comp : components)
        {
          enableAll(comp);
        }
      }
    }
  }
    
  /**
   * Valid only in customization mode and only for customizable components; after removal the
   * customize dialog re-reads the configuration.
   */
  public void removeToolBarComponent(JComponent tbComponent)
  {
    if(!customized)
    {
      throw new IllegalStateException("toolbar is not in customized mode");
    }
    if(!(tbComponent instanceof CustomizableToolBarComponent))
    {
      throw new IllegalArgumentException("component is not CustomizableToolBarComponent instance");
    }
    removeButton((CustomizableToolBarComponent)tbComponent);
    CustomizeToolBarDialog.getInstance().updateToolBarConfig();
  }
  
  /**
   * The listener is kept in componentDragListenerList so that leaving customization mode can clear
   * it; the component is dragged as a move carrying both the component and its ComponentInfo.
   */
  public void createDragListenerForComponent(JComponent component, ComponentInfo componentInfo)
  {
    ToolBarComponentTransferData transferData = new ToolBarComponentTransferData(component, componentInfo);
    ToolBarComponentDragListener dragListener = new ToolBarComponentDragListener(component,
                                                                                 DnDConstants.ACTION_MOVE,
                                                                                 new TransferableToolBarComponent(transferData));
    componentDragListenerList.add(dragListener);
  }  
  
  /**
   * With customization off, toolBarPopupMenu is null, and that null is still set on every child
   * after the warning.
   */
  private void propagatePopupMenu(Container container)
  {
    if(toolBarPopupMenu == null)
    {
      logger.warn("null is set as popup menu to all children of " + container.getClass().getName());
    }
    
    Component[] components = container.getComponents();
    for(Component c : components)
    {
      if(c instanceof JComponent)
      {
        ((JComponent)c).setComponentPopupMenu(toolBarPopupMenu);
      }
      
      if(c instanceof Container)
      {
        propagatePopupMenu((Container)c);
      }
    }
  }
  
  /**
   * Picks the drop slot among visible direct customizable children. Those whose top lies below the
   * point are skipped once y exceeds 4. The first child whose right edge is at or past x and whose
   * bottom is at or past y takes the insert before it; otherwise the insert goes after the last
   * eligible child. Example: children spanning x 0 to 30 and 30 to 60, point x 45 y 10, inserts
   * before the second. At x 100 it inserts after the second. Returns null when no child is
   * eligible.
   */
  public InsertPosition getComponentInsertPosition(Point point)
  {
    if(point == null)
    {
      throw new IllegalArgumentException("location is null");
    }
    
    Component targetComponent = null;
    boolean insertBeforeTargetComponent = false;
    for(Component component : getComponents())
    {
      if(!(component instanceof CustomizableToolBarComponent) 
          || !component.isVisible()
          || (point.y > 4 && component.getY() > point.y)) //some tolerance -- for handling non-multiline layouts
      {
        continue;
      }
      
      targetComponent = component;
      
      if(targetComponent.getX() + targetComponent.getWidth() >= point.x 
          && targetComponent.getY() + targetComponent.getHeight() >= point.y)
      {
        insertBeforeTargetComponent = true;
        break;
      }
    }

    if(targetComponent == null)
    {
      logger.warn("no suitable component found for location: " + point);
      return null;
    }
    
    return insertBeforeTargetComponent ? new InsertPosition(targetComponent) 
                                       : new InsertPosition(targetComponent, false);
  }

  public boolean isMultipleRowLayoutAllowed()
  {
    return true;
  }
  
  /**
   * Draws the drop-position arrow on the root pane's layered pane; dragExit and drop hide it by
   * setting its size to 0.
   */
  private class ArrowPainter extends JComponent
  {
    public void paintComponent(Graphics graphics)
    {
      graphics.drawImage(ImageResources.ICON_YELLOW_DOWNWARD_ARROW.getImage(), 0, 0, ApplicationFrameToolBar.this);
    }

    /**
     * Places the arrow centered on the left edge of the target for a before-insert, or on its
     * right edge otherwise, with the arrow's bottom on the target's top, all relative to the
     * layered pane. Example: target at screen x 200, pane at 50, arrow 16 wide, before-insert
     * gives x 142.
     */
    public void adjustLocation(Point point)
    {
      // A zero height means the arrow was hidden or never shown, so it is sized back to the icon
      // before use.
      if(getHeight() == 0)
      {
        setSize(ImageResources.ICON_YELLOW_DOWNWARD_ARROW.getIconWidth(), ImageResources.ICON_YELLOW_DOWNWARD_ARROW.getIconHeight());
      }

      Point layeredPaneLocation = ApplicationFrameToolBar.this.getRootPane().getLayeredPane().getLocationOnScreen();

      int xValue;
      InsertPosition insertPosition = getComponentInsertPosition(point);
      if(insertPosition == null)
      {
        logger.warn("no suitable component found for location: " + point);
        return;
      }
      
      if(insertPosition.isBeforeComponent())
      {
        xValue = insertPosition.getComponent().getLocationOnScreen().x - layeredPaneLocation.x - getWidth() / 2;
      } 
      else
      {
        xValue = insertPosition.getComponent().getLocationOnScreen().x - layeredPaneLocation.x - getWidth() / 2
                      + insertPosition.getComponent().getWidth();
      }
      
      setLocation(xValue, 
                  insertPosition.getComponent().getLocationOnScreen().y - layeredPaneLocation.y - getHeight());
     
    }
  }
  
  
  /**
   * Handles drops while customization is active: accepts only the toolbar-component flavor with a
   * copy or move action, moves the arrow during the drag, and inserts a new component on drop.
   */
  private class ToolBarDropListener implements DropTargetListener
  {
    private void processDragEnterAndOverEvent(DropTargetDragEvent event)
    {
      // Rejects data of another flavor or an action outside the target's default copy-or-move set,
      // so the cursor shows no drop is possible.
      if(!(event.getTransferable().isDataFlavorSupported(TransferableToolBarComponent.componentFlavor))
          || (event.getDropAction() & event.getDropTargetContext().getDropTarget().getDefaultActions()) == 0) 
      {
        //reset cursor
        event.rejectDrag();
        return;
      }

      int dropAction = event.getDropAction();
      event.acceptDrag(dropAction);
      arrowPainter.adjustLocation(event.getLocation());
      arrowPainter.repaint();
    }
    
    public void dragEnter(DropTargetDragEvent event)
    {
      processDragEnterAndOverEvent(event);
    }
    
    public void dragOver(DropTargetDragEvent event)
    {
      processDragEnterAndOverEvent(event);
    }
    
    public void dropActionChanged(DropTargetDragEvent event)
    {
      logger.debug(">>>>>dropActionChanged<<<<<");
      processDragEnterAndOverEvent(event);
    }
    
    public void dragExit(DropTargetEvent event)
    {
      logger.debug("dragExit");
      arrowPainter.setSize(0, 0);
    }
    
    public void drop(DropTargetDropEvent event)
    {
      logger.debug("drop");
      arrowPainter.setSize(0, 0);
      
      // Actions other than move or copy return without accepting or rejecting the drop.
      if((event.getDropAction() & (DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY)) == 0)
      {
        return;
      }
      logger.debug("drop action ACTION_COPY || ACTION_MOVE");

      if(event.getTransferable().isDataFlavorSupported(TransferableToolBarComponent.componentFlavor))
      {
        logger.debug("flavor supported");
        Object transferData = getTransferData(event.getTransferable());
        logger.debug("transferData: " + transferData);
        if(transferData == null)
        {
          logger.debug("transferData == null");
          event.rejectDrop();
          return;
        }
        logger.debug("transferData class: " + transferData.getClass().getName());
        
        ToolBarComponentTransferData tbcbtd = (ToolBarComponentTransferData)transferData;
        event.acceptDrop(event.getDropAction());
        logger.debug("drop accepted");
        // A copied action already on this bar is still accepted and completed, but nothing is
        // added, which keeps duplicate buttons out.
        if((event.getDropAction() & DnDConstants.ACTION_COPY) != 0 
            && tbcbtd.getComponentInfo() instanceof ActionInfo
            && containsButton(((ActionInfo)tbcbtd.getComponentInfo()).getComponentSource()))
        {
          logger.debug("component already present > skipping");
        } 
        else 
        {
          processComponentDrop(tbcbtd, event.getLocation(), event.getDropAction());
        }
        event.dropComplete(true);
        logger.debug("drop completed");
      }
    }

    /**
     * Returns null when the flavor is missing or reading the data throws; the exception is only
     * logged.
     */
    private Object getTransferData(Transferable transferable)
    {
      Object transferData = null;
      if(transferable.isDataFlavorSupported(TransferableToolBarComponent.componentFlavor))
      {
        try
        {
          transferData = transferable.getTransferData(TransferableToolBarComponent.componentFlavor);
        } 
        catch(Exception e)
        {
          logger.warn("Exception: " + e);
        }
      }
      return transferData;
    }
    
    /**
     * For a move, the dragged component is removed first, unless it is dropped onto itself, which
     * does nothing. The insert position is then computed on the shortened bar. A separator gets a
     * fresh instance; an action gets its toolbar component from the top-level ApplicationFrame's
     * controller. The new component starts in preview mode and gets its own drag listener.
     */
    private void processComponentDrop(ToolBarComponentTransferData tbcbtd, Point point, int dndAction)
    {
      if((dndAction & DnDConstants.ACTION_MOVE) != 0) 
      {
        if(getComponentAt(point) == tbcbtd.getComponent())
        {
          logger.debug("dropping component on itself");
          return;
        }
        logger.debug("removind from component from drag source");
        // Goes through removeToolBarComponent, so a move needs customization mode and a
        // customizable component.
        removeToolBarComponent(tbcbtd.getComponent());
      }
      
      InsertPosition insertPosition = getComponentInsertPosition(point);

      Component targetComponent = insertPosition == null ? null : insertPosition.getComponent();
      
      ComponentInfo componentInfo;
      componentInfo = tbcbtd.getComponentInfo();
      JComponent tbClonedComponent = null;
      logger.debug("cloning component with action: " + componentInfo.getComponentSource());
      if(componentInfo instanceof SeparatorInfo)
      {
        tbClonedComponent = new CustomizableToolBarSeparator();
      }
      else
      {
        ActionInfo actionInfo = (ActionInfo)componentInfo;
        tbClonedComponent = 
          ((ApplicationFrame)getTopLevelAncestor()).getController().
                                      getAction(actionInfo.getComponentSource()).
                                      getToolBarComponent();
        ((CustomizableToolBarComponent)tbClonedComponent).setShowTextLabel(actionInfo.isShowWithText());
      }

      ((CustomizableToolBarComponent)tbClonedComponent).setPreviewMode(true);

      // A null position or an after-insert both append, which also covers a drop beyond the last
      // eligible child.
      if(insertPosition == null || !insertPosition.isBeforeComponent())
      {
        logger.debug("adding at the end");

        add(tbClonedComponent);
      }
      else
      {
        int index = ToolBarUtils.indexOf(targetComponent);
        
        logger.debug("target index: " + index);
        add(tbClonedComponent, index);
      }
      logger.debug("tool bar name: " + getName());

      // Updated after the insert so the dialog sees the final contents of the bar.
      CustomizeToolBarDialog.getInstance().updateToolBarConfig();
      
      createDragListenerForComponent(tbClonedComponent, componentInfo);
      
      validate();
      repaint();
    }
  }

  /**
   * Saved enabled flags for plain components disabled by disableAll, consumed by enableAll.
   */
  private Map<Component, Boolean> componentStatesMap;
  private ArrowPainter arrowPainter;
  /**
   * Drag listeners created while in customization mode; emptied when the mode is left.
   */
  private List<ToolBarComponentDragListener> componentDragListenerList;
  /**
   * Shared popup menu for the bar and all its descendants; null when the bar is not customizable.
   */
  private JPopupMenu toolBarPopupMenu;
  /**
   * Active only during customization; never created for a non-customizable bar.
   */
  private DropTarget dropTarget;
  /**
   * True while in customization mode; removeToolBarComponent checks it, and build reads it to
   * start new components in preview mode.
   */
  private boolean customized;
  /**
   * Set from the constructor argument; controls whether the popup menu and drop target exist and
   * whether build propagates the popup.
   */
  private boolean customizable;
}
