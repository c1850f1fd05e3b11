// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; a view holder of the kit's list rows.
package app.payment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class PaymentOptionViewHolder {
    public ImageView selectImage;
    public TextView optionText;
    public ImageView optionImage;
    public View optionLayout;
}
