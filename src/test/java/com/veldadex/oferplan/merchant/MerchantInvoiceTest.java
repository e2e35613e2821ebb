/*
 * Creates an invoice for a deal option in the merchant app. The two amount fields add up to a
 * total, and the QR button enables only for a nonzero amount in invoiceCsoEditText. Tapping the
 * button starts a transaction and opens the QR screen, which polls its status. openInvoice logs in
 * and taps an option. txnId reads the transaction id shown on the QR screen, which the payment
 * test passes to the server to mark it paid.
 */
package com.veldadex.oferplan.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.invoice.MerchantInvoiceActivity;
import com.veldadex.oferplan.ui.invoice.MerchantInvoiceQRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Create an invoice for an option, its QR and the polling of its transaction. */
@RunWith(RobolectricTestRunner.class)
public class MerchantInvoiceTest extends MerchantAppBase {

    void openInvoice() {
        login();
        d.tap("Menú para 2 personas");
        d.current(MerchantInvoiceActivity.class);
    }

    String txnId() {
        return ((TextView) d.current(MerchantInvoiceQRActivity.class).findViewById(R.id.generateQrTextView)).getText().toString();
    }

    @Test
    public void qrButtonIsOffForZeroAndOpensTheInvoiceQr() {
        openInvoice();
        // Zero in this field keeps the QR button off.
        d.type("invoiceCsoEditText", "0");
        assertShows("#invoiceQRButton \"Generar QR\" (off)");
        // Amounts use a comma for decimals, and 12,50 alone makes the total 12,50.
        d.type("invoiceCsoEditText", "12,50");
        assertShows("#invoiceTotalEditText \"12,50\"");
        d.tap("invoiceQRButton");
        // "Esperando..." until the first poll answers "Pendiente"
        String screen = d.screen();
        assertTrue(screen, screen.contains("#generateQrStatusTextView \"Esperando...\"") || screen.contains("#generateQrStatusTextView \"Pendiente\""));
        // The id shown is TX followed by digits.
        assertEquals(true, txnId().matches("TX\\d+"));
    }

    @Test
    public void onlyTheOfferAmountTurnsTheButtonOnAndTheTotalAddsBoth() {
        openInvoice();
        // The other field alone fills the total with 2,00 but leaves the button off.
        d.type("invoiceCfoEditText", "2");
        assertShows("#invoiceTotalEditText \"2,00\"", "#invoiceQRButton \"Generar QR\" (off)");
        // A trailing euro sign is accepted: 2 plus 3,50 gives 5,50.
        d.type("invoiceCsoEditText", "3,50 €");
        assertShows("#invoiceTotalEditText \"5,50\"");
        // Unparsable text counts as zero, so the total drops to 3,50.
        d.type("invoiceCfoEditText", "abc");
        assertShows("#invoiceTotalEditText \"3,50\"");
    }

    @Test
    public void aServerFailureIsShownAndNoQrOpens() {
        openInvoice();
        d.type("invoiceCsoEditText", "12,50");
        // The server stops after the amount is typed, so only the transaction start fails and the
        // invoice screen stays with a dialog.
        d.stopServer();
        d.tap("invoiceQRButton");
        d.current(MerchantInvoiceActivity.class);
        assertShows("== dialog", "\"Iniciando transacción\"");
    }

    @Test
    public void pollingShowsPendingThenPaidOnceTheCustomerPays() throws Exception {
        openInvoice();
        d.type("invoiceCsoEditText", "12,50");
        d.tap("invoiceQRButton");
        // Six seconds are waited so that a poll answers before the check.
        d.waitFor(6);
        assertShows("#generateQrStatusTextView \"Pendiente\"");
        // The server is set to accept card payments, then pays this transaction with key 1001 and
        // a card key. The next poll then reports Pagado.
        server.setCardPaymentsPaid(true);
        server.payInvoice(txnId(), "1001", "card-ana-1");
        d.waitFor(6);
        assertShows("#generateQrStatusTextView \"Pagado\"");
    }
}
