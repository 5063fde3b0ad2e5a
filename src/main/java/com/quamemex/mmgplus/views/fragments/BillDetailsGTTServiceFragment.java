/*
 * Shows one bill statement passed in the fragment arguments and lets the user download its invoice
 * PDF. onCreateView fills in the service name, invoice and due dates, total due and invoice
 * number, and wires the download link. That link fetches the PDF through ApiRepository.getPdf and
 * hands the reply to a CallbackDispatcher. downloadInvoice checks or requests storage permission,
 * saveBase64Pdf decodes the base64 text into a temporary PDF in the app's downloads folder, and
 * openPdf offers it to a viewer. The permission reply and onActivityResult save from the pdfData
 * field, so that field must hold the base64 text before they run.
 */
package com.quamemex.mmgplus.views.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.databinding.BillDetailsBindingBase;
import app.dispatch.CallbackDispatcher;
import app.network.callback.ApiRepository;
import app.network.callback.PdfCallback;
import app.screens.BaseToolbarFragment;
import app.transfer.PayloadClickHandler;
import app.transfer.EmptyViewModel;
import app.format.CurrencyFormatter;

import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.BillStatement;
import com.quamemex.mmgplus.model.StatementDetail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.FragmentActivity;

public class BillDetailsGTTServiceFragment extends BaseToolbarFragment
{
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with the activity's other
     * fragments.
     */
    public EmptyViewModel viewModel;
    public BillDetailsBindingBase binding;
    /**
     * Used as the prefix for File.createTempFile, which needs at least three characters; each save
     * appends random digits, so saves do not overwrite one another.
     */
    public String fileName="service_invoice";
    /**
     * The base64 PDF text that the permission and activity-result paths save; it must be set
     * before those callbacks run.
     */
    public String pdfData;
    public Boolean permissionGranted=false;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    )
    {
        // Inflate the layout for this fragment
        binding = (BillDetailsBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_bill_details, container, false);
        viewModel = new ViewModelProvider(getActivity()).get(EmptyViewModel.class);

        Bundle bundle=getArguments();
        if(bundle!=null) {
            // A missing selectedService key gives null, which the text views show as empty text.
            String serviceName = bundle.getString("selectedService");
            binding.y.setText(serviceName);
            BillStatement selectedBill = (BillStatement) bundle.getSerializable("selectedbill");
            if(selectedBill!=null)
            {
                StatementDetail statementDetail = selectedBill.detail;
                if (statementDetail!= null)
                {
                    String statementDate = statementDetail.statementDate ;
                    // Only the first ten characters reach AppUtils.formatDate, so a non-empty date
                    // needs at least ten characters or substring throws; null or empty shows NAN
                    // instead.
                    if (statementDate != null&&!statementDate.isEmpty())
                    {

                        binding.tvInvoiceDate.setText(getResources().getString(R.string.txt_invoice_date) +" "+ AppUtils.formatDate(selectedBill.detail.statementDate.substring(0, 10)));
                    } else
                    {
                        binding.tvInvoiceDate.setText(getResources().getString(R.string.txt_invoice_date) + " " + "NAN");
                    }

                    String paymentDueDate = statementDetail.paymentDueDate ;
                    if (paymentDueDate != null&&!paymentDueDate.isEmpty())
                    {

                        binding.tvDueDate.setText(getResources().getString(R.string.txt_due_date) + " "+AppUtils.formatDate(selectedBill.detail.paymentDueDate.substring(0, 10)));

                    } else
                    {
                        binding.tvDueDate.setText(getResources().getString(R.string.txt_due_date) + " " + "NAN");
                    }

                    binding.t.setText(CurrencyFormatter.formatAmount(selectedBill.detail.totalDue) + " GYD");

                }
                binding.tvInvoiceNumber.setText(getResources().getString(R.string.txt_invoice_number)+" "+selectedBill.billRefNo);
                binding.s.setText(serviceName);

                binding.tvDownloadInvoice.setOnClickListener(new InvoiceClickListener() {
                    @Override
                    public void onClick(View view) {
                        //fetch the invoice pdf when a link is available

                        if (!selectedBill.pdf.url.trim().equalsIgnoreCase("")) {
                            if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
                                // The request starts only while r is GONE, and r is made visible
                                // first, so taps during a fetch are ignored.
                                if (binding.r.getVisibility() == View.GONE) {
                                    binding.r.setVisibility(View.VISIBLE);
                                    FragmentActivity activity = getActivity();
                                    String url = selectedBill.pdf.url.trim();
                                    ApiRepository repository = ApiRepository.getInstance();
                                    MutableLiveData liveData = new MutableLiveData<>();
                                    String token = repository.authToken;
                                    String requestDate = CurrencyFormatter.getCurrentDate();
                                    String clientHeader = CurrencyFormatter.getClientHeader();
                                    // PdfCallback receives the activity captured before the call,
                                    // along with the LiveData it posts into.
                                    repository.apiService.getPdf(token, requestDate, clientHeader, url).enqueue(new PdfCallback(liveData, activity));
                                    // Observed with the activity as lifecycle owner, so the
                                    // observer stays registered until the activity is destroyed;
                                    // each started fetch gets its own LiveData and observer, and
                                    // CallbackDispatcher receives 28 and this listener.
                                    liveData.observe(getActivity(), new CallbackDispatcher(28, this));
                                }

                            } else {
                                AppHelper appHelper = AppHelper.getInstance();
                                appHelper.showStatusDialog(getActivity(), "No Internet Connection", "Please check your connection and try again.","fail");
                            }

                        } else {
                            AppHelper appHelper = AppHelper.getInstance();
                            appHelper.showStatusDialog(getActivity(), "ERROR", getString(R.string.txt_invoice_not_available),"fail");
                        }

                    }
                });


            }

            // Attached whenever arguments exist, even when selectedBill is null.
            binding.q.setOnClickListener(new PayloadClickHandler(8, this, selectedBill));
        }

        return binding.getRoot();
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults
    )
    {
        // 123 matches the request code used in downloadInvoice.
        if(requestCode == 123)
        {
            // An empty grantResults array throws on index 0; the catch then shows no toast because
            // the length check fails.
            try
            {
                // Checking whether user granted the permission or not.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                    permissionGranted = true;
                    // Saves from the pdfData field, since the text passed to downloadInvoice is
                    // not kept.
                    String path = saveBase64Pdf(pdfData, fileName);
                    if (null != path)
                    {
                        openPdf(path);
                    } else
                    {
                        Toast.makeText(getActivity(), "Unable to download invoice.", Toast.LENGTH_SHORT).show();
                    }

                } else
                {

                    permissionGranted = false;
                    Toast.makeText(getActivity(),
                            "You have previously declined this permission.\n" +
                                    "You must approve this permission in \"Permissions\" in the app settings on your device.", Toast.LENGTH_LONG).show();


                }
            } catch (Exception e)
            {
                e.printStackTrace();
                if (grantResults.length > 0 && getActivity() != null)
                {
                    Toast.makeText(getActivity(), "Unable to download invoice.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public final String saveBase64Pdf(String base64, String name)
    {

        FileOutputStream fos = null;
        try {
            // An app-specific external directory; if it is unavailable, getExternalFilesDir
            // returns null and createTempFile falls back to the default temporary directory.
            File myDri = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // Invalid base64 throws IllegalArgumentException, which the catches here do not
            // handle, so it reaches the caller's catch-all.
            byte[] pdfAsBytes = Base64.decode(base64, Base64.DEFAULT);
            File file = File.createTempFile(name, ".pdf", myDri);
            fos = new FileOutputStream(file, false);
            fos.write(pdfAsBytes);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null is returned after a file error, and each caller turns it into an Unable to download
        // invoice toast.
        return null;

    }

    public final void openPdf(String path)
    {
        Uri m;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Before Android N a file URI is passed directly; from N on, exposing a file URI to
            // another app throws FileUriExposedException, so a FileProvider content URI is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                m = Uri.fromFile(new File(path));
            else {
                Context context = getContext().getApplicationContext();
                // Must equal the authority of the FileProvider declared for this app, and the
                // downloads folder must be one of that provider's configured paths.
                String authority = "com.quamemex.mmgplus.fileprovider";
                File newFile = new File(path);
                m = FileProvider.getUriForFile(context, authority, newFile);
            }

            intent.setDataAndType(m, "application/pdf");
            // Lets the chosen viewer read the content URI; setFlags replaces any flags already on
            // the intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            final Intent em = Intent.createChooser(intent, "Open PDF");
            getContext().startActivity(em);

    }


    /**
     * Saves and opens the invoice, asking for WRITE_EXTERNAL_STORAGE only on API 23 to 32. Outside
     * that range it saves directly; before 23 the permission is install-time, and from 33 it is no
     * longer granted. Exceptions are caught; a toast reports them while the fragment is attached.
     */
    public final void downloadInvoice(String pdfString, String fileName)
    {
        try
        {
            if (getActivity() != null && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                permissionGranted = true;
                String path = saveBase64Pdf(pdfString, fileName);
                if (null != path)
                {
                    openPdf(path);
                } else
                {
                    Toast.makeText(getActivity(), "Unable to download invoice.", Toast.LENGTH_SHORT).show();
                }

            } else
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
                {
                    // ask the fragment's host for the storage permission
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // A detached fragment throws here, and the catch below then shows no toast
                    // because getActivity() is null.
                    Object host = getHost();
                    if (host == null)
                    {
                        throw new IllegalStateException("Fragment " + this + " not attached to Activity");
                    }
                    // The reply arrives in onRequestPermissionsResult with code 123, which saves
                    // pdfData rather than pdfString.
                    requestPermissions(permissions, 123);
                } else
                {
                    permissionGranted = true;
                    String path = saveBase64Pdf(pdfString, fileName);
                    if (null != path)
                    {
                        openPdf(path);
                    } else
                    {
                        Toast.makeText(getActivity(), "Unable to download invoice.", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        } catch (Exception e)
        {
            e.printStackTrace();
            if (getActivity() != null)
            {
                Toast.makeText(getActivity(), "Unable to download invoice.", Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // When resultCode is 100 the download is retried with the pdfData and fileName fields.
        if (resultCode == 100)
        {

            downloadInvoice(pdfData, fileName);
        }
    }

    /**
     * Listener of the download-invoice link. The PDF reply observer (CallbackDispatcher 28) gets
     * it and reaches this fragment through owner.
     */
    public abstract class InvoiceClickListener implements View.OnClickListener {
        public final BillDetailsGTTServiceFragment owner = BillDetailsGTTServiceFragment.this;
    }
}
