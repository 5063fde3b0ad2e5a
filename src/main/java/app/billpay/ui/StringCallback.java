/*
 * Callback interface that receives one String result through onResult.
 */
package app.billpay.ui;

public interface StringCallback {
    void onResult(String result);
}
