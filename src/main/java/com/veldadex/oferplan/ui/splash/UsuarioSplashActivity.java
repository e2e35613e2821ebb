/*
 * Splash screen for regular users, built on the shared splash flow. After the IP check it follows
 * the same chain of checks as the merchant splash, but device registration first sets up the
 * Indigitall push library when notifications are on and a cloud token exists. onProvincesLoaded
 * routes an incoming deep link: it checks the media, may switch the stored location and opens the
 * target screen, or falls back to the default flow. Page tracking info defaults to the front page
 * and is replaced and sent when the welcome or location steps run. The Indigitall receiver
 * registered during setup is unregistered in onDestroy.
 */
package com.veldadex.oferplan.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.lanrelor.indigitall.broadcast.IndigitallIntentFilter;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;
import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;
import com.veldadex.oferplan.ui.home.UsuarioHomeActivity;
import com.veldadex.oferplan.ui.order.OrderCalendarActivity;
import com.veldadex.oferplan.ui.user.UsuarioCreditInfoActivity;

import java.util.List;

import unnamed.ApiClient;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.IndigitallActionBroadcastReceiver;
import unnamed.Logger2;
import unnamed.MediaList;
import unnamed.MediaLocation;
import unnamed.PageTrackingInfo;
import unnamed.PreferencesManager;
import unnamed.PushManager;
import unnamed.ValueUtils;
import unnamed.UsuarioSplashClickListener;

public class UsuarioSplashActivity extends OpfSplashAbstractActivity
{
	private static final String TAG = UsuarioSplashActivity.class.getSimpleName();
	private static final String targetScreen = null;
	private View locationLayout;
	/**
	 * Created on demand by getViewTrackingInfo and replaced through setViewTrackingInfo.
	 */
	private PageTrackingInfo viewTrackingInfo = null;
	/**
	 * Set and registered only by initializeIndigitall; onDestroy unregisters it and sets it back
	 * to null.
	 */
	private IndigitallActionBroadcastReceiver indigitallReceiver = null;

	/**
 	 * Inicializar Indigitall
 	 * 
 	 * @param context
	 * 			Contexto
	 */
	private void initializeIndigitall(Context context)
	{
		// All configuration is read from resources first; failure while creating the receiver or
		// PushManager, including NoClassDefFoundError, which is an Error and not an Exception and
		// so needs its own catch, shows an error dialog and returns before any configuration.
		Logger2.d2(TAG, "initializeIndigitall");
		
		// Obtener datos de recursos
		String domain = getResources().getString(R.string.indigitall_domain);
		String senderId = getResources().getString(R.string.indigitall_sender_id);
		String applicationId = getResources().getString(R.string.indigitall_application_id);
		String pwId = getResources().getString(R.string.indigitall_pw_id);
		String mainClassName = getResources().getString(R.string.indigitall_main_class_name);
		String useExternalApps = getResources().getString(R.string.indigitall_use_external_apps);
		// Read as an int resource and widened to long for initialize.
		long refreshMs = getResources().getInteger(R.integer.indigitall_refresh_ms);

		// Preparar estructura de datos
		PushManager pushManager;

		try
		{
			// Receiver de Indigitall
			indigitallReceiver = new IndigitallActionBroadcastReceiver(this);
			// Registration comes before PushManager creation, so the receiver stays registered
			// even if creation fails; onDestroy still removes it.
			LocalBroadcastManager.getInstance(context).registerReceiver(indigitallReceiver, new IndigitallIntentFilter());

			// Log de configuración inicial
			Logger2.i(TAG, "initializeIndigitall - Datos en recursos:");
			Logger2.i(TAG, String.format("initializeIndigitall: %s=[%s]", "indigitall_domain", domain));
			Logger2.i(TAG, String.format("initializeIndigitall: %s=[%s]", "indigitall_sender_id", senderId));
			Logger2.i(TAG, String.format("initializeIndigitall: %s=[%s]", "indigitall_application_id", applicationId));
			Logger2.i(TAG, String.format("initializeIndigitall: %s=[%s]", "indigitall_pw_id", pwId));
			Logger2.i(TAG, String.format("initializeIndigitall: %s=[%s]", "indigitall_main_class_name", mainClassName));
			Logger2.i(TAG, String.format("initializeIndigitall: %s=[%s]", "indigitall_use_external_apps", useExternalApps));
			Logger2.i(TAG, String.format("initializeIndigitall: %s=[%d]", "indigitall_refresh_ms", refreshMs));

			// Inicialización
			pushManager = new PushManager(context);
			if (pushManager == null)
				return;
		}
		catch (NoClassDefFoundError e)
		{
            Logger2.e2(TAG, "initializeIndigitall", e);
            getAlertDialogHelper().showError("Indigitall", "Error al inicializar la librería:\n" + e.getMessage());
            return;
		}
		catch (Exception e)
		{
            Logger2.e2(TAG, "initializeIndigitall", e);
            getAlertDialogHelper().showError("Indigitall", "Error al inicializar la librería:\n" + e.getMessage());
            return;
		}

		try
		{
			// A failure in this second block returns with the settings possibly only partly
			// applied and skips disableDevice.
			pushManager.initialize(refreshMs);

			// Cambiar icono
			pushManager.getSettings().setIconSettings(R.mipmap.ic_launcher);

			// Cambiar icono pequeño
			pushManager.getSettings().setSmallIconSettings(R.drawable.ic_stat_name);

			// Cambiar directorio de descargas
			pushManager.getSettings().setDirectorySettings(Environment.getExternalStorageDirectory() + "/Download/");
		}
		catch (NoClassDefFoundError e)
		{
            Logger2.e2(TAG, "initializeIndigitall", e);
            getAlertDialogHelper().showError("Indigitall", "Error al configurar la librería:\n" + e.getMessage());
            return;
		}
		catch (Exception e)
		{
            Logger2.e2(TAG, "initializeIndigitall", e);
            getAlertDialogHelper().showError("Indigitall", "Error al configurar la librería:\n" + e.getMessage());
            return;
		}

		// Start disabled
		PushManager.disableDevice(context);

		// Log de datos leídos de las preferencias
		logIndigitallPrefs();
	}

