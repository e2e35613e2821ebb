/*
 * Reloads the flex list with the voucher status the user picks in the filter spinner; clearing the
 * selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.veldadex.oferplan.ui.user.UsuarioMisFlexListActivity;

public class MisFlexSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

	final UsuarioMisFlexListActivity activity;

	public MisFlexSpinnerListener(UsuarioMisFlexListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View views, int position,
			long id) {
		// The spinner position indexes straight into VoucherStatus.getAll(), so spinner entries
		// must follow that array's order and not outnumber it, or this throws
		// ArrayIndexOutOfBoundsException.
		VoucherStatus status = VoucherStatus.getAll()[position];
		activity.loadFlexes(status);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Nothing to do here
	}

}
