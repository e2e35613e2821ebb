/*
 * Downloads remote images in three ways: through the image loader's blocking API as a
 * notification-sized square, straight to a file with a plain HTTP client, or as a cache warm-up
 * that only reports success. The nested fetcher replaces the loader's network step with an HTTP
 * client that retries I/O failures through RetryHandler and re-requests on 404. Each public method
 * rejects null, empty or "error" URLs up front and returns null or false for them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Clase de ayuda para la descarga de archivos externos.
 */
public class DownloadHelper {

    /**
     * Shared with RetryHandler, which logs through it.
     */
    static final Logger LOG = new Logger(DownloadHelper.class.getName());

    /**
     * Descarga un bitmap conforme a la clase de cache de Imageloader.
     *
     * @param context Contexto de la aplicación.
     * @param url     Url para descargar el bitmap.
     * @return Bitmap donde se guarda la imagen.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        Bitmap imageBitmap;
        if (url != null && !url.equals("") && !url.equalsIgnoreCase("error")) {
            LOG.info("URL download: " + url);
            // The loader is set up before getInstance is used. loadImageSync blocks the calling
            // thread until the image loads or fails.
            AppUtils.initImageLoader(context);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).build();
            Bitmap temp = ImageLoader.getInstance().loadImageSync(url, options);
            if (temp != null) {
                // The square edge in pixels depends on screen density: 0.75 gives 48, 1.0 gives
                // 64, 1.5 gives 96 and 2.0 gives 128. Any other density, for example 3.0, keeps
                // 256.
                int notificationSize = 256;
                float density = context.getResources().getDisplayMetrics().density;
                LOG.info("density: " + density);
                if (density == 1.5)
                    notificationSize = 96;
                else if (density == 2.0) {
                    notificationSize = 128;
                } else if (density == 0.75) {
                    notificationSize = 48;
                } else if (density == 1.0) {
                    notificationSize = 64;
                }
                // The last argument turns off filtering. The aspect ratio is not kept, so a
                // 400x200 image becomes 128x128 at density 2.0.
                imageBitmap = Bitmap.createScaledBitmap(temp, notificationSize, notificationSize, false);
            } else
                imageBitmap = null;
        } else {
            LOG.error("DownloadData null");
            imageBitmap = null;
        }

        return imageBitmap;
    }
    
    /**
     * Descarga una imagen usando el DefaultHttpClient del SDK.
     * @param url URL a descargar.
     * @param file File de descarga.
     * @return true/false si la descarga se ha podido realizar sin problemas.
     */
    public static boolean downloadToFile(String url, File file) {
        boolean result = false;
        if (url != null && !url.equals("") && !url.equalsIgnoreCase("error")) {
            HttpClient client = new DefaultHttpClient();
            try {
                url = url.replace("\"", "");
                LOG.debug("Url Download Data: " + url);
                HttpGet get = new HttpGet(url);
                get.setHeader("Content-Type", "image/jpeg");

                // The whole response body is buffered in memory and written to the file, whatever
                // its status code.
                HttpResponse response = client.execute(get);
                HttpEntity entity = response.getEntity();
                byte[] data = EntityUtils.toByteArray(entity);
                LOG.warn("Size: " + data.length);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(data);
                } finally {
                    // Closing in finally releases the file even if write fails. That IOException
                    // is caught below and result stays false.
                    fos.close();
                }
                result = true;
            } catch (ClientProtocolException e1) {
                LOG.warn("Download Data Exception: ClientProtocolException");
                e1.printStackTrace();
            } catch (IOException e2) {
                LOG.warn("Donwload Data Exception: IOException");
                e2.printStackTrace();

            } finally {
                // Runs on every path, success or failure, so the client's connections are
                // released.
                client.getConnectionManager().shutdown();
            }
        } else {
            LOG.error("DownloadData null");

        }

        return result;
    }

    /**
     * Realiza un precarga de una URL en la memoria caché de ImageLoader.
     * @param c Contexto de la aplicación.
     * @param url URL a descargar e introducir en caché.
     * @return true/false, si se ha podido cargar la imagen en cache.
     */
    public static boolean preloadImage(Context c, String url) {
        boolean result;
        if (url != null && !url.equals("") && !url.equalsIgnoreCase("error")) {
            AppUtils.initImageLoader(c);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).build();
            Bitmap b = ImageLoader.getInstance().loadImageSync(url, options);
            // Success means only that a bitmap came back. With memory caching on, later loads of
            // the same URL with these options can be served from the cache.
            result = b != null;

        } else {
            LOG.error("DownloadData null");
            result = false;
        }
        return result;
    }

    public static class NetworkStreamFetcher extends BaseImageDownloader {
        /**
         * Counts consecutive 404 re-requests on this instance. A 200 resets it to 0. After seven
         * 404 retries it stays at 7, so later 404s return null at once until some request
         * succeeds.
         */
        private int retryCount = 0;
        public NetworkStreamFetcher(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromNetwork(String url, Object extra) throws IOException {
            LOG.info("Get Stream from network " + url);
            HttpGet requestForBin = new HttpGet(url.toString());
            DefaultHttpClient mHttpClient = new DefaultHttpClient();
            // Each call builds a fresh client, and RetryHandler decides its retries after I/O
            // exceptions. The 404 loop below is separate from those retries.
            mHttpClient.setHttpRequestRetryHandler(new RetryHandler(this));
            HttpResponse response = mHttpClient.execute(requestForBin);
            StatusLine status = response.getStatusLine();
            int statusCode = status.getStatusCode();
            LOG.info("Status code: "+statusCode);
            InputStream result = null;
            if (statusCode == 200) {
                byte[] bitmapArray = EntityUtils.toByteArray(response.getEntity());
                result = new ByteArrayInputStream(bitmapArray);
                retryCount = 0;
            } else if (statusCode == 404){
                // A 404 triggers a recursive re-request, up to seven in a row. For example, eight
                // 404s in a row give seven retries and then null.
                if (retryCount < 7) {
                    retryCount++;
                    //little hack to fetch again
                    result = getStreamFromNetwork(url, extra);
                }
            } else {
                // Any other status, for example 500, logs the reason phrase and returns null.
                LOG.error("Download failed, HTTP response code "
                        + statusCode + " - " + status.getReasonPhrase());
            }
            return result;
        }
    }
}
