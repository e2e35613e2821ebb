/*
 * Accepts files whose name starts with the prefix and ends with the suffix, ").json" by default;
 * toString shows the pattern, e.g. prefix "cache" gives "cache*).json".
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public class JsonFileFilter implements FileFilter {
   private final String prefix;
   private final String suffix;

   public JsonFileFilter(final String prefix) {
      this(prefix, ").json");
   }

   public JsonFileFilter(final String prefix, final String suffix) {
      this.prefix = prefix;
      this.suffix = suffix;
   }

   @Override
   public boolean accept(File file) {
      return file.getName().startsWith(prefix) && file.getName().endsWith(suffix);
   }

   @Override
   public String toString() {
      return String.format("%s*%s", prefix, suffix);
   }
}
