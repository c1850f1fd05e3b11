package com.teldatec.utils

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import com.teldatec.R

class DeveloperModeSheet:p9.f_2(){
    override fun l(): Dialog {
        val dialog = p9.e(requireContext(), X).apply {
            val view = LayoutInflater.from(this@DeveloperModeSheet.context).inflate(R.layout.bottomsheet_developer_mode, null)
            view.findViewById<TextView>(R.id.tv_exit).setOnClickListener(ClickActionHandler(0, this@DeveloperModeSheet))
            // Back and outside taps cannot dismiss the sheet, so the exit button is the only way
            // out.
            setCancelable(false)
            setContentView(view)
        }
        return dialog
    }
}
