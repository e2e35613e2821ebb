/*
 * Binds one SelectableItem to a check box row and keeps the item's selected flag in step through
 * NewsletterCheckListener.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.veldadex.oferplan.heraldo.R;

/**
 * Check box row for one SelectableItem. The label starts as the subscription name and may later be
 * replaced by a location name.
 */
public class NewsletterHolder extends ItemViewHolder<SelectableItem> {

    protected CheckBox checkBox;

    public NewsletterHolder(View itemView) {
        super(itemView);
    }

    /**
     * The name is shown first; for any name other than "extremadura" a media list request is
     * started, and NewsletterMediaCallback may later swap in a location name.
     */
    public void bind(SelectableItem newsletter) {
        checkBox.setText(newsletter.getName());
        if ("extremadura".equals(newsletter.getName())) {
            checkBox.setText("extremadura");
        } else {
            ApiClient.getMediaList((ScreenActivity) getItemView().getContext(), new NewsletterMediaCallback(this, newsletter), false);
        }

        // An enabled item shows the pending drawable, is disabled and unchecked, and gets no
        // listener, so it cannot change its selection.
        if (newsletter.isEnabled()) {
            checkBox.setButtonDrawable(R.drawable.opf_btn_pending);
            checkBox.setEnabled(false);
            checkBox.setChecked(false);
            checkBox.setOnCheckedChangeListener(null);
        } else {
            checkBox.setButtonDrawable(R.drawable.opfholo_btn_check_holo_light);
            checkBox.setEnabled(true);
            // The check state is set before the new listener is attached, so restoring the saved
            // selection does not fire it.
            checkBox.setChecked(newsletter.isSelected());
            checkBox.setOnCheckedChangeListener(new NewsletterCheckListener(this, newsletter));
        }
    }

    @Override
    public void initView() {
        checkBox = (CheckBox) getItemView().findViewById(R.id.newsletterCheckBox);
    }

}
