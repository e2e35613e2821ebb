package com.veldadex.oferplan.merchant;

import com.veldadex.oferplan.ui.home.MerchantHomeActivity;
import com.veldadex.oferplan.ui.sale.MerchantSaleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M3 home with the merchant's deals and options, M9 sales summary. */
@RunWith(RobolectricTestRunner.class)
public class MerchantHomeTest extends MerchantAppBase {

    @Test
    public void homeListsTheDealsWithTheirOptionsAndReloadsFromTheMenu() {
        login();
        assertShows("\"Menú degustación para dos en La Tasca de Pepe\"", "#dealOptionTitleTextView \"Menú para 2 personas\"",
                "#dealOptionTitleTextView \"Menú para 4 personas\"", "\"Pago Flex en La Tasca de Pepe: 20% de descuento\"",
                "#dealOptionTitleTextView \"Cuenta en el local\"");
        d.tap("actionbarLeftMenuImageView");
        assertShows("\"Escanear\"", "\"Mis ventas\"", "\"Movimientos\"", "\"Devolución\"", "\"Cerrar sesión\"");
        d.tap("Mis ofertas");
        d.current(MerchantHomeActivity.class);
        assertShows("[5 items]", "#dealOptionTitleTextView \"Cuenta en el local\"");
    }

    @Test
    public void salesShowUnitsForADealAndOperationsForFlex() {
        login();
        menu("Mis ventas");
        d.current(MerchantSaleListActivity.class);
        d.tap("Menú degustación para dos en La Tasca de Pepe");
        d.tap("Pago Flex en La Tasca de Pepe: 20% de descuento");
        assertShows("#salesOptionTitleTextView \"Menú para 2 personas\"", "#salesOptionItemsPurchasedTextView \"1 unidad\"",
                "#salesOptionItemsPurchasedTextView \"1 operación\"");
    }
}
