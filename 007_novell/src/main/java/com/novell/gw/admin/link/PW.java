package com.novell.gw.admin.link;

import com.novell.gw.admin.widgets.PleaseWait;

/**
 * The one please-wait box of the link tool. beginDlg/endDlg calls nest: the box opened by the
 * outermost beginDlg stays up until its matching endDlg.
 */
public class PW
{
	private static PleaseWait pw = null;
	private static int depth = 0;

	public static void beginDlg(int itemCnt)
	{
		if (depth++ == 0)
			pw = new PleaseWait(LinkApp.getFrame(), Resource.getLinkString("lsPleaseWait"),
				"...", itemCnt, LinkApp.inConsoleOne());
	}

	public static void setText2(String msg)
	{
		if (pw != null)
			pw.setText2(msg);
	}

	public static void incrementBy(int cnt)
	{
		if (pw != null)
			pw.incrementBy(cnt);
	}

	public static void endDlg()
	{
		if (depth > 0 && --depth == 0 && pw != null)
		{
			pw.dispose();
			pw = null;
		}
	}
}
