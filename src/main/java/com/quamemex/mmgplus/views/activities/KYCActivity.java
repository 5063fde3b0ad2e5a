/*
 * Drives the KYC document upload screen: a KycDocumentsController holds the state of each document
 * and the binding, while this activity handles navigation and the results returned by the camera,
 * gallery and document pickers. onCreate reads intent extras (the KYC status, where the upload
 * began, the phone number, an optional back-arrow flag and optional registration JSON) and passes
 * them to the controller. onActivityResult checks each returned file against a 2750 KB limit and
 * rejects paths containing ".png". Images are passed back to the controller as previews, and PDFs
 * are copied into app storage and attached to the document named by the controller's current
 * dialog title. Back navigation either asks to log out or returns to the dashboard, depending on
 * the flags set in onCreate.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.quamemex.mmgplus.R;

import app.databinding.BillDetailsBinding;

import app.transfer.KycDocumentsController;

import app.dialogs.AppHelper;
import app.dialogs.DebouncedClickListener;
import app.dialogs.ImageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class KYCActivity extends BaseActivity {
    /**
     * Request code for the camera capture result.
     */
    public static final int DEFAULT_CODE = 0;

    public KycDocumentsController viewModel;
    public BillDetailsBinding binding;
    /**
     * Overwritten in onCreate by the "kycUploadFrom" extra; any value other than "normal" makes
     * back navigation go to the dashboard.
     */
    public String uploadFrom = "normal";
    /**
     * Non-null only when the "backArrowhandle" extra was present; back then always shows the
     * logout dialog.
     */
    public String backAction = null;
    /**
     * Kept in a field, so a PDF result that carries no data reuses the Uri picked last time.
     */
    public Uri selectedUri;
    public JSONObject registerData = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_sidemenu_mykyc);
        String kycStatus = getIntent().getStringExtra("kycStatus");
        uploadFrom = getIntent().getStringExtra("kycUploadFrom");
        String mNumber = getIntent().getStringExtra("msisdn");
        // When the "backArrowhandle" extra is present, the back icon is hidden and backAction is
        // set, so back always leads to the logout prompt.
        if (getIntent().getStringExtra("backArrowhandle") != null) {
            backAction = "back";
            binding.iconImage.setVisibility(View.GONE);

        } else {
            binding.iconImage.setVisibility(View.VISIBLE);
        }
        if (getIntent().getStringExtra("registerData") != null) {
            try {
                // Invalid JSON is only logged, and registerData stays null for the controller.
                registerData = new JSONObject(getIntent().getStringExtra("registerData"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        viewModel = new KycDocumentsController(this, getApplicationContext(), binding, kycStatus, uploadFrom, mNumber, registerData);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        binding.iconImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Back via the icon is ignored while the progress bar is visible, so navigation
                // cannot interrupt an upload in progress.
                if (binding.progressBar.getVisibility() == View.GONE)
                    onBackPressed();

            }
        });

    }

    /**
     * Copies the stream in 2048-byte chunks until read returns -1, then flushes and closes both
     * streams even if the copy fails. Close failures are only logged, so a caller sees an
     * IOException from reading or writing but never from closing.
     */
    public static void copyStream(InputStream input, FileOutputStream output)
            throws IOException {
        byte[] buffer = new byte[2048];
        BufferedInputStream in = new BufferedInputStream(input, 2048);
        BufferedOutputStream out = new BufferedOutputStream(output, 2048);
        int len;
        try {
            while ((len = in.read(buffer, 0, 2048)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                Log.e(e.getMessage(), String.valueOf(e));
            }
            try {
                in.close();
            } catch (IOException e) {
                Log.e(e.getMessage(), String.valueOf(e));
            }
        }
    }


    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column. Any failure (a
     * null cursor, a missing column or an empty result) is logged and "" is returned. If the row
     * holds null, null is returned, which is why callers check for both.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        String result = "";
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        } catch (Exception e) {
            Log.e("MyKycSideMenu", "getRealPathFromURI Exception : " +
                    e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


    public String createImageFile() throws IOException {
        // Locale.ENGLISH keeps the yyyyMMdd_HHmmss timestamp in ASCII digits whatever the device
        // locale.
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a random part between the prefix and ".jpg" and creates the empty
        // file at once, in the app's private external Pictures folder.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        return image.getAbsolutePath();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Limit in kilobytes: sizes are length / 1024 with integer division, so 2,816,000 bytes
        // gives 2750, which is not below the limit and counts as too large.
        int FILE_SIZE_LIMIT = 2750;
        switch (requestCode) {
            case DEFAULT_CODE:
                if (resultCode == RESULT_OK) {
                    // photoFile and currentPhotoPath are read from the controller, which must set
                    // them before launching the camera; without a path the result is ignored.
                    int imageSize = viewModel.photoFile != null ? Integer.parseInt(String.valueOf(viewModel.photoFile.length() / 1024)) : 0;
                    String cameraFilePath = viewModel.currentPhotoPath != null ? viewModel.currentPhotoPath : "";
                    if (!cameraFilePath.isEmpty()) {
                        boolean valid = imageSize < FILE_SIZE_LIMIT;
                        if (valid) {
                            // Any path containing ".png" is rejected; every other path is decoded
                            // as an image.
                            if (cameraFilePath.contains(".png")) {
                                AppHelper.getInstance().showStatusDialog(this, "Image Error", "Please upload .JPG or .JPEG Image",
                                        "fail");
                            } else {
                                Bitmap bitmap = BitmapFactory.decodeFile(cameraFilePath);
                                // Camera images can be stored rotated, so the bitmap is turned
                                // upright before the preview is shown.
                                bitmap = ImageUtils.correctOrientation(cameraFilePath, bitmap);
                                viewModel.setPreviewImage(bitmap, cameraFilePath, viewModel.photoUri);
                            }

                        } else {
                            // Oversized photos are not rejected but passed to ImageCompressTask,
                            // which runs on this thread's looper one second later.
                            new Handler().postDelayed(new ImageCompressTask(this, cameraFilePath), 1000);
                        }

                    }
                }
                break;

            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    Uri u = data.getData() != null ? data.getData() : null;
                    // Gallery picks return a content Uri, so it is resolved to a file path before
                    // the file's size can be read.
                    String correctFormat = getRealPathFromUri(this, u);
                    if (correctFormat != null && !correctFormat.isEmpty()) {
                        File realFile = new File(getRealPathFromUri(this, u));
                        int imageSize = Integer.parseInt(String.valueOf(realFile.length() / 1024));
                        boolean valid = imageSize < FILE_SIZE_LIMIT;
                        if (valid) {
                            if (correctFormat.contains(".png")) {
                                AppHelper.getInstance().showStatusDialog(this, "Image Error", "Please upload .JPG or .JPEG Image",
                                        "fail");
                            } else {
                                Bitmap bitmap = BitmapFactory.decodeFile(correctFormat);
                                bitmap = ImageUtils.correctOrientation(correctFormat, bitmap);
                                // The preview gets both the file path and the original content
                                // Uri.
                                viewModel.setPreviewImage(bitmap, correctFormat, u);
                            }

                        } else {
                            new Handler().postDelayed(new ImageCompressTask(this, correctFormat), 1000);
                        }
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    if (data.getData() != null) {
                        selectedUri = data.getData();
                    }
                    String uriString = null;
                    // The file name is the last segment of the Uri path; a path without '/' gives
                    // null, and then nothing is copied.
                    if (selectedUri != null){
                        uriString = selectedUri.getPath();
                        int cut = uriString.lastIndexOf('/');
                        if (cut != -1) {
                            uriString = uriString.substring(cut + 1);
                        } else {
                            uriString = null;
                        }
                    }
                    // The picked document is copied into app-private storage so that it has a file
                    // path; copying an existing name overwrites the earlier copy.
                    File dirs = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/demonuts_upload_gallery");
                    if (!dirs.exists())
                        dirs.mkdirs();
                    String sourcePath = null;
                    if (!TextUtils.isEmpty(uriString)) {
                        File sourceFile = new File(dirs + File.separator + uriString);
                        try {
                            InputStream ins = getContentResolver().openInputStream(selectedUri);
                            if (ins != null) {
                                FileOutputStream out = new FileOutputStream(sourceFile);
                                copyStream(ins, out);
                                ins.close();
                                out.close();
                                sourcePath = sourceFile.getAbsolutePath();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // sourcePath stays null when the copy failed or no name could be found, and
                    // then the result is dropped with no message.
                    String filePath = sourcePath;
                    Log.d("pdf path", String.valueOf(filePath));
                    if (filePath != null && !filePath.isEmpty()) {
                        int imageSize = Integer.parseInt(String.valueOf(new File(filePath).length() / 1024));
                        boolean valid = imageSize < FILE_SIZE_LIMIT;
                        if (valid) {
                            Log.e("Path", filePath);
                            // Store the PDF for the document type being uploaded and show the PDF icon for it.
                            BillDetailsBinding documentBinding = viewModel.binding;
                            // The controller's current dialog title decides the slot: address
                            // proof, support document, or otherwise ID proof.
                            if (viewModel.dialogTitle.equals("PROOF OF ADDRESS")) {
                                viewModel.addressPath = filePath;
                                viewModel.addressUri = selectedUri;
                                viewModel.addressMimeType = "pdf";
                                documentBinding.addressProofPlaceholder.setVisibility(View.GONE);
                                ImageView previewImage = documentBinding.addressProofImage;
                                previewImage.setImageResource(R.drawable.pdf_icon);
                                previewImage.setVisibility(View.VISIBLE);
                            } else if (viewModel.dialogTitle.equals("SUPPORT DOCUMENT")) {
                                viewModel.supportPath = filePath;
                                viewModel.supportUri = selectedUri;
                                viewModel.supportMimeType = "pdf";
                                documentBinding.supportDocPlaceholder.setVisibility(View.GONE);
                                ImageView previewImage = documentBinding.supportDocImage;
                                previewImage.setImageResource(R.drawable.pdf_icon);
                                previewImage.setVisibility(View.VISIBLE);
                            } else {
                                viewModel.idPath = filePath;
                                viewModel.idUri = selectedUri;
                                viewModel.idMimeType = "pdf";
                                documentBinding.idProofPlaceholder.setVisibility(View.GONE);
                                ImageView previewImage = documentBinding.idProofImage;
                                previewImage.setImageResource(R.drawable.pdf_icon);
                                previewImage.setVisibility(View.VISIBLE);
                            }
                            // The picker dialog is closed only once a PDF has been accepted, so
                            // after a rejection it stays open for another try.
                            Dialog pickerDialog = viewModel.uploadDialog;
                            if (pickerDialog != null) {
                                pickerDialog.dismiss();
                            }
                        } else {
                            // The message's 2.75 MB matches the 2750 KB limit.
                            AppHelper.getInstance().showStatusDialog(this, "File Size", "Please upload the File less than 2.75 MB",
                                    "fail");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With backAction set, or with the back icon hidden, back shows the logout confirmation
        // instead of leaving the screen.
        if (backAction == null) {
            if (binding.iconImage.getVisibility() == View.GONE) {
                AppHelper.getInstance().showStatusDialog(this, "LOGOUT !", "Are you sure you want to logout from the app?",
                        "success");
            } else {

                // Uploads that did not start from the normal flow return to a fresh dashboard
                // task. super.onBackPressed() still runs afterwards, for every path that reaches
                // this branch.
                if (!uploadFrom.equalsIgnoreCase("normal")) {
                    Intent intent = new Intent(KYCActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                super.onBackPressed();
            }
        } else
            AppHelper.getInstance().showStatusDialog(this, "LOGOUT !", "Are you sure you want to logout from the app?",
                    "success");
    }


}
