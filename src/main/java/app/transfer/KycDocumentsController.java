/*
 * Runs a KYC document screen: it fetches earlier uploads and shows their review state, lets the
 * user attach an image or PDF for a photo or business ID, a proof of address and an optional
 * support document, and then either uploads them one at a time or sends them with registration
 * data. The constructor sets the user category and wires click listeners on the bound views.
 * showKycDialog records dialogTitle, and setPreviewImage later uses it to decide which slot (path,
 * URI, kind) a chosen image fills. Network results reach LiveData observed on the activity by
 * KycDocumentObserver. applyStatus, finishUpload and showUploadSuccess restyle the screen from
 * kycStatus.
 */
package app.transfer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.github.barteksc.pdfviewer.PDFView;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.DialogClickListener;
import com.quamemex.mmgplus.views.activities.KYCActivity;
import com.karumi.dexter.Dexter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.BillDetailsBinding;
import app.databinding.AddressProofBindingBase;
import app.databinding.PdfViewBinding;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.util.DialogUtils;
import app.network.callback.ApiRepository;
import app.network.callback.KycResponseCallback;
import app.network.callback.PhotoAttachmentCallback;
import app.format.CurrencyFormatter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import transaction.callbacks.ResponseCallback;

public final class KycDocumentsController extends BaseBindingObservable {
    public Uri supportUri;
    public byte[] addressPdfBytes;
    public byte[] idPdfBytes;
    public byte[] supportPdfBytes;
    /**
     * Each of the three kind fields is set to "image" by setPreviewImage; uploadFile sends any
     * other value as application/pdf, so a null kind also uploads as a PDF.
     */
    public String addressMimeType;
    public String idMimeType;
    public String supportMimeType;
    /**
     * Absolute path of the last file made by createImageFile, kept so the camera result can be
     * found on disk.
     */
    public String currentPhotoPath;
    public Uri photoUri;
    public File photoFile;
    public Dialog uploadDialog;
    public Dialog previewDialog;
    public String addressPath;
    public String idPath;
    public Uri addressUri;
    public Uri idUri;
    /**
     * Normalised category: "agent", "merchant" or "subscriber" for the mapped cases, otherwise the
     * raw stored preference; any value other than "subscriber" switches the ID row to business
     * registration wording and type "brs".
     */
    public String userCategory = "";
    /**
     * Title of the open upload chooser; setPreviewImage matches "PROOF OF ADDRESS" and "SUPPORT
     * DOCUMENT" exactly, and any other title fills the ID slot.
     */
    public String dialogTitle = "";
    /**
     * Review state compared case-sensitively with "no", "cancel" and "yes" in applyStatus and
     * finishUpload; the skip-button check alone ignores case.
     */
    public String kycStatus;
    public String supportPath;
    /**
     * Non-null only in the registration flow; it becomes the first element of the JSONArray that
     * onAction sends.
     */
    public JSONObject registrationData;
    public Boolean hasSupportDocument;
    public final KYCActivity activity;
    public final Context context;
    /**
     * The names the KYC dialog bindings read (AddressProofBinding, ImagePdfBinding): the activity,
     * the upload chooser dialog (= uploadDialog) and the preview dialog (= previewDialog).
     */
    public final KYCActivity activityContext;
    /**
     * Alias of uploadDialog, assigned in showKycDialog.
     */
    public Dialog kycDialog;
    /**
     * Alias of previewDialog, assigned in showPdfDialog.
     */
    public Dialog bigImageDialog;
    public String userId;
    public final BillDetailsBinding binding;
    public final ApiRepository repository;
    public ProgressBar progressBar;
    public ConstraintLayout contentLayout;
    public TextView submitButton;
    public TextView changeIdText;
    public TextView changeAddressText;
    public TextView changeSupportText;
    public TextView statusText;
    public TextView statusLabel;
    public TextView statusTitle;
    public ConstraintLayout statusLayout;

