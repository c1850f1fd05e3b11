// Stand-in for a Material Chip internal: Chip keeps its own checked-change listener in a private
// field (h0 after R8) that CommunicationSwitchListener's last branch forwards to. This subclass
// only exposes such a field; nothing in the app builds one.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CompoundButton;

public class ListenerChip extends Chip {
    public CompoundButton.OnCheckedChangeListener h0;

    public ListenerChip(Context context) {
        super(context);
    }
}
