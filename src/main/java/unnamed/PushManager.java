package unnamed;

import android.support.v4.content.LocalBroadcastManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanrelor.indigitall.modelo.IndigitallPush;
import com.lanrelor.indigitall.service.DisableDeviceIS;
import com.lanrelor.indigitall.service.HandleIndigitallPushIS;
import com.lanrelor.indigitall.service.SendDeviceInformationIS;
import com.lanrelor.indigitall.service.StatisticsIS;

/**
 * Esta clase es el punto de arranque de indigitall en la aplicación.
 * Se encarga de inicalizar la libreria y de definir el comportamiento con respecto a la recepción de
 * push notifications.
 */
public class PushManager {

	/**
	 * Logger shared by all PushManager instances and static helpers.
	 */
	private static Logger LOG = new Logger(PushManager.class.getName());

    private Context context;

    /**
     * Constructor del PushManager. Guarda la configuración de la libreria obteniendo el
     * senderId y el PushWoodId de los recursos string de la aplicación
     * @param context Contexto de la aplicación principal
     */
	public PushManager(Context context) {
		LOG.debug("S2M Constructor");
		this.context = context;
        // Each name must exist as a string resource. getIdentifier returns 0 for a missing name,
        // and getString(0) throws Resources.NotFoundException.
        String sId = context.getString(context
                .getResources().getIdentifier(
                        "indigitall_sender_id",
                        "string", context.getPackageName()));
        String domainSettings = context.getString(context
                .getResources().getIdentifier(
                        "indigitall_domain", "string",
                        context.getPackageName()));
        String pushWoodIdForSettings = context
                .getString(context.getResources()
                        .getIdentifier(
                                "indigitall_application_id",
                                "string",
                                context.getPackageName()));
        String pwId = context.getString(context
                .getResources().getIdentifier(
                        "indigitall_pw_id", "string",
                        context.getPackageName()));
        String mainClassName = context.getString(context
                .getResources().getIdentifier(
                        "indigitall_main_class_name",
                        "string", context.getPackageName()));
        String useExternalApps = context.getString(context
                .getResources().getIdentifier(
                        "indigitall_use_external_apps",
                        "string", context.getPackageName()));
        // An empty useExternalApps resource is stored as "false". The parameter names of
        // saveSettings are crossed against these arguments, so each value is still stored under
        // the key named after its own resource.
        saveSettings(context, domainSettings, sId,
                pushWoodIdForSettings, pwId,
                mainClassName != null ? mainClassName : "",
                useExternalApps != null && useExternalApps.length() != 0 ? useExternalApps : "false");
	}

    /**
     * Desactiva el dispositivo y lo borra de indigitall
     * @param context Contexto de la aplicación
     */
    public static void disableDevice(Context context){
        Intent intent = new Intent(context, DisableDeviceIS.class);
        // The service receives an Integer-keyed extra of 0.
        intent.putExtra(Integer.class.getName(), 0);
        context.startService(intent);
    }
	
	

	/**
	 * Este método es el ideal para todos los casos que no se quiera gestionar manualmente la creación de IndigitallPush. 
	 * Este se encarga de lanzar el tipo de indigitallpush dependiendo de los datos que contenga el intent.
	 * @param context Contexto de la aplicación.
	 * @param intent El intent que contiene los datos que se quiere usar.
	 * @throws PushDataException
	 */
	public static void handleIntent(Context context, Intent intent) throws PushDataException{
		// IndigitallPush.fromIntent runs twice: once for the check and once to build the push.
		if(!hasPushData(intent))
			throw new PushDataException("El Intent no contiene los datos necesarios para crear un SmartPush");
		else
			handlePush(context, getPushFromIntent(intent));
	}
	
	/**
	 * Lanza el servicio de gestión del push si este es válido.
     * @param context Contexto de la aplicación
	 * @param push IndigitallPush o Smartpush serializado para mostrar en 
	 * caso que sea válida para la aplicación.
	 */
	public static void handlePush(Context context, IndigitallPush push){
		LOG.info("Handle Smartpush");
		// A push of an unknown type is dropped; only the log line above records it.
		if(isValidPush(push)){
			LOG.info("Tipo correcto");
			Intent intent = new Intent(context, HandleIndigitallPushIS.class);
        	intent.putExtra(IndigitallPush.class.getName(), push);
        	context.startService(intent);
		}
	}

