/*
 * Spinner adapter over a list of text items. The collapsed view shows a hint at position 0 and the
 * item's text at every other position. Every call builds new views in code and ignores the
 * recycled view. Item 0 must still be present in items, because the count and the drop-down rows
 * include it.
 */
package app.payment.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.easebuzz.payment.kit.R;

import java.util.ArrayList;

public final class HintSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    public final ArrayList items;
    public final String hint;
    public final Context context;

    public HintSpinnerAdapter(FragmentActivity activity, ArrayList items, String hint) {
        this.items = items;
        this.context = activity;
        this.hint = hint;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(4, 0, 4, 0);
        layout.setGravity(Gravity.LEFT);

        TextView textView = new TextView(context);
        textView.setPadding(4, 6, 0, 6);
        textView.setTextSize(13);
        // setWidth takes pixels, so the collapsed width changes with screen density.
        textView.setWidth(290);

        // Position 0 shows the hint in the hint colour; the entry stored at 0 appears only in the
        // drop-down.
        if (i == 0)
            textView.setHint(hint);
        else
            textView.setText(((CharSequence) items.get(i)));

        textView.setHintTextColor(context.getResources().getColor(R.color.pwe_hint_color));
        textView.setTextColor(context.getResources().getColor(R.color.pwe_text_color));

        layout.addView(textView);

        return layout;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewgroup) {
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(4, 10, 4, 10);
        layout.setGravity(Gravity.LEFT);

        TextView textView = new TextView(context);
        textView.setPadding(5, 4, 5, 4);
        textView.setTextSize(13);

        // Drop-down rows get a fixed width of 230 pixels, except when the hint is exactly "Account
        // Type", where the text keeps its natural width.
        if (!hint.equals("Account Type"))
            textView.setWidth(230);

        // Items are cast to CharSequence, so the list must hold strings or other character
        // sequences.
        textView.setText(((CharSequence) items.get(i)));

        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(R.color.pwe_text_color));

        layout.addView(textView);

        return layout;
    }
}
