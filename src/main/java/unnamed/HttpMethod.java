package unnamed;

/**
 * HTTP method of an API request.
 */
public enum HttpMethod {
    GET, POST
}
