/*
 * Shows a list of payment options, each with an icon resource, a title and a note. Each row's root
 * layout gets a click listener built with this adapter, the position and code 3. The count comes
 * from cards rather than the adapter's own list, which the constructor leaves empty. For that
 * reason activity and cards must be set before the list draws.
 */
package app.payment.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.easebuzz.payment.kit.PaymentOptionsSection;
import com.easebuzz.payment.kit.PaymentSession;
import com.easebuzz.payment.kit.R;

import java.util.ArrayList;

import app.payment.model.PaymentOptionListData;

public final class PaymentOptionListAdapter extends ArrayAdapter {
    public PaymentSession paymentHelper;
    public PaymentOptionsSection.OptionListener listener;
    public FragmentActivity activity;
    public ArrayList cards;
    /**
     * This field is shared and overwritten on every getView call, so it holds only the holder of
     * the row bound most recently.
     */
    public PaymentOptionListViewHolder holder;

    public PaymentOptionListAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        View row;
        if (convertView == null) {
            // "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE.
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
            row = inflater.inflate(R.layout.pwe_item_payment_option, null);
            this.holder = new PaymentOptionListViewHolder();

            this.holder.rootLayout = row.findViewById(R.id.linear_root_layout_option);
            this.holder.optionImage = row.findViewById(R.id.image_payment_option);
            this.holder.titleText = row.findViewById(R.id.text_payment_option);
            this.holder.noteText = row.findViewById(R.id.text_payment_option_note);

            row.setTag(this.holder);
            convertView = row;
        }
        // The holder is read back from the tag on both paths, so a recycled row uses its own
        // holder.
        this.holder = (PaymentOptionListViewHolder) convertView.getTag();
        this.holder.optionImage.setImageResource(((PaymentOptionListData) this.cards.get(position)).imageResId);
        this.holder.titleText.setText(((PaymentOptionListData) this.cards.get(position)).title);
        this.holder.noteText.setText(((PaymentOptionListData) this.cards.get(position)).note);

        // A new listener on every bind keeps the click tied to the position the recycled row now
        // shows.
        this.holder.rootLayout.setOnClickListener(new PositionClickListener(this, position, 3));

        return convertView;
    }
}
