/*
 * Shows the merchant's own QR code together with the merchant's name and reference. It reads the
 * user's data from AppUtils and shows the name in upper case, adding the family name when present,
 * along with the reference. It then encodes the reference, as a JSON object with a single code
 * property, into a QR bitmap. The view is logged as a My QR Code event.
 */
package com.quamemex.mmgplus.views.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.databinding.StoreBaseBinding;
import app.dialogs.AppUtils;
import app.imaging.BitmapScaler;
import com.google.zxing.MultiFormatWriter;
import app.screens.BaseToolbarFragment;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

public class MerchantMyQRcodeFragment extends BaseToolbarFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StoreBaseBinding back = DataBindingUtil.inflate(inflater, R.layout.merchant_my_qrcode, container, false);
        AppUtils.setScreenName(getActivity(), "My QR Code", "MerchantQRCodeFragment");
        View view = back.getRoot();
        back.bindVariables();
        back.executePendingBindings();
        if (getArguments() != null) {
            String toolbarName = getArguments().getString("TOOLBARNAME");
            String transactionType = getArguments().getString("TRANSACTIONTYPE");
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            TextView tv_toolbarTitle = toolbar.findViewById(R.id.tv_toolbarTitle);
            tv_toolbarTitle.setText("QR CODE");
        }
        final SelfViewResponse data = AppUtils.getSelfData();
        String familyName = data.getFamilyName();
        TextView store_name_view = back.storeNameView;

        if (familyName != null) {
            store_name_view.setText(data.getName().toUpperCase() + " " + data.getFamilyName().toUpperCase());
        } else {
            store_name_view.setText(data.getName().toUpperCase());
        }

        back.storeAddressView.setText(data.getReference());
        String category = data.getCategory();
        if (category.equalsIgnoreCase("merchant")) {
            String msisdn = data.getMsisdn();
        }
        JsonObject qrCodeText = new JsonObject();
        // The QR payload is JSON, so reference R1 becomes {"code":"R1"}, and a scanner must parse
        // JSON to get the reference back.
        qrCodeText.addProperty("code", data.getReference());
        String QRcode = qrCodeText.toString();
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix;
        try {
            // 220 by 220 is the requested size. The loop reads the actual width and height back
            // from the matrix rather than assuming them.
            matrix = writer.encode(QRcode, BarcodeFormat.QR_CODE, 220, 220, null);
            int width1 = matrix.getWidth();
            int height1 = matrix.getHeight();
            int[] data1 = new int[width1 * height1];
            for (int y1 = 0; y1 < height1; y1++) {
                // Pixels are stored row by row. With width 220, pixel (3, 2) lands at index
                // 2*220+3 = 443, which matches the stride of width1 passed to setPixels.
                int offset = y1 * width1;
                for (int x1 = 0; x1 < width1; x1++) {
                    data1[offset + x1] = matrix.get(x1, y1) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap1 = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
            bitmap1.setPixels(data1, 0, width1, 0, 0, width1, height1);
            back.scanQrImage.setImageBitmap(bitmap1);
        } catch (WriterException e) {
            // When encoding fails, the stack trace is printed and no bitmap is set on the image
            // view.
            e.printStackTrace();
        }
        // The event is logged whether or not encoding succeeded.
        AppUtils.logEvent(getActivity(), "My QR Code", "", "1");
        return back.getRoot();
    }
}