    private void setViewTrackingInfo(PageTrackingInfo trackingInfo)
    {
        this.viewTrackingInfo = trackingInfo;
        // The new value is non-null, so getViewTrackingInfo returns it and it is sent at once.
        OpfAbstractActivity.sendViewTrackingInfo(getViewTrackingInfo());
    }

	/**
	 * Obtener preferencias de Indigitall para mostrar en el log
	 */
	private void logIndigitallPrefs()
	{
		// Recuperar datos almacenados en preferencias
		PreferencesManager prefsManager = PreferencesManager.getInstance(getApplicationContext());
		// Missing keys default to an empty string and are logged as [].
		String mainClassName = prefsManager.getString("indigitall_main_class_name", "");
		String domain = prefsManager.getString("indigitall_domain", "");
		String senderId = prefsManager.getString("indigitall_sender_id", "");
		String applicationId = prefsManager.getString("indigitall_application_id", "");
		String pwId = prefsManager.getString("indigitall_pw_id", "");

		Logger2.d2(TAG, "checkIndigitall - Datos en preferencias:");
		Logger2.d2(TAG, String.format("checkIndigitall: %s=[%s]", "indigitall_domain", domain));
		Logger2.d2(TAG, String.format("checkIndigitall: %s=[%s]", "indigitall_sender_id", senderId));
		Logger2.d2(TAG, String.format("checkIndigitall: %s=[%s]", "indigitall_application_id", applicationId));
		Logger2.d2(TAG, String.format("checkIndigitall: %s=[%s]", "indigitall_pw_id", pwId));
		Logger2.d2(TAG, String.format("checkIndigitall: %s=[%s]", "indigitall_main_class_name", mainClassName));
	}

	public UsuarioSplashActivity()
	{
		super(R.layout.usuario_splash_activity);
	}

	public PageTrackingInfo getViewTrackingInfo()
	{
		// Default front-page tracking info, built once on first use.
		if (viewTrackingInfo == null) {
			viewTrackingInfo = new PageTrackingInfo("portada", "portada", null, null).setName("inicio.portada");
		}
		return viewTrackingInfo;
	}

