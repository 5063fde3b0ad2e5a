/*
 * Runs the main signed-in dashboard. It sets up a toolbar with a drawer toggle, a bottom
 * navigation bar and a navigation host whose graph is forced to start at nav_home, and it retitles
 * the toolbar whenever the destination changes. On creation it fills the drawer header and side
 * menu from the stored self profile according to the user's category. On the first run it asks
 * about a screen lock, on newer Android it requests notification permission, and it starts an
 * in-app update check. Activity results turn barcode scans into navigation, store the screen-lock
 * outcome in shared preferences and react to the update flow. The toolbar indicator switches
 * between the drawer toggle (onComplete) and a back arrow (onError), and onSupportNavigateUp reads
 * the appBarConfiguration that onCreate sets last.
 */
package com.quamemex.mmgplus.views.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.LabeledCount;
import com.quamemex.mmgplus.network.response.SelfViewResponse;

import app.dialogs.AppUtils;
import app.dialogs.PrefsManager;
import app.dialogs.ResultListener;
import app.billpay.ui.SideMenuAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import android.view.ViewGroup;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.customview.widget.Openable;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import app.format.CurrencyFormatter;
import android.content.ComponentName;
import android.graphics.Paint;
import android.net.Uri;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

/**
 * ResultListener is met by onComplete and onError, which swap the toolbar between the drawer
 * toggle and a back arrow. View.OnClickListener serves the home and avatar icons.
 */
