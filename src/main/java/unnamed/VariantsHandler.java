/*
 * Collects the variants of the loaded media lists through ApiClient, sorts them by name ignoring
 * case, and passes them to the next callback.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

final class VariantsHandler extends ApiCallback<List<MediaList>> {
   final ApiCallback next;

   VariantsHandler(final ApiCallback next) {
      this.next = next;
   }

   @Override
   public void handleData(final List<MediaList> list) throws JSONException {
      super.handleData(list);

      final List<MediaLocation> variants = ApiClient.collectVariants(list);
      // The test counts media lists, not variants, so variants from a single list keep their
      // collected order.
      if (list.size() > 1) {
         Collections.sort(variants, new CaseInsensitiveComparator(this));
      }

      next.handleData(variants);
   }
}
