/*
 * Lists EMI plans and keeps track of one selected plan. getView fills each row from its plan and
 * attaches a click listener built with this adapter, the position and code 2. It also paints the
 * selected background on the row whose position matches selectedPosition. selectPlan reports the
 * plan to the listener, moves the highlight from the previous row to the given one and records the
 * new position, so later redraws keep the highlight. The activity, listener and plans fields must
 * be assigned before the list draws, because the constructor sets none of them.
 */
package app.payment.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.easebuzz.payment.kit.EmiSection;
import com.easebuzz.payment.kit.PaymentSession;
import com.easebuzz.payment.kit.R;

import java.util.List;

import app.payment.model.EmiPlanData;

public final class EmiPlanAdapter extends ArrayAdapter {
    public PaymentSession paymentHelper;
    public EmiSection.PlanSelectionListener listener;
    public FragmentActivity activity;
    public List plans;
    public View selectedView;
    /**
     * -1 means no plan is selected, since no row position can match it.
     */
    private int selectedPosition = -1;

    public EmiPlanAdapter(@NonNull Context context, int resource, @NonNull List plans) {
        super(context, resource, plans);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {


        LayoutInflater inflater = this.activity.getLayoutInflater();
        EmiPlanViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pwe_item_emi_plan, null, true);
            holder = new EmiPlanViewHolder();

            holder.planText = convertView.findViewById(R.id.txt_emi_plan);
            holder.instalmentText = convertView.findViewById(R.id.txt_emi_instalment);
            holder.totalCostText = convertView.findViewById(R.id.txt_emi_total_cost);
            holder.planHolder = convertView.findViewById(R.id.linear_single_plan_holder);

            convertView.setTag(holder);
        } else {
            holder = (EmiPlanViewHolder) convertView.getTag();
        }
        String planInfo;
        String instalment;
        String totalCost;
        // Joins the months and the interest rate into one label of the form months@rate%.
        planInfo = ((EmiPlanData) this.plans.get(position)).months + "@" + ((EmiPlanData) this.plans.get(position)).interestRate + "%";
        holder.planText.setText(planInfo);

        // Double.toString prints the raw value, so an instalment of 1500 shows as "1500.0", with
        // no currency sign and no rounding.
        instalment = Double.toString(((EmiPlanData) this.plans.get(position)).instalment);

        holder.instalmentText.setText(instalment);

        totalCost = Double.toString(((EmiPlanData) this.plans.get(position)).totalCost);

        holder.totalCostText.setText(totalCost);

        holder.planHolder.setOnClickListener(new PositionClickListener(this, position, 2));

        // Recycled rows are repainted in both branches, and selectedView is pointed at whichever
        // row now shows the selected plan.
        if (position == this.selectedPosition) {
            holder.planHolder.setBackground(this.activity.getResources().getDrawable(R.drawable.pwe_selected_item_background));
            this.selectedView = convertView;
        } else {
            holder.planHolder.setBackground(this.activity.getResources().getDrawable(R.drawable.pwe_custom_card_background));
        }

        return convertView;
    }

    public final void selectPlan(View view, int position) {
        Context context = this.activity;
        this.listener.selectPlan((EmiPlanData) this.plans.get(position), position);

        // The old highlight is cleared before the tapped row is marked; the listener has already
        // been told about the new plan.
        if (this.selectedView != null) {
            ((LinearLayout) this.selectedView.findViewById(R.id.linear_single_plan_holder)).setBackground(context.getResources().getDrawable(R.drawable.pwe_custom_card_background));
        }
        ((LinearLayout) view.findViewById(R.id.linear_single_plan_holder)).setBackground(context.getResources().getDrawable(R.drawable.pwe_selected_item_background));
        this.selectedView = view;
        this.selectedPosition = position;
    }
}
