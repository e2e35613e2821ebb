/*
 * Shows a MemberProgress value on a row's progress bar; bind needs initView to have looked the bar
 * up first, or progressBar is still null.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.veldadex.oferplan.heraldo.R;

public class CreditLoadViewHolder extends ItemViewHolder<MemberProgress> {

    protected ProgressBar progressBar;

    public CreditLoadViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(MemberProgress item) {
        progressBar.setProgress(item.getProgress());
    }

    @Override
    public void initView() {
        progressBar = (ProgressBar) getItemView().findViewById(R.id.creditLoadProgressBar);
    }

}
