/*
 * Persists the layout of several named toolbars as flat properties. createProperties writes, for
 * each changed toolbar, its layout and style and, per component, its index, its state and, for
 * actions, a show-with-text flag, under keys such as "Main.COMPONENT.X.POSITION". readOptions
 * walks every key in any order, gathering components per toolbar in two scratch maps, by name and
 * by position, and only after all keys are seen turns the positions into an ordered component
 * list. Toolbar names are written with spaces as underscores and registered again with spaces.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.options.ActionInfo;
import com.novell.gw.jclient.bl.om.options.ComponentInfo;
import com.novell.gw.jclient.bl.om.options.Options;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarsOptions;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

public class ToolBarProperties extends OptionsProperties<ToolBarsOptions>
{
	private final static Logger logger = Logger.getLogger(ToolBarProperties.class);
	private final static String POSITION = "POSITION";
	private final static String LAYOUT = "LAYOUT";
	private final static String STYLE = "STYLE";
	private final static String COMPONENT_STATE = "COMPONENT_STATE";
	private final static String SHOW_WITH_TEXT = "SHOW_WITH_TEXT";
	private final static String COMPONENT = "COMPONENT";
	
	@Override
	public Options readOptions(Properties p)
	{
		ToolBarsOptions tbsOptions = new ToolBarsOptions();
		// Lets the POSITION, COMPONENT_STATE and SHOW_WITH_TEXT keys of one component, met in any
		// order, all update a single ComponentInfo.
		Map<ToolBarOptions, Map<String, ComponentInfo>> compInfosByToolBars = 
			new HashMap<ToolBarOptions, Map<String, ComponentInfo>>();
		// Components by saved index; a later key with an equal index replaces the earlier entry.
		Map<ToolBarOptions, Map<Integer, ComponentInfo>> positionsByToolBars = 
			new HashMap<ToolBarOptions, Map<Integer, ComponentInfo>>();
		
		String key = null;
		for(Iterator<Object> i = p.keySet().iterator(); i.hasNext();)
		{
			key = (String)i.next();
			int firstDotIndex = key.indexOf(".");
			// Keys without a dot carry no toolbar name and are skipped.
			if(firstDotIndex!=-1)
			{
				// tool bar
				String tbName = key.substring(0, firstDotIndex);
				ToolBarOptions tbOpt = tbsOptions.getToolBarOptions(
						tbName.replace("_", " "));
				if(tbOpt == null)
				{
					// The new options keep the underscore form as their name but are registered
					// under the spaced form, e.g. "My_Bar" is found as "My Bar".
					tbOpt = new ToolBarOptions();
					tbOpt.setName(tbName);
					
					tbsOptions.putToolBarOptions(
							tbName.replace("_", " "), tbOpt);
					
					compInfosByToolBars.put(tbOpt, new HashMap<String, ComponentInfo>());
					positionsByToolBars.put(tbOpt, new HashMap<Integer, ComponentInfo>());
				}
				String compName = null;
				String compKeyPrefix = new StringBuilder()
					.append(tbName).append(".").append(COMPONENT)
					.append(".").toString();
				String layoutKey = new StringBuilder()
					.append(tbName).append(".").append(LAYOUT)
					.toString();
				String styleKey = new StringBuilder()
					.append(tbName).append(".").append(STYLE)
					.toString();
				// contains matches anywhere in the key, so the component test runs before the
				// LAYOUT and STYLE tests.
				if(key.contains(compKeyPrefix)) 
				{
					// remove keyPrefix from beginning and everything
					// after the component name from end
					String sep = ".";
					compName = key.substring(compKeyPrefix.length(), key.length());
					// For "Main.COMPONENT.SEPARATOR.POSITION" the first cut leaves
					// "SEPARATOR.POSITION" and this one "SEPARATOR"; a key with no dot after the
					// component name makes substring throw.
					compName = compName.substring(
							0, compName.indexOf(sep));
					logger.debug("component: " + compName);
					logger.debug("propertyKey: " + key);
					
					Map<String, ComponentInfo> compInfosByName = 
						compInfosByToolBars.get(tbOpt);
					
					Map<Integer, ComponentInfo> compInfosByPosition = 
						positionsByToolBars.get(tbOpt);
					
					ComponentInfo compInfo = null;
					if(compInfosByName.containsKey(compName))
					{
						compInfo = compInfosByName.get(compName);
					}
					else
					{
						if(compName.equals("SEPARATOR"))
						{
							compInfo = ComponentInfo.getInstance(
									"SEPARATOR");
						}
						else
						{
							// Any name other than SEPARATOR must be an ActionKey constant; an
							// unknown one makes valueOf throw IllegalArgumentException out of
							// readOptions.
							compInfo = ComponentInfo.getInstance(
									ActionKey.valueOf(compName));
						}
						
						// name is used
						// because component may not only represent one action,
						// e.g. separators, etc.
						compInfosByName.put(compName, compInfo);
					}
					
					
					String compPositionKey = new StringBuilder()
						.append(compName).append(".").append(POSITION)
						.toString();
					
					String showWithTextKey = new StringBuilder()
						.append(compName).append(".").append(SHOW_WITH_TEXT)
						.toString();
					
					String compStateKey = new StringBuilder()
						.append(compName).append(".").append(COMPONENT_STATE)
						.toString();
					
					if(key.contains(compPositionKey))
					{
						// A non-numeric position, or a state, layout or style text matching no
						// constant, also throws out of readOptions; nothing here catches it.
						Integer position = Integer.valueOf(p.getProperty(key));
						logger.debug("position: "+position);
						compInfosByPosition.put(position, compInfo);
					}
					else if(key.contains(compStateKey))
					{
						ToolBarOptions.State state = 
							ToolBarOptions.State.valueOf(
									p.getProperty(key));
						logger.debug("state: "+state);
						compInfo.setState(state);
					}
					else if(compInfo instanceof ActionInfo)
					{
						// SHOW_WITH_TEXT is applied only to actions; for other components the key
						// is ignored.
						if(key.contains(showWithTextKey))
						{
							boolean showWithText = Boolean.valueOf(
									p.getProperty(key));
							logger.debug("showWithText: "+showWithText);
							((ActionInfo)compInfo).setShowWithText(showWithText);
						}
					}
					
				}
				else if(key.contains(layoutKey))
				{
					ToolBarOptions.Layout layout = 
						ToolBarOptions.Layout.valueOf(p.getProperty(key));
					logger.debug("layout: "+layout);
					tbOpt.setLayout(layout);
				}
				else if (key.contains(styleKey))
				{
					ToolBarOptions.Style style = 
						ToolBarOptions.Style.valueOf(p.getProperty(key));
					logger.debug("style: "+style);
					tbOpt.setStyle(style);
				}
			}
		}
		
		Map<Integer, ComponentInfo> compInfoPositions = null;
		for(ToolBarOptions tbOpt : compInfosByToolBars.keySet())
		{
			compInfoPositions = positionsByToolBars.get(tbOpt);
			Collection<Integer> positions = compInfoPositions.keySet();
			// Starting at 0 means a toolbar with no POSITION keys still gets a one-slot array,
			// which the loop below fills with a separator.
			Integer max = 0;
			for(Integer i : positions)
			{
				if(i > max)
				max = i;
			}

			// gaps between positions are filled with separators
			ComponentInfo[] compInfosArr = new ComponentInfo[max + 1];
			Set<Integer> posKeySet = compInfoPositions.keySet();
			// Example: positions {0, 2} give max 2 and the list [item0, separator, item2];
			// negative positions fall outside the loop and are dropped.
			for(int i=0;i<=max;i++)
			{
				if(posKeySet.contains(i))
				{
					compInfosArr[i] = compInfoPositions.get(i);
				}
				else
				{
					compInfosArr[i] = ComponentInfo.SEPARATOR_INFO;
				}
			}
			
			List<ComponentInfo> compInfos = Arrays.asList(compInfosArr);
			// Aborts with NullPointerException if any slot holds null rather than passing it to
			// setComponentInfos.
			if(compInfos.contains(null))
			{
				throw new NullPointerException();
			}
			tbOpt.setComponentInfos(compInfos);
		}
		return tbsOptions;
	}
	
	@Override
	public Properties createProperties(ToolBarsOptions options)
	{
		Properties p = new SortedProperties();
		for(ToolBarOptions tb : options.values())
		{
			// Unchanged toolbars and null entries write no keys, so readOptions will not recreate
			// them from this output.
			if(tb != null && tb.isChanged())
			{
				// toolbar name
				String name = tb.getName().replace(" ", "_");
				String keyPrefix = new StringBuilder().append(name).append(".")
					.toString();
				
				//layout
				StringBuilder keyBuilder = new StringBuilder();
				keyBuilder.append(keyPrefix).append(LAYOUT);
				// Written with toString and read back with valueOf, so the text must stay the
				// constant's name.
				p.setProperty(keyBuilder.toString(), tb.getLayout().toString());
				
				//style
				keyBuilder = new StringBuilder();
				keyBuilder.append(keyPrefix).append(STYLE);
				p.setProperty(keyBuilder.toString(), tb.getStyle().toString());
				
				for(int i=0;i<tb.getComponentInfos().size();i++)
				{
					ComponentInfo compInfo = tb.getComponentInfos().get(i);
					
					//toolbar name.COMPONENT.name.
					keyBuilder = new StringBuilder();
					// The source becomes the name segment readOptions cuts out, so it must hold no
					// dot and, for actions, be an ActionKey name; components sharing a source
					// share keys, so the last index wins and the earlier slot is read back as a
					// separator.
					keyBuilder.append(name)
						.append(".")
						.append(COMPONENT)
						.append(".")
						.append(compInfo.getComponentSource())
						.append(".");
					String compPrefix = keyBuilder.toString();
					
					//toolbar name.COMPONENT.name.POSITION
					keyBuilder = new StringBuilder();
					keyBuilder.append(compPrefix)
						.append(POSITION);
					p.setProperty(keyBuilder.toString(), Integer.toString(i));
					
					if(compInfo instanceof ActionInfo)
					{
						//toolbar name.COMPONENT.name.SHOW_WITH_TEXT
						keyBuilder = new StringBuilder();
						keyBuilder.append(compPrefix)
							.append(SHOW_WITH_TEXT);
						p.setProperty(keyBuilder.toString(), 
								Boolean.toString(((ActionInfo)compInfo).isShowWithText()));
					}
					
					//toolbar name.COMPONENT.name.COMPONENT_STATE
					keyBuilder = new StringBuilder();
					keyBuilder.append(compPrefix)
						.append(COMPONENT_STATE);
					p.setProperty(keyBuilder.toString(), 
							compInfo.getState().toString());
				} 
			}	
		}
		return p;
	}
	
}