	/**
	 * The id is stored before the service that sends device information is started.
	 */
	public static void saveRegistrationId(Context context, String registrationId) {
		PreferencesManager preferences = PreferencesManager.getInstance(context);
		preferences.putString("indigitall_reg_id", registrationId);
        context.startService(new Intent(context, SendDeviceInformationIS.class));
    }

	private void saveSettings(Context context, String domain, String senderId, String pwId, String pushWoodIdForSettings, String mainClassName, String useExternalApps) {
		PreferencesManager preferences = PreferencesManager.getInstance(context);
		// A missing layout gives id 0, which is stored as "0".
		int normalLayoutId = context.getResources().getIdentifier("s2m_normal_notification", "layout", context.getPackageName());
		int specialLayoutId = context.getResources().getIdentifier("s2m_special_notification", "layout", context.getPackageName());
		LOG.debug("LAYOUT SPECIAL NOTIFICATION: "+specialLayoutId);
		preferences.putString("indigitall_domain", domain);
		preferences.putString("indigitall_sender_id", senderId);
		preferences.putString("indigitall_application_id", pwId);
		preferences.putString("indigitall_pw_id", pushWoodIdForSettings);
		preferences.putString("s2m_normal_notification", String.valueOf(normalLayoutId));
		preferences.putString("s2m_special_notification", String.valueOf(specialLayoutId));
		preferences.putString("indigitall_main_class_name", mainClassName);
		preferences.putString("indigitall_use_external_apps", useExternalApps);
		preferences.commit();
	}

	/**
	 * Verifica si el indent contiene informacion de un lanzamiento de push
	 * @param intent Intent a verificar
	 * @return true/false si el intent tiene los datos necesarios para crear un push.
	 */
	public static boolean hasPushData(Intent intent){
		IndigitallPush push = IndigitallPush.fromIntent(intent);
		return push != null;
	}
	
	public static class Settings2 {

		/**
		 * Process-wide singleton; it keeps the first Context it is given.
		 */
		private static Settings2 instance;
		private Context context;
		private Settings2(Context context) {
			this.context = context;
		}

		public static Settings2 getInstance(Context context){
			// Later Context arguments are ignored once the instance exists.
			if(instance == null)
				instance = new Settings2(context);
			
			return instance;
		}
		
		public int getIconSettings(){
			String iconSettings = PreferencesManager.getInstance(this.context).getString("indigitall_icon_settings", "");
			// An empty or unset value reads as 0. A stored non-numeric value makes Integer.valueOf
			// throw NumberFormatException.
			return iconSettings.equals("") ? 0 : Integer.valueOf(iconSettings);
		}
		
		public void setIconSettings(int iconSettings){
			PreferencesManager.getInstance(this.context).putString("indigitall_icon_settings", String.valueOf(iconSettings));
		}
		
		public void setDirectorySettings(String directorySettings){
			PreferencesManager.getInstance(this.context).putString("indigitall_directory_settings", directorySettings);
		}

		public int getSmallIconSettings(){
			String iconSettings = PreferencesManager.getInstance(this.context).getString("indigitall_small_icon_settings", "");
			return iconSettings.equals("") ? 0 : Integer.valueOf(iconSettings);
		}
		
		public void setSmallIconSettings(int iconSettings){
			PreferencesManager.getInstance(this.context).putString("indigitall_small_icon_settings", String.valueOf(iconSettings));
		}

		public String getDirectorySettings() {
			return PreferencesManager.getInstance(this.context).getString("indigitall_directory_settings", "");
		}

		public int getIconButton1() {
			String icon = PreferencesManager.getInstance(this.context).getString("indigitall_icon_button1", "");
			return icon.equals("") ? 0 : Integer.valueOf(icon);
		}

		public int getIconButton2() {
			String icon = PreferencesManager.getInstance(this.context).getString("indigitall_icon_button2", "");
			return icon.equals("") ? 0 : Integer.valueOf(icon);
		}

	}

