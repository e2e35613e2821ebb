package unnamed;

import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioPurchaseDetailActivity;
import com.veldadex.oferplan.webview.OpfWebViewActivity;

/**
 * Opens the shown purchase's coupon in the web view screen. The purchase data carries no PDF
 * address of its own, so the purchase's deal page is opened.
 */
public class PdfClickListener
        implements View.OnClickListener {

    final UsuarioPurchaseDetailActivity detailActivity;

    public PdfClickListener(
            UsuarioPurchaseDetailActivity activity) {

        this.detailActivity = activity;
    }

    @Override
    public void onClick(View v) {

        CouponDetail purchase = UsuarioPurchaseDetailActivity.getPurchase(this.detailActivity);
        PageTrackingInfo trackingInfo =
            new PageTrackingInfo("area-privada", "mis-compras", "cupon-pdf", "dato-detalle")
                .setName("area-privada.cupon-pdf");
        OpfWebViewActivity.startActivityForResult(
                this.detailActivity, 1, purchase.getDealTitle(),
                purchase.dealUrl,
                false, null, null, trackingInfo);
    }

}