public class DashboardActivity extends SessionActivity
        implements ResultListener, View.OnClickListener {

    /**
     * onSupportNavigateUp dereferences this without a null check, so it must be built, as onCreate
     * does, before any up press can arrive.
     */
    public AppBarConfiguration appBarConfiguration;
    public DrawerLayout drawerLayout;
    public NavHostFragment navHostFragment;
    public TextView tvProfileName, version, tvProfileNumber, tvProfile,
            tv_firstName_lastName, tv_agent;
    public ImageView homeIcon, avatarImage;
    public ConstraintLayout cl_image;
    public FrameLayout fl_name;
    public ImageView iv_editProfileImage, iv_member_circle;
    public TextView tv_member_text;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    /**
     * Has the same value as Activity.RESULT_CANCELED (0). onActivityResult uses it for the cancel
     * case of the update flow.
     */
    public static final int NO_RESULT_CODE = 0;
    /**
     * The private "MyPREFERENCES" store, opened in onCreate. It holds the appLock, isFirstRun and
     * notifications flags that this class writes.
     */
    public SharedPreferences prefs;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * bottomNavigation and bottomNavView hold this same instance, so a visibility change through
     * any of the three names affects one view.
     */
    public BottomNavigationView bottomnav_view;
    /**
     * bottomActionButton is assigned this same view in onCreate.
     */
    public LinearLayout homeFab;
    /** The drawer layout, bottom navigation and home button under the names DashboardLayoutListener reads. */
    public View rootView;
    public BottomNavigationView bottomNavigation;
    /** The bottom navigation under the name AutoPayListFragment reads. */
    public BottomNavigationView bottomNavView;
    public LinearLayout bottomActionButton;
    public NavigationView navigationView;
    /**
     * Created in onCreate. onResume calls it without a null check and relies on the lifecycle
     * running onCreate first, while the listener and onStop do check for null.
     */
    public AppUpdateManager appUpdateManager;

    /* Notification permission request; shows a rationale when it is denied */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                // A denial opens the rationale dialog. Its Yes button asks again through
                // ActivityCompat with request code 10, not through this launcher, so the answer
                // comes back in onRequestPermissionsResult.
                if (!isGranted) {
                    showNotificationRationale();
                }
            }
    );
    /**
     * Registered in onCreate. Status 11 shows the install snackbar, status 4 makes the listener
     * unregister itself, and every other status is only logged.
     */
    public final InstallStateUpdatedListener installStateListener = state -> {
        if (state.installStatus() == 11) {
            showInstallSnackbar();
        } else if (state.installStatus() == 4) {
            if (appUpdateManager != null) {
                // Removes the same instance that onCreate registered, so no more state updates
                // reach this activity after this point.
                appUpdateManager.unregisterListener(this.installStateListener);
            }
        } else {
            Log.i("DashboardActivity", "InstallStateUpdatedListener: state: " + state.installStatus());
        }
    };

    /**
     * Handles the up press. If a drawer layout is configured and the current destination, or any
     * graph above it, has an id in appBarConfiguration.getTopLevelDestinations(), the press goes to the drawer and counts
     * as handled, with no navigation. Otherwise it navigates up, and super.onSupportNavigateUp() runs only when that
     * was not handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        // The controller is fetched from the host on each call, so it always reflects the graph
        // that onCreate set with nav_home as its start.
        NavController navController = navHostFragment.getNavController();
        AppBarConfiguration appBarConfiguration = this.appBarConfiguration;
        // This is the drawer only because the second configuration built in onCreate sets an
        // openable layout; the first configuration had none.
        Openable openableLayout = appBarConfiguration.getOpenableLayout();
        NavDestination destination = navController.getCurrentDestination();
        if (openableLayout != null && destination != null) {
            boolean b = false;
            // Example: on nav_home, which is in the top-level set, the first pass matches and the
            // loop stops. On a nested screen whose enclosing graph id is in the set, the match
            // comes from a later pass through getParent.
            while (destination != null) {
                if (appBarConfiguration.getTopLevelDestinations().contains(destination.getId())) {
                    b = true;
                    break;
                }
                destination = destination.getParent();
            }

            if (b) {
                // The cast holds because drawerLayout is the only openable layout ever given to
                // the configuration.
                DrawerLayout drawerLayout = (DrawerLayout) openableLayout;
                // The drawer opens only when the lock mode of its start edge is not 1. Either way
                // the press counts as handled and nothing is navigated.
                if (drawerLayout.getDrawerLockMode(8388611) != 1) {
                    drawerLayout.open();
                }
                return true;
            }
        }

        boolean handled;
        // With a previous entry, up is a plain pop in the else branch. Without one there is
        // nothing to pop, so the up target has to be launched as a new task.
        if (navController.getPreviousBackStackEntry() == null) {
            // navigate up by rebuilding the task stack from a deep link to the parent destination
            handled = false;
            NavDestination currentDestination = navController.getCurrentDestination();
            int childId = currentDestination.getId();
            NavGraph parent = currentDestination.getParent();
            // Climbs enclosing graphs until it finds one whose start destination is not the child
            // just left. A graph that starts at that child would lead straight back to it, so the
            // climb goes on with that graph as the new child. If every level starts at its child,
            // handled stays false.
            while (parent != null) {
                if (parent.getStartDestinationId() != childId) {
                    Bundle arguments = new Bundle();
                    Activity activity = DashboardActivity.this;
                    // The deep-link intent and the arguments matched from its URI are added only
                    // when this activity's intent has a data URI. Otherwise the arguments bundle
                    // stays empty.
                    if (activity != null && activity.getIntent() != null) {
                        Uri data = activity.getIntent().getData();
                        if (data != null) {
                            arguments.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                            NavDestination.DeepLinkMatch deepLinkMatch = navController.getGraph().matchDeepLink(new NavDeepLinkRequest(data, null, null));
                            if (deepLinkMatch != null) {
                                arguments.putAll(deepLinkMatch.getMatchingArgs());
                            }
                        }
                    }
                    Context context = navController.getContext();
                    Intent intent;
                    // The relaunch target is this activity's own class when the controller's
                    // context is an activity. Otherwise it is the package launch intent, and an
                    // empty intent if there is none.
                    if (context instanceof Activity) {
                        intent = new Intent(context, context.getClass());
                    } else {
                        intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        if (intent == null) {
                            intent = new Intent();
                        }
                    }
                    // NEW_TASK together with CLEAR_TASK makes the relaunch replace the current
                    // task instead of stacking on top of it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    NavGraph graph = navController.getGraph();
                    int destinationId = parent.getId();
                    if (graph != null) {
                        // A breadth-first search over the whole graph for the parent's id. Every
                        // child of each nested graph is queued, so a destination at any depth is
                        // found.
                        ArrayDeque deque = new ArrayDeque<>();
                        deque.add(graph);
                        NavDestination found = null;
                        while (!deque.isEmpty() && found == null) {
                            NavDestination node = (NavDestination) deque.poll();
                            if (node.getId() == destinationId) {
                                found = node;
                                // Setting found ends the while loop at its next condition check,
                                // so the continue skips only the child expansion.
                                continue;
                            }
                            if (node instanceof NavGraph) {
                                Iterator<NavDestination> children = ((NavGraph) node).iterator();
                                while (children.hasNext()) {
                                    deque.add(children.next());
                                }
                            }
                        }
                        // A parent id that is not in the graph throws, and the message names the
                        // resource for that id.
                        if (found == null) {
                            String displayName = context.getResources().getResourceName(destinationId);
                            throw new IllegalArgumentException("navigation destination "
                                    + displayName + " is unknown to this NavController");
                        }
                        // buildDeepLinkIds gives the chain of ids from the root graph down to the
                        // found destination. The relaunched controller uses this chain to rebuild
                        // its back stack.
                        intent.putExtra("android-support-nav:controller:deepLinkIds", found.buildDeepLinkIds());
                    }
                    intent.putExtra("android-support-nav:controller:deepLinkExtras", arguments);
                    // When the graph is present, the ids are either set above or an exception has
                    // already been thrown. The ids are missing only when graph is null, and then
                    // the setGraph message is thrown.
                    if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        if (graph == null) {
                            throw new IllegalStateException("You must call setGraph() before constructing the deep link");
                        }
                        throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                    }
                    // The synthetic stack holds the parent activities declared for the relaunch
                    // component first, then the relaunch intent itself.
                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                    Intent upIntent = new Intent(intent);
                    ComponentName component = upIntent.getComponent();
                    if (component == null) {
                        component = upIntent.resolveActivity(context.getPackageManager());
                    }
                    if (component != null) {
                        taskStackBuilder.addParentStack(component);
                    }
                    taskStackBuilder.addNextIntent(upIntent);
                    // The deep-link intent is added as an extra to every intent in the stack, not
                    // just the last one.
                    for (int i = 0; i < taskStackBuilder.getIntentCount(); i++) {
                        taskStackBuilder.editIntentAt(i).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                    }
                    taskStackBuilder.startActivities();
                    // The current activity finishes after startActivities(), and the walk stops at this first
                    // qualifying parent.
                    if (activity != null) {
                        activity.finish();
                    }
                    // Setting handled to true skips the super call in the return.
                    handled = true;
                    break;
                }
                // The graph just checked becomes the child for the next comparison, one level
                // higher.
                childId = parent.getId();
                parent = parent.getParent();
            }
        } else {
            // A false result from popBackStack falls through to super.onSupportNavigateUp() in the
            // return below.
            handled = navController.popBackStack();
        }
        return handled || super.onSupportNavigateUp();
    }

    /**
     * Launches the device credential screen with code 221. createConfirmDeviceCredentialIntent
     * returns null when no secure lock is set, and starting that throws, so the catch opens the
     * security settings with code 233 instead. A failure there is swallowed.
     */
    public final void promptScreenLock() {
        KeyguardManager km = (KeyguardManager)
                getSystemService(Context.KEYGUARD_SERVICE);
        Intent i = km.createConfirmDeviceCredentialIntent("Enter phone screen lock pattern, PIN, password or fingerprint", "password");

        try {
            startActivityForResult(i, REQUEST_CODE_AUTHENTICATE_USER_DEVICE_LOCK);
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
            try {
                // This result arrives as 233, and onActivityResult prompts again only if a secure
                // lock exists by then.
                startActivityForResult(intent, REQUEST_CODE_RETRY_TO_AUTHENTICATE_USER_DEVICE_LOCK);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * These codes are matched by the two device-lock cases in onActivityResult; changing a value
     * here changes which case runs.
     */
    private static final int REQUEST_CODE_AUTHENTICATE_USER_DEVICE_LOCK = 221;
    private static final int REQUEST_CODE_RETRY_TO_AUTHENTICATE_USER_DEVICE_LOCK = 233;


    /**
     * Shows an indefinite snackbar on linearlayout_parent whose Install action goes to
     * DashboardClickListener built with argument 2. The action text is tinted by reaching into the
     * snackbar view's first child.
     */
    public final void showInstallSnackbar() {
        View parentLayout = findViewById(R.id.linearlayout_parent);
        Snackbar snackbar = Snackbar.make(parentLayout, "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new DashboardClickListener(this, 2));
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }

    @Override
    public final void onComplete() {
        // Called by the destination listener on nav_home, after that listener has set
        // DashboardInfoClickListener. The new toggle is built with the toolbar, so it installs its
        // own navigation click handler over that one and the icon opens the drawer again.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            drawerToggle.setDrawerIndicatorEnabled(true);
            // The old toggle is removed before the new one is added, so only one toggle follows
            // drawer slides.
            drawerLayout.removeDrawerListener(drawerToggle);
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // arrow icon colour
            DrawerArrowDrawable arrowDrawable = drawerToggle.getDrawerArrowDrawable();
            int arrowColor = getResources().getColor(R.color.white);
            Paint arrowPaint = arrowDrawable.getPaint();
            // The paint is recoloured only when its colour differs, and invalidateSelf makes the
            // drawable redraw with the new colour.
            if (arrowColor != arrowPaint.getColor()) {
                arrowPaint.setColor(arrowColor);
                arrowDrawable.invalidateSelf();
            }
            drawerLayout.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
        } catch (Exception ignored) {
        }
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1: {
                // barcode scan result
                if (resultCode == Activity.RESULT_OK) {
                    // On an OK result, data is read directly, so the scanner has to return an
                    // intent that carries a "result" string.
                    String result = data.getStringExtra("result");

                    Bundle bundle = new Bundle();
                    bundle.putString("QRCODE", result);
                    // The scanned text travels as the QRCODE argument. The action id is resolved
                    // against whatever destination is current when the result arrives.
                    Navigation.findNavController(this, R.id.nav_host_fragment)
                            .navigate(R.id.action_homeFragment_to_shop_ngo_fragment, bundle, null);
                }
                break;
            }
            case REQUEST_CODE_AUTHENTICATE_USER_DEVICE_LOCK: {

                // Any other result, cancel included, stores appLock as
                // false, so the flag always reflects the last prompt.
                if (resultCode == Activity.RESULT_OK) {

                    // apply writes to disk in the background, but reads from prefs in this process
                    // see the new value at once.
                    final SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("appLock", true);
                    editor.apply();

                    Toast toast = Toast.makeText(this, "App Lock Enabled", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    final SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("appLock", false);
                    editor.apply();
                }
                break;
            }
            case REQUEST_CODE_RETRY_TO_AUTHENTICATE_USER_DEVICE_LOCK: {
                KeyguardManager km1 = (KeyguardManager)
                        getSystemService(Context.KEYGUARD_SERVICE);
                // Prompts again only when a secure lock now exists. If there is none, nothing is
                // written and appLock keeps its previous value.
                if (km1.isKeyguardSecure()) {
                    promptScreenLock();
                }
                break;
            }
            case 11: {
                // app update flow result
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        break;
                    // A cancelled update flow finishes the activity only when PrefsManager reports
                    // the AppUpdate flag as true. Otherwise the dashboard stays open.
                    case NO_RESULT_CODE:
                        if (PrefsManager.getInstance().getBoolean(false, "AppUpdate")) {
                            finish();
                        }
                        break;
                    default:
                        // Any other result code from the update flow is only logged.
                        Log.e("DashboardActivity", "onActivityResult: app download failed");
                }
                break;
            }
        }
    }


    @Override
    public final void onBackPressed() {
        // An open drawer takes the back press first and is closed.
        if (drawerLayout.isOpen()) {
            drawerLayout.close();
        } else if(navHostFragment.getNavController().getGraph().getStartDestinationId()==navHostFragment.getNavController().getCurrentDestination().getId()) {
            System.exit(0);
        }else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {
        // Only the avatar and home icons reach this method. fl_name is registered here too, but
        // its listener is replaced later in onCreate.
        switch (v.getId()) {
            case R.id.iv_avatar:
                Intent i = new Intent(this, ProfileActivity.class);
                // The "SAVE" profileType is the only extra ProfileActivity receives from this
                // path.
                i.putExtra("profileType", "SAVE");
                startActivity(i);
                break;
            case R.id.iv_home:
                Navigation.findNavController(this, R.id.nav_host_fragment)
                        .navigate(R.id.nav_home, null, null);
        }
    }

    /**
     * Order matters here. The toolbar must be the support action bar before the title and toggle
     * calls, and the graph must be set before the destination listener is added.
     */
    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        AppBarLayout appBarLayout = findViewById(R.id.appbarLayout);
        toolbar = appBarLayout.findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.tv_toolbarTitle);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because toolbarTitle, a TextView inside the toolbar, shows
        // the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        drawerLayout = findViewById(R.id.drawer_layout);
        rootView = drawerLayout;
        homeIcon = findViewById(R.id.iv_home);
        avatarImage = findViewById(R.id.iv_avatar);
        tvProfileName = findViewById(R.id.tv_profileName);
        version = findViewById(R.id.version);
        tvProfileNumber = findViewById(R.id.tv_profileNumber);
        cl_image = findViewById(R.id.cl_image);
        iv_editProfileImage = findViewById(R.id.iv_editProfileImage);
        tv_member_text = findViewById(R.id.tv_member_text);
        iv_member_circle = findViewById(R.id.iv_member_circle);
        tv_firstName_lastName = findViewById(R.id.tv_firstName_lastName);
        tv_agent = findViewById(R.id.tv_agent);
        fl_name = findViewById(R.id.fl_name);
        tvProfile = findViewById(R.id.tv_profile);

        homeIcon.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        // A view keeps a single click listener, so the DashboardClickListener set on fl_name near
        // the end of onCreate replaces this one.
        fl_name.setOnClickListener(this);

        AppUtils.setScreenName(this, "Dashboard", null);
        prefs = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);

        // This repeats the toggle setup in onComplete, so a change to the arrow colour or strings
        // has to be made in both places.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // arrow icon colour
        DrawerArrowDrawable arrowDrawable = drawerToggle.getDrawerArrowDrawable();
        int arrowColor = getResources().getColor(R.color.white);
        Paint arrowPaint = arrowDrawable.getPaint();
        if (arrowColor != arrowPaint.getColor()) {
            arrowPaint.setColor(arrowColor);
            arrowDrawable.invalidateSelf();
        }

        drawerLayout.addDrawerListener(drawerToggle);
        // syncState matches the icon to whether the drawer is open right now.
        drawerToggle.syncState();
        bottomnav_view = findViewById(R.id.bottomnav_view);
        bottomNavigation = bottomnav_view;
        bottomNavView = bottomnav_view;
        navigationView = findViewById(R.id.nav_view);

        homeFab = findViewById(R.id.cl_homeFab);
        bottomActionButton = homeFab;
        int[] ids = new int[]{R.id.nav_home, R.id.navigation_transaction,
                R.id.navigation_wallet,R.id.nav_help,
                R.id.navigation_settings};
        HashSet<Integer> hashSetIds = new HashSet<>();
        for (int nav_id : ids) {
            hashSetIds.add(nav_id);
        }

        // A later assignment in this method replaces this one. It holds the same five ids plus
        // drawerLayout, and it is the configuration onSupportNavigateUp() reads.
        appBarConfiguration = new AppBarConfiguration.Builder(hashSetIds).build();

        getSupportActionBar().setElevation(0f);
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);

        NavController navController = navHostFragment.getNavController();

        NavInflater navInflater = navController.getNavInflater();
        // The graph is inflated in code so its start can be forced to nav_home before setGraph.
        // onBackPressed and onSupportNavigateUp both depend on that start.
        NavGraph graph = navInflater.inflate(R.navigation.mobile_navigation);
        graph.setStartDestination(R.id.nav_home);
        navController.setGraph(graph, null);

        BottomNavigationView navView = bottomnav_view;
        NavController hostController = navHostFragment.getNavController();
        // Selecting a bottom item navigates the controller, and destination changes update the
        // selected item.
        NavigationUI.setupWithNavController(navView, hostController);
