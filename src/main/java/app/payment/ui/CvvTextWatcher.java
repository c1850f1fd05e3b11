/*
 * Keeps a saved card's CVV in step with its input field. After each edit the text is stored on the
 * card at the fixed position and passed to the listener, and a non-empty value hides the error
 * line under the selected card. SavedCardAdapter removes the old watcher when it rebinds a row, so
 * each field reports for a single position.
 */
package app.payment.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.payment.model.SavedCardData;

public final class CvvTextWatcher implements TextWatcher {
    public final int position;
    public final SavedCardAdapter adapter;

    public CvvTextWatcher(SavedCardAdapter savedCardAdapter, int index) {
        this.adapter = savedCardAdapter;
        this.position = index;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        final SavedCardAdapter savedCardAdapter = this.adapter;
        ((SavedCardData) savedCardAdapter.cards.get(this.position)).cvv = s.toString();
        savedCardAdapter.listener.updateCVV((SavedCardData) savedCardAdapter.cards.get(this.position), this.position);
        if (!(s.toString().isEmpty())) {
            SavedCardAdapter.showCardError(savedCardAdapter.selectedCardView, "", false);
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
