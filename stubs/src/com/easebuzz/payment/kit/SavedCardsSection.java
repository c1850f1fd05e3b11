// Stand-in for the Easebuzz payment kit (com.easebuzz.payment.kit, a vendor AAR no registry serves):
// the saved-cards section's callback, used by app/payment/ui/SavedCardAdapter and its listeners.
package com.easebuzz.payment.kit;

import app.payment.model.SavedCardData;

public class SavedCardsSection {
    public interface CardListener {
        void selectCard(SavedCardData card, int position);

        void deleteCard(SavedCardData card, int position);

        void updateCVV(SavedCardData card, int position);

        void updateDefaultCardSelectionFlag(boolean selected);
    }
}
