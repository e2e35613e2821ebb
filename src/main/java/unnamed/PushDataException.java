package unnamed;

/**
 * Excepción lanzada cuando los datos de configuración o una 
 * notificación push no son validos o estan incompletos.
 * 
 * */
public class PushDataException extends Exception {
	
	/**
	 * A checked exception, so callers such as handleIntent must declare or catch it.
	 */
	public PushDataException(String message){
		super(message);
	}

}
