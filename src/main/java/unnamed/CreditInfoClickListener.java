/*
 * Click handler that builds an HTML help message about the purchase-credit promotion and shows it
 * in a message dialog. The text is assembled from LabelUtils fragments: colored and bold spans,
 * line breaks, and opening and closing tags. Html.fromHtml then parses the assembled text once
 * into styled text for the dialog.
 */
package unnamed;

import android.text.Html;
import android.view.View;

import com.veldadex.oferplan.ui.user.UsuarioCreditInfoActivity;

public class CreditInfoClickListener
        implements View.OnClickListener {

    final UsuarioCreditInfoActivity infoActivity;

    public CreditInfoClickListener(UsuarioCreditInfoActivity activity) {
        this.infoActivity = activity;
    }

    @Override
    public void onClick(View v) {

        // The promotion sentence is split into four fragments. They are joined in order from
        // paragraph1 to paragraph4, with the colored amounts and the bold phrase inside them.
        String paragraph1
                = "¡Ahora por cada "
                    + LabelUtils.fontColor(0xFF0FA6C1, "20€")
                    + " de compra";

        String paragraph2
                = " "
                    + LabelUtils.bold("a través la aplicación móvil");
        String paragraph3
                =" de Oferplan, te "
                    + "devolvemos "
                    + LabelUtils.fontColor(0xFF0FA6C1, "1€");
        // These two breaks are declared here but inserted after paragraph4, where they separate
        // the promotion sentence from the conditions block.
        String line1 = LabelUtils.lineBreak();
        String line2 = LabelUtils.lineBreak();

        String paragraph4
                = " de crédito para que puedas seguir ahorrando!";

        // Opens a left-aligned div around the conditions block. Its closing tag is appended last.
        String container
            = LabelUtils.openTag(
                    "div", LabelUtils.listOf(
                            new LabelUtils.HtmlAttribute("align", "left")));
        // Two nested small tags wrap the conditions text. They are closed by subClose1 and
        // subClose2 just before the div closes, which keeps the tags properly nested.
        String sub1 = LabelUtils.openTag("small", null);
        String sub2 = LabelUtils.openTag("small", null);
        String title = LabelUtils.bold("Condiciones de la promoción");
        String line3 = LabelUtils.lineBreak();
        String paragraph5
                = "Las compras son acumulables y por cada 20€ de compra "
                + "recibirás 1€ de crédito para tus siguientes compras en "
                + "Oferplan.";
        String line4 = LabelUtils.lineBreak();
        String paragraph6
            = "Los créditos obtenidos los tendrás visibles en tu cuenta en el "
            + "apartado \"Mis créditos\" pasados 15 días desde la fecha en la "
            + "que hayas realizado tu última compra. Los créditos obtenidos "
            + "tienen una validez de tres meses.";
        String line5 = LabelUtils.lineBreak();
        String paragraph7
            = "Esta promoción está limitada en el tiempo.";
        String subClose1 = LabelUtils.closeTag("small");
        String subClose2 = LabelUtils.closeTag("small");

        String containerClose = LabelUtils.closeTag("div");

        // Concatenation order, not declaration order, decides the layout: the promotion sentence,
        // two breaks, then div, small, small, the bold title and the three condition paragraphs
        // separated by breaks, then the closing tags in reverse order.
        CharSequence message =
                Html.fromHtml(
                        paragraph1
                            + paragraph2
                            + paragraph3
                            + paragraph4
                            + line1
                            + line2
                            + container
                            + sub1
                            + sub2
                            + title
                            + line3
                            + paragraph5
                            + line4
                            + paragraph6
                            + line5
                            + paragraph7
                            + subClose1
                            + subClose2
                            + containerClose);

        this.infoActivity.getAlertDialogHelper().showMessage(
                "¿Cómo funciona?",
                message);
    }

}
