/*
 * LinearLayout that gives every touch event to the gallery's onGalleryTouch first, then lets
 * LinearLayout's normal handling decide whether the event is consumed.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.fs.android.library.ui.item.ItemGallery;

public class ItemGalleryLayout extends LinearLayout {
    final ItemGallery gallery;
    public ItemGalleryLayout(ItemGallery itemGallery, Context context) {
        super(context);
        this.gallery = itemGallery;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gallery.onGalleryTouch(event);
        return super.onTouchEvent(event);
    }
}
