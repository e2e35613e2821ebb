/*
 * Finishes a card deletion: when the response handler gets its data, the confirmed card is removed
 * from the list adapter's items.
 */
package unnamed;

import org.json.JSONException;

class DeleteCallback extends ResponseHandler<Void> {

    final DeleteConfirmListener parent;

    DeleteCallback(DeleteConfirmListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void handleData(Void data) throws JSONException {
        super.handleData(data);

        // Remove the entry
        parent.adapter.getBaseAdapter().remove(parent.card);
    }
}
