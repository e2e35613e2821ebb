/*
 * Shows an alert dialog for a push whose IndigitallPush arrives as a parcelable extra. onCreate
 * chooses the buttons and their listeners from the push type. Type 7 also prepares a MediaPlayer
 * from a string extra. The dialog and the player are kept in fields that the static accessors
 * expose outside the class, and onDestroy releases the player.
 */
package com.lanrelor.indigitall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.lanrelor.indigitall.modelo.IndigitallPush;

import java.io.File;
import java.io.IOException;

import unnamed.ActionPushDialogListener;
import unnamed.ActionPushFileListener;
import unnamed.ActionPushListener;
import unnamed.CancelDialogListener;
import unnamed.CloseActivityListener;
import unnamed.DismissDialogListener;
import unnamed.ErrorDialogListener;
import unnamed.Logger;
import unnamed.ShowDialogListener;

/**
 * Actividad que muestra el diálogo de una notificación push
 * 
 */
public class IndigitallActivity extends Activity {
	
	/**
	 * Registro de logs 
	 */
	private Logger log = new Logger(IndigitallActivity.class.getName());

	/**
	 * Reproductor
	 * 
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * Diálogo de la actividad
	 * 
	 */
	private AlertDialog dialog;
	
	/**
	 * @param activity actividad
	 * @param dialog diálogo a asignar
	 * @return el diálogo asignado
	 */
	public static AlertDialog setDialog(IndigitallActivity activity, AlertDialog dialog) {
		// Returns the dialog it was given, so a caller can store the dialog and use it in one
		// expression.
		activity.dialog = dialog;	
		return dialog;
	}
	
	/**
	 * @param activity actividad
	 * @return el reproductor de la actividad
	 */
	public static MediaPlayer getMediaPlayer(IndigitallActivity activity) {
		return activity.mediaPlayer;
	}
	
	/**
	 * @param activity actividad
	 * @return el diálogo de la actividad
	 */
	public static AlertDialog getDialog(IndigitallActivity activity) {
		return activity.dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		log.init();
		final Intent intent = this.getIntent();
		// The extra key is the fully qualified class name of IndigitallPush, and the push must be
		// present because its title is read right away.
		final IndigitallPush s2mPushData = intent.getParcelableExtra(IndigitallPush.class.getName());
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(s2mPushData.getTitle());
		alertDialogBuilder.setMessage(s2mPushData.getDescription());
		
		// Back and touches outside the dialog do not close it.
		alertDialogBuilder.setCancelable(false);
			OnClickListener listener = null;
			// Type 2 gets one accept button; 6 and 11 get a download and a cancel button with
			// different listeners; 7 gets save, play and cancel; any other type shows only the
			// title and message.
			switch (s2mPushData.getType()) {
			case 2:
				listener = new CloseActivityListener(this);
				alertDialogBuilder.setPositiveButton("Aceptar", listener);
				break;
			case 6:
				listener = new ActionPushListener(this, s2mPushData);
				alertDialogBuilder.setPositiveButton("Descargar", listener);
				
				alertDialogBuilder.setNegativeButton("Cancelar", new CancelDialogListener(this));
				
				break;
			case 11:
				log.debug("Two Buttons dialog");
				listener =  new ActionPushDialogListener(this, s2mPushData);
				alertDialogBuilder.setPositiveButton("Descargar", listener);
				alertDialogBuilder.setNegativeButton("Cancelar", new DismissDialogListener(this));
				break;
			case 7:
				// Only type 7 creates the player, so for every other type mediaPlayer stays null,
				// which the check in onDestroy relies on.
				mediaPlayer = new MediaPlayer();
				try {
					// The source is the string extra keyed by File's class name; setup failures
					// are only printed, and the dialog is still built.
					mediaPlayer.setDataSource(intent.getStringExtra(File.class.getName()));
					mediaPlayer.prepare();
				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
				} catch (SecurityException e1) {
					e1.printStackTrace();
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				listener =  new ActionPushFileListener(this, s2mPushData);
				alertDialogBuilder.setPositiveButton("Guardar", listener);
				alertDialogBuilder.setNeutralButton("Reprod.", new ShowDialogListener(this, alertDialogBuilder));
				alertDialogBuilder.setNegativeButton("Cancelar", new ErrorDialogListener(this));
				break;
			default:
				break;
			}
			
				// Kept in the field so that getDialog can reach it from outside the class once it
				// is shown.
				dialog = alertDialogBuilder.create();
				dialog.show();
	}

	@Override
	protected void onDestroy() {
		// The player of a type 7 push is let go with the screen.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}
	
}
