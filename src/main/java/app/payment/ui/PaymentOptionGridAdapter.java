/*
 * Renders payment options as grid cells, each with a name, a logo and a select image, and
 * highlights the cell at selectedPosition. Cells reuse their child views through a holder stored
 * as the view tag. The logo starts as a placeholder and is then passed to the shared image loader,
 * with the option's image URL appended to a fixed asset host. selectedPosition is public and is
 * changed only from outside this class; a new value shows once the grid redraws.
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
import androidx.fragment.app.FragmentActivity;

import com.easebuzz.payment.kit.KitHelper;
import com.easebuzz.payment.kit.R;

import java.util.ArrayList;

import app.payment.model.PaymentConstants;
import app.payment.model.PaymentOptionData;

public final class PaymentOptionGridAdapter extends ArrayAdapter {
    /**
     * The loader is static, so the one from the most recently built adapter is used by every
     * instance.
     */
    public static KitHelper imageLoader;
    public final Activity activity;
    public final ArrayList options;
    /**
     * -1 marks no selection, since no cell position can equal it.
     */
    public int selectedPosition = -1;


    public PaymentOptionGridAdapter(FragmentActivity activity, ArrayList options) {
        super(activity, R.layout.pwe_item_grid_payment_option, options);
        this.options = options;
        this.activity = activity;
        imageLoader = new KitHelper(activity);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView optionName;
        View optionView;
        ImageView selectView;
        ImageView imageView;
        Activity context = this.activity;
        LayoutInflater inflater = context.getLayoutInflater();
        View itemView = convertView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pwe_item_grid_payment_option, null, true);
            PaymentOptionViewHolder holder = new PaymentOptionViewHolder();

            holder.selectImage = convertView.findViewById(R.id.img_select_image);
            holder.optionText = convertView.findViewById(R.id.text_payment_option);
            holder.optionImage = convertView.findViewById(R.id.img_payment_option);
            holder.optionLayout = convertView.findViewById(R.id.linear_payment_option);

            convertView.setTag(holder);

            itemView = convertView;
        }

        optionName = ((PaymentOptionViewHolder) itemView.getTag()).optionText;
        optionView = ((PaymentOptionViewHolder) itemView.getTag()).optionLayout;
        selectView = ((PaymentOptionViewHolder) itemView.getTag()).selectImage;
        imageView = ((PaymentOptionViewHolder) itemView.getTag()).optionImage;

        optionName.setText(((PaymentOptionData) this.options.get(position)).name);

        // Resetting to the placeholder first keeps a recycled cell from showing the previous
        // option's logo.
        imageView.setImageResource(PaymentConstants.paymentOptionPlaceholder);

        try {
            String imagePath = "https://assets.gateway.example" + ((PaymentOptionData) this.options.get(position)).imageUrl;
            imageLoader.setImageToImageView(imagePath, imageView, PaymentConstants.paymentOptionPlaceholder);
        } catch (Exception ignored) {}

        // Stores the cell's position on the select image and makes that image visible on every
        // cell, whether it is selected or not.
        selectView.setTag(position);
        selectView.setVisibility(View.VISIBLE);

        // Both branches set the background, so a recycled cell never keeps a stale highlight.
        if (position == this.selectedPosition) {
            optionView.setBackground(context.getResources().getDrawable(R.drawable.pwe_selected_item_background));
        } else {
            optionView.setBackground(context.getResources().getDrawable(R.drawable.pwe_custom_card_background));
        }

        return itemView;
    }
}
