package com.quamemex.mmgplus.views.activities;

/**
 * Immutable holder for one QRCodeScan reference.
 */
public final class QRCodeHolder {
    public final QRCodeScan qrCodeScan;

    public QRCodeHolder(QRCodeScan qrCodeScan) {
        this.qrCodeScan = qrCodeScan;
    }

}
