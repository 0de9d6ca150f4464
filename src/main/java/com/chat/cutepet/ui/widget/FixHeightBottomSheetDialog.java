package com.chat.cutepet.ui.widget;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet that always opens fully, at the height of its content, and closes when dragged
 * down instead of stopping half way.
 */
public class FixHeightBottomSheetDialog extends BottomSheetDialog {

    public FixHeightBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getBehavior().setSkipCollapsed(true);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
