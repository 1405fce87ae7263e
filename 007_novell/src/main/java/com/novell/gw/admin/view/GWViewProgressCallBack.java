package com.novell.gw.admin.view;

/**
 * The work that GWViewProgress.open runs on its worker thread while the progress dialog shows.
 */
interface GWViewProgressCallBack
{
    void run(GWViewProgress prog);
}
