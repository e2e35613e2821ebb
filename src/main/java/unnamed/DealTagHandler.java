/*
 * Acts as the tag handler passed to Html.fromHtml for deal texts; handleTag leaves the output
 * unchanged for every tag it is given.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;

import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;

import org.xml.sax.XMLReader;

public class DealTagHandler implements Html.TagHandler {

    final UsuarioDealDetailActivity activity;

    public DealTagHandler(UsuarioDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

    }
}
