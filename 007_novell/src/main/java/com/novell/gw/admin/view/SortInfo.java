package com.novell.gw.admin.view;

/**
 * One entry of the sort combo box: the text shown and the sort key given to GWView.setUserSort.
 */
class SortInfo
{
    final String text;
    final int sort;

    SortInfo(String text, int sort)
    {
        this.text = text;
        this.sort = sort;
    }
}
