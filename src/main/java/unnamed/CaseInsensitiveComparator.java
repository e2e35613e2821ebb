package unnamed;

import java.util.Comparator;

/**
 * Raw comparator over MediaLocation. Any other element type throws ClassCastException, and a null name
 * throws NullPointerException.
 */
class CaseInsensitiveComparator implements Comparator {
   final VariantsHandler owner;

   CaseInsensitiveComparator(VariantsHandler owner) {
      this.owner = owner;
   }

   public int compareByName(MediaLocation first, MediaLocation second) {
      // Ignoring case, "madrid" and "Madrid" compare as 0.
      return first.getName().compareToIgnoreCase(second.getName());
   }

   @Override
   public int compare(Object first, Object second) {
      return compareByName((MediaLocation)first, (MediaLocation)second);
   }
}