//asking for permissions

        // ask for runtime permission -- Android 13
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The check runs only on API 33 and above, where notifications need a runtime grant.
            // If the permission is not held, the launcher asks for it and a denial leads to the
            // rationale.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                Log.e("notgranted", "not granted");

                // Permission is not granted
                // Directly ask for the permission
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else {
                Log.e("granted", "granted");
            }
        }


        // top-level destinations that show the drawer

        int[] ids1 = new int[]{R.id.navigation_transaction, R.id.navigation_wallet, R.id.nav_home,R.id.nav_help, R.id.navigation_settings};
        HashSet<Integer> hashSetIds1 = new HashSet<>();
        for (int nav_id1 : ids1) {
            hashSetIds1.add(nav_id1);
        }
        appBarConfiguration = new AppBarConfiguration.Builder(hashSetIds1).setOpenableLayout(drawerLayout).build();
        // NavController calls a newly added listener at once with the current destination, so this
        // listener first runs for nav_home, since setGraph already happened.
        navHostFragment.getNavController().addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {

                try {
                    // Every destination first gets the up arrow and DashboardInfoClickListener as
                    // the toolbar's click handler. nav_home then switches back to the drawer
                    // toggle through onComplete.
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeButtonEnabled(true);
                    toolbar.setNavigationOnClickListener(new DashboardInfoClickListener(DashboardActivity.this));
                } catch (Exception ignored) {
                }

                Log.e("des", "" + destination.getId());
                // Titles are picked by destination id. An id not listed here leaves the previous
                // title text in place.
                if (destination.getId() == R.id.navigation_buyTopUpFragment) {
                    toolbarTitle.setText("BUY TOP-UP");
                } else if (destination.getId() == R.id.navigation_topUpServicesFragment) {
                    toolbarTitle.setText("TOP-UP");
                } else if (destination.getId() == R.id.nav_home) {
                    // onComplete runs before the title is set, and any failure inside it is
                    // swallowed, so the title is still applied.
                    onComplete();
                    toolbarTitle.setText("DASHBOARD");
                } else if (destination.getId() == R.id.payment_success) {
                    toolbarTitle.setText("CONFIRM PAYMENT");
                } else if (destination.getId() == R.id.navigation_payBillsFragment) {
                    toolbarTitle.setText("SERVICES");
                } else if (destination.getId() == R.id.navigation_suggestedplanFragment) {
                    toolbarTitle.setText("BUY TOP-UP");
                } else if (destination.getId() == R.id.navigation_moneyRequestFragment) {
                    toolbarTitle.setText("RECEIVE MONEY");
                } else if (destination.getId() == R.id.navigation_moneyRequestToSendMoneyFragment) {
                    toolbarTitle.setText("SEND MONEY");
                } else if (destination.getId() == R.id.navigation_shop_nd_go) {
                    toolbarTitle.setText("SHOP N GO");
                } else if (destination.getId() == R.id.navigation_buyDataplanFragment) {
                    toolbarTitle.setText("DATA PLAN");

                } else if (destination.getId() == R.id.navigation_transaction) {
                    if (arguments != null) {
                        String title = String.valueOf(arguments.get("title"));
                        toolbarTitle.setText(title);
                    } else {
                        toolbarTitle.setText("TRANSACTION DETAILS");
                    }
                    toolbarTitle.setText("TRANSACTIONS");
                } else if (destination.getId() == R.id.navigation_wallet) {
                    toolbarTitle.setText("WALLET");
                } else if (destination.getId() == R.id.nav_help) {
                    toolbarTitle.setText("SUPPORT");
                } else if (destination.getId() == R.id.navigation_settings) {
                    toolbarTitle.setText("SETTINGS");
                } else if (destination.getId() == R.id.navigation_notifications) {
                    toolbarTitle.setText("NOTIFICATIONS");
                } else if (destination.getId() == R.id.nav_customercare) {
                    toolbarTitle.setText("SUPPORT");
                } else if (destination.getId() == R.id.nav_transcationDetails) {
                    toolbarTitle.setText("TRANSACTION DETAILS");
                } else if (destination.getId() == R.id.nav_MerchantInitiateRefund) {
                    toolbarTitle.setText("Initiate Payment".toUpperCase());
                } else if (destination.getId() == R.id.nav_PayBills_InputsFragment ||
                        destination.getId() == R.id.nav_PayBills_ServiceListFramnet ||
                        destination.getId() == R.id.nav_SubBIllerSFragment) {
                    toolbarTitle.setText("Pay Bills".toUpperCase());
                }
                else if (destination.getId() == R.id.nav_autopay){
                    Log.e("called","called");
                    // No branch of this listener sets the bottom bar back to visible.
                    bottomnav_view.setVisibility(View.GONE);
                }
                // The 14 text size is applied after the chain for every destination, whether or
                // not it is listed.
                toolbarTitle.setTextSize(14);
            }
        });

        // The header and side menu are filled only when the stored self data and its category are
        // both present. Otherwise the menu list gets no adapter.
        SelfViewResponse selfViewResponse = AppUtils.getSelfData();
        if (selfViewResponse != null && selfViewResponse.getCategory() != null) {

            // assign values views
            if (selfViewResponse.getCategory().equalsIgnoreCase("subscriber") || selfViewResponse.getCategory().equalsIgnoreCase("agent_emp")
                    || selfViewResponse.getCategory().equalsIgnoreCase("merchant_emp")
                    || selfViewResponse.getCategory().equalsIgnoreCase("distributor_emp")) {
                // Initials are the first letter of the trimmed name and of the trimmed family
                // name: "ann" and "lee" give "AL". A part that is empty after trimming adds no
                // letter.
                tv_firstName_lastName.setText(initialOf(selfViewResponse.getName()) +
                        initialOf(selfViewResponse.getFamilyName()));
                tvProfile.setText(initialOf(selfViewResponse.getName()) +
                        initialOf(selfViewResponse.getFamilyName()));
                tvProfileName.setText(selfViewResponse.getName() + " " + selfViewResponse.getFamilyName());
                if (selfViewResponse.getCategory().equalsIgnoreCase("subscriber")) {
                    tv_agent.setVisibility(View.GONE);
                    tv_member_text.setVisibility(View.VISIBLE);
                    iv_member_circle.setVisibility(View.VISIBLE);
                    tvProfileNumber.setText(CurrencyFormatter.formatMobileNumber(selfViewResponse.getMsisdn()));

                    //implement the level of member

                    if (selfViewResponse.getUserLevel().equalsIgnoreCase("silver")) {
                        tv_member_text.setText("SILVER MEMBER");
                        tv_member_text.setTextColor(Color.parseColor("#C9CACB"));
                        iv_member_circle.setImageResource(R.drawable.silver_circle);

                    } else if (selfViewResponse.getUserLevel().equalsIgnoreCase("gold")) {
                        tv_member_text.setText("GOLD MEMBER");
                        tv_member_text.setTextColor(Color.parseColor("#F2A31E"));
                        iv_member_circle.setImageResource(R.drawable.gold_circle);
                    } else if (selfViewResponse.getUserLevel().equalsIgnoreCase("bronze")) {
                        tv_member_text.setText("BRONZE MEMBER");
                        tv_member_text.setTextColor(Color.parseColor("#D16620"));
                        iv_member_circle.setImageResource(R.drawable.bronze_circle);
                    } else if (selfViewResponse.getUserLevel().equalsIgnoreCase("platinum")) {
                        tv_member_text.setText("PLATINUM MEMBER");
                        tv_member_text.setTextColor(Color.parseColor("#908E8C"));
                        iv_member_circle.setImageResource(R.drawable.platinum_circle);
                    }


                } else {
                    // Employee categories show the login id where subscribers show the formatted
                    // mobile number.
                    tvProfileNumber.setText(selfViewResponse.getLoginId());

                    // Any other case reaching the final else is merchant_emp, the only category
                    // left from the outer test.
                    if (selfViewResponse.getCategory().equalsIgnoreCase("agent_emp")) {
                        tv_agent.setText("agent_emp".toUpperCase());
                    } else if (selfViewResponse.getCategory().equalsIgnoreCase("distributor_emp")) {
                        tv_agent.setTextSize(9);
                        tv_agent.setText("distributor_emp".toUpperCase());
                    } else {
                        tv_agent.setTextSize(9);
                        tv_agent.setText("merchant_emp".toUpperCase());
                        tv_agent.setBackgroundResource(R.drawable.curve_agent_merchant_green);
                    }
                    tv_member_text.setVisibility(View.GONE);
                    iv_member_circle.setVisibility(View.GONE);
                }

            } else if (selfViewResponse.getCategory().equalsIgnoreCase("agent") ||
                    selfViewResponse.getCategory().equalsIgnoreCase("merchant") || selfViewResponse.getCategory().equalsIgnoreCase("distributor")) {

                tvProfileName.setText(selfViewResponse.getName());
                tvProfileNumber.setText(CurrencyFormatter.formatMobileNumber(selfViewResponse.getMsisdn()));
                // Example: "Ann Lee" gives "AL". "Ann L" has a one-letter second part and gives
                // only "A". A name with a leading space splits into an empty first part, whose
                // substring throws, so the catch shows "A" from the trimmed whole name.
                if (selfViewResponse.getName().contains(" ")) {
                    try {
                        String[] names = selfViewResponse.getName().split(" ");
                        String firstName = names[0];
                        String lastName = names[1];
                        // Only the second word is checked for length. A third word and anything
                        // after it are ignored.
                        if (lastName.length() > 1) {
                            tv_firstName_lastName.setText(firstName.trim().substring(0, 1).toUpperCase() + lastName.trim().substring(0, 1).toUpperCase());
                            tvProfile.setText(firstName.trim().substring(0, 1).toUpperCase() + lastName.trim().substring(0, 1).toUpperCase());
                        } else {
                            tv_firstName_lastName.setText(selfViewResponse.getName().trim().substring(0, 1).toUpperCase());
                            tvProfile.setText(selfViewResponse.getName().trim().substring(0, 1).toUpperCase());
                        }
                    } catch (Exception e) {
                        tv_firstName_lastName.setText(selfViewResponse.getName().trim().substring(0, 1).toUpperCase());
                        tvProfile.setText(selfViewResponse.getName().trim().substring(0, 1).toUpperCase());
                    }
                } else {
                    tv_firstName_lastName.setText(selfViewResponse.getName().trim().substring(0, 1).toUpperCase());
                    tvProfile.setText(selfViewResponse.getName().trim().substring(0, 1).toUpperCase());
                }

                if (selfViewResponse.getCategory().equalsIgnoreCase("agent")) {
                    tv_agent.setText("agent".toUpperCase());
                    tv_member_text.setVisibility(View.GONE);
                    iv_member_circle.setVisibility(View.GONE);
                } else if (selfViewResponse.getCategory().equalsIgnoreCase("merchant")) {
                    tv_agent.setTextSize(9);
                    tv_agent.setText("merchant".toUpperCase());

                    tv_member_text.setVisibility(View.GONE);
                    iv_member_circle.setVisibility(View.GONE);

                    tv_agent.setBackgroundResource(R.drawable.curve_agent_merchant_green);
                } else if (selfViewResponse.getCategory().equalsIgnoreCase("distributor")) {
                    tv_agent.setTextSize(9);
                    tv_agent.setText("distributor".toUpperCase());

                    tv_member_text.setVisibility(View.GONE);
                    iv_member_circle.setVisibility(View.GONE);
                }

            }

            // Employee categories get no edit icon, and their image area gets no click listener.
            if (selfViewResponse.getCategory().equalsIgnoreCase("merchant") || selfViewResponse.getCategory().equalsIgnoreCase("agent") ||
                    selfViewResponse.getCategory().equalsIgnoreCase("subscriber")  || selfViewResponse.getCategory().equalsIgnoreCase("distributor")) {
                iv_editProfileImage.setVisibility(View.VISIBLE);
                // The image area is handed to DashboardClickListener with argument 1, while
                // fl_name gets the same class with argument 0.
                cl_image.setOnClickListener(new DashboardClickListener(this, 1));
            } else {
                iv_editProfileImage.setVisibility(View.GONE);
            }

            // The menu is built in order as label and icon pairs for SideMenuAdapter. Example: a
            // subscriber gets 13 entries, Dashboard through Privacy Policy, then Autopay, Help and
            // Log Out with an empty-label, icon-0 entry on each side of Log Out.
            ArrayList<LabeledCount> adapterItems = new ArrayList<>();
            adapterItems.add(new LabeledCount("Dashboard", R.drawable.settings));
            adapterItems.add(new LabeledCount("Profile", R.drawable.profile));
            adapterItems.add(new LabeledCount("Change Password", R.drawable.change_password));
            adapterItems.add(new LabeledCount("Update Security Question", R.drawable.security_question));
            if (selfViewResponse.getCategory().equalsIgnoreCase("merchant") ||
                    selfViewResponse.getCategory().equalsIgnoreCase("agent") || selfViewResponse.getCategory().equalsIgnoreCase("distributor")) {
                adapterItems.add(new LabeledCount("Staff Members", R.drawable.staff));
                // && binds tighter than ||, so Sub Agents appears for an agent whose agent user
                // type is agentbasic or a distributor whose user type is distributoradvance. The
                // two checks read different getters.
                if (selfViewResponse.getCategory().equalsIgnoreCase("agent") && "agentbasic".equalsIgnoreCase(selfViewResponse.getAgent_usertype())
                        || (selfViewResponse.getCategory().equalsIgnoreCase("distributor") && "distributoradvance".equalsIgnoreCase(selfViewResponse.getUsertype()))) {
                    //add sub agents list
                    adapterItems.add(new LabeledCount("Sub Agents", R.drawable.staff));
                }
            }

            if (selfViewResponse.getCategory().equalsIgnoreCase("subscriber") ||
                    selfViewResponse.getCategory().equalsIgnoreCase("merchant") || selfViewResponse.getCategory().equalsIgnoreCase("agent") || selfViewResponse.getCategory().equalsIgnoreCase("distributor")) {
                adapterItems.add(new LabeledCount("My Documents", R.drawable.kyc));
            }

            adapterItems.add(new LabeledCount("Transaction details", R.drawable.transachistory));
            // Reprint visibility uses AppUtils.getNormalizedCategory, not the self data's
            // category, and also accepts agent_emp and distributor_emp.
            if (AppUtils.getNormalizedCategory().equalsIgnoreCase("agent") || AppUtils.getNormalizedCategory().equalsIgnoreCase("agent_emp")
                    || AppUtils.getNormalizedCategory().equalsIgnoreCase("distributor") || AppUtils.getNormalizedCategory().equalsIgnoreCase("distributor_emp")) {
                adapterItems.add(new LabeledCount("Reprint Bill Payment Receipt", R.drawable.ic_menu_print));
            }

            adapterItems.add(new LabeledCount("Terms & conditions", R.drawable.t_c));
            adapterItems.add(new LabeledCount("Privacy Policy", R.drawable.pp));

            if (selfViewResponse.getCategory().equalsIgnoreCase("subscriber"))
                adapterItems.add(new LabeledCount("Autopay", R.drawable.ic_menu_autopay));


            adapterItems.add(new LabeledCount("Help", R.drawable.menu_help));
            adapterItems.add(new LabeledCount("", 0));
            adapterItems.add(new LabeledCount("Log Out", R.drawable.help));
            adapterItems.add(new LabeledCount("", 0));


            // The list lives inside navigationView, so it is looked up there rather than on the
            // activity.
            RecyclerView listView = (RecyclerView) navigationView.findViewById(R.id.rv_sidemenu_items);
            SideMenuAdapter adapter = new SideMenuAdapter(adapterItems, this);
            listView.setHasFixedSize(true);
            listView.setLayoutManager(new LinearLayoutManager(this));
            listView.setAdapter(adapter);
        }


        // isFirstRun defaults to true, so the dialog shows on the first launch. The flag is
        // cleared right after the dialog is shown, whichever button is pressed later, and the
        // dialog cannot be dismissed without one.
        if (prefs.getBoolean("isFirstRun", true)) {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);

            dialogBuilder.setMessage("Would you like to Enable screen lock to secure your app");
            dialogBuilder.setTitle("Screen Lock");
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton("Allow", new ScreenLockDialogListener(0, this));
            dialogBuilder.setNegativeButton("Deny", new ScreenLockDialogListener(1, this));
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();

            // The buttons are read after show(), which is when the dialog creates them.
            View buttonbackground = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            View buttonbackground1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            // both buttons share the positive button's layout params
            LinearLayout.LayoutParams buttonLL = (LinearLayout.LayoutParams) buttonbackground.getLayoutParams();
            // Both buttons get the positive button's params object with weight 10, so they split
            // the row equally.
            buttonLL.weight = 10;
            buttonbackground.setLayoutParams(buttonLL);
            buttonbackground1.setLayoutParams(buttonLL);

            final SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isFirstRun", false);
            // Notifications are switched on in preferences on the first run, together with
            // clearing isFirstRun.
            editor.putBoolean("notifications", true);
            editor.apply();


        }

        fl_name.setOnClickListener(new DashboardClickListener(this, 0));

        // Called directly, once, to lift the navigation view above its siblings at startup. It is
        // not registered as a drawer callback.
        onDrawerOpened(drawerLayout);
        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            String version1 = "Ver " + versionName;
            // The label is "Ver " followed by the package's versionName. If the lookup fails, the
            // stack trace is printed and the view keeps its layout text.
            version.setText(version1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The listener is registered before the update info is requested, so install states that
        // follow the check are delivered.
        appUpdateManager.registerListener(installStateListener);

        // The task completes asynchronously. Only a success listener is attached, so a failed
        // lookup has no effect here.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // AppUpdateCallback is built with 1 here and with 0 in onResume. Both run on the main
        // thread.
        AppUpdateCallback updateCallback = new AppUpdateCallback(this, 1);
        // queue the success listener on the task
        appUpdateInfoTask.addOnSuccessListener(updateCallback);
    }

    /** The first letter of the trimmed text, upper-cased; empty text gives none. */
    static String initialOf(String text) {
        // A null argument throws at trim, so callers must pass non-null name parts.
        String trimmed = text.trim();
        return trimmed.isEmpty() ? "" : trimmed.substring(0, 1).toUpperCase();
    }

    public void onDrawerOpened(View drawerView) {
        // move navigation view to top of the view hierarchy
        navigationView.bringToFront();
        // requestLayout after bringToFront makes the parent lay out its children again in the new
        // order.
        navigationView.requestLayout();
    }


    @SuppressLint("InlinedApi")
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("1", "1");
        Log.e("grantresults", grantResults + "");
        // Check if the permission request was granted or denied
        if (requestCode == 10) {
            if (grantResults.length > 0
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showNotificationRationale();
            }

        }
    }

    /**
     * The No button uses NotificationDenyListener, whose onClick does nothing, so pressing No just
     * closes the dialog.
     */
    public final void showNotificationRationale() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        dialogBuilder.setMessage("MMG APP wants you to enable notification permissions to receive Notifications");
        dialogBuilder.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // ask for notification permission
                ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 10);
            }
        });
        dialogBuilder.setNegativeButton("No", new NotificationDenyListener());
        dialogBuilder.create().show();
    }


    /**
     * Used by screens that are not toolbar fragments (the bill inputs form): puts the back arrow
     * on the toolbar the same way onError does for the others.
     */
    public final void refreshToolbar() {
        onError();
    }

    @Override
    public final void onError() {
        // Does nothing until onCreate has built the toggle. It hides the toggle indicator, shows
        // the white back arrow and makes the toolbar click pop the nav host's stack, and
        // onComplete reverses all of this.
        if (drawerToggle != null) {
            this.drawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.white_backarrow));
            // This handler takes the toolbar click over from the toggle until onComplete builds a
            // new toggle.
            toolbar.setNavigationOnClickListener(v -> Navigation.findNavController(DashboardActivity.this, R.id.nav_host_fragment).popBackStack());
        }
    }

    @Override
    public final void onResume() {
        // Adds a new DashboardLayoutListener to the drawer's view-tree observer on each resume.
        drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new DashboardLayoutListener(this));

        // Requests update info on every resume. It relies on onCreate having created
        // appUpdateManager, because this call has no null check.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        AppUpdateCallback updateCallback = new AppUpdateCallback(this, 0);
        // queue the success listener on the task
        appUpdateInfoTask.addOnSuccessListener(updateCallback);

        super.onResume();

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Measures the saved state by writing it to a parcel. Above 30 * 1024 = 30720 bytes the
        // whole bundle is cleared, including what the framework just wrote, so a later restore
        // starts empty.
        super.onSaveInstanceState(outState);
        try {
            Parcel refBundle = Parcel.obtain();
            try {
                refBundle.writeBundle(outState);

                if (refBundle.dataSize() > 30 * 1024) {
                    outState.clear();
                }
            } finally {
                // The parcel is recycled in finally, so it goes back to the pool even when
                // writeBundle throws.
                refBundle.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only onCreate registers the listener, so after a stop and restart without recreation,
        // install-state updates no longer reach this activity.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
