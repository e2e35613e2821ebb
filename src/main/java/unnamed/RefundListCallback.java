/*
 * Callback for the returns request made by LoadRefundsClickListener. On success it only runs the
 * base handler, and it keeps a reference to its owner.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;

class RefundListCallback extends ApiCallback<List<Voucher>> {

    final LoadRefundsClickListener owner;

    RefundListCallback(LoadRefundsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleData(List<Voucher> data) throws JSONException {

        super.handleData(data);


    }
}
