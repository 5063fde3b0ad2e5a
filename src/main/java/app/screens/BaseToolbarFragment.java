/*
 * Base fragment that, on creation, reports to its host through ResultListener.onError(). It then
 * installs the activity's toolbar as the support action bar with the built-in title hidden. The
 * host activity must be an AppCompatActivity that implements ResultListener, or the casts throw
 * ClassCastException.
 */
package app.screens;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quamemex.mmgplus.R;

import app.dialogs.ResultListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseToolbarFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ResultListener) getActivity()).onError();
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView toolbar_title = getActivity().findViewById(R.id.tv_toolbarTitle);
        AppCompatActivity appCompatBaseActivity = (AppCompatActivity) getActivity();
        appCompatBaseActivity.setSupportActionBar(toolbar);
        // The null check skips hiding the title when no support action bar ended up set.
        if (appCompatBaseActivity.getSupportActionBar() != null)
            appCompatBaseActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * The activity this fragment is attached to, or null once it is detached.
     */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

}
