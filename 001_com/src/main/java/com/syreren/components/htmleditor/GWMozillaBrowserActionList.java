/*
 * Action list for one browser view that registers an ActionChangeEncoding when created;
 * GWMozillaBrowser holds it as its controller and reads the encoding menu from it for content
 * viewers.
 */
package com.syreren.components.htmleditor;

import com.syreren.ActionList;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.browser.ActionChangeEncoding;

public class GWMozillaBrowserActionList extends ActionList {
  public GWMozillaBrowserActionList(MVCView parentView, MVCController parentController) {
    super(parentView, parentController);
    createActions();
  }

  private void createActions() {
    addAction(new ActionChangeEncoding(this));
  }
}
