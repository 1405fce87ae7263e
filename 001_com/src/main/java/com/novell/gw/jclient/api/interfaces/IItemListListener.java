/*
 * Extends the engine's item list listener without adding methods, giving IItemList's listener add
 * and remove methods an API-level type.
 */
package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.engine.ItemListListener;

public interface IItemListListener extends ItemListListener {

}