	public void onProvincesLoaded(List<MediaList> medias)
	{
		// The deep link comes from the launch intent's data; null means a normal start, which
		// takes the default flow.
		Intent deepLinkIntent = OpfApplication.buildDeepLinkIntent( getIntent().getData(), getBaseContext() );
		if (deepLinkIntent != null)
		{
			String targetMediaId = deepLinkIntent.getStringExtra( "mediaId" );
			// The link proceeds only if it names no media or the configured one; a different media
			// shows a toast and closes the splash.
			if ((targetMediaId == null) || (targetMediaId.equals( OpfApplication.getOpfMediaId())))
			{
				// A link that points back at this splash just runs the default flow.
				if (UsuarioSplashActivity.class.getCanonicalName().equals(deepLinkIntent.getComponent().getClassName()))
				{
					openDefaultFlow();
				}
				else
				{
					// locationId defaults to -1 when missing; if findVariant finds the location
					// and its id differs from the current one, the stored location is switched
					// with a short toast.
					int targetLocationId = deepLinkIntent.getIntExtra( "locationId", -1 );
					MediaLocation targetLocation = ApiClient.findVariant( medias, targetMediaId, targetLocationId );
					if (targetLocation != null)
					{
						if (targetLocationId != OpfApplication.getCurrentLocationId().intValue())
						{
							// Duration 0 is Toast.LENGTH_SHORT.
							Toast.makeText( getBaseContext(), "Cambiando la provincia o ciudad a " + targetLocation.getName(), 0 ).show();
							OpfApplication.saveCurrentLocation( targetLocation );
						}
					}
					// The deal detail screen is started for result code 1 and the splash stays
					// open to handle it; any other target is started and the splash closes.
					if ((UsuarioDealDetailActivity.class.getCanonicalName().equals( deepLinkIntent.getComponent().getClassName() )))
					{
						startActivityForResult( deepLinkIntent, 1 );
					}
					else
					{
						startActivity(deepLinkIntent);
						finish();
					}
				}
			}
			else
			{
				Toast.makeText( getBaseContext(), "El medio no coincide con el configurado", 0 ).show();
				finish();
			}
		}
		else
		{
			openDefaultFlow();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent result)
	{
		super.onActivityResult( requestCode, resultCode, result );
		switch (requestCode)
		{
		case 1:
			// Result 1 comes from deal detail: an OK result with action "showCredits" opens credit
			// info; the splash closes either way.
			if ((resultCode == Activity.RESULT_OK) && ("showCredits".equals(result.getAction()))) UsuarioCreditInfoActivity.launch(this, requestCode, true);
			finish();
			break;
		case 2:
			// Result 2 comes from the calendar screen: device info is sent, then home opens and
			// the splash closes.
			ApiClient.sendDeviceInfo(this, null);
			UsuarioHomeActivity.start(this);
			finish();
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );
	}

	protected void onDestroy()
	{
		// The receiver exists only if Indigitall setup got as far as registering it.
		if (indigitallReceiver != null)
		{
			LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(indigitallReceiver);
			indigitallReceiver = null;
		}
		super.onDestroy();
	}

	public void onLoadFinished(boolean locationChanged, boolean flowFinished)
	{
		// A location change sets and sends the province selection tracking; a finished flow
		// activates notifications; either way the location layout is hidden and home opens.
		if (locationChanged)
		{
			setViewTrackingInfo(new PageTrackingInfo("portada", "seleccion-provincia", null, null).setName("inicio.seleccion-provincia"));
		}
		if (flowFinished)
		{
			ApiClient.activateNotifications();
		}
		locationLayout.setVisibility(View.GONE);
		openHome();
	}

	public void onMediaChanged(boolean force)
	{
	}

	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent( intent );
		// Only intents that carry a deep link replace the current one; setIntent makes their data
		// what onProvincesLoaded reads through getIntent, and showLogin restarts from the media
		// list request.
		if (OpfApplication.buildDeepLinkIntent( intent.getData(), getBaseContext() ) != null)
		{
			setIntent( intent );
			showLogin();
		}
	}


	public void loadViews()
	{
		super.loadViews();
		locationLayout = findViewById(R.id.splashLocationLayout);
		// Hidden until openDefaultFlow shows it.
		locationLayout.setVisibility(View.GONE);
		locationLayout.setOnClickListener(new UsuarioSplashClickListener(this));
	}

	protected void openDefaultFlow()
	{
		// Shown before the variants load so the location choice is visible while the request runs.
		locationLayout.setVisibility(View.VISIBLE);
		super.openDefaultFlow();
	}

	protected void onStartup()
	{
		checkIpAddress();
	}

	public void runInitialChecks()
	{
		if (OpfApplication.isNotificationsEnabled())
		{
			checkPlayServices();
		} else
		{
			runTokenChecks();
		}
	}

	public void runTokenChecks()
	{
		if (OpfApplication.isNotificationsEnabled())
		{
			checkCloudToken();
		} else
		{
			runDeviceRegistration();
		}
	}

	public void runDeviceRegistration()
	{
        // Indigitall is set up only with notifications enabled and a non-empty cloud token;
        // registerDevice runs in every case.
        if (OpfApplication.isNotificationsEnabled())
		{
			// Inicializar Indigitall al tener token
            if (!ValueUtils.isEmptyString(OpfApplication.getCloudToken()))
			{
				Context context = getApplicationContext();

				// Preferences are logged before setup, and setup logs them again at its end,
				// giving a before and after view.
				logIndigitallPrefs();
				initializeIndigitall(context);
			}
        }

		registerDevice();
	}

	public void showLoginScreen()
	{
		showLogin();
	}

	protected void openHome()
	{
		Logger2.d2(TAG, "doOpenHomeActivity");
		if ("calendar".equals(targetScreen))
		{
			OrderCalendarActivity.start(this, 2, null, null);
		} else
		{
			// The calendar branch keeps the splash open for result code 2, handled in
			// onActivityResult; the home branch closes it.
			UsuarioHomeActivity.start(this);
			finish();
		}
	}

	public void showWelcome()
	{
		super.showWelcome();
		// Tracking is set after super.showWelcome has started the variant load.
		setViewTrackingInfo(new PageTrackingInfo("portada", "elige-provincia", null, null).setName("inicio.elige-provincia"));
	}

}
