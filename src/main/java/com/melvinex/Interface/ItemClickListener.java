/*
 * Contract for a callback that receives a tapped view and its position.
 */
package com.melvinex.Interface;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
