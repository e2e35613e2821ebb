/*
 * A screen that handles a logo tap itself instead of finishing with a home result.
 */
package unnamed;

public interface HomeActionScreen extends ScreenActivity {

    public void onHomePressed();
}
