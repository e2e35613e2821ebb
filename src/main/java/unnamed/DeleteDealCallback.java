/*
 * Success handler for removing a deal: takes that deal out of the list adapter, then shows a
 * confirmation alert on the given screen.
 */
package unnamed;

import org.json.JSONException;

class DeleteDealCallback extends ApiCallback<Void> {
    final DealListAdapter2 adapter;
    final Deal deal;
    final ScreenActivity dialogHost;

    DeleteDealCallback(DealListAdapter2 adapter, Deal deal, ScreenActivity context) {
        this.adapter = adapter;
        this.deal = deal;
        this.dialogHost = context;
    }

    @Override
    public void handleData(Void data) throws JSONException {
        super.handleData(data);
        // The row is removed by matching the Deal object held since the request started, not by
        // its position.
        this.adapter.getBaseAdapter().remove(this.deal);
        this.dialogHost.getAlertDialogHelper().showAlert("Mis flex", "La oferta ha sido eliminada de tus flex");
    }
}
