/*
 * Draws deal markers and their clusters on the deal map. A single item gets its deal category's
 * icon at its pickup point's location, with the deal's title and id. A cluster gets a blue circle
 * labelled by its size bucket, which is generated once per bucket and then reused from the icon
 * cache.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.deal.UsuarioDealMapAbstractActivity;

public class DealClusterRenderer extends DefaultClusterRenderer<DealMapItem> {

	final UsuarioDealMapAbstractActivity activity;

	public DealClusterRenderer(UsuarioDealMapAbstractActivity activity,Context context, GoogleMap map, ClusterManager clusterManager) {
		super(context, map, clusterManager);
		this.activity = activity;
	}

	@Override
	protected void renderItem(DealMapItem item, MarkerOptions options) {
		Deal deal = item.getDeal();
		PickupPoint p = item.getMerchant();
		BitmapDescriptor descriptor = deal.getCategory().getDescriptor();
		// The id is stored as text in the snippet because DealInfoWindowAdapter and
		// DealInfoWindowClickListener parse it back with Integer.parseInt to find the deal in
		// dealsById.
		options.position(p.getLocation()).
		icon(descriptor).
		title(deal.getTitle()).

		snippet(String.valueOf(deal.getId()));
	}

	@Override
	protected void renderCluster(DealCluster<DealMapItem> cluster, MarkerOptions clusterOptions) {
		int bucket = getClusterSizeBucket(cluster);
		BitmapDescriptor descriptor = (BitmapDescriptor) getIconCache().get(bucket);
		if (descriptor == null) {
			getColoredCircleBackground().getPaint().setColor(OpfApplication.getColorById(R.color.opf_blue_medium));
			Bitmap bitmap = getIconGenerator().generate(getBucketLabel(bucket));
			descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
			getIconCache().put(bucket, descriptor);
		}
		clusterOptions.icon(descriptor);
		clusterOptions.title(cluster.getSize() + " ubicaciones");
	}
}
