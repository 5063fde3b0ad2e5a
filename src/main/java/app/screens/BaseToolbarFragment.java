package app.screens;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quamemex.mmgplus.R;

import app.dialogs.ResultListener;

public class BaseToolbarFragment extends androidx.fragment.app.e_2 {

    @Override
    public void F(Bundle savedInstanceState) {
        super.F(savedInstanceState);
        ((ResultListener) m()).onError();
        Toolbar toolbar = m().findViewById(R.id.toolbar);
        TextView toolbar_title = m().findViewById(R.id.tv_toolbarTitle);
        d.h_2 appCompatBaseActivity = (d.h_2) m();
        appCompatBaseActivity.M(toolbar);
        if (appCompatBaseActivity.K() != null)
            appCompatBaseActivity.K().n();

    }

}
