/*
 * Drives a drawer menu made of a header with a title, an upper and a lower list of MenuItem2
 * entries, and a separator. Everything starts hidden; showTitle, addUpperEntry and addLowerEntry
 * each reveal only the parts they fill, and reset hides everything and empties both lists again.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class NavigationMenu {

    protected View rootView;
    protected DrawerLayout drawerLayout;

    protected View headerView;
    protected TextView titleView;
    protected LinearLayout upperEntryList;
    protected MenuEntryLayoutAdapter upperAdapter;
    protected View separatorView;
    protected LinearLayout lowerEntryList;
    protected MenuEntryLayoutAdapter lowerAdapter;

    public NavigationMenu(View root, DrawerLayout drawer) {
        this.rootView = root;
        this.drawerLayout = drawer;

        // findViews must run first, because reset uses the views and adapters it sets up;
        // otherwise reset would hit null fields.
        findViews();
        reset();
    }

    public MenuEntryLayoutAdapter getLowerAdapter() {
        return lowerAdapter;
    }

    public void addUpperEntry(MenuItem2 menuEntry) {
        upperAdapter.addEntry(menuEntry);
        upperEntryList.setVisibility(View.VISIBLE);
        // The separator is shown only with upper entries; adding only lower entries leaves it
        // hidden.
        separatorView.setVisibility(View.VISIBLE);
    }

    public void showTitle(String title) {
        headerView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void findViews() {
        headerView = rootView.findViewById(R.id.menuHeaderLayout);
        titleView = (TextView) rootView.findViewById(R.id.menuTitleTextView);
        upperEntryList = (LinearLayout) rootView.findViewById(R.id.upperMenuEntryListLayout);
        // Each call builds new adapters, so calling it again swaps in new adapters over the same
        // lists.
        upperAdapter = new MenuEntryLayoutAdapter(upperEntryList);
        separatorView = rootView.findViewById(R.id.menuSeparator);
        lowerEntryList = (LinearLayout) rootView.findViewById(R.id.lowerMenuEntryListLayout);
        lowerAdapter = new MenuEntryLayoutAdapter(lowerEntryList);
    }

    public void addLowerEntry(MenuItem2 entry) {
        lowerAdapter.addEntry(entry);
        lowerEntryList.setVisibility(View.VISIBLE);
    }

    public void reset() {
        headerView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        upperEntryList.setVisibility(View.GONE);
        // For both lists, entries are cleared and the adapter is told its data is invalid, so a
        // rebuilt menu starts empty.
        upperAdapter.getAdapter().clear();
        upperAdapter.getAdapter().notifyDataSetInvalidated();
        separatorView.setVisibility(View.GONE);
        lowerEntryList.setVisibility(View.GONE);
        lowerAdapter.getAdapter().clear();
        lowerAdapter.getAdapter().notifyDataSetInvalidated();
    }
}
