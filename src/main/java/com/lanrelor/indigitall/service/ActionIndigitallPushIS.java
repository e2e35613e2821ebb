/*
 * Handles intents that carry an IndigitallPush parcelable and acts on its type code. Type 7 plays
 * an audio file or saves it as a ringtone, and type 6 sets a wallpaper or only downloads it. Type
 * 11, and type 8 when its button icon is 11, download a file. The boolean extra "Action" (default
 * true) chooses between the two branches of each type. onHandleIntent stores the push and the
 * notification manager in fields that every helper reads, so the helpers only work after those are
 * set. Results are shown as toasts posted through a main-thread handler created in onCreate.
 */
package com.lanrelor.indigitall.service;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import com.lanrelor.indigitall.modelo.IndigitallPush;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import unnamed.CacheDirectory;
import unnamed.DownloadedToast;
import unnamed.DownloadedToastCopy;
import unnamed.DownloadedWallpaperToast;
import unnamed.Logger;
import android.support.v4.app.NotificationCompat;
import unnamed.RingtoneSaveErrorToast;
import unnamed.RingtoneSavedToast;
import unnamed.WallpaperSetToast;

/**
 * Este servicio se encarga de realizar acciones de acuerdo al tipo de mensaje
 */
public class ActionIndigitallPushIS extends IntentService {
	/**
	 * Fetched again for each intent in onHandleIntent; the helpers use it to swap the push's
	 * notification for a progress one.
	 */
	private NotificationManager notificationManager;
	private Logger logger = new Logger(ActionIndigitallPushIS.class.getName());
	/**
	 * The push currently being handled; overwritten by each intent, and read by the helpers for
	 * its message id, title, description and URLs.
	 */
	private IndigitallPush indigitallPush;
	/**
	 * Bound to the main looper so that toast Runnables run on the UI thread rather than on the
	 * IntentService worker thread.
	 */
	private Handler handler;
	public ActionIndigitallPushIS() {
		super(ActionIndigitallPushIS.class.getName());
	}

