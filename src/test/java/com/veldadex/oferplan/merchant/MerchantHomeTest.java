/*
 * Checks the merchant home after login. It covers the expandable list of the merchant's deals with
 * their options, the drawer entries, reloading from the menu or by pull, and the sales list. The
 * pull test reads the server's API call log only from the index before the pull. It also restarts
 * the server through d to show that a later pull recovers.
 */
package com.veldadex.oferplan.merchant;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.veldadex.oferplan.ui.home.MerchantHomeActivity;
import com.veldadex.oferplan.ui.sale.MerchantSaleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home with the merchant's deals and options, sales summary. */
@RunWith(RobolectricTestRunner.class)
public class MerchantHomeTest extends MerchantAppBase {

    @Test
    public void homeListsTheDealsWithTheirOptionsAndReloadsFromTheMenu() {
        login();
        // Each deal heads its options: the fixed-price deal lists two menus and the flex deal one
        // option.
        assertShows("\"Menú degustación para dos en La Tasca de Pepe\"", "#dealOptionTitleTextView \"Menú para 2 personas\"",
                "#dealOptionTitleTextView \"Menú para 4 personas\"", "\"Pago Flex en La Tasca de Pepe: 20% de descuento\"",
                "#dealOptionTitleTextView \"Cuenta en el local\"");
        d.tap("actionbarLeftMenuImageView");
        assertShows("\"Escanear\"", "\"Mis ventas\"", "\"Movimientos\"", "\"Devolución\"", "\"Cerrar sesión\"");
        // Mis ofertas reloads the same home activity instead of opening another screen.
        d.tap("Mis ofertas");
        d.current(MerchantHomeActivity.class);
        assertShows("[5 items]", "#dealOptionTitleTextView \"Cuenta en el local\"");
    }

    @Test
    public void aPullLoadsTheDealsAgainAndSurvivesAStoppedServer() {
        login();
        // Starting the sublist at this size skips the calls made during login.
        int before = server.getApiCalls().size();
        d.pull("homeDealOptionExpandableListView");
        assertTrue(server.getApiCalls().subList(before, server.getApiCalls().size()).contains("/api/merchant/1.0/deal/list.json"));
        // The refresh indicator must be off again once the reply has arrived.
        assertFalse(((PullToRefreshBase<?>) d.current().findViewById(com.veldadex.oferplan.heraldo.R.id.homeDealOptionExpandableListView)).isRefreshing());
        d.stopServer();
        d.pull("homeDealOptionExpandableListView");
        // With the server down, the pull shows the connection message, and Aceptar closes it.
        assertShows("Por favor, revisa tu conexión e inténtalo de nuevo.");
        d.tap("Aceptar");
        // The field takes the newly started server, so later checks read its log.
        server = d.startServer();
        d.pull("homeDealOptionExpandableListView");
        assertShows("[5 items]", "#dealOptionTitleTextView \"Cuenta en el local\"");
    }

    @Test
    public void salesShowUnitsForADealAndOperationsForFlex() {
        login();
        menu("Mis ventas");
        d.current(MerchantSaleListActivity.class);
        // Tapping each deal expands its options. Fixed-price sales count units and flex sales
        // count operations.
        d.tap("Menú degustación para dos en La Tasca de Pepe");
        d.tap("Pago Flex en La Tasca de Pepe: 20% de descuento");
        assertShows("#salesOptionTitleTextView \"Menú para 2 personas\"", "#salesOptionItemsPurchasedTextView \"1 unidad\"",
                "#salesOptionItemsPurchasedTextView \"1 operación\"");
    }
}
