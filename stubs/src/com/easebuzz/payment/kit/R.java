// Stand-in for the Easebuzz payment kit's resource class (vendor AAR, not served): its resources are
// the stand-ins in stubs/res, linked into the app's table, so each id is the app R's value.
package com.easebuzz.payment.kit;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int pwe_custom_spinner_item = com.teldatec.R.layout.pwe_custom_spinner_item;
        public static final int pwe_item_emi_bank = com.teldatec.R.layout.pwe_item_emi_bank;
        public static final int pwe_item_emi_plan = com.teldatec.R.layout.pwe_item_emi_plan;
        public static final int pwe_item_grid_payment_option = com.teldatec.R.layout.pwe_item_grid_payment_option;
        public static final int pwe_item_payment_option = com.teldatec.R.layout.pwe_item_payment_option;
        public static final int pwe_item_saved_card = com.teldatec.R.layout.pwe_item_saved_card;
    }

    public static final class id {
        public static final int edit_cvv_number = com.teldatec.R.id.edit_cvv_number;
        public static final int ib_remove_card = com.teldatec.R.id.ib_remove_card;
        public static final int image_emi_bank = com.teldatec.R.id.image_emi_bank;
        public static final int image_payment_option = com.teldatec.R.id.image_payment_option;
        public static final int img_card_type = com.teldatec.R.id.img_card_type;
        public static final int img_payment_option = com.teldatec.R.id.img_payment_option;
        public static final int img_select_image = com.teldatec.R.id.img_select_image;
        public static final int linear_main_layout = com.teldatec.R.id.linear_main_layout;
        public static final int linear_payment_option = com.teldatec.R.id.linear_payment_option;
        public static final int linear_root_layout_option = com.teldatec.R.id.linear_root_layout_option;
        public static final int linear_single_plan_holder = com.teldatec.R.id.linear_single_plan_holder;
        public static final int text_bank_name = com.teldatec.R.id.text_bank_name;
        public static final int text_emi_bank_name = com.teldatec.R.id.text_emi_bank_name;
        public static final int text_payment_option = com.teldatec.R.id.text_payment_option;
        public static final int text_payment_option_note = com.teldatec.R.id.text_payment_option_note;
        public static final int text_saved_card_error = com.teldatec.R.id.text_saved_card_error;
        public static final int text_saved_card_no = com.teldatec.R.id.text_saved_card_no;
        public static final int txt_emi_instalment = com.teldatec.R.id.txt_emi_instalment;
        public static final int txt_emi_plan = com.teldatec.R.id.txt_emi_plan;
        public static final int txt_emi_total_cost = com.teldatec.R.id.txt_emi_total_cost;
    }

    public static final class color {
        public static final int pwe_hint_color = com.teldatec.R.color.pwe_hint_color;
        public static final int pwe_text_color = com.teldatec.R.color.pwe_text_color;
    }

    public static final class drawable {
        public static final int custom_background_white = com.teldatec.R.drawable.custom_background_white;
        public static final int pwe_android_tv_image_edit_text = com.teldatec.R.drawable.pwe_android_tv_image_edit_text;
        public static final int pwe_custom_card_background = com.teldatec.R.drawable.pwe_custom_card_background;
        public static final int pwe_selected_item_background = com.teldatec.R.drawable.pwe_selected_item_background;
    }
}
