/*
 * Shows a subscriber profile through data binding. onCreate inflates the layout and hands the
 * binding to a SubscriberDetailsController. When the starting intent carries a ComeFrom extra, it
 * also fills the controller with the SelfViewResponse passed as "args", sets up its views and
 * writes the subscriber's initials into profileNameSave.
 */
package com.quamemex.mmgplus.views.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import app.databinding.ProfileBindingBase;
import app.transfer.ClickHandler;
import app.transfer.SubscriberDetailsController;

public class ViewSubscriberActivity extends SessionActivity {

    public SubscriberDetailsController subscriberDetailsController;
    public ProfileBindingBase binding;
    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscriber_profile);
        subscriberDetailsController = new SubscriberDetailsController(this, binding);
        // Applies pending binding changes now rather than at the next frame, so the views are
        // current before listeners are attached.
        binding.executePendingBindings();

        binding.backImage.setOnClickListener(new ClickHandler(8, this));
        String comefrom = getIntent().getStringExtra("ComeFrom");

        // Any non-null ComeFrom value counts. In that case "args" must hold a SelfViewResponse,
        // because its name and family name are read directly.
        if (comefrom != null) {
            SelfViewResponse data = (SelfViewResponse) getIntent().getSerializableExtra("args");
            SubscriberDetailsController controller = subscriberDetailsController;
            controller.selfView = data;
            ProfileBindingBase controllerBinding = controller.binding;
            // The content layout and progress bar are taken from the same binding and are set on
            // the controller before setupViews runs.
            controller.contentLayout = controllerBinding.mainLayout;
            controller.progressBar = controllerBinding.progressBar;
            controller.setupViews();

            // Builds initials from the first letters, e.g. "ada" and "lee" give "AL". An empty
            // name or family name adds no letter.
            String initial = DashboardActivity.initialOf(data.getName());
            String initial2 = DashboardActivity.initialOf(data.getFamilyName());

            binding.profileNameSave.setText(initial + initial2);
        }
    }
}
