/*
 * A modal list picker: show builds the dialog, fills its list, and wires cancel and dismiss
 * listeners so a picked item reaches the callback, while a cancel clears the selection. Row clicks
 * set selectedItem and dismiss, and the dismiss listener then calls the callback only if a
 * selection remains. selectedItem and adapter are package-visible because those listener classes
 * read and write them.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ListView;

import com.veldadex.oferplan.heraldo.R;

import java.util.List;

public class ItemListDialog<T> extends Dialog {

    static final String TAG = ItemListDialog.class.getSimpleName();


    private ListView listView;
    
    AbstractListController<T> adapter;
    T selectedItem = null;


    public ItemListDialog(Activity activity) {
        super(activity);

        setOwnerActivity(activity);

        // Hide the title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // cannot dismiss dialog by touching outside of it
        setCanceledOnTouchOutside(false);

        // requestWindowFeature must run before setContentView, since the window rejects feature
        // requests once content is added.
        setContentView(R.layout.opf_item_list_dialog);


        // Create the adapter
        this.listView = (ListView) findViewById(R.id.itemListView);
        adapter = new ItemListAdapter(this, this.listView);
        this.listView.setOnItemClickListener(new ItemClickListener(this));
    }

    public static <T> void show(Activity activity, String title, List<T> items, ItemCallback<T> callback) {
        ItemListDialog<T> dialog = new ItemListDialog<T>(activity);

        dialog.setTitle(title);
        dialog.setItems(items);

        // On cancel, clear the selection
        dialog.setOnCancelListener(new DialogCancelListener(dialog));

        // On dismiss, trigger the callback for non-null selection
        dialog.setOnDismissListener(new DialogDismissListener(dialog, callback));

        dialog.show();
    }


    // === Getters and setters ========================================================================================

    public T getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(T selected) {
        this.selectedItem = selected;
    }

    public void setItems(List<T> items) {
        adapter.getBaseAdapter().setItems(items);
        
        // Only a selection made before the items are set gets highlighted; in show it is still
        // null at this point.
        if (selectedItem != null) {
            adapter.selectItem(selectedItem);
        }
    }
}
