/*
 * Sends the search bar's current text to its listener when the icon is tapped; unlike the keyboard
 * path, it leaves the keyboard open.
 */
package unnamed;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final SearchBar owner;

    SearchClickListener(SearchBar searchBar) {
        owner = searchBar;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            String query = owner.editText.getText().toString();
            owner.listener.onSearch(query);
        }
    }
}
