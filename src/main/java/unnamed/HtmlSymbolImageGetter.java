/*
 * Supplies inline icons for HTML rendered into a TextView. The image sources symb_phone,
 * symb_email and symb_clock map to bundled drawables sized from the TextView's text size; any
 * other source yields null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class HtmlSymbolImageGetter implements Html.ImageGetter {
	
	protected final Context context;
	/**
	 * Read once at construction, so later text size changes on the TextView do not affect icon
	 * size.
	 */
	protected final int textSize;
	
	public HtmlSymbolImageGetter(TextView textView) {
		this.context = textView.getContext();
		this.textSize = (int)(textView.getTextSize());
	}
	
	@Override
	public Drawable getDrawable(String source) {
		
		Drawable drawable = null;
		
		if("symb_phone".equals(source)) {
			drawable =  (context.getResources().getDrawable(R.drawable.symb_phone));
		}
		
		if("symb_email".equals(source)) {
			drawable = (context.getResources().getDrawable(R.drawable.symb_email));
		}
		
		if("symb_clock".equals(source)) {
			drawable = (context.getResources().getDrawable(R.drawable.symb_clock));
		}
		
		if(drawable != null) {
			int offset = textSize / 10;
			// Example: a textSize of 30 gives an offset of 3 and bounds (3,3,24,24), so the icon
			// is a 21-pixel square inset from the top-left.
			drawable.setBounds(offset, offset, textSize - offset*2, textSize - offset*2);
		}
		
		return drawable;
	}

}
