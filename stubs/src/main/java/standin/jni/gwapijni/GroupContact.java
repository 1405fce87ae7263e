/*
 * Stand-in for the client engine's GroupContact natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a group keeps its members as lines "<distribution type> <contact file>"
 * (the file relative to the post office) in its Members field, kept at once once the group is saved.
 * Its members are an address book list of those contacts, each with the group's distribution type
 * (to, cc, bc).
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.novell.gw.engine.EngineException;

import standin.jni.Dispatcher;

public final class GroupContact {
  private GroupContact() {
  }

  /** The group's members: contact file and distribution type, in the order added. */
  static Map<File, Integer> members(int group) {
    Map<File, Integer> m = new LinkedHashMap<>();
    for (String line : String.valueOf(Dispatcher.props(group).getOrDefault("Members", "")).split("\n"))
      if (line.indexOf(' ') > 0)
        m.put(new File(PostOffice.DIR, line.substring(line.indexOf(' ') + 1)), Integer.valueOf(line.substring(0, line.indexOf(' '))));
    m.keySet().removeIf(f -> !f.isFile());
    return m;
  }

  /** Keeps the members; refused for a stored group of a read-only book (see Contact.isReadOnly). */
  private static void put(int group, Map<File, Integer> members) throws EngineException {
    if (Items.file(group) != null && Contact.isReadOnly(null, group))
      throw new EngineException(EngineException.ERR_WPF_FAIL_ACCESS_RIGHTS);
    StringBuilder b = new StringBuilder();
    String po = PostOffice.DIR.getPath() + File.separator;
    members.forEach((f, type) -> b.append(type).append(' ').append(f.getPath().substring(po.length())).append('\n'));
    Dispatcher.props(group).put("Members", b.toString());
    if (Items.file(group) != null)
      Items.save(group);
  }

  /** Adds a saved contact (of any book) as a member. */
  public static void addMember(Object self, int group, int contact, int distributionType) throws EngineException {
    File f = Items.file(contact);
    if (f != null) {
      Map<File, Integer> m = members(group);
      m.put(f, distributionType);
      put(group, m);
    }
  }

  public static void removeMember(Object self, int group, int contact) throws EngineException {
    Map<File, Integer> m = members(group);
    m.remove(Items.file(contact));
    put(group, m);
  }

  public static void updateDistributionType(Object self, int group, int contact, int distributionType) throws EngineException {
    Map<File, Integer> m = members(group);
    if (m.containsKey(Items.file(contact)))
      m.put(Items.file(contact), distributionType);
    put(group, m);
  }

  public static int getMembers(Object self, int group) {
    Map<File, Integer> m = members(group);
    for (Map.Entry<File, Integer> e : m.entrySet())
      Dispatcher.props(Items.handle(e.getKey())).put("DistributionType", e.getValue());
    int list = AddressBook.listOf(0, new ArrayList<>(m.keySet()));
    Dispatcher.props(list).put("Dir", Contact.dir(group).getPath());
    return list;
  }

  /**
   * The addressables that an addressable stands for, with their copy types: a group its members (in
   * the group's copy type, or their own where the group is a "to" recipient), groups in groups too;
   * a group itself is entered with copy type 0.
   */
  static void expand(int addressable, int copyType, Map<Integer, Integer> out) {
    Map<String, Object> a = Dispatcher.props(addressable);
    if (!Integer.valueOf(1).equals(a.get("Type")) || !a.containsKey("Members")) {
      out.putIfAbsent(addressable, copyType);
    } else if (out.putIfAbsent(addressable, 0) == null)
      members(addressable).forEach((f, type) -> expand(Items.handle(f), copyType == 1 ? type : copyType, out));
  }

  public static int getMember(Object self, int group, int index) {
    List<File> m = new ArrayList<>(members(group).keySet());
    return index >= 0 && index < m.size() ? Items.handle(m.get(index)) : 0;
  }
}
