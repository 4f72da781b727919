/*
 * Turns a search or enter action in a text field into one call to onQuerySubmitted with the
 * field's text. It then hides the keyboard for the given activity and clears the field's focus.
 * Subclasses supply onQuerySubmitted.
 */
package de.zendefen.app.profiles;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.zendefen.app.util.KeyboardUtils;

public abstract class SearchSubmitListener implements TextView.OnEditorActionListener {
    private Activity activity;

    public SearchSubmitListener(Activity activity) {
        super();

        this.activity = activity;
    }

    protected abstract void onQuerySubmitted(String query);

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers the enter key, which arrives with a key event. Any other action returns
        // false, so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            // The enter key calls in for its key down and again for its key up; the down submits.
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
            if (v.getText() != null) {
                onQuerySubmitted(String.valueOf(v.getText()));

                KeyboardUtils.hideKeyboard(activity);
                v.clearFocus();

                return true;
            }
        }
        return false;
    }
}
