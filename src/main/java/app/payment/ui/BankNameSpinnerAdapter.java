/*
 * Supplies bank names to a spinner in which position 0 acts as a hint rather than a real bank. The
 * collapsed view is built fresh from plain layouts on every call. It shows the hint in the hint
 * colour at position 0 and the bank's name elsewhere. Drop-down rows are inflated from a layout
 * resource and reused when the spinner offers a recycled row. Both paths read the activity, hint
 * and banks fields, which the constructor does not set, so callers assign them before the spinner
 * draws.
 */
package app.payment.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.easebuzz.payment.kit.R;

import java.util.ArrayList;
import java.util.List;

import app.payment.model.BankNameData;

public final class BankNameSpinnerAdapter extends ArrayAdapter {
    public FragmentActivity activity;
    public String hint;
    public ArrayList banks;

    public BankNameSpinnerAdapter(@NonNull Context context, int resource, @NonNull List objects) {
        super(context, resource, objects);
    }

    @Override
    public final int getCount() {
        // The count is taken from banks, while getDropDownView reads its items through getItem
        // from the list passed to the constructor.
        return this.banks.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        LinearLayout layout = new LinearLayout(activity);
        layout.setPadding(4, 0, 4, 0);
        layout.setGravity(Gravity.LEFT);

        TextView textView = new TextView(activity);
        textView.setPadding(4, 6, 0, 6);
        textView.setTextSize(13);

        // Position 0 shows only the hint, so the name of the entry stored there never appears in
        // the collapsed view.
        if (position == 0) {
            textView.setHint(this.hint);
        } else {
            textView.setText(((BankNameData) this.banks.get(position)).name);
        }
        textView.setHintTextColor(activity.getResources().getColor(R.color.pwe_hint_color));
        textView.setTextColor(activity.getResources().getColor(R.color.pwe_text_color));
        layout.addView(textView);

        return layout;
    }

    @NonNull
    @Override
    public View getDropDownView(int position, View view, @NonNull ViewGroup parent) {
        TextView textView;
        Context context = this.activity;
        // A recycled row is reused as is; colour and text are set again below so it does not keep
        // the previous entry's look.
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            view = layoutInflater.inflate(R.layout.pwe_custom_spinner_item, parent, false);
        }
        textView = view.findViewById(R.id.text_bank_name);
        BankNameData item = (BankNameData) getItem(position);
        // A null item leaves the row unchanged, whether it is fresh or recycled.
        if (item != null) {
            String label = item.name;
            if (position != 0) {
                textView.setTextColor(context.getResources().getColor(R.color.pwe_text_color));
                textView.setText(label);
            } else {
                textView.setGravity(Gravity.LEFT);
                textView.setTextColor(context.getResources().getColor(R.color.pwe_hint_color));
                textView.setText(this.hint);
            }
        }
        return view;
    }
}
