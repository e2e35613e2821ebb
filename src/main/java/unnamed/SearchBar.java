/*
 * Wraps a search field, a search icon and a result label. The keyboard's search or enter action,
 * or a tap on the icon through SearchClickListener, sends the field's text to the registered
 * listener, and without a listener searches are ignored. The result label starts hidden and the
 * field starts empty.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class SearchBar implements TextView.OnEditorActionListener {

    /**
     * On search callback
     */
    public interface OnSearchListener {
        /**
         * Receives the raw field text, which may be empty.
         */
        void onSearch(String query);
    }

    protected View view;

    protected EditText editText;
    protected ImageView searchButton;
    protected TextView resultView;

    OnSearchListener listener;

    public SearchBar(View view) {
        this.view = view;
        initViews();
    }

    // === Getters and setters ========================================================================================

    public EditText getEditText() {
        return editText;
    }

    public void setListener(OnSearchListener listener) {
        this.listener = listener;
    }


    // === Internals ==================================================================================================

    public void initViews() {
        editText = (EditText) view.findViewById(R.id.searchTextEditText);
        editText.setOnEditorActionListener(this);
        editText.setText("");

        searchButton = (ImageView) view.findViewById(R.id.searchImageView);
        searchButton.setOnClickListener(new SearchClickListener(this));

        resultView = (TextView) view.findViewById(R.id.searchResultTextView);
        resultView.setVisibility(View.GONE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // IME_NULL covers the enter key on hardware keyboards and on fields without an IME action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            DisplayUtils.hideKeyboard(editText);

            if (listener != null) {
                String query = editText.getText().toString();
                listener.onSearch(query);
            }

            // The action counts as handled even without a listener, so the IME does not also act
            // on it.
            handled = true;
        }

        return handled;
    }
}
