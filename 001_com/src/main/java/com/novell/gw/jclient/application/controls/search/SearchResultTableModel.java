/*
 * Table model for search results that adds only a logger and takes all behavior from
 * QueryFolderTableModel.
 */
package com.novell.gw.jclient.application.controls.search;

import com.novell.gw.jclient.application.controls.standardgwitemtable.QueryFolderTableModel;

import org.apache.log4j.Logger;

public class SearchResultTableModel extends QueryFolderTableModel {
    private static Logger logger = Logger.getLogger(SearchResultTableModel.class);
}
