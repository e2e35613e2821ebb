/*
 * Shows a list of pickup points and marks the one chosen earlier. createIntent serializes the
 * points to a JSON array, plus an optional selected id. initVariables parses them back, with -1
 * standing for no selection. loadViews attaches the adapter and an item click listener.
 * populateViews fills the adapter and highlights the matching point.
 */
package com.veldadex.oferplan.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.DireccionItemClickListener;
import unnamed.DireccionListAdapter;
import unnamed.JsonUtils;
import unnamed.PageTrackingInfo;
import unnamed.PickupPoint;

public class OrderDireccionListActivity extends OpfAbstractActivity {

    private static final String TAG = OrderDireccionListActivity.class.getSimpleName();

    protected List<PickupPoint> addresses;

    protected ListView listView;
    public DireccionListAdapter adapter;

    /**
     * The value -1 means no point is selected, and it is also the default when the extra is
     * absent.
     */
    protected int selectedId = -1;

    public OrderDireccionListActivity() {
        super(R.layout.order_direccion_list_activity);
    }

    public static Intent createIntent(Context context, List<PickupPoint> addresses, Integer selectedId) {
        Intent intent = new Intent();
        intent.setClassName(context, OrderDireccionListActivity.class.getName());
        // The list is serialized unconditionally, while the selected id is added only when it is
        // non-null.
        intent.putExtra("orderDireccionListJsonArray", JsonUtils.toJsonArray(addresses).toString());
        if (selectedId != null) {
            intent.putExtra("selectedDireccionId", selectedId);
        }
        return intent;
    }

    public static void start(Activity activity, int requestCode, List<PickupPoint> addresses, Integer selectedId) {
        Intent intent = createIntent(activity, addresses, selectedId);
        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("compra", null, "direccionrecogida", null)
                .setName("compra.recogida-tienda");
    }

    @Override
    public void initVariables(Intent intent) throws JSONException {
        super.initVariables(intent);

        JSONArray addressesJson = new JSONArray(intent.getStringExtra("orderDireccionListJsonArray"));
        addresses = JsonUtils.listFromArray(addressesJson, PickupPoint.class);
        selectedId = intent.getIntExtra("selectedDireccionId", -1);
    }

    @Override
    public void loadViews() {
        super.loadViews();

        listView = (ListView) findViewById(R.id.orderDireccionListView);
        adapter = new DireccionListAdapter(listView);
        listView.setOnItemClickListener(new DireccionItemClickListener(this));
    }

    @Override
    public void populateViews() {
        adapter.getBaseAdapter().setItems(addresses);
        // Only positive ids are searched, so 0 or -1 selects nothing. The first point whose id
        // matches is selected and the loop stops; for example, selectedId 7 with points 3 and 7
        // selects the second one.
        if (selectedId > 0) {
            for (PickupPoint address : addresses) {
                if (address.getPointId() == selectedId) {
                    adapter.selectItem(address);
                    break;
                }
            }
        }
    }
}
