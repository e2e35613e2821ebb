/*
 * Runs the signed-in or anonymous user's home screen: a drawer layout with a left menu of account
 * and app actions, a right menu of deal categories loaded from the server, a pull-to-refresh deal
 * list and two ad slots. Loading starts in loadViews, which wires the views and requests banners.
 * populateViews then builds both menus. openItem turns a chosen menu entry into one of three
 * server deal queries and clears the list first. Child screens are opened with fixed request
 * codes. onActivityResult routes their results by request code, then by the returned intent's
 * action string, and rebuilds the left menu after every return.
 */
package com.veldadex.oferplan.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.barcode.OpfBarcodeCaptureActivity;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;
import com.veldadex.oferplan.ui.deal.UsuarioDealMapActivity;
import com.veldadex.oferplan.ui.deal.UsuarioDealSearchActivity;
import com.veldadex.oferplan.ui.location.LocationListActivity;
import com.veldadex.oferplan.ui.order.OrderFlexInfoActivity;
import com.veldadex.oferplan.ui.user.NotificationPrefsFieldsActivity;
import com.veldadex.oferplan.ui.user.UsuarioCreditInfoActivity;
import com.veldadex.oferplan.ui.user.UsuarioDataSwitchActivity;
import com.veldadex.oferplan.ui.user.UsuarioHelpActivity;
import com.veldadex.oferplan.ui.user.UsuarioLoginActivity;
import com.veldadex.oferplan.ui.user.UsuarioMisFlexListActivity;
import com.veldadex.oferplan.ui.user.UsuarioPurchaseListActivity;
import com.veldadex.oferplan.ui.user.UsuarioRegisterActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ScreenActivity;
import unnamed.ApiClient;
import unnamed.AlertDialogHelper;
import unnamed.BannerAdHelper;
import unnamed.BannerType;
import unnamed.Deal;
import unnamed.DealCache;
import unnamed.PullToRefreshListController;
import unnamed.DealSource;
import unnamed.HomeActionScreen;
import unnamed.MediaLocation;
import unnamed.Logger2;
import unnamed.LocationHelper2;
import unnamed.NavigationMenu;
import unnamed.MenuItem2;
import unnamed.MenuEntryHolder;
import unnamed.PageTrackingInfo;
import unnamed.ValueUtils;
import unnamed.UserHomeLoadCallback;
import unnamed.UserHomeClickListener;
import unnamed.HomeFirstActionClickListener;
import unnamed.HomeSecondActionClickListener;
import unnamed.HomeThirdActionClickListener;
import unnamed.HomeFourthActionClickListener;
import unnamed.HomeFifthActionClickListener;
import unnamed.HomeSixthActionClickListener;
import unnamed.HomeSeventhActionClickListener;
import unnamed.HomeEighthActionClickListener;
import unnamed.HomeNinthActionClickListener;
import unnamed.HomeResetCallback;
import unnamed.HomeTenthActionClickListener;
import unnamed.HomeLogoutClickListener;
import unnamed.HomeCategoriesCallback;
import unnamed.HomeDealsCallback;
import unnamed.HomeSearchResultsCallback;
import unnamed.HomeFilteredSearchCallback;
import unnamed.HomeOrderCallback;
import unnamed.HomeLogoutCallback;
import unnamed.HomeDealItemClickHandler;
import unnamed.HomeScrollToTopClickListener;
import unnamed.HomeScrollListener;
import unnamed.HomeRefreshListener2;
import unnamed.HomeClearSelectionClickListener;
import unnamed.HomeDrawerListener2;
import unnamed.HomeFilterCallback;

/**
 * Implements HomeActionScreen; onHomePressed reopens whatever pendingItem holds.
 */
public class UsuarioHomeActivity extends OpfAbstractActivity implements HomeActionScreen {

  private static final String TAG = UsuarioHomeActivity.class.getSimpleName();

  /**
   * Hands the home layout resource to the base activity, which presumably inflates it before
   * loadViews runs.
   */
  public UsuarioHomeActivity() {
    super(R.layout.usuario_home_activity);
  }

  private DrawerLayout drawerLayout;
  private NavigationMenu leftMenu;
  private NavigationMenu rightMenu;
  private MenuEntryHolder menuEntryHeader;
  private TextView emptyListTextView;
  private PullToRefreshListView dealListView;
  private PullToRefreshListController dealList;
  private ImageView scrollUpImageView;
  private BannerAdHelper interstitialAd;
  private BannerAdHelper bannerAd;
  /**
   * Holds the handle returned by ApiClient.loadDeals only while a "home" entry is open; openItem
   * resets it to null for every other entry.
   */
  private DealCache<Deal> dealsRequest = null;

