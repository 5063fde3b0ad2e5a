/*
 * Fills a transaction-detail screen from one mini-statement record and wires up its print and
 * resend actions. loadDetails stores the requested id, shows the loading view and starts a
 * request, observing the response against the activity's lifecycle. bindStatement copies the
 * record's fields into the binding, hides the loading view and shows the details. The loading
 * view's visibility is state the methods share: loadDetails starts a request only while it is
 * hidden, and both print handlers start printing only while it is hidden. billerFound and
 * agentBillerFound are set during binding and, with the user's category, decide whether the print
 * and resend buttons appear.
 */
package app.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.TransactionDetailBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DebouncedClickListener;
import app.dialogs.DismissDialogClickListener;
import app.dialogs.NetworkState;
import app.dialogs.TaggedActionClickListener;
import app.format.CurrencyFormatter;
import app.handlers.ResponseHandler;
import app.network.callback.ApiRepository;
import app.util.DialogUtils;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.MiniStatement;
import com.quamemex.mmgplus.views.activities.PrintTransactionRecipt;

/**
 * context is used as a plain Context for intents and dialogs, as an Activity in resendSms and as a
 * LifecycleOwner in loadDetails; the FragmentActivity taken by the constructor meets all three
 * uses.
 */
public final class TransactionStatementBinder extends BaseBindingObservable {

	public final Context context;
	public final TransactionDetailBinding binding;
	/**
	 * Not assigned in this class; dismissProgress does nothing while it is null.
	 */
	public ProgressDialog progressDialog;
	/**
	 * Only ever set to true here, so a later bindStatement call on the same instance does not
	 * clear it.
	 */
	public java.lang.Boolean billerFound = Boolean.FALSE;
	/**
	 * Copies billerFound only when the user's category is agent, distributor or one of their
	 * employee roles.
	 */
	public Boolean agentBillerFound = Boolean.FALSE;
	/**
	 * The print handlers read this field when clicked, not when bound, so they use the id from the
	 * latest loadDetails call.
	 */
	public String requestedId = "";

	public TransactionStatementBinder(FragmentActivity ctx, TransactionDetailBinding binding) {
		this.context = ctx;
		this.binding = binding;
	}

