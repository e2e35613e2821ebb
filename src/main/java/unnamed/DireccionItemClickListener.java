/*
 * Picking a pickup point in the address list returns it to the launching activity as a JSON string
 * under "direccionJsonObject" with RESULT_OK, then finishes the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veldadex.oferplan.ui.order.OrderDireccionListActivity;

public class DireccionItemClickListener implements AdapterView.OnItemClickListener {
	final OrderDireccionListActivity activity;

	public DireccionItemClickListener(final OrderDireccionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The click position indexes the activity's adapter directly.
		final PickupPoint direccion = activity.adapter.getItem2(position);
		final Intent intent = new Intent();
		intent.putExtra("direccionJsonObject", direccion.toJson().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
