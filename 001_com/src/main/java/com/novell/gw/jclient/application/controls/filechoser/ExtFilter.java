package com.novell.gw.jclient.application.controls.filechoser;

import java.io.File;
import java.util.regex.Pattern;

import javax.swing.filechooser.FileFilter;

/**
 * Implements a (Unix) shell-style selection mechanism. The pattern contains
 * anything
 * <li>'*' matches any number of arbitrary characters</li>
 * <li>'?' matches any single character</li>
 * <li>'[' accepts ranges of character even with '!' to invert the range</li>
 * Escaping of these special glob pattern characters can be done with a
 * backslash
 * for the unix case. As windows uses the backslash as File separator it isn't
 * supported on windows. But windows treat the dot as extension separator. the
 * dot can be matched with '*.extension'.
 */
class ExtFilter extends FileFilter
{
   Pattern pattern;
   String globPattern;

   /**
    * Set new pattern
    * 
    * @param globPattern
    *           a shell-style glob expression
    */
   public void setPattern(final String globPattern)
   {
      char[] in = globPattern.toCharArray();
      // Each input character yields at most two output characters, so twice the input length
      // always fits.
      char[] out = new char[in.length * 2];

      int inIdx = 0;
      int outIdx = 0;

      boolean inGroup = false; // true while inside a '[...]' group
      final boolean hasWindowsPathSeparator = (File.separatorChar == '\\');

      this.globPattern = globPattern;

      // The glob to regex patter conversion is delegated to the windows or
      // unix
      // case
      if (hasWindowsPathSeparator)
      {
         int charCount = in.length;
         // e.g. "*.*" keeps only the leading '*' and becomes ".*", so names without a dot match
         // too.
         if (globPattern.endsWith("*.*"))
         {
            // a trailing '*.*' is handled like a single '*'
            charCount -= 2;
         }

         while (inIdx < charCount)
         {
            switch (in[inIdx])
            {
               case '?':
                  out[outIdx++] = '.';
                  break;
               // No break: falls through so '*' becomes ".*"; e.g. "*.txt" becomes ".*\.txt".
               case '*':
                  // we need an additional dot before the *
                  out[outIdx++] = '.';
               default:
                  // escape regex metacharacters, everything else just append to out
                  if ("\\.+(){}|$".indexOf(in[inIdx]) >= 0)
                  {
                     out[outIdx++] = '\\';
                  }
                  out[outIdx++] = in[inIdx];
                  break;
            }
            inIdx++;
         }
      }
      else
      {
         while (inIdx < in.length)
         {
            switch (in[inIdx])
            {
               // Outside a group "*.tx?" becomes ".*\.tx."; inside a group '*' stays a literal
               // member.
               case '*':
                  if (!inGroup)
                  {
                     out[outIdx++] = '.';
                  }
                  out[outIdx++] = '*';
                  break;
               case '?':
                  out[outIdx++] = (inGroup ? '?' : '.');
                  break;
               case '[':
                  inGroup = true;
                  out[outIdx++] = in[inIdx];
                  if (inIdx < in.length - 1)
                  {
                     switch (in[inIdx + 1])
                     {
                        case '!':
                        case '^':
                           out[outIdx++] = '^';
                           inIdx += 1;
                           break;
                        // A ']' right after '[' is a member of the group, not its end, so the
                        // group stays open.
                        case ']':
                           inIdx++;
                           out[outIdx++] = in[inIdx];
                           break;
                        default:
                           break;
                     }
                  }
                  break;
               case ']':
                  out[outIdx++] = in[inIdx];
                  inGroup = false;
                  break;
               case '\\':
                  // A leading "\~" yields a plain '~' in the pattern.
                  if (inIdx == 0 && in.length > 1 && in[1] == '~')
                  {
                     // skip '\' char, just add '~' to the output
                     inIdx++;
                     out[outIdx++] = in[inIdx];
                     break;
                  }
                  out[outIdx++] = '\\';
                  if (inIdx < in.length - 1 && "*?[]".indexOf(in[inIdx + 1]) >= 0)
                  {
                     inIdx++;
                     out[outIdx++] = in[inIdx];
                     break;
                  }
                  // Not escaping a special character: emit a doubled backslash so the regex
                  // matches one literal backslash.
                  out[outIdx++] = '\\';
                  break;
               default:
                  // escape it if it is not a letter or digit (a range '-' inside a group stays).
                  if (!Character.isLetterOrDigit(in[inIdx]) && !(inGroup && in[inIdx] == '-'))
                  {
                     out[outIdx++] = '\\';
                  }
                  out[outIdx++] = in[inIdx];
                  break;
            }
            inIdx++;
         }
      }
      // Matching ignores case, so "*.TXT" also accepts "a.txt".
      this.pattern = Pattern.compile(new String(out, 0, outIdx), Pattern.CASE_INSENSITIVE);
   }

   @Override
   public boolean accept(File f)
   {
      if (f == null)
      {
         return false; // doesn't make sense to have an empty input
      }
      // Directories always pass so the user can still browse into them.
      if (f.isDirectory())
      {
         return true;
      }
      return this.pattern.matcher(f.getName()).matches();
   }

   @Override
   public String getDescription()
   {
      return this.globPattern;
   }
}
