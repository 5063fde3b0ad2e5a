/*
 * Handles the result of an autopay delete, enable or disable request for AutoPayListFragment. It
 * first dismisses the confirmation dialog passed in, then branches on the QuickpayOutputModel. A
 * null model only hides the progress bar, and a non-null status is treated as a failure and shown
 * in a status dialog. A null status is success: it builds a result dialog and updates the row's
 * autopay status in the fragment's list. The delete and enable flags pick the messages, the logged
 * value and the status written back.
 */
package app.screens;

import android.app.Dialog;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.AutoPayDataModel;
import com.quamemex.mmgplus.model.QuickpayOutputModel;
import com.quamemex.mmgplus.views.fragments.AutoPayListFragment;

import app.util.DialogUtils;

import java.util.List;

import androidx.core.text.HtmlCompat;

public final class AutoPayActionObserver implements Observer {
    public final AutoPayListFragment fragment;
    public final Dialog dialog;
    public final ProgressBar progressBar;
    /**
     * True for a delete request; when false, enable chooses between the enabled and disabled
     * outcomes.
     */
    public final Boolean delete;
    public final AutoPayDataModel model;
    /**
     * Consulted only when delete is false.
     */
    public final boolean enable;

    public AutoPayActionObserver(Dialog dialog, ProgressBar progressBar, AutoPayDataModel model, AutoPayListFragment fragment, Boolean delete, boolean enable) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.delete = delete;
        this.model = model;
        this.enable = enable;
    }

    @Override
    public final void onChanged(Object obj) {
        AutoPayDataModel autoPayDataModel = this.model;
        boolean enable = this.enable;
        QuickpayOutputModel outputModel = (QuickpayOutputModel) obj;
        int defaultPosition = AutoPayListFragment.DEFAULT_POSITION;
        AutoPayListFragment fragment = this.fragment;
        fragment.getClass();
        Dialog dialog = this.dialog;
        // The dialog may be null; when present it is dismissed before any outcome is shown.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Held as a plain View since only its visibility changes; every branch below sets it to
        // GONE.
        View view = this.progressBar;
        Boolean delete = this.delete;
        if (outputModel != null) {
            // A non-null status marks a failure; the null-status branch below is the success path.
            if (outputModel.getStatus() != null) {
                view.setVisibility(View.GONE);
                // Status strings are compared case-insensitively, so "un_authorized" also takes
                // the session-expired branch.
                if (outputModel.getStatus().equalsIgnoreCase("SOMETHING WENT WRONG")) {
                    synchronized (AppHelper.class) {
                    }
                    AppHelper.INSTANCE.showStatusDialog(fragment.getHostActivity(), "SOMETHING WENT WRONG", "Please try after sometime", "fail");
                } else if (outputModel.getStatus().equalsIgnoreCase("UN_AUTHORIZED")) {
                    AppHelper.clearState();
                    AppHelper.INSTANCE.showStatusDialog(fragment.getHostActivity(), "Session Expired", "Please Login again to continue further.", "fail");
                } else {
                    // For other failures the error title is the default text, replaced by the
                    // first entry of the message list whenever that list is non-null.
                    String title = outputModel.getErrors().getTitle();
                    if (outputModel.getErrors().getMessage() != null) {
                        title = outputModel.getErrors().getMessage().get(0);
                    }
                    if (delete) {
                        AppUtils.logEvent(fragment.getHostActivity(), "AUTOPAY", "AUTOPAY_deleteautopay", "0");
                    } else {
                        // On failure the row gets the opposite of the success value: "0" after a
                        // failed enable and "1" after a failed disable. The row is looked up by
                        // the model's own position, and the update is skipped when the adapter is
                        // null or the list is null or empty.
                        if (fragment.adapter != null) {
                            int position = autoPayDataModel.getPosition();
                            List<AutoPayDataModel> models = fragment.autoPayModels;
                            if (models != null && models.size() > 0) {
                                if (enable) {
                                    fragment.autoPayModels.get(position).setAutopayStatus("0");
                                } else {
                                    fragment.autoPayModels.get(position).setAutopayStatus("1");
                                }
                                fragment.adapter.refresh();
                            }
                        }
                        // Failures are logged with "0" and successes with "1" under the same
                        // AUTOPAY_deleteautopay name, whatever the action.
                        AppUtils.logEvent(fragment.getHostActivity(), "AUTOPAY", "AUTOPAY_deleteautopay", "0");
                    }
                    AppHelper.clearState();
                    AppHelper.INSTANCE.showStatusDialog(fragment.getHostActivity(), "ERROR", title, "fail");
                }
            } else {
                view.setVisibility(View.GONE);
                if (delete) {
                    AppUtils.logEvent(fragment.getHostActivity(), "AUTOPAY", "AUTOPAY_deleteautopay", "1");
                } else {
                    AppUtils.logEvent(fragment.getHostActivity(), "AUTOPAY", "AUTOPAY_deleteautopay", "1");
                }
                // Without a host activity no dialog is built, and because the list updates sit
                // inside this block, the fragment's list is left unchanged too.
                if (fragment.getHostActivity() != null) {
                    Dialog resultDialog = new Dialog(fragment.getHostActivity());
                    resultDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    // The no-title feature has to be requested before
                    // setContentView.
                    resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    resultDialog.setContentView(R.layout.dialog_delete_autopay);
                    DialogUtils.configure(0, resultDialog.getWindow(), resultDialog, -1, -1);
                    TextView tv_delete = resultDialog.findViewById(R.id.tv_deleteQuickpay);
                    // The dialog_delete_autopay layout is reused for all three outcomes; only its
                    // texts differ, and the ok image is forced visible.
                    resultDialog.findViewById(R.id.img_ok).setVisibility(View.VISIBLE);
                    if (delete) {
                        tv_delete.setText("AutoPay Deleted Successfully");
                        TextView txt_deletetxt = resultDialog.findViewById(R.id.txt_deletetxt);
                        // From API 24, HtmlCompat in legacy mode renders the bold nickname, while
                        // older versions use Html.fromHtml; if rendering throws, the same sentence
                        // is set as plain text without bold.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                txt_deletetxt.setText(HtmlCompat.fromHtml("your <b>" + autoPayDataModel.getNickName().toUpperCase() + "</b> AutoPay has been successfully deleted.", HtmlCompat.FROM_HTML_MODE_LEGACY));
                            } catch (Exception e) {
                                txt_deletetxt.setText("your " + autoPayDataModel.getNickName().toUpperCase() + " AutoPay has been successfully deleted.");
                            }
                        } else {
                            try {
                                txt_deletetxt.setText(Html.fromHtml("your <b>" + autoPayDataModel.getNickName().toUpperCase() + "</b> AutoPay has been successfully deleted."));
                            } catch (Exception e) {
                                txt_deletetxt.setText("your " + autoPayDataModel.getNickName().toUpperCase() + " AutoPay has been successfully deleted.");
                            }
                        }
                    } else if (enable) {
                        tv_delete.setText("AutoPay Enabled Successfully");
                        TextView txt_deletetxt = resultDialog.findViewById(R.id.txt_deletetxt);
                        // Same rendering and fallback as for deletion, with the enabled wording.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                txt_deletetxt.setText(HtmlCompat.fromHtml("your <b>" + autoPayDataModel.getNickName().toUpperCase() + "</b> AutoPay has been successfully Enabled.", HtmlCompat.FROM_HTML_MODE_LEGACY));
                            } catch (Exception e) {
                                txt_deletetxt.setText("your " + autoPayDataModel.getNickName().toUpperCase() + " AutoPay has been successfully Enabled.");
                            }
                        } else {
                            try {
                                txt_deletetxt.setText(Html.fromHtml("your <b>" + autoPayDataModel.getNickName().toUpperCase() + "</b> AutoPay has been successfully Enabled."));
                            } catch (Exception e) {
                                txt_deletetxt.setText("your " + autoPayDataModel.getNickName().toUpperCase() + " AutoPay has been successfully Enabled.");
                            }
                        }
                        // Success on enable writes "1" into the row at the model's position and
                        // refreshes the adapter, under the same null and empty checks as the
                        // failure path.
                        if (fragment.adapter != null) {
                            int position = autoPayDataModel.getPosition();
                            List<AutoPayDataModel> models = fragment.autoPayModels;
                            if (models != null && models.size() > 0) {
                                fragment.autoPayModels.get(position).setAutopayStatus("1");
                                fragment.adapter.refresh();
                            }
                        }
                    } else {
                        // Disable outcome; on success the row gets "0".
                        tv_delete.setText("AutoPay Disabled Successfully");
                        TextView txt_deletetxt = resultDialog.findViewById(R.id.txt_deletetxt);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                txt_deletetxt.setText(HtmlCompat.fromHtml("your <b>" + autoPayDataModel.getNickName().toUpperCase() + "</b> AutoPay has been Disabled.", HtmlCompat.FROM_HTML_MODE_LEGACY));
                            } catch (Exception e) {
                                txt_deletetxt.setText("your " + autoPayDataModel.getNickName().toUpperCase() + " AutoPay has been Disabled.");
                            }
                        } else {
                            try {
                                txt_deletetxt.setText(Html.fromHtml("your <b>" + autoPayDataModel.getNickName().toUpperCase() + "</b> AutoPay has been Disabled."));
                            } catch (Exception e) {
                                txt_deletetxt.setText("your " + autoPayDataModel.getNickName().toUpperCase() + " AutoPay has been Disabled.");
                            }
                        }
                        if (fragment.adapter != null) {
                            int position = autoPayDataModel.getPosition();
                            List<AutoPayDataModel> models = fragment.autoPayModels;
                            if (models != null && models.size() > 0) {
                                fragment.autoPayModels.get(position).setAutopayStatus("0");
                                fragment.adapter.refresh();
                            }
                        }
                    }
                    // Shows only the single okay button; the cl_ok and cl_cancel containers are
                    // hidden.
                    resultDialog.findViewById(R.id.cl_btn_okay).setVisibility(View.VISIBLE);
                    resultDialog.findViewById(R.id.cl_ok).setVisibility(View.GONE);
                    resultDialog.findViewById(R.id.cl_cancel).setVisibility(View.GONE);
                    // The okay listener receives the fragment, this result dialog, the delete
                    // flag, the model and the enable flag.
                    resultDialog.findViewById(R.id.cl_btn_okay).setOnClickListener(new AutoPayStatusClickListener(fragment, resultDialog, delete, autoPayDataModel, enable));
                }

            }
        } else {
            // A null result only hides the progress bar, and only deletions log a "0" event here.
            view.setVisibility(View.GONE);
            if (delete) {
                AppUtils.logEvent(fragment.getHostActivity(), "AUTOPAY", "AUTOPAY_deleteautopay", "0");
            }
        }

    }
}
