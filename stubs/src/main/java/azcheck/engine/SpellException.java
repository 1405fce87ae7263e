// Replacement of the azcheck spell checker's SpellException: a word list cannot be had or saved.
package azcheck.engine;

public class SpellException extends Exception {
  public SpellException(String message, Throwable cause) {
    super(message, cause);
  }
}
