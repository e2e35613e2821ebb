/*
 * View holder that shows a purchase option's title in an option row; initView runs in the
 * constructor, so it is ready to bind immediately.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class OptionTitleViewHolder extends ItemViewHolder<PurchaseOption> {

    protected TextView titleText;

    public OptionTitleViewHolder(View view) {
        super(view);
        initView();
    }

    @Override
    public void initView() {
        titleText = (TextView)getItemView().findViewById(R.id.dealOptionTitleTextView);
    }

    public void bindOption(PurchaseOption option) {
        // A null option leaves the previous text in place, which matters when views are reused.
        if (option!=null)
            titleText.setText(option.getTitle());
    }


}