  /**
   * The menu entry whose deals the list shows; updateCurrentItemState reads and flips its
   * highlighted flag.
   */
  public MenuItem2 currentItem;
  private List<MenuItem2> items;
  /**
   * Fallback entry for openItem(null, ...) and onHomePressed; it is set only through the static
   * setPendingItem.
   */
  private MenuItem2 pendingItem;

  private PageTrackingInfo viewTrackingInfo = null;

  private View leftMenuLayout;
  private View rightMenuLayout;
  private View menuEntryHeaderLayout;
  private View interstitialLayout;
  private View bannerLayout;

  /**
   * Targets this activity by class name and sets no flags or extras.
   */
  public static Intent createIntent(Context context) {
    Intent intent = new Intent();
    intent.setClassName(context, UsuarioHomeActivity.class.getName());
    return intent;
  }

  @Override
  public void initVariables(Intent intent) throws JSONException {
    super.initVariables(intent);
    // Device info is sent only when a user id is present, so anonymous launches skip that request.
    String userId = OpfApplication.getCurrentUserId();
    if (!ValueUtils.isEmptyString(userId)) {
      ApiClient.sendDeviceInfo(this, null);
    }
  }

  /**
   * Stores the tracking info before sending it, so the later getViewTrackingInfo call returns the
   * new page.
   */
  private void applyViewTracking(PageTrackingInfo tracking) {
    viewTrackingInfo = tracking;
    sendViewTrackingInfo(getViewTrackingInfo());
  }

  @Override
  public PageTrackingInfo getViewTrackingInfo() {
    return viewTrackingInfo;
  }

  @Override
  public void loadViews() {
    super.loadViews();

    // Get references to the view components
    drawerLayout = (DrawerLayout) findViewById(R.id.homeDrawerLayout);
    getOpfActionBarLayoutHandler().attachDrawer(drawerLayout);
    getOpfActionBarLayoutHandler().setDrawerLayout(drawerLayout);
    // Clears the action bar click handler here; setupActionBar sets the real one from the flex
    // setting once populateViews runs.
    getOpfActionBarLayoutHandler().setOnClickListener((View.OnClickListener) null);

    leftMenuLayout = findViewById(R.id.homeLeftMenuLayout);
    leftMenu = new NavigationMenu(leftMenuLayout, drawerLayout);

    rightMenuLayout = findViewById(R.id.homeRightMenuLayout);
    rightMenu = new NavigationMenu(rightMenuLayout, drawerLayout);

    menuEntryHeaderLayout = findViewById(R.id.opfMenuEntryHeaderLayout);
    menuEntryHeader = new MenuEntryHolder(menuEntryHeaderLayout);
    // The header and both ad layouts start hidden; openItem binds the header, and the banner is
    // shown only through updateCurrentItemState.
    menuEntryHeaderLayout.setVisibility(View.GONE);

    emptyListTextView = (TextView) findViewById(R.id.homeDealEmptyListTextView);
    dealListView = (PullToRefreshListView) findViewById(R.id.homeDealListView);
    dealList = new HomeDealItemClickHandler(this, dealListView);
    scrollUpImageView = (ImageView) findViewById(R.id.homeDealListViewScrollUpImageView);
    scrollUpImageView.setOnClickListener(new HomeScrollToTopClickListener(this));
    ((ListView) dealListView.getRefreshableView()).setOnScrollListener(new HomeScrollListener(this));
    // The empty-list text shows in place of the list whenever the adapter is cleared, for example
    // at the start of openItem.
    dealList.getBaseAdapter().setEmptyView(emptyListTextView);
    dealList.setRefreshListener(new HomeRefreshListener2(this));

    interstitialLayout = findViewById(R.id.opfInterstitialLayout);
    interstitialAd = new BannerAdHelper(this, 15, interstitialLayout, BannerType.INTERSTITIAL);
    interstitialAd.setTrackingInfo(new PageTrackingInfo("ofertas-del-dia", null, "interstitial", "interstitial").setName("portada.interstitial"));
    interstitialAd.initViews();
    interstitialLayout.setVisibility(View.GONE);

    bannerLayout = findViewById(R.id.opfBannerLayout);
    bannerAd = new BannerAdHelper(this, 15, bannerLayout, BannerType.BANNER);
    bannerAd.initViews();
    bannerLayout.setVisibility(View.GONE);
    // The banner's close image gets HomeClearSelectionClickListener rather than a plain hide
    // handler.
    bannerAd.getCloseImage().setOnClickListener(new HomeClearSelectionClickListener(this));

    drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
    drawerLayout.setDrawerShadow(R.drawable.drawer_shadow_end, GravityCompat.END);
    drawerLayout.setDrawerListener(new HomeDrawerListener2(this));

    // Runs last, so anything the banner callback touches (list, menus, ad helpers) already exists;
    // true asks for a forced reload.
    reloadContent(true);
  }

