/*
 * Caches per-row renderer components, keyed by boxed row index, in an insertion-ordered map that
 * holds at most 250 entries. When a new entry pushes it past that size, the oldest entry is
 * removed from the table UI's renderer pane and evicted. The table model fills the cache from
 * getValueAt and clears it, in whole or by range, when rows change.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JTable;

import org.apache.log4j.Logger;

public class ItemListTableRendererCache {
    
	private static Logger logger = Logger.getLogger(ItemListTableRendererCache.class);
	
    private JTable table;
    
    /**
     * The map is insertion ordered, so putting a new value for a row already in the map keeps that
     * row's original position in eviction order.
     */
    private LinkedHashMap cache = new LinkedHashMap(){
        public static final int MAX_CAPACITY=250;
        protected boolean  removeEldestEntry(Map.Entry eldest){
            // removeEldestEntry runs after each put; the 251st distinct row evicts the earliest
            // inserted one, which must be a Component because it is cast for the UI.
            if(size() > MAX_CAPACITY){
                ((ItemListTableUI)table.getUI()).removeFromRendererPane((Component)get(eldest.getKey()));
                return true;
            }else{
                return false;
            }
        }
    };
     
    public ItemListTableRendererCache(JTable theTable){
        table = theTable;
    }
    /**
     * Only empties the map; the renderer pane is not touched here.
     */
    public void clear(){
        cache.clear();
    }
    
    /**
     * The range is half-open: clear(3, 6) removes rows 3, 4 and 5, and an end not above start
     * removes nothing.
     */
    public void clear (int start, int end) {
        logger.debug(">>>>>>>>>>>>>>.enter clear cashe for range");
        for (int i = start; i < end; i++) {
            cache.remove(Integer.valueOf(i)); 
        }
        
        logger.debug(">>>>>>>>>>>>>>.exit clear cashe for range");
     }
     
    public void putItem(Object theItem, int key){
        cache.put(Integer.valueOf(key), theItem);
    }
    public Object getItem(int key){
        return cache.get(Integer.valueOf(key));
    }
    public boolean contains(int key){
        return cache.containsKey(Integer.valueOf(key));
    }
    
    public boolean contains(Object theObject){
        return cache.containsKey(theObject);
    }
    
    public void deleteItem(int row ) {
        
        logger.debug("-------------------------------------delete item from row = " + row);
        cache.remove(Integer.valueOf(row));
    }
}
