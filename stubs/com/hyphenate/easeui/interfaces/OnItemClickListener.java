package com.hyphenate.easeui.interfaces;

import android.view.View;

/**
 * Stand-in for the messaging UI kit's item click listener (io.hyphenate:ease-im-kit, not served).
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