  /**
   * Order matters: the action bar listener and left menu depend on the current user and media
   * flags, and the right menu is then fetched from the server with restart set.
   */
  @Override
  public void populateViews() {
    super.populateViews();
    setupActionBar();
    buildMenu();
    populateRightMenu(true);
  }

  /**
   * Loads the banners first; deal loading continues from HomeFilterCallback, which receives the
   * force flag.
   */
  private void reloadContent(boolean force) {
    ApiClient.loadBanners(this, new HomeFilterCallback(this, force));
  }

  /**
   * Only request codes 4 (locations), 8 (flex info) and 9 (scanner) get their own handling. Each
   * of these sets intent to null once it is dealt with, so the action checks below skip it.
   * Results from login (1), register (2) and the other child screens fall through to the checks on
   * the returned intent's action.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Intent intent = data;
    switch (requestCode) {
      case 4:
        // The user has chosen a new location
        // A location in another media logs the user out
        if (resultCode == RESULT_OK && intent != null && intent.hasExtra("locationJsonObject")) {
          // Example: current location 3 in media A. The user picks location 5 in media B, the
          // media ids differ, the user is logged out and current becomes null. null differs from
          // 5, so setCurrentLocation runs. Picking 5 within media A skips the logout but still
          // sets the location. Picking 3 again does nothing.
          try {
            MediaLocation result = new MediaLocation();
            result.fromJson(new JSONObject(intent.getStringExtra("locationJsonObject")));
            Integer current = OpfApplication.getCurrentLocationId();
            int next = result.getId();
            if (!ValueUtils.equal(OpfApplication.getCurrentMediaId(), result.getMediaId())) {
              ApiClient.logout(this, new UserHomeLoadCallback(this));
              // Forcing current to null makes the next comparison fail, so a media change always
              // re-applies the location, even when the ids match.
              current = null;
            }
            if (!ValueUtils.equal(current, Integer.valueOf(next))) {
              ApiClient.setCurrentLocation(this, result, new HomeResetCallback(this));
            }
          } catch (JSONException e) {
            Logger2.e2(TAG, "onActivityResult", e);
          }
          // Nulled even when JSON parsing failed, so a bad location payload never reaches the
          // action dispatch below.
          intent = null;
        }
        break;

      case 8:
        // Flex info accepted, launch scanner
        if (resultCode == RESULT_OK) {
          // The flex info screen returned OK, so scanning starts at once; openScanner still
          // redirects to login if no user id is set.
          openScanner();
          intent = null;
        }
        break;

      case 9:
        if (resultCode == RESULT_OK) {
          handleScanResult(intent.getStringExtra("SCAN_RESULT"));
          intent = null;
        }
        break;

      default:
        break;
    }

    // The action checks are independent ifs, but an intent carries one action, so at most one of
    // them fires.
    if (resultCode == RESULT_OK && intent != null) {
      // Register
      if ("showRegister".equals(intent.getAction())) {
        UsuarioRegisterActivity.start(this, 2, intent.getStringExtra("loginAction"));
      }
      // Login
      if ("showLogin".equals(intent.getAction())) {
        UsuarioLoginActivity.launch(this, 1, intent.getStringExtra("loginAction"));
      }
      // Flex info
      if ("showFlexInfo".equals(intent.getAction())) {
        openFlexInfo();
      }
      // Scan
      if ("scan".equals(intent.getAction())) {
        openScanner();
      }
      // Credits
      if ("showCredits".equals(intent.getAction())) {
        UsuarioCreditInfoActivity.launch(this, 12, true);
      }
      // Logout
      if ("logout".equals(intent.getAction())) {
        logoutUser(true);
      }
    }

    // Rebuild menu on any return
    buildMenu();
  }

  /**
   * The scanned text is sent as the invoice code; HomeOrderCallback handles the response.
   */
  protected void handleScanResult(String code) {
    ApiClient.loadInvoice(this, code, new HomeOrderCallback(this));
  }

