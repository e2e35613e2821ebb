/*
 * Supplies Html.fromHtml with a 1x1 ARGB bitmap drawable for every image source, so inline images
 * in deal HTML render as tiny placeholders and nothing is fetched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.veldadex.oferplan.ui.deal.UsuarioDealDetailActivity;

public class DealImageGetter implements Html.ImageGetter {

    final UsuarioDealDetailActivity activity;

    public DealImageGetter(UsuarioDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The source argument is ignored; a new bitmap is allocated on each call.
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Drawable img = new BitmapDrawable(activity.getBaseContext().getResources(), b);
        return img;
    }
}
