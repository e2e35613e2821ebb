/*
 * Checks the merchant's transaction list, refund list and refund detail, each reached from the
 * home drawer after login. The h800dp qualifier gives a taller screen, so the dump can hold rows
 * of all four statuses at once.
 */
package com.veldadex.oferplan.merchant;

import com.veldadex.oferplan.ui.refund.MerchantRefundDetailActivity;
import com.veldadex.oferplan.ui.refund.MerchantRefundListActivity;
import com.veldadex.oferplan.ui.transaction.MerchantTransactionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Transactions, refunds list, refund detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MerchantTransactionsTest extends MerchantAppBase {

    @Test
    public void transactionsShowTheirStatusAndAmount() {
        login();
        menu("Movimientos");
        d.current(MerchantTransactionListActivity.class);
        // Transaction amounts print with a dot and two decimals, as in 24.50€.
        assertShows("#transactionTitleTextView \"Mesa 4\"", "#transactionStatusTextView \"Pendiente\"", "#transactionPriceTextView \"24.50€\"",
                "#transactionStatusTextView \"Expirado\"", "#transactionStatusTextView \"Pagado\"", "#transactionStatusTextView \"Devuelto\"");
    }

    @Test
    public void refundsShowTheCardThatPaid() {
        login();
        menu("Devolución");
        d.current(MerchantRefundListActivity.class);
        // The paying card shows as a masked number with its expiry, and the amount prints with one
        // decimal, as 18.0€.
        assertShows("#refundCommentTextView \"Mesa 2\"", "#refundCardTextView \"**** **** **** 1234   CAD: 12/2030\"", "#refundAmountTextView \"18.0€\"");
    }

    @Test
    public void refundDetailShowsTheTransactionAndTheServerAnswer() {
        login();
        menu("Devolución");
        d.tap("Mesa 4");
        d.current(MerchantRefundDetailActivity.class);
        // The same transaction's amount shows as 24.5€ in the refund detail.
        assertShows("#refundDetailTitleTextView \"Mesa 4\"", "#refundDetailPriceTextView \"24.5€\"");
        // The refund button asks the server, which answers that the coupon code was not found.
        // That answer is shown under Leyendo devoluciones.
        d.tap("generateQrButton");
        assertShows("\"Leyendo devoluciones\"", "\"Código de cupón no encontrado\"");
    }
}