    /**
     * Category mapping in the "normal" flow (case ignored): stored "agent_emp", "distributor" or
     * "distributor_emp" become "agent", "merchant_emp" becomes "merchant", and any other value is
     * kept as stored; any other flow gives "subscriber". Example: pref "distributor" gives
     * "agent", so the ID row reads "Business Registration Document".
     */
    public KycDocumentsController(KYCActivity activity, Context context, BillDetailsBinding binding, String kycStatus,
            String flow, String userId, JSONObject registrationData) {
        // These defaults are overwritten a few lines below by the constructor arguments.
        this.kycStatus = "";
        supportPath = null;
        this.registrationData = null;
        hasSupportDocument = Boolean.FALSE;
        this.activity = activity;
        this.context = context;
        this.activityContext = activity;
        this.userId = userId;
        this.binding = binding;
        repository = new ApiRepository();
        this.kycStatus = kycStatus;
        this.registrationData = registrationData;
        AppUtils.getSelfData();
        if (flow.equalsIgnoreCase("normal")) {
            if (!(userCategory = PrefsManager.getInstance().getString("pref_category")).equalsIgnoreCase("agent_emp")
                    && !userCategory.equalsIgnoreCase("distributor")
                    && !userCategory.equalsIgnoreCase("distributor_emp")) {
                if (userCategory.equalsIgnoreCase("merchant_emp")) {
                    userCategory = "merchant";
                }
            } else {
                userCategory = "agent";
            }
            // In the normal flow the userId argument is replaced with the signed-in user's id;
            // only other flows keep the value passed in.
            this.userId = AppUtils.getCurrentUserId();
        } else {
            userCategory = "subscriber";
        }
        progressBar = binding.progressBar;
        contentLayout = binding.contentLayout;
        TextView submitView = submitButton = binding.detailText6;
        changeIdText = binding.changeIdText;
        changeAddressText = binding.changeAddressText;
        changeSupportText = binding.changeSupportText;
        statusText = binding.footerText;
        statusLabel = binding.statusLabel;
        statusTitle = binding.statusTitle;
        (statusLayout = binding.statusLayout).setOnClickListener(new DocumentUploadClickListener(this, 0));
        View registrationActionLayout = binding.registrationActionLayout;
        View registrationActionButton = binding.registrationActionButton;
        // Without registration data the screen starts by fetching the stored address proof. With
        // it, nothing is fetched, the content is shown at once and the category is forced to
        // "subscriber", overriding the mapping above.
        if (registrationData == null) {
            loadDocument("addr");
        } else {
            binding.titleText.setText("KYC DOCUMENTS");
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            binding.registrationHeader.setVisibility(View.VISIBLE);
            registrationActionButton.setVisibility(View.VISIBLE);
            registrationActionLayout.setVisibility(View.VISIBLE);
            userCategory = "subscriber";
        }
        // Runs after the registration override, so a registration screen always keeps the personal
        // ID label.
        if (!userCategory.equals("subscriber")) {
            binding.idDocumentLabel.setText("Business Registration Document");
        }
        boolean approved = kycStatus.equalsIgnoreCase("yes");
        View skipButton = binding.skipButton;
        // The skip action stays only for a normal-flow user whose status is not "yes" and who has
        // no registration data.
        if (approved || !flow.equalsIgnoreCase("normal")) {
            skipButton.setVisibility(View.GONE);
        }
        if (registrationData != null) {
            skipButton.setVisibility(View.GONE);
        }
        // Each view gets the shared listener class with this controller and its own integer, 0 to
        // 7 across the class, including 0 for the status layout and 7 for the dialog close icon.
        submitView.setOnClickListener(new DocumentUploadClickListener(this, 1));
        registrationActionButton.setOnClickListener(new DocumentUploadClickListener(this, 2));
        registrationActionLayout.setOnClickListener(new DocumentUploadClickListener(this, 3));
        skipButton.setOnClickListener(new LogoutClick(this));
        DocumentUploadClickListener idUploadListener = new DocumentUploadClickListener(this, 4);
        binding.idUploadLayout.setOnClickListener(idUploadListener);
        DocumentUploadClickListener addressUploadListener = new DocumentUploadClickListener(this, 5);
        binding.addressUploadLayout.setOnClickListener(addressUploadListener);
        DocumentUploadClickListener supportUploadListener = new DocumentUploadClickListener(this, 6);
        binding.supportUploadLayout.setOnClickListener(supportUploadListener);
    }

