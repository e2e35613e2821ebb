/*
 * Decides whether the HTTP client repeats a request after an I/O exception. It never retries from
 * the fifth execution on. Below that, it retries only after interrupted I/O such as timeouts,
 * refused connections or missing files.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements HttpRequestRetryHandler {

    final DownloadHelper.NetworkStreamFetcher fetcher;
    RetryHandler(DownloadHelper.NetworkStreamFetcher fetcher){
        this.fetcher = fetcher;
    }
    public boolean retryRequest(IOException exception, int executionCount,
                                HttpContext context) {

        // This check comes first, so even retriable errors stop here. A timeout on execution 4 is
        // still retried, but one on execution 5 is not.
        if (executionCount >= 5) {
            // Do not retry if over max retry count

            DownloadHelper.LOG.error("MAXIMAS REPETICIONES");
            return false;
        }
        // Subclasses also match; socket timeouts, for example, extend InterruptedIOException.
        if (exception instanceof InterruptedIOException) {
            // Timeout

            DownloadHelper.LOG.error("MAXIMAS REPETICIONES");
            return true;
        }
        if (exception instanceof UnknownHostException) {
            // Unknown host

            DownloadHelper.LOG.error("UNKNOWN HOST");
            return false;
        }
        if (exception instanceof ConnectException) {
            // Connection refused

            DownloadHelper.LOG.error("CONNECTEXCEPTION");
            return true;
        }
        if (exception instanceof SSLException) {
            // SSL handshake exception

            DownloadHelper.LOG.error("SSLEXCEPTION");
            return false;
        }
        if (exception instanceof FileNotFoundException){
            // File not found

            DownloadHelper.LOG.error("FILE NOT FOUND EXCEPTION");
            return true;
        }

        // An exception of any type not listed above ends the retries.
        return false;
    }

}