	/**
	 * Valida que el Smart2Push tenga datos validos para crear el push
	 * @param push Push a validar
	 * @return Si el push es válido o no.
	 */
	private static boolean isValidPush(IndigitallPush push){
		boolean valid = false;
		// Types 0 to 12 are accepted, except that type 8 also needs a button icon of 1 to 7, 11 or
		// 12. Any other type stays invalid.
		switch (push.getType()) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 9:
			case 10:
			case 11:
			case 12:
				valid = true;
				break;
			case 8:
				switch (push.getButtonIcon()) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 11:
					case 12:
						valid = true;
						break;
					default:
						valid = false;
				}
				break;
		}
		return valid;
	}
	
	public static IndigitallPush getPushFromIntent(Intent intent){
		return IndigitallPush.fromIntent(intent);
	}
	
	private void startStatisticsAlarm(long alarmstatistics){
			// Statistics are sent at once, then the interval is saved and the alarm is scheduled.
			context.startService(new Intent(context, StatisticsIS.class));
			PreferencesManager preferences = PreferencesManager.getInstance(context);
			preferences.putString("s2m_statistics", String.valueOf(alarmstatistics));
			preferences.commit();
			//set alarm
			Intent alarmIntent = new Intent(context, StatisticsIS.class);
	        // Request code 0 and the same target service mean a later call reuses this
	        // PendingIntent.
	        PendingIntent pendingIntent = PendingIntent.getService(context, 0, alarmIntent, 0);
	        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	        // From KitKat on, the alarm fires once, one interval from now. Earlier versions
	        // repeat, starting now. The interval is in milliseconds: 3600000 is one hour.
	        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
	        	alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarmstatistics, pendingIntent);
	    	} else {
	    		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), alarmstatistics, pendingIntent);
	    	}
        
	}
	
	/**
	 * Envia una accion a indigitall
	 * @param context Context de la aplicación
	 * @param cookie Cookie para la accion
	 */
	public static void sendAction(Context context, String cookie){
		ActionSender.sendAction(context, cookie);
	}
	
	/**
	 * Obtiene una instancia de los settings de indigitall
	 * @return Instancia de settings 2.0 de indigitall
	 */
	public Settings2 getSettings(){
		return PushManager.Settings2.getInstance(context);
	}

	/**
	 * Inicializa la libreria de indigitall lanzando el servicio de envio de estadísticas
	 * @param alarmstatistics Tiempo entre alarmas de estadisticas
	 */
	public void initialize(long alarmstatistics) throws PushDataException {
		LOG.info("Inicializamos Smart2Me");
		// The statistics alarm starts before the ids are read or registration runs.
		startStatisticsAlarm(alarmstatistics);
		
		PreferencesManager preferences = PreferencesManager.getInstance(context);
		// These keys are written by the constructor through saveSettings, so the constructor must
		// run first.
		String pushWoodId = preferences.getString("indigitall_pw_id", null);
		String senderId = preferences.getString("indigitall_sender_id", null);
		if(pushWoodId == null || pushWoodId.length() == 0)
			throw new PushDataException("PushWoodId contiene un valor nulo o invalido");
		if(senderId == null || senderId.length() == 0)
			throw new PushDataException("SenderId contiene un valor nulo o invalido");

		PushRegistration pushRegistration = new PushRegistration(context, pushWoodId, senderId);
		pushRegistration.register(context);
        PushRegistration.checkRegistration(context);
		int result = AppUtils.getGooglePlayServicesStatus(context);
        LOG.info("Google play services result: " + result);
        // Only a status of 0 sends the available broadcast; any other value sends the unavailable
        // one, with the status as the message.
        if (result == 0) {
            LOG.info("Google Play services OK");
            Intent intent = new Intent("com.lanrelor.s2me.GOOGLE_PLAY_SERVICES_AVAILABLE");
            intent.putExtra("com.lanrelor.s2me.MESSAGE", result);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            LOG.info("Google play services KO");
            Intent intent = new Intent("com.lanrelor.s2me.GOOGLE_PLAY_SERVICES_UNAVIABLE");
            intent.putExtra("com.lanrelor.s2me.MESSAGE", result);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
	}
}
