/*
 * Renders EMI bank rows, each with a name and a logo. Each row caches its two child views in a
 * holder kept as the view tag, so recycled rows skip the lookups. The logo is first set to a
 * placeholder and then handed to the shared image loader, with the bank's image path appended to a
 * fixed asset host.
 */
package app.payment.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easebuzz.payment.kit.KitHelper;
import com.easebuzz.payment.kit.R;

import java.util.ArrayList;

import app.payment.model.EmiBankData;
import app.payment.model.PaymentConstants;

public final class EmiBankAdapter extends ArrayAdapter {
    /**
     * The loader is static, so each new adapter replaces the loader used by every instance.
     */
    public static KitHelper imageLoader;
    public final Activity activity;
    public final ArrayList banks;

    public EmiBankAdapter(Activity activity, ArrayList banks) {
        super(activity, R.layout.pwe_item_emi_bank, banks);
        this.banks = banks;
        this.activity = activity;
        ArrayList temp = new ArrayList();
        temp.addAll(banks);
        imageLoader = new KitHelper(activity);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView bankName;
        ImageView imageView;
        LayoutInflater inflater = this.activity.getLayoutInflater();
        View itemView = convertView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pwe_item_emi_bank, null, true);
            EmiBankViewHolder holder = new EmiBankViewHolder();

            holder.bankLogo = convertView.findViewById(R.id.image_emi_bank);
            holder.bankName = convertView.findViewById(R.id.text_emi_bank_name);

            convertView.setTag(holder);

            // itemView starts as convertView, so the new-row and recycled-row paths both read the
            // holder through it.
            itemView = convertView;
        }

        bankName = ((EmiBankViewHolder) itemView.getTag()).bankName;
        imageView = ((EmiBankViewHolder) itemView.getTag()).bankLogo;

        bankName.setText(((EmiBankData) this.banks.get(position)).name);

        // Resetting to the placeholder first stops a recycled row from showing the previous bank's
        // logo while this one is loaded.
        imageView.setImageResource(PaymentConstants.emiBankPlaceholder);

        try {
            String imagePath = "https://assets.gateway.example" + ((EmiBankData) this.banks.get(position)).imagePath;
            imageLoader.setImageToImageView(imagePath, imageView, PaymentConstants.emiBankPlaceholder);
        } catch (Exception ignored) {}
        return itemView;
    }
}
