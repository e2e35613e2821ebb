/*
 * Fixes JobListener to JSON results under one name, adding no methods.
 */
package unnamed;

import org.json.JSONObject;

public interface ApiListener extends JobListener<JSONObject> {
}
