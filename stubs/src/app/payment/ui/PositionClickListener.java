// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; the row click
// listener of its adapters: kind 2 selects an EMI plan, kind 3 a payment option.
package app.payment.ui;

import android.view.View;

import app.payment.model.PaymentOptionListData;

public final class PositionClickListener implements View.OnClickListener {
    private final Object adapter;
    private final int position;
    private final int kind;

    public PositionClickListener(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ((EmiPlanAdapter) adapter).selectPlan(view, position);
        } else {
            PaymentOptionListAdapter list = (PaymentOptionListAdapter) adapter;
            list.listener.selectOption((PaymentOptionListData) list.cards.get(position), position);
        }
    }
}
