// Replacement of the azcheck spell checker's SpellControl: hands the checking on to Jazzy
// (net.sf.jazzy:jazzy-core) with a plain word list, one word a line. English uses the list named by
// the system property azcheck.words, else Debian's wamerican (/usr/share/dict/american-english);
// another language uses the list named by azcheck.words.<language> (e.g. azcheck.words.de).
// Learnt words are kept in the file named by azcheck.personal, else <user home>/.azcheck/personal.dic.
package azcheck.ui;

import azcheck.engine.SpellException;
import azcheck.engine.Suggestions;

import com.swabunga.spell.engine.SpellDictionaryHashMap;
import com.swabunga.spell.engine.Word;
import com.swabunga.spell.event.SpellChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpellControl {
  /** checkWord results */
  public static final int OK = 0, MISSPELLED = 2, CAPITALIZATION = 3, DUPLICATE = 4;
  private static final Pattern TOKEN = Pattern.compile("\\S+");
  private static final Pattern WORD = Pattern.compile("\\p{L}+(?:['\u2019]\\p{L}+)*");
  private static final Pattern SKIP = Pattern.compile(".*(\\d|@|/|\\\\|:|www\\.).*");

  private final SpellChecker checker;
  private final File personalFile;
  private final Set<String> personal = new LinkedHashSet<String>();

  SpellControl(String language) throws SpellException {
    String lang = language == null ? "en" : language.toLowerCase();
    String list = System.getProperty("azcheck.words." + lang,
      System.getProperty("azcheck.words." + lang.split("-")[0]));
    if (list == null && lang.startsWith("en")) {
      list = System.getProperty("azcheck.words", "/usr/share/dict/american-english");
    }
    if (list == null) throw new SpellException("no word list for language " + language, null);
    personalFile = new File(System.getProperty("azcheck.personal",
      System.getProperty("user.home") + File.separator + ".azcheck" + File.separator + "personal.dic"));
    try {
      checker = new SpellChecker(new SpellDictionaryHashMap(reader(new File(list))));
      SpellDictionaryHashMap user = new SpellDictionaryHashMap();
      if (personalFile.exists()) {
        BufferedReader r = reader(personalFile);
        try {
          for (String w; (w = r.readLine()) != null;) {
            if (w.trim().length() > 0 && personal.add(w.trim())) user.addWord(w.trim());
          }
        } finally {
          r.close();
        }
      }
      checker.setUserDictionary(user);
    } catch (IOException e) {
      throw new SpellException("cannot read word list " + list + ": " + e.getMessage(), e);
    }
  }

  private static BufferedReader reader(File f) throws IOException {
    return new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
  }

  /** 0 when the word is right, 2 when it is misspelt, 3 when it is right only with a capital. */
  public int checkWord(String word) throws SpellException {
    word = word.replace('\u2019', '\'');
    if (checker.isIgnored(word) || checker.isCorrect(word)) return OK;
    String cap = word.substring(0, 1).toUpperCase() + word.substring(1);
    return checker.isCorrect(cap) ? CAPITALIZATION : MISSPELLED;
  }

  public Suggestions getSuggestions(String word) throws SpellException {
    List<String> words = new ArrayList<String>();
    for (Object o : checker.getSuggestions(word, 0)) {
      String w = ((Word) o).getWord();
      if (!words.contains(w)) words.add(w);
    }
    return new Suggestions(words);
  }

  /** Learns a word; savePersonalDictionaries keeps it for later sessions. */
  public void add(String word) throws SpellException {
    if (personal.add(word)) checker.addToDictionary(word);
  }

  public void savePersonalDictionaries() throws SpellException {
    try {
      personalFile.getParentFile().mkdirs();
      PrintWriter w = new PrintWriter(personalFile, "UTF-8");
      for (String s : personal) w.println(s);
      w.close();
      if (w.checkError()) throw new IOException("write failed");
    } catch (IOException e) {
      throw new SpellException("cannot save " + personalFile + ": " + e.getMessage(), e);
    }
  }

  /** Takes the word as right for the rest of the session. */
  public void ignoreAll(String word) throws SpellException {
    checker.ignoreAll(word);
  }

  /**
   * The first problem in text at or after from: {start, end, kind}; a repeated word's range runs
   * from the end of the word before it, so replacing the range by "" removes the repetition.
   * Tokens with digits, or looking like addresses or paths, are passed over.
   */
  int[] nextProblem(String text, int from) throws SpellException {
    Matcher t = TOKEN.matcher(text);
    String last = null;
    int lastEnd = 0;
    while (t.find()) {
      if (SKIP.matcher(t.group()).matches()) {
        last = null;
        continue;
      }
      Matcher m = WORD.matcher(t.group());
      while (m.find()) {
        int s = t.start() + m.start(), e = t.start() + m.end();
        String w = m.group();
        boolean dup = last != null && w.equalsIgnoreCase(last) && text.substring(lastEnd, s).trim().length() == 0;
        if (s >= from) {
          if (dup) return new int[] {lastEnd, e, DUPLICATE};
          int kind = checkWord(w);
          if (kind != OK) return new int[] {s, e, kind};
        }
        last = w;
        lastEnd = e;
      }
    }
    return null;
  }
}