	/**
	 * Each view is written only when its source value is non-null, so a missing field leaves the
	 * view's previous text. The requestedId parameter shadows the field: the id label uses the
	 * parameter, while printing uses the field.
	 */
	public final void bindStatement(MiniStatement statementModel, String requestedId, String transactionAmount, String balance) {
		if (statementModel.getDescriptionText() != null)
			this.binding.tvDescription.setText((CharSequence)statementModel.getDescriptionText().toUpperCase());
		if (requestedId != null)
			this.binding.tvTransactionId.setText((CharSequence)("Transaction ID: ".concat(String.valueOf(requestedId))));
		if (statementModel.getCreationDate() != null)
			this.binding.tvDate.setText((CharSequence)CurrencyFormatter.formatDate(statementModel.getCreationDate()));
		if (statementModel.getAmount() != null)
			this.binding.tvAmount.setText((CharSequence)CurrencyFormatter.formatAmount(statementModel.getAmount()));
		// Only the first entry of the debit party list is shown.
		if (statementModel.getDebitParty() != null && statementModel.getDebitParty().get(0) != null && statementModel.getDebitParty().get(0).getValue() != null) {
			// The escrow placeholder is replaced by the description text as-is, without the
			// upper-casing used for tvDescription.
			if (statementModel.getDebitParty().get(0).getValue().equalsIgnoreCase("moneyorder_escrow")) {
				if (statementModel.getDescriptionText() != null)
					this.binding.tvDebitParty.setText((CharSequence)statementModel.getDescriptionText());

			} else {
				String debitParty = statementModel.getDebitParty().get(0).getValue();
				// Only all-digit values go through formatPartyNumber; a value holding any other
				// character, such as "+" or a letter, is shown raw.
				if (debitParty.matches("[0-9]+")) {
					debitParty = CurrencyFormatter.formatPartyNumber(statementModel.getDebitParty().get(0).getValue());
				}
				this.binding.tvDebitParty.setText((CharSequence)debitParty);
			}
		} if (statementModel.getCreditParty() != null && statementModel.getCreditParty().get(0) != null && statementModel.getCreditParty().get(0).getValue() != null) {
			if (statementModel.getCreditParty().get(0).getValue().equalsIgnoreCase("moneyorder_escrow")) {
				if (statementModel.getDescriptionText() != null)
					this.binding.tvCreditParty.setText((CharSequence)statementModel.getDescriptionText());
			} else {
				String creditParty = statementModel.getCreditParty().get(0).getValue();
				if (creditParty.matches("[0-9]+")) {
					// For merchant withdrawals an all-digit credit party is not formatted; it may
					// instead be prefixed with the creditor's name.
					if (!"mrchnt_withdraw".equals(statementModel.getSubType())) {
						creditParty = CurrencyFormatter.formatPartyNumber(statementModel.getCreditParty().get(0).getValue());
						this.binding.tvCreditParty.setText((CharSequence)creditParty);
					} else {
						String creditor_name = "";
						if (statementModel.getMetadata() != null)
						for (MiniStatement.Metadata meta : statementModel.getMetadata()) {
							// The first "creditor_name" entry wins. For example, with name "Corner
							// Shop" and party "5921234" the view reads "Corner Shop (5921234)".
							if (meta.getKey().equalsIgnoreCase("creditor_name")) {
								creditor_name = meta.getValue();
								break;
							}
						}
						if (!creditor_name.isEmpty()) {
							// name + number
							this.binding.tvCreditParty.setText(creditor_name + " (" + creditParty + ")");
						} else {
							this.binding.tvCreditParty.setText(creditParty);
						}
					}
				}else {
					// Non-numeric credit parties get the same name prefix, but only for these four
					// subtypes; any other subtype shows the raw value.
					if (("subscriber_mpay".equals(statementModel.getSubType())) ||
							("agent_mpay_cust".equals(statementModel.getSubType())) ||
							("scan_pay".equals(statementModel.getSubType())) ||
							("mrchnt_withdraw".equals(statementModel.getSubType()))) {
						String creditor_name = "";
						if (statementModel.getMetadata() != null)
						for (MiniStatement.Metadata meta : statementModel.getMetadata()) {
							if (meta.getKey().equalsIgnoreCase("creditor_name")) {
								creditor_name = meta.getValue();
								break;
							}
						}
						if (!creditor_name.isEmpty()) {
							// name + number
							this.binding.tvCreditParty.setText((CharSequence)(creditor_name + " (" + creditParty + ")"));
						} else {
							this.binding.tvCreditParty.setText((CharSequence) creditParty);
						}
					} else {
						this.binding.tvCreditParty.setText((CharSequence) creditParty);
					}
				}
			}
		}
		if (statementModel.getTransactionStatus() != null) {
			String transactionStatus = statementModel.getTransactionStatus();
			// Capitalizes only the first letter, so "completed" becomes "Completed" and the rest
			// keeps its case.
			this.binding.tvStatus.setText((CharSequence)(transactionStatus.substring(0, 1).toUpperCase() + transactionStatus.substring(1)));
		}
		if (statementModel.getMetadata() != null) {
			boolean descriptionFound = false;
			// One pass handles both the "biller" and the "description" keys.
			for (int i = 0; i < statementModel.getMetadata().size(); i++) {
				if (statementModel.getMetadata().get(i) != null && statementModel.getMetadata().get(i).getKey() != null && statementModel.getMetadata().get(i).getKey().equalsIgnoreCase("biller")) {
					this.billerFound = Boolean.valueOf(true);
					String role = AppUtils.getNormalizedCategory();
					if (role.equalsIgnoreCase("agent") || role.equalsIgnoreCase("agent_emp") || role.equalsIgnoreCase("distributor") || role.equalsIgnoreCase("distributor_emp")) {
						this.agentBillerFound = this.billerFound;
					}
				}
				if (statementModel.getMetadata().get(i) != null && statementModel.getMetadata().get(i).getKey() != null && statementModel.getMetadata().get(i).getKey().equalsIgnoreCase("description")) {
					this.binding.tvNote.setVisibility(View.VISIBLE);
					descriptionFound = true;
					// The three payment subtypes show "Note: " plus the value. The two encash
					// subtypes show "Reason: " plus the value. Other subtypes leave the note
					// visible with its old text, and a null value hides it.
					if (statementModel.getSubType() != null) {
						if (!statementModel.getSubType().equalsIgnoreCase("subscriber_mpay") && !statementModel.getSubType().equalsIgnoreCase("scan_pay") && !statementModel.getSubType().equalsIgnoreCase("agent_mpay_cust")) {
							if (statementModel.getSubType().equalsIgnoreCase("merchant_encash") || statementModel.getSubType().equalsIgnoreCase("agent_encash")) {
								if (statementModel.getMetadata().get(i).getValue() != null) {
									this.binding.tvNote.setText((CharSequence)("Reason: " + statementModel.getMetadata().get(i).getValue()));
								} else {
									this.binding.tvNote.setVisibility(View.GONE);
								}

							}

						} else if (statementModel.getMetadata().get(i).getValue() != null) {
							this.binding.tvNote.setText((CharSequence)("Note: " + statementModel.getMetadata().get(i).getValue()));
						} else {
							this.binding.tvNote.setVisibility(View.GONE);
						}

					}
				} else if (!descriptionFound) {
					// Entries before any "description" entry hide the note; later ones leave it as
					// the description set it.
					this.binding.tvNote.setVisibility(View.GONE);
				}
			}
		}
		// Both amounts are prefixed with "$" as passed in, with no formatting, unlike tvAmount.
		if (transactionAmount != null) {
			this.binding.tvTransactionAmount.setText((CharSequence)("$".concat(String.valueOf(transactionAmount))));
		}
		if (balance != null) {
			// Only the exact string "0" hides the balance; "0.00" would show "$0.00".
			if (balance.equalsIgnoreCase("0")) {
				this.binding.balanceLayout.setVisibility(View.GONE);
			} else {
				this.binding.balanceLayout.setVisibility(View.VISIBLE);
				this.binding.tvBalance.setText((CharSequence)("$".concat(String.valueOf(balance))));
			}
		} else {
			this.binding.balanceLayout.setVisibility(View.GONE);
		}
		// Hiding the loading view here is what enables printing and lets loadDetails start another
		// request.
		this.binding.detailsLayout.setVisibility(View.VISIBLE);
		this.binding.loadingView.setVisibility(View.GONE);
		java.lang.String role = AppUtils.getNormalizedCategory();
		if (this.billerFound.booleanValue() && (role.equalsIgnoreCase("agent") || role.equalsIgnoreCase("agent_emp") || role.equalsIgnoreCase("distributor") || role.equalsIgnoreCase("distributor_emp"))) {
			this.binding.btnPrint.setVisibility(View.VISIBLE);
			// A search hides the print layout (TransactionDetailBindingImpl.onClick); it shows again with its button.
			this.binding.printLayout.setVisibility(View.VISIBLE);
			// Both print listeners start the same receipt activity, but only btnPrint is
			// debounced. Each bindStatement call installs fresh listeners over the previous ones.
			this.binding.printLayout.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public final void onClick(View it) {
					// Printing only starts once loading has finished and
					// bindStatement has hidden the spinner.
					if (binding.loadingView.getVisibility() == View.GONE) {
						Intent intent = new Intent(context, PrintTransactionRecipt.class);
						// The receipt screen gets "from" = "transaction" and "transId" taken from
						// the field.
						intent.putExtra("from", "transaction");
						intent.putExtra("transId", requestedId);
						context.startActivity(intent);
					}

				}
			});
			this.binding.btnPrint.setOnClickListener(new DebouncedClickListener() {
				@Override
				public final void onSafeClick(View v) {
					if (binding.loadingView.getVisibility() == View.GONE) {
						Intent intent = new Intent(context, PrintTransactionRecipt.class);
						intent.putExtra("from", "transaction");
						intent.putExtra("transId", requestedId);
						context.startActivity(intent);
					}

				}
			});
		} else {
			this.binding.btnPrint.setVisibility(View.GONE);
		}

		// Lists the subtypes that may be resent when the user's role allows it.
		boolean receiptSubType = "agent_mpay_cust".equalsIgnoreCase(statementModel.getSubType()) || "self_create_mmo".equalsIgnoreCase(statementModel.getSubType()) || "gttself_pre_pay".equalsIgnoreCase(statementModel.getSubType()) || "gtt_pre_pay".equalsIgnoreCase(statementModel.getSubType()) || "swithdrawal".equalsIgnoreCase(statementModel.getSubType()) || "cashout_mmo".equalsIgnoreCase(statementModel.getSubType()) || "remittance".equalsIgnoreCase(statementModel.getSubType());
		// && binds tighter than ||, so agentBillerFound alone shows the button, while a receipt
		// subtype also needs an agent or distributor role. For example, a subscriber viewing a
		// "remittance" with no biller gets no resend button.
		if (agentBillerFound || receiptSubType && (role.equalsIgnoreCase("agent") || role.equalsIgnoreCase("agent_emp") || role.equalsIgnoreCase("distributor") || role.equalsIgnoreCase("distributor_emp"))) {
			this.binding.btnResend.setVisibility(View.VISIBLE);
			this.binding.btnResend.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public final void onClick(View it) {
					// The subtype is read at click time from the captured record and passed to the
					// OK listener.
					String type = statementModel.getSubType();
					if (context != null) {
						Log.e("showAddnewalertcontext", "contextcalled");
						// A new dialog is built on every click.
						final Dialog dialog = new android.app.Dialog(context);
						Window window = dialog.getWindow();
						WindowManager.LayoutParams windowParams = window.getAttributes();
						// The animation style is set on the window's attributes before the title
						// feature and content are applied.
						windowParams.windowAnimations = R.style.PauseDialogAnimation;
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.popup_selectreceipents);
						DialogUtils.configureWindow(0, window, dialog, -1, -1);
						android.widget.TextView tv_title = (android.widget.TextView)dialog.findViewById(R.id.tv_title);
						final android.widget.CheckBox checkBox = (android.widget.CheckBox)dialog.findViewById(R.id.checkBox);
						final android.widget.CheckBox checkBox2 = (android.widget.CheckBox)dialog.findViewById(R.id.checkBox2);
						final android.widget.CheckBox checkBoxall = (android.widget.CheckBox)dialog.findViewById(R.id.checkBoxall);
						//checkbox clicks
						checkBox.setOnClickListener(new ExclusiveCheckBoxListener(checkBox2, checkBoxall, checkBox));
						checkBox2.setOnClickListener(new ExclusiveCheckListener(checkBox, checkBoxall, checkBox2));
						checkBoxall.setOnClickListener(new CheckBoxGroupListener(checkBox2, checkBox, checkBoxall));
						TextView btn_ok = dialog.findViewById(R.id.btn_ok);
						TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);
						TextView txt_name_error = dialog.findViewById(R.id.txt_errornickname);
						btn_cancel.setVisibility(View.VISIBLE);
						// The OK listener gets this binder, the dialog, all three boxes, the
						// subtype and the error text view.
						btn_ok.setOnClickListener(new TaggedActionClickListener(TransactionStatementBinder.this, dialog, checkBox, checkBox2, checkBoxall, type, txt_name_error));
						btn_cancel.setOnClickListener(new DismissDialogClickListener(dialog, 3));
					}
				}
			});
		}

	}

	/**
	 * The id is stored even when no request starts, so print uses the newest id. While the loading
	 * view is visible, the call does nothing else, which keeps requests from overlapping.
	 */
	public final void loadDetails(String requestedId) {
		this.requestedId = requestedId;

		if (this.binding.loadingView.getVisibility() == View.GONE) {
			// With no context or no network, the user gets a failure status dialog instead of a
			// request.
			if (context != null && NetworkState.isNetworkAvailable(this.context)) {
				// The loading view becomes visible before the request starts, which blocks further
				// loads and printing until bindStatement hides it. The response is observed with
				// context cast to LifecycleOwner.
				this.binding.loadingView.setVisibility(View.VISIBLE);
				(new ApiRepository()).getMiniStatement(requestedId).observe((LifecycleOwner)this.context, new ResponseHandler(16, this, requestedId));
			} else {
				this.binding.loadingView.setVisibility(View.GONE);
				synchronized(AppHelper.class){}
				AppHelper.INSTANCE.showStatusDialog(this.context, "No Internet Connection", "Please check your connection and try again.", "fail");
			}

		}
	}

	/**
	 * Safe to call repeatedly; it does nothing while no progress dialog is set.
	 */
	public final void dismissProgress() {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}

	/**
	 * Only logs an analytics event through the activity. Any exception, including a
	 * ClassCastException when context is not an Activity, is swallowed, so this method never
	 * throws.
	 */
	public final void resendSms() {
		try{
			Activity activity = (Activity) context;
			AppUtils.logEvent(activity,"ResendSMS","ResendSMS_SMSSent","0");
		}catch (Exception ex){}

	}

}
