/*
 * Renders a PickupPoint as an HTML address in one TextView. initView finds that view, and bind
 * formats the address against the location LocationHelper2 returns and draws embedded images
 * through HtmlSymbolImageGetter.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.veldadex.oferplan.heraldo.R;

public class DireccionViewHolder extends ItemViewHolder<PickupPoint> {

	protected TextView descriptionView;

	public DireccionViewHolder(View itemView) {
		super(itemView);
	}

	public void bind(PickupPoint pp){
		LatLng location = LocationHelper2.getLatLng(getItemView().getContext());

		descriptionView.setText(
				Html.fromHtml(pp.formatAddress(location),
						new HtmlSymbolImageGetter(descriptionView), null));
	}

	@Override
	public void initView(){
		descriptionView = (TextView)getItemView().findViewById(R.id.direccionHtmlDescriptionTextView);
	}
}
