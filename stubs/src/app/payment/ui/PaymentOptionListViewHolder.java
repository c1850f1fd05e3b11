// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; a view holder of the kit's list rows.
package app.payment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class PaymentOptionListViewHolder {
    public View rootLayout;
    public ImageView optionImage;
    public TextView titleText;
    public TextView noteText;
}