    /**
     * Request code 2 marks a PDF pick in the activity result. The catch covers the case where no
     * app can handle GET_CONTENT, which makes startActivityForResult throw.
     */
    public static void pickPdf(KycDocumentsController controller) {
        KYCActivity activity = controller.activity;
        try {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("application/pdf");
            intent.addCategory("android.intent.category.OPENABLE");
            activity.startActivityForResult(Intent.createChooser(intent, "Choose"), 2);
        } catch (Exception e) {
            AppHelper.getInstance().showStatusDialog(activity, "SOMETHING WENT WRONG", "No App found to pick pdf", "fail");
        }
    }

    public static void openPdfPicker(KycDocumentsController controller) {
        pickPdf(controller);
    }

    /**
     * Request code 0 marks a camera capture. The camera starts only if an app resolves the intent
     * and a target file exists. The file and its FileProvider URI are stored first so the result
     * handler can read the full-size image the camera writes there.
     */
    public static void captureImage(KycDocumentsController controller) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        KYCActivity activity = controller.activity;
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            File file = null;
            try {
                file = controller.createImageFile();
            } catch (IOException e) {
                // without a target file the camera is not started
            }
            if (file != null) {
                controller.photoFile = file;
                // The authority must match a provider declared in the manifest, or getUriForFile
                // throws IllegalArgumentException.
                intent.putExtra("output", controller.photoUri = FileProvider.getUriForFile(activity,
                        "com.quamemex.mmgplus.fileprovider", file));
                activity.startActivityForResult(intent, 0);
            }
        }
    }

    public static void capturePhoto(KycDocumentsController controller) {
        captureImage(controller);
    }

    /**
     * Request code 1 marks a gallery pick; the type filter limits the choice to JPEG images.
     */
    public static void pickImage(KycDocumentsController controller) {
        KYCActivity activity = controller.activity;
        try {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/jpeg");
            activity.startActivityForResult(Intent.createChooser(intent, "Choose"), 1);
        } catch (Exception e) {
            AppHelper.getInstance().showStatusDialog(activity, "SOMETHING WENT WRONG", "No App found to pick image", "fail");
        }
    }

    /**
     * Non-cancelable dialog shown after permissions are refused; the positive button goes to
     * DialogClickListener with code 2 and this controller.
     */
    public static void showPermissionSettingsDialog(KycDocumentsController controller) {
        AlertDialog.Builder builder = new AlertDialog.Builder(controller.activity, R.style.MyDialogTheme);
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setTitle("Need Permissions");
        builder.setCancelable(false);
        DialogClickListener settingsListener = new DialogClickListener(2, controller);
        builder.setPositiveButton("GOTO SETTINGS", settingsListener);
        CancelDialogListener cancelListener = new CancelDialogListener();
        builder.setNegativeButton("Cancel", cancelListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // both buttons share the same weighted layout params
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        // Equal weights make both buttons share the button row evenly; the same params object is
        // given to both views.
        layoutParams.weight = 10.0F;
        positiveButton.setLayoutParams(layoutParams);
        negativeButton.setLayoutParams(layoutParams);
    }

    public static void showPermissionDialog(KycDocumentsController controller) {
        showPermissionSettingsDialog(controller);
    }

    /**
     * Copies the stream to memory in 1024-byte chunks until read returns -1. Example: a 2500-byte
     * stream takes reads of 1024, 1024 and 452 bytes, then -1. An empty stream gives an empty
     * array. The stream is not closed here, so the caller must close it.
     */
    public static byte[] readBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int read = stream.read(buffer);
            if (read == -1) {
                return output.toByteArray();
            }
            output.write(buffer, 0, read);
        }
    }

    /**
     * Only "no" and "cancel" reach the success view; for "yes" or any other status this just hides
     * the progress bar.
     */
    public final void finishUpload(boolean hasSupport) {
        progressBar.setVisibility(View.GONE);
        String status = this.kycStatus;
        if (status.equals("no")) {
            showUploadSuccess(hasSupport);
        } else if (status.equals("cancel")) {
            showUploadSuccess(hasSupport);
        }
    }

    /**
     * createTempFile appends a unique suffix, so two captures in the same second still get
     * different files, for example JPEG_20240101_120000_<suffix>.jpg. The English locale keeps the
     * timestamp in ASCII digits. showUploadSuccess later empties this same directory.
     */
    public final File createImageFile() throws IOException {
        File file = File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + "_", ".jpg",
                activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        currentPhotoPath = file.getAbsolutePath();
        return file;
    }

    /**
     * A document row of the KYC screen was tapped (DocumentsKycBinding): opens the upload chooser
     * for that document.
     */
    public final void onDocumentClick(String title) {
        // Same as calling showKycDialog directly.
        showKycDialog(title);
    }

    /**
     * dialogTitle must be set before any picker result arrives, because setPreviewImage reads it
     * to pick the slot. Each call builds a new dialog and replaces the reference to the previous
     * one.
     */
    public final void showKycDialog(String title) {
        this.dialogTitle = title;
        AddressProofBindingBase dialogBinding = (AddressProofBindingBase) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.kyc_dialogue, null, false);
        dialogBinding.setController(this);
        (uploadDialog = new Dialog(activity)).getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        kycDialog = uploadDialog;
        // The no-title feature must be requested before setContentView, or the window
        // rejects it.
        uploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        uploadDialog.setContentView(dialogBinding.getRoot());
        uploadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        uploadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        uploadDialog.show();
        // The close listener is attached after show; the title text set below is the one
        // setPreviewImage will match.
        DocumentUploadClickListener closeListener = new DocumentUploadClickListener(this, 7);
        ((app.databinding.AddressProofBinding) dialogBinding).ivClose.setOnClickListener(closeListener);
        // This title text is what setPreviewImage later matches exactly.
        dialogBinding.tvAddressProof.setText(title);
    }

    /**
     * Maps the short type to the server's photo type: "idp" gives identityPhoto, "brs" gives
     * businessregistration, "addr" gives addressproof, "docs" gives supportingdocs, and any other
     * code gives an empty string. Each call makes new LiveData and a new observer with mode 0,
     * which is distinct from the upload mode 1.
     */
    public final void loadDocument(String type) {
        String userId = this.userId;
        ApiRepository repository = this.repository;
        MutableLiveData liveData = DialogUtils.createLiveData(repository);
        String photoType = type.equalsIgnoreCase("idp") ? "identityPhoto"
                : type.equalsIgnoreCase("brs") ? "businessregistration"
                : type.equalsIgnoreCase("addr") ? "addressproof" : type.equalsIgnoreCase("docs") ? "supportingdocs" : "";
        KYCActivity activity;
        repository.api.downloadAttachment(userId, photoType, repository.bearerToken, CurrencyFormatter.getDeviceId(),
                CurrencyFormatter.getAppVersion()).enqueue(new KycResponseCallback(liveData, activity = this.activity));
        liveData.observe(activity, new KycDocumentObserver(this, type, 0));
    }

    public final void fetchDocument(String type) {
        // Same as calling loadDocument directly.
        loadDocument(type);
    }

    /**
     * With no network, only the status dialog is shown. Otherwise a progress dialog is shown and
     * passed with the documents and action to ResponseCallback. "skip" (case ignored) registers
     * with the "noDocs" mode and any other action uses "Docs".
     */
    public final void submitDocuments(String action, JSONArray documents) {
        boolean connected = NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance());
        KYCActivity activity = this.activity;
        if (connected) {
            ProgressDialog dialog = ProgressDialogs.createProgressDialog(activity);
            dialog.show();
            boolean skip = action.equalsIgnoreCase("skip");
            ApiRepository repository = this.repository;
            (skip ? repository.registerWithDocuments(documents, activity, "noDocs")
                    : repository.registerWithDocuments(documents, activity, "Docs"))
                    .observe(activity, new ResponseCallback(this, documents, action, dialog));
        } else {
            AppHelper.getInstance().showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
        }
    }

    /**
     * The submit view is disabled and the progress bar shown before the request; showUploadSuccess
     * turns the submit view back on. Example: uploadFile(uri, "/p/a.pdf", "pdf", "brs") sends part
     * "file" named a.pdf as application/pdf with photo type businessregistration.
     */
    public final void uploadFile(Uri uri, String filePath, String fileKind, String type) {
        boolean connected = NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance());
        KYCActivity activity = this.activity;
        if (connected) {
            binding.detailText6.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            String userId = this.userId;
            ApiRepository repository = this.repository;
            MutableLiveData liveData = DialogUtils.createLiveData(repository);
            File file = new File(filePath);
            String contentType;
            if (fileKind.equalsIgnoreCase("image")) {
                // For images the resolver's type for the stored URI is used; if it returns null,
                // the body is sent with no media type.
                contentType = activity.getContentResolver().getType(uri);
            } else {
                contentType = "application/pdf";
            }
            MediaType mediaType = contentType != null ? MediaType.parse(contentType) : null;
            RequestBody body = RequestBody.create(file, mediaType);
            String name = file.getName();
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", name, body);
            String photoType = type.equalsIgnoreCase("idp") ? "identityPhoto"
                    : type.equalsIgnoreCase("brs") ? "businessregistration"
                    : type.equalsIgnoreCase("addr") ? "addressproof" : type.equalsIgnoreCase("docs") ? "supportingdocs" : "";
            repository.api.uploadAttachment(part, userId, photoType, repository.bearerToken, CurrencyFormatter.getDeviceId(),
                    CurrencyFormatter.getAppVersion()).enqueue(new PhotoAttachmentCallback(liveData, activity));
            // Mode 1 makes the observer treat this as an upload of the given type, not a fetch.
            liveData.observe(activity, new KycDocumentObserver(this, type, 1));
        } else {
            AppHelper.getInstance().showStatusDialog(activity, "No Internet Connection", "Please check your connection and try again.", "fail");
        }
    }

    /**
     * Requests storage read/write and camera together. Only the listener decides on the result,
     * using fromCamera and type. onSameThread delivers the callbacks on the calling thread.
     */
    public final void requestStoragePermissions(String type, boolean fromCamera) {
        Dexter.withContext(context).withPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}).withListener(new FilePermissionListener(this, fromCamera, type)).withErrorListener(new ErrorToastListener(this, 1)).onSameThread().check();
    }

    /**
     * Variant using READ_MEDIA_IMAGES, a permission that exists from Android 13, instead of the
     * storage pair; errors go to the listener with code 0 instead of 1.
     */
    public final void requestMediaPermissions(String type, boolean fromCamera) {
        Dexter.withContext(context).withPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"}).withListener(new MediaPermissionListener(this, fromCamera, type)).withErrorListener(new ErrorToastListener(this, 0)).onSameThread().check();
    }

    /**
     * Stores the path, URI and kind "image" for the slot named by dialogTitle, swaps that row's
     * placeholder for the bitmap, and closes the chooser. Example: with title "SUPPORT DOCUMENT",
     * supportPath is set, which makes onAction add a fourth element on submit.
     */
    public final void setPreviewImage(Bitmap bitmap, String path, Uri uri) {
        boolean equals = dialogTitle.equals("PROOF OF ADDRESS");
        BillDetailsBinding binding = this.binding;
        if (equals) {
            this.addressPath = path;
            addressUri = uri;
            addressMimeType = "image";
            binding.addressPlaceholder.setVisibility(View.GONE);
            ImageView preview = binding.addressPreview;
            preview.setImageBitmap(bitmap);
            preview.setVisibility(View.VISIBLE);
        } else if (dialogTitle.equals("SUPPORT DOCUMENT")) {
            supportPath = path;
            supportUri = uri;
            supportMimeType = "image";
            binding.supportPlaceholder.setVisibility(View.GONE);
            ImageView preview = binding.supportPreview;
            preview.setImageBitmap(bitmap);
            preview.setVisibility(View.VISIBLE);
        } else {
            idPath = path;
            idUri = uri;
            idMimeType = "image";
            binding.idPlaceholder.setVisibility(View.GONE);
            ImageView preview = binding.idPreview;
            preview.setImageBitmap(bitmap);
            preview.setVisibility(View.VISIBLE);
        }
        Dialog dialog = this.uploadDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Logs the upload event, then deletes every file in the app's Pictures directory, including
     * camera captures from createImageFile. requireNonNull throws if listFiles returns null, which
     * happens on an I/O error. The ID and address rows then show a pending state, and the support
     * row does too when hasSupport is true.
     */
    public final void showUploadSuccess(boolean hasSupport) {
        KYCActivity activity = this.activity;
        AppUtils.logEvent(activity, "KYC Upload", "KYC Upload", "1");
        File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (externalFilesDir != null && externalFilesDir.isDirectory()) {
            File[] files = externalFilesDir.listFiles();
            Objects.requireNonNull(files);
            for (File file : files) {
                Log.v("Childs", file.toString());
                if (!file.delete()) {
                    Log.v("Childs", "failed to delete the files");
                }
            }
        }
        // Undoes the disable done in uploadFile before the view is hidden.
        this.submitButton.setEnabled(true);
        this.submitButton.setVisibility(View.GONE);
        changeAddressText.setVisibility(View.GONE);
        changeIdText.setVisibility(View.GONE);
        BillDetailsBinding binding = this.binding;
        binding.actionLayout.setVisibility(View.GONE);
        statusText.setText(R.string.status_id_proof_of_address_is_pending_approval_by_mmg);
        statusText.setVisibility(View.VISIBLE);
        statusLabel.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        statusTitle.setVisibility(View.VISIBLE);
        binding.idStatusIcon.setImageResource(R.drawable.verification_pending);
        binding.idStatusIcon.setVisibility(View.VISIBLE);
        binding.addressStatusIcon.setImageResource(R.drawable.verification_pending);
        binding.addressStatusIcon.setVisibility(View.VISIBLE);
        changeSupportText.setVisibility(View.GONE);
        if (hasSupport) {
            binding.supportStatusIcon.setImageResource(R.drawable.verification_pending);
            binding.supportStatusIcon.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
        AppHelper.getInstance().showStatusDialog(activity, "DOCUMENTS UPLOADED SUCCESSFULLY", "Your documents have been successfully updated", "success");
    }

    /**
     * Stores the support flag, then styles the screen by status: "no" shows it as pending,
     * "cancel" as rejected and "yes" as verified. Any other status changes nothing, so the
     * progress bar stays visible and the content stays hidden.
     */
    public final void applyStatus(Boolean hasSupport) {
        hasSupportDocument = hasSupport;
        String status = this.kycStatus;
        boolean equals = status.equals("no");
        KYCActivity activity = this.activity;
        BillDetailsBinding binding = this.binding;
        if (equals) {
            AppUtils.setScreenName(activity, "KYC Upload", null);
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            changeAddressText.setVisibility(View.GONE);
            changeIdText.setVisibility(View.GONE);
            statusText.setText(R.string.status_id_proof_of_address_is_pending_approval_by_mmg);
            statusText.setVisibility(View.VISIBLE);
            statusLabel.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
            statusTitle.setVisibility(View.VISIBLE);
            binding.idStatusIcon.setImageResource(R.drawable.verification_pending);
            binding.idStatusIcon.setVisibility(View.VISIBLE);
            ImageView addressIcon = binding.addressStatusIcon;
            addressIcon.setImageResource(R.drawable.verification_pending);
            addressIcon.setVisibility(View.VISIBLE);
            changeSupportText.setVisibility(View.GONE);
            // Unboxes the stored Boolean, so a null argument would throw here.
            if (hasSupportDocument) {
                ImageView supportIcon = binding.supportStatusIcon;
                supportIcon.setImageResource(R.drawable.verification_pending);
                supportIcon.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("cancel")) {
            AppUtils.setScreenName(activity, "KYC Upload", null);
            changeIdText.setText("Change Document");
            changeAddressText.setText("Change Document");
            // Rejected non-subscribers lose every change and submit control and get a contact
            // message; rejected subscribers keep the submit view so they can send documents again.
            if (!userCategory.equalsIgnoreCase("subscriber")) {
                submitButton.setVisibility(View.GONE);
                changeAddressText.setVisibility(View.GONE);
                changeIdText.setVisibility(View.GONE);
                changeSupportText.setVisibility(View.GONE);
                binding.kycMessageText.setText("Your KYC documents have been rejected.\n Please contact MMG team.");
            } else {
                submitButton.setVisibility(View.VISIBLE);
            }
            statusText.setVisibility(View.GONE);
            statusLabel.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.VISIBLE);
            statusTitle.setVisibility(View.VISIBLE);
            binding.actionLayout.setVisibility(View.VISIBLE);
            ImageView idIcon = binding.idStatusIcon;
            idIcon.setImageResource(R.drawable.reject_red);
            idIcon.setVisibility(View.VISIBLE);
            ImageView addressIcon = binding.addressStatusIcon;
            addressIcon.setImageResource(R.drawable.reject_red);
            addressIcon.setVisibility(View.VISIBLE);
            // The support row is styled only when the fetched data included a support document.
            if (hasSupport) {
                changeSupportText.setText("Change Document");
                ImageView supportIcon = binding.supportStatusIcon;
                supportIcon.setImageResource(R.drawable.reject_red);
                supportIcon.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else if (status.equals("yes")) {
            AppUtils.setScreenName(activity, "KYC View", null);
            changeAddressText.setVisibility(View.GONE);
            changeIdText.setVisibility(View.GONE);
            statusText.setVisibility(View.INVISIBLE);
            statusLabel.setVisibility(View.INVISIBLE);
            statusLayout.setVisibility(View.GONE);
            statusTitle.setVisibility(View.GONE);
            binding.idStatusIcon.setImageResource(R.drawable.verified);
            binding.idStatusIcon.setVisibility(View.VISIBLE);
            ImageView addressIcon = binding.addressStatusIcon;
            addressIcon.setImageResource(R.drawable.verified);
            addressIcon.setVisibility(View.VISIBLE);
            changeSupportText.setVisibility(View.GONE);
            if (hasSupport) {
                ImageView supportIcon = binding.supportStatusIcon;
                supportIcon.setImageResource(R.drawable.verified);
                supportIcon.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        }
    }

    public final void setDocumentLoaded(Boolean hasSupport) {
        // Same as calling applyStatus directly.
        applyStatus(hasSupport);
    }

    /**
     * Opens a full-screen black preview. A PDF is recognised when the bitmap has the same pixels
     * as the pdf_icon drawable (Bitmap.sameAs). fromUri chooses the URI source or the byte array.
     * When the bitmap is null, the dialog opens with only its title filled in.
     */
    public final void showPdfDialog(Bitmap bitmap, String title, byte[] pdfBytes, Uri uri, boolean fromUri) {
        PdfViewBinding previewBinding = (PdfViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.kyc_dialog_bigone, null, false);
        previewBinding.setController(this);
        KYCActivity activity;
        (previewDialog = new Dialog(activity = this.activity)).getWindow().getAttributes().windowAnimations = R.style.animation;
        bigImageDialog = previewDialog;
        previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        previewDialog.setContentView(previewBinding.getRoot());
        previewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        previewDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        previewDialog.show();
        previewBinding.titleText.setText(title);
        // getDrawable on Resources is deprecated but still returns the resource; the cast needs a
        // bitmap drawable.
        Bitmap pdfIcon = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.pdf_icon)).getBitmap();
        if (bitmap != null && pdfIcon != null) {
            // the pdf icon as preview marks a pdf document
            boolean sameAs = bitmap.sameAs(pdfIcon);
            ImageView previewImage = previewBinding.previewImage;
            PDFView pdfView = previewBinding.pdfView;
            if (sameAs) {
                if (fromUri) {
                    PDFView.Configurator configurator = pdfView.fromUri(uri);
                    configurator.defaultPage(0);
                    configurator.enableSwipe(true);
                    configurator.load();
                } else {
                    PDFView.Configurator configurator = pdfView.fromBytes(pdfBytes);
                    configurator.defaultPage(0);
                    configurator.enableSwipe(true);
                    configurator.load();
                }
                previewImage.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
            } else {
                previewImage.setImageBitmap(bitmap);
                pdfView.setVisibility(View.GONE);
                previewImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * "save" and "update" (case ignored) start the per-file uploads with the ID document, typed
     * "brs" for non-subscribers and "idp" for subscribers. "submit" builds a JSONArray in a fixed
     * order: registration data, ID, address, then support only if supportPath is set. "skip" sends
     * the registration data alone. Any other action does nothing.
     */
    public final void onAction(String action) {
        boolean save = action.equalsIgnoreCase("save");
        String businessLabel = "Business Registration Document";
        String idType = "idp";
        KYCActivity activity = this.activity;
        if (!save && !action.equalsIgnoreCase("update")) {
            boolean submit = action.equalsIgnoreCase("submit");
            JSONObject registrationData = this.registrationData;
            if (submit) {
                String addressPath = this.addressPath;
                // Both the ID and the address must have a path. Otherwise a centred toast names
                // whichever of the two is missing.
                if (addressPath != null && this.idPath != null) {
                    userCategory.equals("subscriber");
                    try {
                        JSONArray documents = new JSONArray();
                        JSONObject idDocument = new JSONObject();
                        idDocument.put("idPath", this.idPath);
                        // toString on idUri needs the URI stored by setPreviewImage or the PDF
                        // flow alongside idPath.
                        idDocument.put("idUri", idUri.toString());
                        idDocument.put("idMimeType", idMimeType);
                        idDocument.put("PhotoType", "idp");
                        JSONObject addressDocument = new JSONObject();
                        addressDocument.put("addressPath", this.addressPath);
                        addressDocument.put("addressUri", addressUri.toString());
                        addressDocument.put("addressMimeType", addressMimeType);
                        addressDocument.put("PhotoType", "addr");
                        documents.put(registrationData);
                        documents.put(idDocument);
                        documents.put(addressDocument);
                        // The support document is optional, so the array has three or four
                        // elements.
                        if (supportPath != null) {
                            JSONObject supportDocument = new JSONObject();
                            supportDocument.put("supportPath", this.supportPath);
                            supportDocument.put("supportUri", supportUri.toString());
                            supportDocument.put("supportMimeType", supportMimeType);
                            supportDocument.put("PhotoType", "docs");
                            documents.put(supportDocument);
                        }
                        submitDocuments("submit", documents);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (addressPath == null && this.idPath == null) {
                    Toast toast = Toast.makeText(activity,
                            "Valid Photo ID and Proof of Address Required. Please Upload Valid Photo ID and Proof of Address",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (addressPath == null) {
                    Toast toast = Toast.makeText(activity, "Valid Proof of Address Required. Please Upload Proof of Address",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (this.idPath == null) {
                    Toast toast = Toast.makeText(activity, "Valid Photo ID Required. Please Upload Valid Photo ID", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(activity,
                            (userCategory.equals("subscriber") ? "Valid Photo ID" : businessLabel)
                            .concat(" and Address Proof Docs are Mandatory"), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else if (action.equalsIgnoreCase("skip")) {
                // Skipping still registers, sending the registration data with no documents.
                JSONArray documents = new JSONArray();
                documents.put(registrationData);
                submitDocuments("skip", documents);
            }
        } else {
            String addressPath = this.addressPath;
            if (addressPath != null && this.idPath != null) {
                // Hides the save and update controls so the same upload cannot be started twice
                // while it runs.
                binding.uploadActionsLayout.setVisibility(View.GONE);
                String type = !userCategory.equals("subscriber") ? "brs" : idType;
                String idPath = this.idPath;
                uploadFile(idUri, idPath, idMimeType, type);
            } else if (addressPath == null && this.idPath == null) {
                Toast toast = Toast.makeText(activity,
                        "Valid Photo ID and Proof of Address Required. Please Upload Valid Photo ID and Proof of Address",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (addressPath == null) {
                Toast toast = Toast.makeText(activity, "Valid Proof of Address Required. Please Upload Proof of Address", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (this.idPath == null) {
                Toast toast = Toast.makeText(activity, "Valid Photo ID Required. Please Upload Valid Photo ID", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                Toast toast = Toast.makeText(activity,
                        (userCategory.equals("subscriber") ? "Valid Photo ID" : businessLabel).concat(" and Address Proof Docs are Mandatory"),
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
