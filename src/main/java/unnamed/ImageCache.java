package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.utils.IoUtils;

/**
 * A standard image cache
 */
@Deprecated
public interface ImageCache {

    boolean saveBitmap(String uri, Bitmap bitmap) throws IOException;
    boolean saveStream(String uri, InputStream inputInputStream, IoUtils.CopyListener imageStreamCallback) throws IOException;

    /**
     * Gets the cached file for the given url
     * @param url The url of the image to look up in the cache
     * @return The cached file
     */
    File getFile(String url);
}
