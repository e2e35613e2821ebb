/*
 * List request whose responses are ListRequest2 objects carrying the item reader, item writer,
 * parser, root key and id key given to the constructor. Both createResponse and newResponse route
 * through newCollectionResponse, so overriding that one method changes both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class CollectionRequest<T> extends ApiRequest2<List<T>> {
   protected final DealCache<T> itemReader;
   protected final DealSource<T> itemWriter;
   protected final JsonBinder<T> parser;
   protected final String rootKey;
   protected final String idKey;

   public CollectionRequest(
         final String path,
         final HttpMethod method,
         final DealCache<T> itemReader,
         final DealSource<T> itemWriter,
         final String rootKey,
         final String idKey,
         final JsonBinder<T> parser
   ) {
      // Each request starts with its own new empty list, so separate requests never share result
      // storage.
      super(new ArrayList<T>(), path, method);
      this.itemReader = itemReader;
      this.itemWriter = itemWriter;
      this.rootKey = rootKey;
      this.idKey = idKey;
      this.parser = parser;
   }

   @Override
   protected RequestTask createResponse(final JSONObject json) {
      return newCollectionResponse(json);
   }

   protected ListRequest2<T> newCollectionResponse(final JSONObject json) {
      return new ListRequest2<T>(
            this,
            json,
            itemReader,
            itemWriter,
            parser,
            rootKey,
            idKey
      );
   }

   @Override
   protected ApiResponse newResponse(JSONObject json) {
      return newCollectionResponse(json);
   }

}
