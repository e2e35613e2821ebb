/*
 * Fills a menu_entry row for a MenuItem2: links item and row both ways, picks an icon source, and
 * writes the name.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;

public class MenuEntryHolder2 extends ItemViewHolder<MenuItem2> {

    protected ImageView icon;
    protected TextView name;

    public MenuEntryHolder2(View itemView) {
        super(itemView);
    }

    public void bind(MenuItem2 item) {
        // The item keeps its row and the row carries the item as its tag, so either can be found
        // from the other.
        item.setView(getItemView());
        getItemView().setTag(item);

        // load icon
        if (item.getBitmap() != null) {
            icon.setColorFilter(name.getCurrentTextColor());
            icon.setImageBitmap(item.getBitmap());
        } else if (item.getPosition() != 0) {
            icon.setColorFilter(name.getCurrentTextColor());
            icon.setImageResource(item.getPosition());
        } else {
            icon.setColorFilter(null);
            icon.setImageBitmap(null);
            // Only a remote icon gets 2dp padding; initView starts every icon at zero padding.
            if (!ValueUtils.isEmptyString(item.getIcon())) {
                int padding = DisplayUtils.dpToPx(icon.getContext(), 2.0F);
                icon.setPadding(padding, padding, padding, padding);
                OpfApplication.loadImage(item.getIcon(), icon);
            }
        }

        name.setText(item.getName());
    }

    @Override
    public void initView() {
        icon = (ImageView) getItemView().findViewById(R.id.menuEntryImageView);
        icon.setPadding(0, 0, 0, 0);
        name = (TextView) getItemView().findViewById(R.id.menuEntryNameTextView);
    }
}
