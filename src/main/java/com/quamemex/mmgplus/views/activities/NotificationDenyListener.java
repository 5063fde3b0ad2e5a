package com.quamemex.mmgplus.views.activities;

import android.content.DialogInterface;

/**
 * Choosing No runs no code here: nothing is stored and the permission is not requested again.
 */
public final class NotificationDenyListener implements android.content.DialogInterface.OnClickListener {
    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog the dialog that received the click
     * @param which  the button that was clicked (ex.
     *               {@link DialogInterface#BUTTON_POSITIVE}) or the position
     *               of the item clicked
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
