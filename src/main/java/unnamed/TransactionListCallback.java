/*
 * Puts a loaded list of transaction vouchers into the adapter of the activity's transaction list
 * controller. The items shown are replaced once the base handler has run.
 */
package unnamed;

import com.veldadex.oferplan.ui.transaction.MerchantTransactionListActivity;

import java.util.List;

import org.json.JSONException;

public class TransactionListCallback extends ApiCallback<List<Voucher>> {

    final MerchantTransactionListActivity activity;

    public TransactionListCallback(MerchantTransactionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(List<Voucher> data) throws JSONException {
        super.handleData(data);
        activity.transactionListController.getBaseAdapter().setItems(data);
    }



}
