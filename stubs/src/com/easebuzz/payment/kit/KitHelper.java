// Stand-in for the Easebuzz payment kit (com.easebuzz.payment.kit, a vendor AAR no registry serves):
// its image helper, used by the kit's adapters in app/payment/ui. The stand-in loads nothing over the
// network: an image view keeps its placeholder.
package com.easebuzz.payment.kit;

import android.app.Activity;
import android.widget.ImageView;

import app.payment.model.CardTypeData;

public class KitHelper {
    public KitHelper(Activity activity) {
    }

    public void setImageToImageView(String url, ImageView imageView, int placeholder) {
        imageView.setImageResource(placeholder);
    }

    public CardTypeData getCardTypeObject(String cardType) {
        return new CardTypeData("/" + cardType + ".png");
    }
}
