/*
 * JobResult carrying the String that StringRequest read.
 */
package unnamed;

public class StringResult extends JobResult<String> {
    public StringResult(Request<String> request, String data) {
        super(request, data);
    }
}
