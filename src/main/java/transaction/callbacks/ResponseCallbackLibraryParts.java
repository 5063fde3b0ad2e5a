/*
 * Packs one int kind and four untyped slots (owner, type, data, dialog) into a single object that
 * can serve as a query function. Given a database, apply runs the SQL held in type and maps the
 * resulting cursor into a cache result, using the loader in owner, the value map in data and the
 * builder in dialog. The generic constructor fills every slot with whatever it receives. The two
 * typed constructors fix the kind at 5 or 10 and spread their arguments over the same slots.
 * Because every slot is declared Object, each reader casts it back, and a wrong fill shows up only
 * as a ClassCastException when the slot is read.
 */
package transaction.callbacks;

// Library code, not the app's: R8 merged a cache-query function (apply, reading a cursor through the missing
// WalletCacheLoader/CursorMapper/CacheResult) into the app's ResponseCallback, next to its observer. Nothing in
// the app reaches it. Kept here unchanged (only the class name differs) and out of the build, because the
// classes it calls are not in the tree; transaction/callbacks/ResponseCallback.java holds the app's part.

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.m0_2;
import androidx.lifecycle.s_2;

import app.databinding.BaseBinding2;
import app.databinding.MmoDialogBinding;
import app.databinding.MoneyOrderBinding;
import app.databinding.RefundFormBinding;
import app.databinding.RequestMoneyBinding;
import app.databinding.SubscriberDepositBinding;
import app.databinding.SubscriberWithdrawalBinding;

import app.billpay.ui.DialogActionListener;
import app.billpay.ui.HelpDialogClickListener;
import app.billpay.ui.MoneyRequestsAdapter;
import app.billpay.ui.ReceivedRequestsAdapter;
import app.billpay.ui.RecentStatementAdapter;

import app.biller.model.BillerResponse;
import app.biller.model.MerchantResponse;
import app.biller.model.SubscriberInfo;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.DismissDialogClickListener;
import app.dialogs.MerchantCache;
import app.dialogs.OfferData;
import app.dialogs.PrefsManager;

import app.transfer.ClickHandler2;
import app.transfer.DepositPresenter;
import app.transfer.HelpDismissListener;
import app.transfer.HelpNavListener;
import app.transfer.HelpNavigationFromSettingsListener;
import app.transfer.HomeClickListener;
import app.transfer.HomeNavigateListener;
import app.transfer.HomeNavigateListener2;
import app.transfer.HomeServicesHelper;
import app.transfer.KycDocumentsController;
import app.transfer.MoneyOrderCreatePresenter;
import app.transfer.NavigateHelpAfterDismissListener;
import app.transfer.NavigateHomeClickListener;
import app.transfer.NavigateHomeWithDialogListener;
import app.transfer.RefundInitiator;
import app.transfer.RequestMoneyController;
import app.transfer.ShopNGoPaymentPresenter;
import app.transfer.WithdrawalHelpListener;
import app.transfer.WithdrawalPresenter;

import cache.CacheResult;

import com.google.gson.Gson;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.QuickPayFavList;
import com.quamemex.mmgplus.model.QuickpayOutputModel;
import com.quamemex.mmgplus.network.response.CreateMMOResponse;
import com.quamemex.mmgplus.network.response.InitiateRefundResponse;
import com.quamemex.mmgplus.network.response.InitiateRequestMoneyCashout;
import com.quamemex.mmgplus.network.response.MiniStatement;
import com.quamemex.mmgplus.network.response.PhotoAttachment;
import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;
import com.quamemex.mmgplus.network.response.RegisterDTO;
import com.quamemex.mmgplus.network.response.TransactionResponse;
import com.quamemex.mmgplus.views.activities.MoneyReceiveReqActivity;
import com.quamemex.mmgplus.views.activities.OtpActivity;
import com.quamemex.mmgplus.views.fragments.PayBills_ServiceListFramnet;
import com.santalu.maskedittext.MaskEditText;

import compat.ColorHelper;
import compat.HtmlHelper;

import formatting.CurrencyFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mapping.CursorMapper;

import org.json.JSONArray;

import ui.DialogUtils;

final class ResponseCallbackLibraryParts implements WalletCacheLoader.QueryFunction, s_2 {
    // selects which response handler runs in e(Object)
    public final int kind;
    /**
     * Holds the loader for apply, the KYC documents controller for kind 5 and the statement
     * adapter for kind 10.
     */
    public final Object owner;
    public final Object data;
    public final Object type;
    public final Object dialog;

    /**
     * The argument order (owner, type, data, dialog) differs from the field order, so a query
     * function needs the SQL second and the value map third.
     */
    public ResponseCallbackLibraryParts(Object owner, Object type, Object data, Object dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.type = type;
        this.data = data;
        this.dialog = dialog;
    }

    /**
     * Reads the slots as loader, SQL, map and builder whatever the kind, so this only works on an
     * instance from the generic constructor with those types; a kind 5 or kind 10 instance fails
     * at the first cast.
     */
    @Override
    public final Object apply(Object obj) {
        WalletCacheLoader loader = (WalletCacheLoader) this.owner;
        String query = (String) this.type;
        Map values = (Map) this.data;
        CacheResult.Builder builder = (CacheResult.Builder) this.dialog;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The empty selection-argument array means the SQL must carry no "?" placeholders. The
        // mapper gets the fixed kind 3 together with the loader, map and builder, and the cursor
        // is read through it into the returned result.
        return (CacheResult) WalletCacheLoader.readCursor(database.rawQuery(query, new String[0]), new CursorMapper(3, loader, values, builder));
    }

    /**
     * Kind 5 keeps the JSON array in data, the string in type and the progress dialog in dialog.
     */
    public ResponseCallbackLibraryParts(KycDocumentsController kycDocumentsController, JSONArray jSONArray, String str, ProgressDialog progressDialog) {
        this.kind = 5;
        this.owner = kycDocumentsController;
        this.data = jSONArray;
        this.type = str;
        this.dialog = progressDialog;
    }

    /**
     * Kind 10 puts the progress dialog in data and the biller response in dialog, so here the slot
     * names do not describe what they hold.
     */
    public ResponseCallbackLibraryParts(RecentStatementAdapter recentStatementAdapter, ProgressDialog progressDialog, BillerResponse billerResponse, String str) {
        this.kind = 10;
        this.owner = recentStatementAdapter;
        this.data = progressDialog;
        this.dialog = billerResponse;
        this.type = str;
    }
}
