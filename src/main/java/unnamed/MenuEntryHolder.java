/*
 * Holds the views of one menu row and shows the row for a MenuItem2 or hides the whole row for
 * null. The icon is hidden in both cases, so only the name is ever shown.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class MenuEntryHolder {

    private static final String TAG = MenuEntryHolder.class.getSimpleName();

    protected View rootView;
    protected ImageView iconView;
    protected TextView nameView;

    public MenuEntryHolder(View itemView) {
        this.rootView = itemView;
        // With a null root no views are looked up, so bind must not be called on such a holder.
        if (this.rootView != null) {
            findViews();
            // A new holder starts hidden until it is bound with an item.
            bind(null);
        }
    }

    public void findViews() {
        iconView = (ImageView) rootView.findViewById(R.id.menuEntryImageView);
        iconView.setVisibility(View.GONE);

        // Labels
        nameView = (TextView) rootView.findViewById(R.id.menuEntryNameTextView);
    }


    public void bind(MenuItem2 item) {
        if (item != null) {
            rootView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);

            nameView.setText(item.getName());

        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
