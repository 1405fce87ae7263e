/*
 * Launcher entry point that hands its command-line arguments straight to GWClient.main.
 */
import com.novell.gw.jclient.application.GWClient;

import javax.swing.UnsupportedLookAndFeelException;

public class GroupWise {

  public static void main(String[] args) throws UnsupportedLookAndFeelException {
    GWClient.main(args);
  }

}
