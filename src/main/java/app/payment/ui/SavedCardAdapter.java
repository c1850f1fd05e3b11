/*
 * Lists saved cards and manages which card is selected for payment. Selection state lives in the
 * static lastSelectedIndex, shared by all instances, and in selectedCardView, the row that is
 * currently expanded. Selecting a card collapses the previous row, tells the listener, highlights
 * the new row and shows its CVV field filled from the card. getView resets every row to collapsed
 * and wires the row click, the remove button and a CVV watcher for that row's position. It then
 * re-selects the row whose card id equals defaultCardIndex, so every redraw of that row repeats
 * the selection.
 */
package app.payment.ui;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.easebuzz.payment.kit.KitHelper;
import com.easebuzz.payment.kit.PaymentSession;
import com.easebuzz.payment.kit.R;
import com.easebuzz.payment.kit.SavedCardsSection;

import java.util.ArrayList;
import java.util.List;

import app.payment.helper.PaymentHelper;
import app.payment.model.CardTypeData;
import app.payment.model.PaymentConstants;
import app.payment.model.SavedCardData;

public final class SavedCardAdapter extends ArrayAdapter {
    /**
     * Holds -1 until a card is chosen; because it is static, the value carries across adapters and
     * redraws.
     */
    public static int lastSelectedIndex;
    /**
     * getView compares this value with card ids, not with list positions.
     */
    public int defaultCardIndex;
    public PaymentSession paymentSession;
    public PaymentHelper helper;
    public FragmentActivity activity;
    public ArrayList cards;
    public KitHelper imageLoader;
    public SavedCardsSection.CardListener listener;
    public View selectedCardView;

    static {
        lastSelectedIndex = -1;
    }

    public SavedCardAdapter(Context context, int resource, List cards) {
        super(context, resource, cards);
    }

    /**
     * The error text is found through the given view's parent. A null view or a missing parent
     * throws, and the catch turns that into a no-op. Passing show as false uses INVISIBLE, so the
     * row keeps its height.
     */
    public static void showCardError(View convertView, String message, boolean show) {
        try {
            TextView errorText = (TextView) ((LinearLayout) convertView.getParent()).findViewById(R.id.text_saved_card_error);

            if (show) {errorText.setText(message);
                errorText.setVisibility(View.VISIBLE);
            } else {
                errorText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception | Error ignored) {
        }
    }

    public final void resetCardView(View view) {

        View mainLayout = (LinearLayout) view;
        View cvvEditText = ((EditText) mainLayout.findViewById(R.id.edit_cvv_number));

        ((EditText) cvvEditText).getText().clear();
        cvvEditText.setVisibility(View.INVISIBLE);
        mainLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.pwe_custom_card_background));
    }

    public final void showCardEditor(View view) {

        View mainLayout = (LinearLayout) view;

        mainLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.pwe_selected_item_background));

        EditText cvvEditText = mainLayout.findViewById(R.id.edit_cvv_number);

        cvvEditText.setVisibility(View.VISIBLE);

        // This reads lastSelectedIndex, not the row's own position, so callers must set it first,
        // as selectCard does. Setting the text also fires the row's CvvTextWatcher, which writes
        // the same value back to the card.
        cvvEditText.setText(((SavedCardData) cards.get(lastSelectedIndex)).cvv);
    }

    public final void selectCard(View view, int position) {
        try {
            // Only a change of card collapses the old row; selecting the same position again
            // re-runs the steps below without clearing its CVV.
            if (lastSelectedIndex != position) {
                showCardError(this.selectedCardView, "", false);
                if (this.selectedCardView != null) {
                    this.resetCardView(this.selectedCardView);
                }
            }
            // The index must be set before showCardEditor, which reads the card at
            // lastSelectedIndex.
            lastSelectedIndex = position;
            this.listener.selectCard((SavedCardData) this.cards.get(position), position);
            this.showCardEditor(view);
            this.selectedCardView = view;
        } catch (Exception | Error ignored) {
        }

    }

    public final void setDefaultCardIndex(int index) {
        defaultCardIndex = index;
        // Triggers a redraw, during which getView selects the row that carries this card id.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
        TextView cardNumber;
        View mainLayout;
        EditText cvvNumber;
        KitHelper imageLoader = this.imageLoader;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        SavedCardViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.pwe_item_saved_card, null, true);
            holder = new SavedCardViewHolder();

            holder.cardTypeImage = convertView.findViewById(R.id.img_card_type);
            holder.cardNumberText = convertView.findViewById(R.id.text_saved_card_no);
            holder.cvvInput = convertView.findViewById(R.id.edit_cvv_number);
            holder.removeButton = convertView.findViewById(R.id.ib_remove_card);
            holder.mainLayout = convertView.findViewById(R.id.linear_main_layout);
            holder.errorText = convertView.findViewById(R.id.text_saved_card_error);

            convertView.setTag(holder);
        } else {
            holder = (SavedCardViewHolder) convertView.getTag();
        }

        cardNumber = holder.cardNumberText;

        mainLayout = holder.mainLayout;

        cvvNumber = holder.cvvInput;
        cardNumber.setText(((SavedCardData) this.cards.get(position)).cardNumber);

        // Every bind starts collapsed; the default-card check at the end re-expands the row that
        // matches.
        cvvNumber.setVisibility(View.INVISIBLE);
        mainLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.pwe_custom_card_background));

        cvvNumber.setOnFocusChangeListener(new FieldFocusListener(0, this, holder));

        try {
            CardTypeData cardTypeData = imageLoader.getCardTypeObject(((SavedCardData) this.cards.get(position)).cardType);
            String hostUrl = PaymentConstants.host_url;

            String imagePath = "https://assets.gateway.example" + cardTypeData.imageUrl;
            imageLoader.setImageToImageView(imagePath, holder.cardTypeImage, PaymentConstants.cardPlaceholder);
        } catch (Exception ignored) {}

        mainLayout.setOnClickListener(new CardActionListener(this, position, 0));

        // The current watcher is kept under a tag keyed by the CVV field's id. This lets a
        // recycled row drop the watcher bound to its old position; without it, typing would update
        // both cards.
        Object oldCvvWatcher = cvvNumber.getTag(R.id.edit_cvv_number);
        if (oldCvvWatcher instanceof TextWatcher) {
            cvvNumber.removeTextChangedListener((TextWatcher) oldCvvWatcher);
        }
        CvvTextWatcher cvvWatcher = new CvvTextWatcher(this, position);
        cvvNumber.addTextChangedListener(cvvWatcher);
        cvvNumber.setTag(R.id.edit_cvv_number, cvvWatcher);

        holder.removeButton.setOnClickListener(new CardActionListener(this, position, 1));

        holder.errorText.setOnClickListener(null);

        // This runs after the CVV watcher is attached, so the text that showCardEditor sets
        // reaches the watcher for this position. For example, with defaultCardIndex 42 and a card
        // of id 42 at position 3, the flag is set to true and selectCard runs for position 3.
        if (this.defaultCardIndex == ((SavedCardData) this.cards.get(position)).id) {
            this.listener.updateDefaultCardSelectionFlag(true);
            this.selectCard(mainLayout, position);
        }

        return convertView;
    }
}