  /**
   * Acts as a toggle per item. The first call on an unhighlighted item shows the banner if one has
   * loaded and marks the item highlighted. A second call on the same item hides the banner. The
   * item is never marked unhighlighted here.
   */
  private void updateCurrentItemState() {
    if (currentItem != null) {
      if (!currentItem.isHighlighted()) {
        bannerAd.showIfLoaded();
        currentItem.setHighlighted(true);
      }
      else {
        bannerAd.hide();
      }
    }
  }

  public void openItem(MenuItem2 item, boolean forced) {
    // If no item, use the pending one
    if (item == null) {
      // With no argument and no pendingItem the call is a no-op, so onHomePressed is safe to call
      // before any entry was queued.
      item = pendingItem;
      if (item == null) {
        return;
      }
    }
    // External links open in a browser
    if ("[url]".equals(item.getType())) {
      // External links leave currentItem, the list and dealsRequest untouched. The browser is
      // started with request code 17, which onActivityResult has no case for.
      String name = "enlace-externo." + item.getType();
      PageTrackingInfo tracking = new PageTrackingInfo("enlace-externo", item.getType(), null, null).setName(name);
      startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())), 17);
      sendViewTrackingInfo(tracking);
    }
    else {
      currentItem = item;
      menuEntryHeader.bind(currentItem);
      updateCurrentItemState();
      // Clearing the list and dropping the old request before the new query prevents stale deals
      // showing under the new header.
      dealList.getBaseAdapter().clear();
      dealsRequest = null;
      if (item.getView() != null) {
        // Right menu selection is cosmetic, so any failure, for example the menu adapter not yet
        // loaded, is swallowed.
        try {
          rightMenu.getLowerAdapter().selectView(item.getView());
        }
        catch (Exception e) {
          // Ignore
        }
      }
      // Only the "home", "category" and "section" types start a load. Any other type leaves an
      // empty list with the header bound.
      if ("home".equals(item.getType())) {
        String name = "portada." + item.getUrl();
        PageTrackingInfo tracking = new PageTrackingInfo("ofertas-del-dia", null, "portadilla", "portada").setName(name);
        if (forced) {
          ApiClient.refreshDeals(true);
        }
        // Only the home branch keeps the request handle, and forced first asks ApiClient to
        // refresh deals before loading.
        dealsRequest = ApiClient.loadDeals((ScreenActivity) this, (DealSource) null, new HomeDealsCallback(this));
        applyViewTracking(tracking);
      }
      else if ("category".equals(item.getType())) {
        String name = "portada." + item.getUrl();
        PageTrackingInfo tracking = new PageTrackingInfo(item.getUrl(), null, "portadilla", "portada").setName(name);
        ApiClient.loadDealsPage(this, item.getId(), new HomeSearchResultsCallback(this));
        applyViewTracking(tracking);
      }
      else if ("section".equals(item.getType())) {
        String name = "portada." + item.getUrl();
        PageTrackingInfo tracking = new PageTrackingInfo(item.getUrl(), null, "portadilla", "portada").setName(name);
        ApiClient.loadDealsByCategory(this, item.getId(), new HomeFilteredSearchCallback(this));
        applyViewTracking(tracking);
      }
    }
  }

  /**
   * Fetches menu entries from the server; HomeCategoriesCallback fills the given menu and receives
   * the restart flag.
   */
  public void populateRightMenu(boolean restart) {
    NavigationMenu menu = rightMenu;
    ApiClient.getMenuEntries(this, new HomeCategoriesCallback(this, menu, restart), true);
  }

  /**
   * When flex is off the handler is set to null, so the action bar does nothing on click.
   */
  public void setupActionBar() {
    if (OpfApplication.isCurrentMediaFlexActive()) {
      getOpfActionBarLayoutHandler().setOnClickListener(new UserHomeClickListener(this));
    }
    else {
      getOpfActionBarLayoutHandler().setOnClickListener(null);
    }
  }

  /**
   * restart is passed on to HomeLogoutCallback, which handles the completed logout.
   */
  public void logoutUser(boolean restart) {
    ApiClient.logout(this, new HomeLogoutCallback(this, restart));
  }

  /**
   * reset runs first because this is called after every child screen returns, and entries would
   * otherwise pile up. Example order for a logged-out user with flex and multi-location on:
   * Escanear, Inicia sesión, Regístrate, Notificaciones, Provincia/Ciudad, Ayuda. A logged-in user
   * with both off gets: Mis datos, Mis compras, Mis créditos, Notificaciones, Ayuda, Cerrar
   * sesión.
   */
  public void buildMenu() {
    NavigationMenu adapter = leftMenu;
    adapter.reset();
    // User name
    String userId = OpfApplication.getCurrentUserId();
    // An empty user id counts as logged out; the title is then blank instead of a name.
    if (ValueUtils.isEmptyString(userId)) {
      adapter.showTitle("");
    }
    else {
      adapter.showTitle(OpfApplication.getCurrentUserName());
    }
    // Add scan option
    if (OpfApplication.isCurrentMediaFlexActive()) {
      MenuItem2 menu = new MenuItem2("Escanear", R.drawable.ic_menu_scan, new HomeFirstActionClickListener(this));
      adapter.addLowerEntry(menu);
    }
    // If user not logged in
    if (ValueUtils.isEmptyString(userId)) {
      MenuItem2 login = new MenuItem2("Inicia sesión", R.drawable.ic_menu_login, new HomeSecondActionClickListener(this));
      adapter.addLowerEntry(login);
      // Register menu item
      MenuItem2 register = new MenuItem2("Regístrate", R.drawable.ic_menu_register, new HomeThirdActionClickListener(this));
      adapter.addLowerEntry(register);
    }
    else {
      // Data switch menu item
      MenuItem2 dataSwitch = new MenuItem2("Mis datos", R.drawable.ic_menu_datos, new HomeFourthActionClickListener(this));
      adapter.addLowerEntry(dataSwitch);
      // Purchases menu item
      MenuItem2 purchases = new MenuItem2("Mis compras", R.drawable.ic_menu_purchases, new HomeFifthActionClickListener(this));
      adapter.addLowerEntry(purchases);
      // Flex menu item
      if (OpfApplication.isCurrentMediaFlexActive()) {
        MenuItem2 flex = new MenuItem2("Mis flex", R.drawable.ic_menu_flex, new HomeSixthActionClickListener(this));
        adapter.addLowerEntry(flex);
      }
      // Credit menu item
      MenuItem2 credit = new MenuItem2("Mis créditos", R.drawable.ic_menu_credit_info, new HomeSeventhActionClickListener(this));
      adapter.addLowerEntry(credit);
    }
    // Notification prefs menu item
    MenuItem2 notificationPrefs = new MenuItem2("Notificaciones", R.drawable.ic_menu_notification_prefs, new HomeEighthActionClickListener(this));
    adapter.addLowerEntry(notificationPrefs);
    // Location chooser menu item
    if (OpfApplication.isMultiLocation()) {
      MenuItem2 location = new MenuItem2("Provincia/Ciudad", R.drawable.ic_menu_location, new HomeNinthActionClickListener(this));
      adapter.addLowerEntry(location);
    }
    // Help menu item
    MenuItem2 help = new MenuItem2("Ayuda", R.drawable.ic_menu_info, new HomeTenthActionClickListener(this));
    adapter.addLowerEntry(help);
    // If user logged in, add logout button
    if (!ValueUtils.isEmptyString(userId)) {
      MenuItem2 logout = new MenuItem2("Cerrar sesión", R.drawable.ic_menu_close, new HomeLogoutClickListener(this));
      adapter.addLowerEntry(logout);
    }
  }

  /**
   * Login is launched with "showFlexInfo" as its action string, the same action onActivityResult
   * dispatches back to openFlexInfo.
   */
  public void openFlexInfo() {
    if (ValueUtils.isEmptyString(OpfApplication.getCurrentUserId())) {
      UsuarioLoginActivity.launch(this, 1, "showFlexInfo");
    }
    else if (OpfApplication.getSharedPrefs().getBoolean("orderFlexInfoDontShow", false)) {
      // Once the user ticks the "orderFlexInfoDontShow" preference, the info screen is skipped and
      // request code 8 is never used.
      openScanner();
    }
    else {
      OrderFlexInfoActivity.start(this, 8);
    }
  }

  /**
   * As with flex info, the "scan" action string matches the branch in onActivityResult that calls
   * openScanner.
   */
  public void openScanner() {
    if (ValueUtils.isEmptyString(OpfApplication.getCurrentUserId())) {
      UsuarioLoginActivity.launch(this, 1, "scan");
    }
    else {
      OpfBarcodeCaptureActivity.startScan(this, 9);
    }
  }

  /**
   * The current location is handed over so the list can start from it; the pick comes back under
   * request code 4.
   */
  public void openLocations() {
    LocationListActivity.start(this, 4, OpfApplication.getCurrentLocation());
  }

  public void openHelp() {
    UsuarioHelpActivity.launch(this, 11);
  }

  public void openNotificationPrefs() {
    NotificationPrefsFieldsActivity.launch(this, 16);
  }

  public void openLogin() {
    UsuarioLoginActivity.launch(this, 1, "");
  }

  public void openRegister() {
    UsuarioRegisterActivity.start(this, 2, "");
  }

  public void openDataSwitch() {
    UsuarioDataSwitchActivity.launch(this, 3);
  }

  public void openPurchases() {
    UsuarioPurchaseListActivity.launch(this, 14);
  }

  public void openMisFlex() {
    UsuarioMisFlexListActivity.launch(this, 13);
  }

  public void openCreditInfo() {
    UsuarioCreditInfoActivity.launch(this, 12, false);
  }

  public void openDealSearch() {
    UsuarioDealSearchActivity.launchForResult(this, 6);
  }

  public void openDealMap() {
    LatLng latLng = LocationHelper2.getLatLng(this);
    // With no position available, a message is shown and the map is not opened.
    if (latLng == null) {
      getAlertDialogHelper().showMessage("Cerca de mí", "No hemos podido establecer tu ubicación.");
    }
    else {
      // Opens the map at zoom 14 around the user's position and passes the open menu entry, which
      // may be null.
      UsuarioDealMapActivity.launchForResult(this, 7, latLng, 14f, currentItem);
    }
  }

  /**
   * Starts this activity from any activity with no result expected.
   */
  public static void start(Activity source) {
    source.startActivity(createIntent(source));
  }

  /**
   * Static accessors expose private members and behaviour to code outside the class; each takes
   * the activity instance as its first argument.
   */
  public static MenuItem2 setPendingItem(UsuarioHomeActivity object, MenuItem2 item) {
    object.pendingItem = item;
    return item;
  }

  public static MenuEntryHolder getMenuEntryHeader(UsuarioHomeActivity object) {
    return object.menuEntryHeader;
  }

  public static List setItems(UsuarioHomeActivity object, List items) {
    object.items = items;
    return items;
  }

  public static void reloadContent(UsuarioHomeActivity object, boolean force) {
    object.reloadContent(force);
  }

  public static PullToRefreshListView getDealListView(UsuarioHomeActivity object) {
    return object.dealListView;
  }

  public static ImageView getScrollUpImageView(UsuarioHomeActivity object) {
    return object.scrollUpImageView;
  }

  public static DealCache getDealsRequest(UsuarioHomeActivity object) {
    return object.dealsRequest;
  }

  public static PullToRefreshListController getDealList(UsuarioHomeActivity object) {
    return object.dealList;
  }

  public static BannerAdHelper getBannerAd(UsuarioHomeActivity object) {
    return object.bannerAd;
  }

  public static List getItems(UsuarioHomeActivity object) {
    return object.items;
  }

  public static BannerAdHelper getInterstitialAd(UsuarioHomeActivity object) {
    return object.interstitialAd;
  }

  /**
   * Runs the toggle in updateCurrentItemState, so calling it twice on the same item shows and then
   * hides the banner.
   */
  public static void refreshBanner(UsuarioHomeActivity object) {
    object.updateCurrentItemState();
  }

  public static DrawerLayout getDrawerLayout(UsuarioHomeActivity object) {
    return object.drawerLayout;
  }

  /**
   * Returns the inherited alertDialogHelper, despite the name.
   */
  public static AlertDialogHelper getNavigation(UsuarioHomeActivity object) {
    return object.alertDialogHelper;
  }

  /**
   * Reopens pendingItem without forcing a deal refresh; it does nothing when no item is pending.
   */
  @Override
  public void onHomePressed() {
    openItem(pendingItem, false);
  }

}