	/**
	 * Se descarga el fondo de pantalla
	 * @return el fichero descargado, o null si no se ha podido descargar
	 */
	private File downloadBackground() {
		byte[] data;
		File file = null;
		// The target is a file, not a folder, in the cache directory, named by the current time in
		// milliseconds (for example "1400000000000"), so each download gets its own name.
		File directory = CacheDirectory.getInstance(getApplicationContext()).getFile(String.valueOf(System.currentTimeMillis()));
		logger.info("Directorio:  " + directory.getAbsolutePath());
		// Create Download Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Cancelling and then notifying under the same message id replaces the push
            // notification with an indeterminate progress notification (setProgress(0, 0, true)).
            notificationManager.cancel(indigitallPush.getMessageId());
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setProgress(0, 0, true);
            builder.setOngoing(false);
            builder.setSmallIcon(android.R.drawable.ic_menu_upload);
            builder.setContentTitle(indigitallPush.getTitle());
            builder.setContentText(indigitallPush.getDescription());
            builder.setPriority(Notification.PRIORITY_MAX);
            notificationManager.notify(indigitallPush.getMessageId(), builder.build());
        }
		// Wallpaper
		if(indigitallPush.getWallpaper() != null) {
			HttpClient client = new DefaultHttpClient();
			try {
				// The URL is requested with a body-less POST, and the whole response is read into
				// memory before it is written to the file.
				HttpPost post = new HttpPost(indigitallPush.getWallpaper());
				HttpResponse response1 = client.execute(post);
				HttpEntity entity1 = response1.getEntity();
				data = EntityUtils.toByteArray(entity1);
				FileOutputStream fos = new FileOutputStream(directory);
				try {
					fos.write(data);
				} finally {
					fos.close();
				}
                // The downloaded image is also added to the media store gallery under the title
                // "background_" plus the current time in milliseconds.
                MediaStore.Images.Media.insertImage(getContentResolver(), directory.getAbsolutePath(), "background_" + System.currentTimeMillis(), null);
				// Notificacion Destructora
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // The progress notification is cancelled only on success. On failure it stays
                    // until the caller cancels it, as the type 6 download branch does.
                    notificationManager.cancel(indigitallPush.getMessageId());
                }
                file = directory;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Runs on success and on failure, releasing the client's connections.
				client.getConnectionManager().shutdown();
			}
		}
        return file;
	}
	
	/**
	 * Works like downloadBackground but takes the push's URI, does not add the result to the media
	 * store, and also catches any other Exception. It returns the written file, or null.
	 */
	private File downloadFile(IndigitallPush indigitallPush) {
		File file = null;
		byte[] data;
		File directory = CacheDirectory.getInstance(getApplicationContext()).getFile(String.valueOf(System.currentTimeMillis()));
		logger.info("Directorio:  " + directory.getAbsolutePath());
		// Create Download Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            notificationManager.cancel(indigitallPush.getMessageId());
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setProgress(0, 0, true);
            builder.setOngoing(false);
            builder.setSmallIcon(android.R.drawable.ic_menu_upload);
            builder.setContentTitle(indigitallPush.getTitle());
            builder.setContentText(indigitallPush.getDescription());
            builder.setPriority(Notification.PRIORITY_MAX);
            notificationManager.notify(indigitallPush.getMessageId(), builder.build());
        }
		//URI
		if(indigitallPush.getUri() != null) {
			HttpClient client = new DefaultHttpClient();
			try {
				HttpPost post = new HttpPost(indigitallPush.getUri());
				HttpResponse response1 = client.execute(post);
				HttpEntity entity1 = response1.getEntity();
				data = EntityUtils.toByteArray(entity1);
				FileOutputStream fos = new FileOutputStream(directory);
				try {
					fos.write(data);
				} finally {
					fos.close();
				}
				// Notificacion Destructora
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    notificationManager.cancel(indigitallPush.getMessageId());
                }
                file = directory;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				client.getConnectionManager().shutdown();
			}
	    }
		return file;
	}

	/**
	 * Save RingTone in Device
	 * @param path ruta del fichero de audio
	 */
	private void saveRingTone(String path) {
		logger.error("File RingTone: " + path);
		String name = "";
		String ringTonePath = path;
		File file = new File(ringTonePath);
		// Create Download Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            notificationManager.cancel(indigitallPush.getMessageId());
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setProgress(0, 0, true);
            builder.setOngoing(false);
            builder.setSmallIcon(android.R.drawable.ic_menu_upload);
            builder.setContentTitle(indigitallPush.getTitle());
            builder.setContentText(indigitallPush.getDescription());
            builder.setPriority(Notification.PRIORITY_MAX);
            notificationManager.notify(indigitallPush.getMessageId(), builder.build());
        }
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, ringTonePath);
		// The title is the last path segment of the ringtone URL with everything up to and
		// including its first underscore removed. For example, "sounds/123_bell.ogg" gives
		// "123_bell.ogg" and then "bell.ogg". With no underscore, indexOf returns -1, +1 gives 0,
		// and the whole segment is kept.
		String[] listName = indigitallPush.getRingtone().split("\\/");
		name = listName[listName.length - 1];
		name = name.substring(name.indexOf("_")+1); 
		values.put(MediaStore.MediaColumns.TITLE, name);
		// The MIME type is always audio/ogg, whatever the file holds.
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(MediaStore.MediaColumns.SIZE, file.length());
		// These flags make the sound selectable as a ringtone, a notification sound and an alarm,
		// but keep it out of music listings.
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		// getContentUriForPath chooses the internal or the external audio table from where the
		// path lies.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringTonePath);
		// insert returns null when the row could not be added, which selects the error toast.
		Uri newUri = getContentResolver().insert(uri, values);
		if(newUri != null) {
			handler.post(new RingtoneSavedToast(this));
		} else {
			handler.post(new RingtoneSaveErrorToast(this));
		}
		// Notificacion Destructora
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Unlike the download helpers, this cancels the progress notification on both
            // outcomes.
            notificationManager.cancel(indigitallPush.getMessageId());
        }
	}

	/**
	 * Set Wallpaper
	 */
	private void setWallpaper() {
		//Background
		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
		// If the download fails, nothing more happens here.
		File file = downloadBackground();
		if(file != null) {
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				// An IOException from setBitmap is only printed, so no toast is shown.
				myWallpaperManager.setBitmap(bitmap);
				handler.post(new WallpaperSetToast(this));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Play Audio in Device
	 * @param path ruta del fichero de audio
	 */
	private void playAudio(String path) {
		// The player is local and not kept in a field; it frees itself on completion or on
		// failure.
		MediaPlayer mp = new MediaPlayer();
	    try {
	        mp.setDataSource(path);
	        // prepare() is synchronous, so a remote source is buffered on the worker thread before
	        // playback starts.
	        mp.prepare();
	        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	            @Override
	            public void onCompletion(MediaPlayer player) {
	                player.release();
	            }
	        });
	        mp.start();
	    } catch( Exception e ) {
	        e.printStackTrace();
	        mp.release();
	    }
	}
	
	@Override
	public void onCreate() {
		// The handler is created before super.onCreate; onHandleIntent is called for intents only
		// after onCreate.
		handler = new Handler(getMainLooper());
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String path = "";
		notificationManager = ((NotificationManager) getApplicationContext().getSystemService(Activity.NOTIFICATION_SERVICE));
		// The push is stored under its class name as the extra key; without it the intent is
		// ignored.
		indigitallPush = intent.getParcelableExtra(IndigitallPush.class.getName());
		if(indigitallPush != null) {
			// Type codes other than 7, 6, 8 and 11 are silently ignored.
			switch(indigitallPush.getType()) {
				case 7:
					// The audio path comes from an extra keyed by File's class name.
					path = intent.getStringExtra(File.class.getName());
					if( intent.getBooleanExtra("Action", true) ) {
						logger.debug("Audio Player");
						playAudio(path);
					} else {
						logger.debug("Save RingTone");
						saveRingTone(path);
					}
					break;
				case 6:
					if( intent.getBooleanExtra("Action", true) ) {
						logger.debug("Set Wall Paper Background In Device");
						setWallpaper();
					} else {
						logger.debug("DownloadBackground");
						if( downloadBackground() != null ) {
							handler.post(new DownloadedWallpaperToast(this));
						} else {
							// Removes the progress notification that downloadBackground leaves in
							// place on failure.
							notificationManager.cancel(indigitallPush.getMessageId());
						}
					}
					break;
				case 8:
					// Type 8 does anything only when its button icon is 11; with "Action" true it
					// only logs.
					if( indigitallPush.getButtonIcon() == 11 ) {
						if( intent.getBooleanExtra("Action", true) ) {
							logger.debug("Descargado");
						} else {
							logger.debug("DownloadBackground");
							if( downloadFile(indigitallPush) != null ) {
								handler.post(new DownloadedToastCopy(this));
							} else {
								notificationManager.cancel(indigitallPush.getMessageId());
							}
						}
					}
					break;
				case 11:
					if( intent.getBooleanExtra("Action", true) ) {
						logger.debug("Descargado");
					} else {
						logger.debug("DownloadBackground");
						if( downloadFile(indigitallPush) != null ) {
							handler.post(new DownloadedToast(this));
						} else {
							notificationManager.cancel(indigitallPush.getMessageId());
						}
					}
					break;
			}
		}
	}

}
