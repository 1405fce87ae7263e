/*
 * Stand-in for the client engine's DistributionList natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the recipient handles of a mail, in the order added.
 */
package standin.jni.gwapijni;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.jni.Dispatcher;

public final class DistributionList {
  private DistributionList() {
  }

  @SuppressWarnings("unchecked")
  static List<Integer> recipients(int list) {
    return (List<Integer>) Dispatcher.props(list).computeIfAbsent("Recipients", k -> new CopyOnWriteArrayList<>());
  }

  public static void addRecipient(Object self, int list, int recipient) {
    recipients(list).add(recipient);
  }

  public static int getSize(Object self, int list) {
    return recipients(list).size();
  }

  public static int getRecipient(Object self, int list, int index) {
    return index >= 0 && index < recipients(list).size() ? recipients(list).get(index) : 0;
  }
}
