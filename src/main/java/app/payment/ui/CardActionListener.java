/*
 * Handles clicks on a saved-card row. Action 0 selects the card, and any other value asks the
 * listener to delete it. The adapter and position are fixed at construction, so each instance
 * serves one row binding.
 */
package app.payment.ui;

import android.view.View;

import app.payment.helper.PaymentHelper;
import app.payment.model.SavedCardData;

public final class CardActionListener implements View.OnClickListener {

    // 0: select the card, otherwise delete it
    public final int action;

    public final int position;
    public final SavedCardAdapter adapter;


    public CardActionListener(SavedCardAdapter savedCardAdapter, int index, int action) {
        this.action = action;
        this.adapter = savedCardAdapter;
        this.position = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SavedCardAdapter savedCardAdapter = this.adapter;
                PaymentHelper.clear(savedCardAdapter.activity);
                // Selection runs only on "NORMAL" devices and only when this card is not already
                // the selected one, so a second tap on the same row does nothing beyond the clear
                // above.
                if (savedCardAdapter.paymentSession.getPWEDeviceType().equals("NORMAL") && SavedCardAdapter.lastSelectedIndex != this.position) {
                    // Records the card's id, not its position, as the default; setDefaultCardIndex
                    // also asks the list to redraw.
                    savedCardAdapter.setDefaultCardIndex(((SavedCardData) savedCardAdapter.cards.get(this.position)).id);
                    savedCardAdapter.listener.updateDefaultCardSelectionFlag(false);
                    savedCardAdapter.selectCard(view, this.position);
                    return;
                } else {
                    return;
                }
            }
            default: {
                final SavedCardAdapter savedCardAdapter = this.adapter;
                savedCardAdapter.listener.deleteCard((SavedCardData) savedCardAdapter.cards.get(this.position), this.position);
            }
        }
    }
}
