/*
 * Sets up the profile screen with data binding and an OtpDialogHolder as its view model. With a
 * ComeFrom extra, the profile passed as the serializable args extra is shown in SAVE mode through
 * fillProfile. Without it, the holder loads the profile itself in the mode given by profileType,
 * and the initials come from the cached self data. setInitials writes the same initials into two
 * text views. Back either restarts the screen or leaves normally, depending on the holder's
 * reloadOnBack.
 */
package com.quamemex.mmgplus.views.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import app.databinding.ActivityProfileBindingBase;
import app.dialogs.AppUtils;
import app.transfer.ClickHandler;
import app.transfer.OtpDialogHolder;

public class ProfileActivity extends SessionActivity {

    public ActivityProfileBindingBase binding;
    public OtpDialogHolder dialogHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

            // Null when the extra is absent; it is only used as the mode in the branch without
            // ComeFrom.
            String profileType = getIntent().getStringExtra("profileType");

            binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
            dialogHolder = new OtpDialogHolder(this, binding);
            binding.setViewModel(dialogHolder);
            binding.executePendingBindings();
            binding.ivIcon.setOnClickListener(new ClickHandler(5, this));
            // Starts false, so back leaves normally until something sets reloadOnBack on the
            // holder.
            dialogHolder.reloadOnBack = false;
            dialogHolder.notifyPropertyChanged(23);



            // Only the presence of ComeFrom matters, not its value.
            if (getIntent().getStringExtra("ComeFrom") != null) {
                SelfViewResponse selfViewResponse = (SelfViewResponse) getIntent().getSerializableExtra("args");
                dialogHolder.profile = selfViewResponse;
                dialogHolder.mode = "SAVE";
                // In both branches the holder's view fields are taken from its own binding before
                // fillProfile or loadProfile is called.
                dialogHolder.progressBar = dialogHolder.binding.progressBar;
                dialogHolder.spinnerLayout = dialogHolder.binding.clSpinner;
                dialogHolder.tvThree = dialogHolder.binding.tvThree;
                dialogHolder.fillProfile();
                dialogHolder.fromArgs = true;
                dialogHolder.notifyPropertyChanged(60);
                // tvThree is hidden only for passed-in profiles.
                binding.tvThree.setVisibility(View.GONE);
                setInitials(selfViewResponse);

            } else {
                dialogHolder.inputText = "";
                dialogHolder.mode = profileType;
                dialogHolder.progressBar = dialogHolder.binding.progressBar;
                dialogHolder.spinnerLayout = dialogHolder.binding.clSpinner;
                dialogHolder.tvThree = dialogHolder.binding.tvThree;
                dialogHolder.loadProfile("");
                dialogHolder.fromArgs = false;
                dialogHolder.notifyPropertyChanged(60);
                setInitials(AppUtils.getSelfData());

            }



    }

    /**
     * Writes the same initials into tvEighteen and tvNineteen; a null response leaves them
     * unchanged.
     */
    public void setInitials(SelfViewResponse response) {
        if (response != null) {
            // For the four listed categories, compared ignoring case, the initials come from name
            // and family name through DashboardActivity.initialOf.
            if (response.getCategory() != null && (response.getCategory().equalsIgnoreCase("subscriber")
                    || response.getCategory().equalsIgnoreCase("agent_emp")
                    || response.getCategory().equalsIgnoreCase("merchant_emp")
                    || response.getCategory().equalsIgnoreCase("distributor_emp"))) {
                binding.tvEighteen.setText(DashboardActivity.initialOf(response.getName()) + DashboardActivity.initialOf(response.getFamilyName()));
                binding.tvNineteen.setText(DashboardActivity.initialOf(response.getName()) + DashboardActivity.initialOf(response.getFamilyName()));
            } else if (response.getName() != null) {
                if (response.getName().contains(" ")) {
                    // A name that starts with a space makes the first part empty, so substring
                    // throws and the catch leaves the views unchanged.
                    try {
                        // Splits on single spaces. "ana lee" gives "AL". "ana b" has a one-letter
                        // second word, so only "A" is shown. "ana  lee" has an empty second part
                        // and also gives "A".
                        String[] str = response.getName().split(" ");
                        String firstName = str[0];
                        String lastName = str.length > 1 ? str[1] : "";
                        if (lastName.length() > 1) {
                            binding.tvEighteen.setText(firstName.trim().substring(0, 1).toUpperCase() + lastName.trim().substring(0, 1).toUpperCase());
                            binding.tvNineteen.setText(firstName.trim().substring(0, 1).toUpperCase() + lastName.trim().substring(0, 1).toUpperCase());
                        } else {
                            binding.tvEighteen.setText(response.getName().substring(0, 1).toUpperCase());
                            binding.tvNineteen.setText(response.getName().substring(0, 1).toUpperCase());
                        }
                    } catch (Exception e) {

                    }
                } else {
                    // Without a space, initialOf is applied to the whole name.
                    binding.tvEighteen.setText(DashboardActivity.initialOf(response.getName()));
                    binding.tvNineteen.setText(DashboardActivity.initialOf(response.getName()));
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // When the holder asks for a reload, the screen finishes and restarts with the same
        // intent. Transitions are turned off on both sides so the swap is not animated.
        if (dialogHolder.reloadOnBack == true) {
            this.finish();
            overridePendingTransition(0, 0);
            startActivity(this.getIntent());
            overridePendingTransition(0, 0);
        } else super.onBackPressed();
    }
}
