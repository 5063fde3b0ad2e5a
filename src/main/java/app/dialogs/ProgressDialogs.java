package app.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The app's waiting dialog: a spinner with "Please wait..." that the user cannot cancel. The
 * create methods return it unshown; show returns it already on screen.
 */
public final class ProgressDialogs {

    private ProgressDialogs() {
    }

    public static ProgressDialog create(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static ProgressDialog create(Fragment fragment) {
        return create(fragment.requireActivity());
    }

    public static ProgressDialog createProgressDialog(Context context) {
        return create(context);
    }

    public static ProgressDialog createDialog(Context context) {
        return create(context);
    }

    public static Dialog show(Context context) {
        ProgressDialog progressDialog = create(context);
        progressDialog.show();
        return progressDialog;
    }
}
