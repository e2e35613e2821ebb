/*
 * Drives a custom action bar inside a root view. The constructor looks up the icons, hides every
 * optional one and loads the logo. Each setter later reveals one icon and wires its tap to a
 * listener class that holds this helper. The back icon and the left menu icon each hide the other
 * in setDrawerLayout and showBackButton, so the last of those calls decides which one shows.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

public class ActionBarHelper {
    private static final String TAG = ActionBarHelper.class.getSimpleName();

    protected ScreenActivity activity;
    protected View root;

    protected ImageView backImage;
    protected ImageView rightMenuImage;
    protected ImageView leftMenuImage;
    protected ImageView logoImage;
    protected ImageView shareImage;
    protected ImageView refreshImage;
    protected ImageView acceptImage;
    protected ImageView scanImage;

    public ActionBarHelper(ScreenActivity activity, View root) {
        this.activity = activity;
        this.root = root;

        // With a null root nothing is looked up and every icon field stays null, so the setters
        // below need a screen that passed a root.
        if (this.root != null) {
            initViews();
            loadLogo();
        }
    }


    /**
     * Returns the accept icon, which stays hidden until setAcceptListener gets a non-null
     * listener.
     */
    public ImageView getActionView() {
        return acceptImage;
    }

    public void setDrawerLayout(DrawerLayout drawer) {
        leftMenuImage.setVisibility(View.VISIBLE);
        leftMenuImage.setOnClickListener(new LeftMenuClickListener(this, drawer));
        backImage.setVisibility(View.GONE);
    }

    public void setShareListener(View.OnClickListener listener) {
        shareImage.setVisibility(View.VISIBLE);
        shareImage.setOnClickListener(listener);
    }


    /**
     * Every optional icon starts GONE. The logo keeps the layout's visibility and gets a listener
     * that goes home or finishes the screen.
     */
    public void initViews() {

        backImage = (ImageView) root.findViewById(R.id.actionbarBackImageView);
        backImage.setVisibility(View.GONE);

        leftMenuImage = (ImageView) root.findViewById(R.id.actionbarLeftMenuImageView);
        leftMenuImage.setVisibility(View.GONE);

        logoImage = (ImageView) root.findViewById(R.id.actionbarLogoImageView);
        logoImage.setOnClickListener(new LogoClickListener(this));

        shareImage = (ImageView) root.findViewById(R.id.actionbarShareImageView);
        shareImage.setVisibility(View.GONE);

        refreshImage = (ImageView) root.findViewById(R.id.actionbarRefreshImageView);
        refreshImage.setVisibility(View.GONE);

        acceptImage = (ImageView) root.findViewById(R.id.actionbarAcceptImageView);
        acceptImage.setVisibility(View.GONE);

        rightMenuImage = (ImageView) root.findViewById(R.id.actionbarRightMenuImageView);
        rightMenuImage.setVisibility(View.GONE);

        scanImage = (ImageView) root.findViewById(R.id.actionbarScanMenuImageView);
        scanImage.setVisibility(View.GONE);
    }

    public void attachDrawer(DrawerLayout drawer) {
        rightMenuImage.setVisibility(View.VISIBLE);
        rightMenuImage.setOnClickListener(new RightMenuClickListener(this, drawer));
    }

    /**
     * Drives the scan icon: a null listener hides it and clears its click handler, while a
     * non-null one shows it.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        scanImage.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        scanImage.setOnClickListener(listener);
    }

    public void loadLogo() {
        // When no logo URL is set, the logo keeps whatever image the layout gives it.
        String uri = OpfApplication.getCurrentMediaLogoUrl();
        if (!ValueUtils.isEmptyString(uri)) {
            OpfApplication.loadImage(uri, logoImage);
        }
    }

    public void setAcceptListener(View.OnClickListener listener) {
        acceptImage.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        acceptImage.setOnClickListener(listener);
    }

    /**
     * Hides the left menu icon, reversing setDrawerLayout.
     */
    public void showBackButton() {
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new BackClickListener(this));
        leftMenuImage.setVisibility(View.GONE);
    }
}
