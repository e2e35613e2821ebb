/*
 * Picks a cache folder, either from the saved directory setting or, when that is empty, a fixed
 * folder at the root of external storage. It hands out File objects inside that folder and creates
 * the folder on demand.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheDirectory {
    
    private static CacheDirectory instance;
    private String directory;
    
    public CacheDirectory(Context context){
        this.directory = PushManager.Settings2.getInstance(context).getDirectorySettings();
        if(directory == null || directory.equals("")){
            directory = new File(Environment.getExternalStorageDirectory(), "indigitall").getAbsolutePath();
        }
    }
    
    /**
     * The first Context passed wins. Later calls return the same instance and ignore their context
     * and any later change to the setting.
     */
    public static CacheDirectory getInstance(Context context){
        if(instance == null){
            instance = new CacheDirectory(context);
        }
        return instance;
    }
    
    private File ensureDirectory(){
        File directoryFile = null;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            directoryFile = new File(directory);
            if(!directoryFile.exists())
                directoryFile.mkdirs();
        }
        return directoryFile;
    }
    
    /**
     * If external storage is not mounted, ensureDirectory returns null, so the File is just the
     * bare filename, a relative path.
     */
    public File getFile(String filename){
        return new File(ensureDirectory(), filename);
    }

}
