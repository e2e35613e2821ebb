package unnamed;

/**
 * Receiver of the notifications a notification builder makes.
 */
public interface NotificationCallback {
}
