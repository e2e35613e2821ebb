package unnamed;

/**
 * Display options a notification builder is created with.
 */
public class NotificationOptions {
}
