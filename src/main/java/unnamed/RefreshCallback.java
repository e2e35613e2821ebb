package unnamed;

/**
 * Owner of a pull-to-refresh list: reloads its content.
 */
public interface RefreshCallback {
    void onRefresh();
}
