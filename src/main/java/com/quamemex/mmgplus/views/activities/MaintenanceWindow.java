/*
 * Shows a maintenance notice whose title and reason come from an ErrorDetail extra, then hands off
 * to SelfViewLoader on the OK tap. The "from" extra picks which one of four flags is true, and
 * those flags go to fetchSelfView together with the saved SelfViewResponse, the token and the
 * notification JSON.
 */
package com.quamemex.mmgplus.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.ErrorDetail;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import app.dialogs.DebouncedClickListener;
import app.transfer.SelfViewLoader;

public class MaintenanceWindow extends SessionActivity {

    public SelfViewLoader navigator;
    /**
     * Only tokenFlag starts as false; the other three start null until a tap assigns them.
     */
    public Boolean kycFlag, dashboardFlag, loginFlag, tokenFlag = false;
    public SelfViewResponse selfViewRes = null;
    public ErrorDetail maintenanceRes=null;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        setContentView(R.layout.activity_maintenance);


        ConstraintLayout clBtnOkay=findViewById(R.id.cl_btn_okay);
        TextView txtTitle=findViewById(R.id.txt_title);
        TextView txtReason=findViewById(R.id.txt_reason);

        ProgressBar progressBar=findViewById(R.id.progressBar);

        navigator = new SelfViewLoader(this, progressBar);

        String from=getIntent().getStringExtra("from");
        String token=getIntent().getStringExtra("token");
        String json_data=getIntent().getStringExtra("notificationData");
        selfViewRes = (SelfViewResponse) getIntent().getSerializableExtra("selfRes");
        maintenanceRes = (ErrorDetail) getIntent().getSerializableExtra("maintenanceres");

        // Without the extra, the layout's own title and reason text stay.
        if(maintenanceRes!=null)
        {
            txtTitle.setText(maintenanceRes.getTitle());
            txtReason.setText(maintenanceRes.getReason());
        }


        clBtnOkay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (from!=null) {
                    // Matching ignores case, so "KYC" or "Login" also match; a non-null value
                    // matching none of the four leaves the flags unchanged, which on a first tap
                    // means three nulls and a false.
                    if (from.equalsIgnoreCase("kyc")) {
                        kycFlag = true;
                        dashboardFlag = false;
                        loginFlag = false;
                        tokenFlag = false;
                    } else if (from.equalsIgnoreCase("dashboard")) {
                        dashboardFlag = true;
                        kycFlag = false;
                        loginFlag = false;
                        tokenFlag = false;
                    } else if (from.equalsIgnoreCase("login")) {
                        loginFlag = true;
                        dashboardFlag = false;
                        kycFlag = false;
                        tokenFlag = false;
                    } else if (from.equalsIgnoreCase("token")) {
                        loginFlag = false;
                        dashboardFlag = false;
                        kycFlag = false;
                        tokenFlag = true;
                    }

                    // The fifth argument is always true from this screen.
                    navigator.fetchSelfView(kycFlag, dashboardFlag, loginFlag, selfViewRes, true,tokenFlag,token,json_data);
                }
                else
                {
                    // A missing "from" extra is handled like "login".
                    loginFlag = true;
                    dashboardFlag = false;
                    kycFlag = false;
                    tokenFlag = false;
                    navigator.fetchSelfView(kycFlag, dashboardFlag, loginFlag, selfViewRes, true,tokenFlag,token,json_data);
                }
            }
        });


    }

}
