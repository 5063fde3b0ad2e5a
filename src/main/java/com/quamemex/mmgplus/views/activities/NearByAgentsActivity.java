/*
 * Shows a map with nearby agents as markers and as a list in a bottom sheet, with a detail sheet
 * for each agent. onCreate wires the views, then either requests fine-location permission or
 * checks location settings. It also loads merchant search suggestions, from preferences or from
 * the network. requestCurrentLocation takes one fix, centres the camera, resets the agent markers
 * and calls fetchAgents. fetchAgents posts a paged request and observes its result through a new
 * LiveData. map and boundsBuilder stay null until onMapReady; markers, currentLocation,
 * selectedAgent and photoUrls are shared across these steps.
 */
package com.quamemex.mmgplus.views.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.quamemex.mmgplus.DarkLightInitApplication;
import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.model.VendorLocationModel;

import app.transfer.DefaultViewModel;
import app.transfer.SuggestionItemClickListener;
import app.billpay.ui.AgentLocationAdapter;
import app.billpay.ui.AgentPhotosAdapter;
import app.billpay.ui.MerchantArrayAdapter;
import app.billpay.ui.StringCallback;
import app.biller.model.FetchConfigResponse;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.dialogs.ProgressDialogs;
import app.dialogs.VendorData;
import app.format.CurrencyFormatter;
import app.util.DialogUtils;
import app.handlers.ResponseHandler;
import app.network.callback.ApiRepository;
import app.network.callback.NearByAgentListCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonObject;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Passes itself to getMapAsync in onCreate. Its onResult, from StringCallback, opens the photo
 * viewer for the agent last shown in detail.
 */
public class NearByAgentsActivity extends BaseActivity
        implements OnMapReadyCallback, StringCallback {

    public ImageView backButton, searchButton;
    public ImageView currentLocationButton, clearButton;
    /**
     * Stays null until onMapReady, so code that adds markers or moves the camera needs the map to
     * be ready first.
     */
    public GoogleMap map;
    /**
     * Holds the latest fix from requestCurrentLocation. It is the start point of the directions
     * and share URLs. Zero coordinates in it are treated as having no position.
     */
    public Location currentLocation;
    public DefaultViewModel viewModel;
    public AgentLocationAdapter agentAdapter;
    /**
     * Only cityFilter gets an initial empty string. loginUser stays null until onCreate reads it
     * from the intent extras, and it is sent as "Login" in every agent request.
     */
    public String loginUser,cityFilter ="";
    public RecyclerView agentsList;
    public AutoCompleteTextView searchEditText;
    /**
     * Both 100 ms values apply only to the request used for the settings check in
     * startLocationUpdates; requestCurrentLocation uses its own 10 s / 3 s timing.
     */
    public final long intervalMillis = 100;
    public final long fastestIntervalMillis = 100;
    public FusedLocationProviderClient locationClient;
    /**
     * Created lazily by fetchAgents or onCreate and reused afterwards, so at most one progress
     * dialog instance exists.
     */
    public ProgressDialog progressDialog3 = null;
    public CoordinatorLayout bottomSheetContainer;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Page numbers start at 1. A page of exactly pageSize (20) items makes showAgents append a
     * footer row to the list.
     */
    public int pageNumber = 1;
    public final int pageSize = 20;
    public final ArrayList<VendorLocationModel> agents=new ArrayList<>();
    public TextView closestLabel;
    public VendorLocationModel selectedAgent;
    /**
     * Set by showAgentDetails and read by onResult, so it always refers to the agent whose detail
     * sheet was opened last.
     */
    public ArrayList<String> photoUrls;
    public ConstraintLayout shareLayout;
    public static final int NO_FLAGS = 0;
    /**
     * When false, showAgents sizes the sheet to half the screen and treats an empty page as "no
     * agents". When true, it uses one third of the screen and shows a "no more agents" dialog
     * instead.
     */
    public Boolean isPaging =false;
    /**
     * Holds only agent pins added by showAgents. The own-position pin is tracked separately in
     * ownLocationMarker, so clearing this list never removes it.
     */
    public final ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Created fresh in onMapReady; showAgents adds a marker position to it.
     */
    public LatLngBounds.Builder boundsBuilder;
    private Marker ownLocationMarker;

    /** Puts the own-position pin at the given options, replacing the one shown before. */
    public void showOwnLocation(GoogleMap googleMap, MarkerOptions options) {
        // Removing before adding keeps at most one own-position pin on the map.
        // requestCurrentLocation calls this twice per fix, and the second call replaces the first
        // pin.
        if (ownLocationMarker != null) {
            ownLocationMarker.remove();
        }
        ownLocationMarker = googleMap.addMarker(options);
    }

    /**
     * With nothing focused it falls back to the search field.
     */
    public static void showKeyboard(NearByAgentsActivity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.searchEditText, 0);
    }

    // Drops the marker from a point 100px above its position onto the marker
    public final void animateMarker(final Marker marker) {
        try {
            // The marker's current position is used both as the end of the motion and as the final
            // position set after the bounce.
            final LatLng finalPosition = marker.getPosition();
            // The no-argument Handler binds to the calling thread's looper, so the frames run on
            // the thread that calls this method.
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            final GoogleMap proj = map;
            // Fails with an exception when the map is not ready yet; the empty catch below then
            // skips the animation.
            proj.getClass();
            final Projection projection = proj.getProjection();
            final LatLng markerLatLng = marker.getPosition();
            Point startPoint;
            startPoint = projection.toScreenLocation(markerLatLng);
            // Projection works in screen pixels: the point is moved 100 px up, then converted back
            // to a LatLng. The height of the drop therefore follows the current zoom level.
            startPoint.offset(0, -100);
            final LatLng raisedLatLng;
            raisedLatLng = projection.fromScreenLocation(startPoint);
            final BounceInterpolator interpolator = new BounceInterpolator();
            // Posts the first frame immediately; MarkerAnimator reposts itself until the bounce
            // finishes.
            handler.post(new MarkerAnimator(start, interpolator, markerLatLng, raisedLatLng, marker, handler, finalPosition));
        } catch (Exception e) {

        }
    }


    /**
     * Does not subscribe to location updates itself. It only asks the settings client whether the
     * device's location settings can satisfy a high-accuracy request, and passes the result to
     * NearByAgentsCallback.
     */
    public final void startLocationUpdates() {
        // High accuracy (priority 100), waiting for an accurate first fix.
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, this.intervalMillis)
                .setMinUpdateIntervalMillis(this.fastestIntervalMillis)
                .setWaitForAccurateLocation(true)
                .build();
        final ArrayList<LocationRequest> p = new ArrayList<>();
        p.add(request);
        final SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        // LocationSettingsRequest.Builder takes a collection, so the single request is wrapped in
        // a list.
        final LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(p).build();
        final Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
        final NearByAgentsCallback callback = new NearByAgentsCallback(this);
        // The success listener is tied to this activity, so it is dropped when the activity stops.
        task.addOnSuccessListener(this, callback);
        // This is a second NearByAgentsCallback instance, separate from the success listener
        // above.
        task.addOnFailureListener(this, new NearByAgentsCallback(this));

    }

    public final void setupSearch(FetchConfigResponse configData) {
        // A null config leaves the search field without suggestions or listeners.
        if (configData != null) {
            ArrayList<String> items = new ArrayList<String>(configData.getMerchants());
            MerchantArrayAdapter adapter = new MerchantArrayAdapter(this, items);
            // A threshold of 1 makes merchant suggestions appear from the first typed character.
            searchEditText.setThreshold(1);
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.setAdapter(adapter);
            searchEditText.setOnItemClickListener(new SuggestionItemClickListener(4, this));
            searchEditText.addTextChangedListener(new NearByAgentsTextWatcher(this));

        }
    }

    public final void requestCurrentLocation() {
        // Every 10 s, at most every 3 s, high accuracy (priority 100).
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
                .setMinUpdateIntervalMillis(3000)
                .build();
        // The request is made only when both fine and coarse location are denied; having either
        // one is enough to go straight to the location fix below.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {

                // Request code 1 is the code that onRequestPermissionsResult and the rationale
                // dialog both use.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
            } else {
                startLocationUpdates();
            }
        } else {
            // Works as a one-time fix: the callback unregisters itself on its first delivery, so
            // each call of requestCurrentLocation handles at most one result.
            final LocationCallback callback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    final ArrayList< Marker> markers = NearByAgentsActivity.this.markers;
                    FusedLocationProviderClient locationClient2 = LocationServices.getFusedLocationProviderClient(NearByAgentsActivity.this.getApplicationContext());
                    locationClient2.removeLocationUpdates(this);
                    if (result != null) {
                        List<Location> locations = result.getLocations();
                        if (locations.size() > 0) {
                            // The list in a LocationResult runs from oldest to newest, so the last
                            // entry is the most recent fix.
                            double latitude = locations.get(locations.size() - 1).getLatitude();
                            double longitude = locations.get(locations.size() - 1).getLongitude();
                            currentLocation = new Location("providerNA");
                            currentLocation.setLongitude(longitude);
                            currentLocation.setLatitude(latitude);
                            GoogleMap activeMap = map;
                            if (activeMap != null) {
                                MarkerOptions markerOpt = new MarkerOptions();
                                markerOpt.position(new com.google.android.gms.maps.model.LatLng(latitude, longitude));
                                markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_iam_here));
                                showOwnLocation(activeMap, markerOpt);
                                GoogleMap activeMap2 = map;
                                LatLng latL = new LatLng(latitude, longitude);
                                GoogleMap activeMap3 = map;
                                activeMap3.getClass();
                                Float f = null;
                                f = activeMap3.getMaxZoomLevel();
                                // Zooms to five levels below the map's maximum; for example, a
                                // maximum of 21 gives zoom 16.
                                CameraUpdate location = CameraUpdateFactory.newLatLngZoom(latL, f - 5.0f);
                                activeMap2.getClass();
                                activeMap2.animateCamera(location);
                            }
                            // Clears any city filter, to match the empty city string passed to
                            // fetchAgents below.
                            cityFilter="";
                            if (map != null) {
                                try {
                                    // If removing one marker throws, the remaining markers stay on
                                    // the map, but the list is cleared anyway.
                                    for (Marker marker : markers) {
                                        marker.remove();
                                    }
                                } catch (Exception ignored) {

                                }
                                markers.clear();
                                GoogleMap activeMap4 = map;
                                MarkerOptions markerOpt2 = new MarkerOptions();
                                markerOpt2.position(new com.google.android.gms.maps.model.LatLng(latitude, longitude));
                                markerOpt2.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_iam_here));
                                // Adds the own pin again after the agent markers are cleared;
                                // showOwnLocation replaces the pin added above.
                                showOwnLocation(activeMap4, markerOpt2);

                            }
                                // A coordinate of exactly 0.0 counts as no fix, so no request is
                                // sent. The current pageNumber field is used as is; it is not
                                // reset to 1 here.
                                if (currentLocation != null && currentLocation.getLongitude() != 0.0 && currentLocation.getLatitude() != 0.0) {

                                    fetchAgents(currentLocation, pageNumber, pageSize, "",false);
                                }


                        }
                    }
                }
            };
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
            // The main looper makes location results arrive on the UI thread, which is required
            // because the callback changes the map and the views.
            Looper looper = Looper.getMainLooper();
            client.requestLocationUpdates(request, callback, looper);
        }
    }

    /**
     * With no network it only shows a status dialog. Otherwise it shows progress and builds a JSON
     * body with the login and coordinates. It enqueues a paged call and observes that call's
     * LiveData with AgentListObserver, passing along the city, page and search flag.
     */
    public final void fetchAgents(Location location, int pageNumber, int pageSize, String user,boolean isSearch) {
        if (NetworkState.isNetworkAvailable(DarkLightInitApplication.getInstance())) {
            AppUtils.getNormalizedCategory();
            try {
                if (progressDialog3 == null) {
                    progressDialog3 = ProgressDialogs.create(NearByAgentsActivity.this);
                }

                // No show when the dialog is already visible or the activity is finishing. Any
                // exception from creating or showing it is ignored, so the request still goes out.
                if (!progressDialog3.isShowing() && !isFinishing()) {
                    progressDialog3.show();
                }
            } catch (Exception ignored) {

            }
            DefaultViewModel defaultViewModel = this.viewModel;
            String loginUser = this.loginUser;
            // These getClass() calls act as null checks: they throw if the view model or
            // repository instance is null.
            defaultViewModel.getClass();

            ApiRepository instance = ApiRepository.getInstance();
            instance.getClass();
            // Each call gets a new LiveData, so observers from earlier pages never receive this
            // page's result.
            final MutableLiveData mSingleLiveEvent = new MutableLiveData<>();
            JsonObject parmObj = DialogUtils.jsonOf("API-Key", "YOUR_API_KEY", "Secret-Key", "YOUR_SECRET_KEY");
            parmObj.addProperty("Channel", "Android");
            parmObj.addProperty("Login", loginUser);
            // With an empty city string only the coordinates are sent; a non-empty string adds it
            // as "City" next to the same coordinates.
            if (location != null && user.equalsIgnoreCase("")) {
                Double latitude = location.getLatitude();
                parmObj.addProperty("Latitude", latitude);
                Double longitude = location.getLongitude();
                parmObj.addProperty("Longitude", longitude);

            } else {
                parmObj.addProperty("City", user);
                Double latitude = location.getLatitude();
                parmObj.addProperty("Latitude", latitude);
                Double longitude = location.getLongitude();
                parmObj.addProperty("Longitude", longitude);
            }
            // Page number and page size go to the call as separate arguments, not in the JSON
            // body.
            instance.api.getNearbyAgents(CurrencyFormatter.getPrimaryHeader(), CurrencyFormatter.getSecondaryHeader(), parmObj, pageNumber, pageSize).enqueue(new NearByAgentListCallback(mSingleLiveEvent, this));

            // The activity is the lifecycle owner, so the observer is removed automatically when
            // the activity is destroyed.
            mSingleLiveEvent.observe(this, new AgentListObserver(NearByAgentsActivity.this, user, pageNumber,isSearch));
        } else {
            synchronized (AppHelper.class) {
            }
            // With no network nothing is requested, and only this failure dialog is shown.
            AppHelper.INSTANCE.showStatusDialog(this, "No Internet Connection", "Please check your connection and try again.", "fail");
        }
    }

    /**
     * Integer division of the screen height; for example, 2401 px gives a 1200 px sheet. The cast
     * assumes the sheet sits directly inside a CoordinatorLayout.
     */
    public final void setBottomSheetHalfHeight() {

        RelativeLayout bottomSheet = findViewById(R.id.bottomSheet);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels / 2;

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        layoutParams.height = height;
        bottomSheet.setLayoutParams(layoutParams);
    }

    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view it passes the window token of a new View that is not attached to
        // any window.
        inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? new View(this).getWindowToken() : getCurrentFocus().getWindowToken(), 0);
    }

    public final void openDirections(String latitude, String longitude) {
        try {
            // saddr is the last fix and daddr is the agent's coordinates as given; the same URL
            // form is used in the share text in showAgentDetails.
            Uri gmmIntentUri = Uri.parse("http://maps.google.com/?saddr=" + currentLocation.getLatitude() + ","
                    + currentLocation.getLongitude() + "&daddr=" + latitude + "," + longitude);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Limiting the intent to the Google Maps package means startActivity throws when that
            // app is absent; the catch then shows a toast of the exception message, if it has one.
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);

        } catch (Exception e) {
            if (e.getMessage() != null) {
                Toast.makeText(NearByAgentsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Any other result shows the rationale dialog.
        if (2 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                requestCurrentLocation();
            } else {

                showLocationPermissionRationale();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_near_by_agents);
        // The provider ties the view model to this activity, so the same DefaultViewModel instance
        // is returned across configuration changes.
        viewModel = new ViewModelProvider(this).get(DefaultViewModel.class);
        backButton = findViewById(R.id.backImg);
        searchEditText = findViewById(R.id.et_transactionId);
        currentLocationButton = findViewById(R.id.iv_currentloc);
        clearButton = findViewById(R.id.iv_clear);
        ConstraintLayout constraintLayout = findViewById(R.id.cl_main);
        agentsList = findViewById(R.id.rv_agents);
        if (getIntent() != null) {
            // The login comes from the "USR_CHK_LOGIN" extra and is later sent with every agent
            // request.
            loginUser = getIntent().getExtras().getString("USR_CHK_LOGIN");
        }
        ProgressBar progressCircular = findViewById(R.id.progress_circular);
        bottomSheetContainer = findViewById(R.id.cl_bottom);
        searchButton = findViewById(R.id.iv_search);
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Until onMapReady(...) runs, map and boundsBuilder stay null.
        fragment.getMapAsync(this);

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        backButton.setOnClickListener(new NearByAgentsCloseListener(this));
        clearButton.setOnClickListener(new NearByAgentsClearSearchListener(this));
        currentLocationButton.setOnClickListener(new NearByAgentsLocateListener(this));
        searchButton.setOnClickListener(new NearByAgentsSearchListener(this));

        // Without fine location, the permission prompt uses code 1 and the flow continues in
        // onRequestPermissionsResult. With it, the settings check starts immediately.
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
        } else {
            startLocationUpdates();
        }
        if (NetworkState.isNetworkAvailable(this)) {
            Gson gson = AppUtils.getGson();
            // Gson returns null for a null JSON string, so a missing "picklistData" entry leads to
            // the network fetch below.
            FetchConfigResponse configData = gson.fromJson(PrefsManager.getInstance().getString("picklistData"), FetchConfigResponse.class);
            if (configData == null) {
                if (progressDialog3 == null) {
                    progressDialog3 = ProgressDialogs.create(NearByAgentsActivity.this);
                }
                progressDialog3.show();
                viewModel.getClass();
                // The fetched config is handled by ResponseHandler with code 21. The cached branch
                // instead calls setupSearch directly.
                ApiRepository.getInstance().fetchConfig(this).observe(this, new ResponseHandler(21, this, gson));
            } else {
                setupSearch(configData);
            }

        } else {
            synchronized (AppHelper.class) {
            }
            AppHelper.INSTANCE.showStatusDialog(this, "No Internet Connection", "Please check your connection and try again.", "fail");
        }

    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // An empty result array means the request was interrupted, and nothing happens in that
        // case.
        if (i == 1 && iArr.length > 0) {
            // Only the first entry is checked, which matches the single fine-location permission
            // requested with code 1.
            if (iArr[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // True means the user denied the permission but can still be asked, so the
                // rationale dialog appears. False after a permanent denial hides the bottom sheet
                // and shows a toast instead.
                if (shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {

                    showLocationPermissionRationale();
                } else {
                    bottomSheetContainer.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.txt_access_location_denied, Toast.LENGTH_SHORT).show();
                }
            } else {
                bottomSheetContainer.setVisibility(View.GONE);
                Toast.makeText(this, R.string.txt_access_location_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Only stores the map and a new bounds builder; pins appear later, when location and agent
        // results arrive and find the map non-null.
        this.map = googleMap;
        boundsBuilder = new LatLngBounds.Builder();

    }

    public final void showLocationPermissionRationale() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(NearByAgentsActivity.this, R.style.MyDialogTheme);
        builder.setMessage("This app needs you to allow Location permissions to access NearBy Agents Locations.");
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String[] strArr = {"android.permission.ACCESS_FINE_LOCATION"};
                // "Yes" asks again with code 1, which brings the flow back to
                // onRequestPermissionsResult; "No" closes the activity.
                ActivityCompat.requestPermissions(NearByAgentsActivity.this, strArr, 1);

            }
        };
        builder.setPositiveButton("Yes", positiveListener);
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        };
        builder.setNegativeButton("No", negativeListener);
        builder.create().show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-enables the share row, which its click handler disables before opening the share
        // chooser, so it works again after returning from the chooser.
        if (shareLayout != null)
            shareLayout.setEnabled(true);
    }

    /**
     * Stores the agent for onResult, collapses the main sheet (state 4 is collapsed) and opens a
     * separate detail sheet expanded (state 3).
     */
    public final void showAgentDetails(VendorLocationModel item) {
        selectedAgent = item;
        bottomSheetBehavior.setState(4);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(NearByAgentsActivity.this);
        bottomSheetDialog.getBehavior().setState(3);
        bottomSheetDialog.setContentView(R.layout.item_agent_store);
        NestedScrollView scrollView = bottomSheetDialog.findViewById(R.id.scrollView);
        TextView tvAgentName = bottomSheetDialog.findViewById(R.id.txt_name);
        TextView tvAddress = bottomSheetDialog.findViewById(R.id.tv_address);
        TextView tvStatus = bottomSheetDialog.findViewById(R.id.tv_shop_status);
        TextView tvDistance = bottomSheetDialog.findViewById(R.id.tv_distance);
        TextView tvTimingHeading = bottomSheetDialog.findViewById(R.id.txt_timingheading);
        TextView tvMon = bottomSheetDialog.findViewById(R.id.txt_mon);
        TextView tvMondTextType = bottomSheetDialog.findViewById(R.id.txt_montext);
        TextView tvTue = bottomSheetDialog.findViewById(R.id.txt_tue);
        TextView tvTheTextType = bottomSheetDialog.findViewById(R.id.txt_tuetext);
        TextView tvWed = bottomSheetDialog.findViewById(R.id.txt_wed);
        TextView tvWedTextType = bottomSheetDialog.findViewById(R.id.txt_wedtext);
        TextView tvThu = bottomSheetDialog.findViewById(R.id.txt_thu);
        TextView tvThuTextType = bottomSheetDialog.findViewById(R.id.txt_thutext);
        TextView tvFri = bottomSheetDialog.findViewById(R.id.txt_fri);
        TextView tvFriTextType = bottomSheetDialog.findViewById(R.id.txt_fritext);
        TextView tvSat = bottomSheetDialog.findViewById(R.id.txt_sat);
        TextView tvSatTextType = bottomSheetDialog.findViewById(R.id.txt_sattext);
        TextView tvSun = bottomSheetDialog.findViewById(R.id.txt_sun);
        TextView tvSunTextType   = bottomSheetDialog.findViewById(R.id.txt_suntext);
        tvMondTextType.setText(item.getHours().getMonday());
        tvTheTextType.setText(item.getHours().getTuesday());
        tvWedTextType.setText(item.getHours().getWednesday());
        tvThuTextType.setText(item.getHours().getThursday());
        tvFriTextType.setText(item.getHours().getFriday());
        tvSatTextType.setText(item.getHours().getSaturday());
        tvSunTextType.setText(item.getHours().getSunday());
        TextView tvPhoneNumber = bottomSheetDialog.findViewById(R.id.tv_phone);
        TextView tvNoPhotos = bottomSheetDialog.findViewById(R.id.txt_nophotos);
        ImageView copyImage = bottomSheetDialog.findViewById(R.id.img_copy);
        ImageView close = bottomSheetDialog.findViewById(R.id.img_close);
        RecyclerView mPhotos = bottomSheetDialog.findViewById(R.id.rv_agents);
        ConstraintLayout clDirections = bottomSheetDialog.findViewById(R.id.cl_directions);
        ConstraintLayout clTimingData = bottomSheetDialog.findViewById(R.id.cl_timingdata);

        TextView tvDirections = bottomSheetDialog.findViewById(R.id.btn_directions);
        // The directions button and the directions row open the same external route.
        tvDirections.setOnClickListener(view -> {
            String latitude = item.getLatitude();
            String longitude = item.getLongitute();
            openDirections(latitude, longitude);
        });

        shareLayout = bottomSheetDialog.findViewById(R.id.cl_share);
        clDirections.setOnClickListener(view -> {
            String latitude = item.getLatitude();
            String longitude = item.getLongitute();
            openDirections(latitude, longitude);
        });

        // Disabling the row before starting the chooser blocks repeated taps. It is enabled again
        // if launching fails, or in onResume.
        shareLayout.setOnClickListener(view -> {
            shareLayout.setEnabled(false);
            try {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The share text uses the phone number as displayed, with its formatting, plus the
                // same route URL that openDirections builds.
                share.putExtra(Intent.EXTRA_TEXT, "Here are directions to PocketPay agent " + item.getName() + "," + "\n" + item.getAddress() +
                        "," +"\n" + tvPhoneNumber.getText().toString() + "," +"\n"+ "http://maps.google.com/?saddr=" + currentLocation.getLatitude() + ","
                        + currentLocation.getLongitude() + "&daddr=" + item.getLatitude() + "," + item.getLongitute());
                startActivity(Intent.createChooser(share, "Share via"));
            } catch (Exception ex) {
                shareLayout.setEnabled(true);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.cancel();
                hideKeyboard();
            }
        });
        ConstraintLayout clphotos = bottomSheetDialog.findViewById(R.id.cl_photo);
        ConstraintLayout clphotositem = bottomSheetDialog.findViewById(R.id.cl_photo_item);
        ConstraintLayout clphoneNumber = bottomSheetDialog.findViewById(R.id.cl_phone);
        View viewline = bottomSheetDialog.findViewById(R.id.viewline);
        tvAgentName.setText(item.getName());
        tvAddress.setText(item.getAddress());
        tvDistance.setText(item.getDistance() + "  Mile(s)");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String black = item.getStatus();
        SpannableString str = new SpannableString(black);
        // Status colour is chosen case-insensitively: "open" is green_dark, "closed" is
        // keypad_number, and any other value is bill_type.
        if (black.equalsIgnoreCase("open")) {
            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(NearByAgentsActivity.this, R.color.green_dark)), 0, black.length(), 0);
        } else if (black.equalsIgnoreCase("closed")) {
            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(NearByAgentsActivity.this, R.color.keypad_number)), 0, black.length(), 0);
        } else {
            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(NearByAgentsActivity.this, R.color.bill_type)), 0, black.length(), 0);
        }
        builder.append(str);
        // Round-trips the hours through JSON only to test whether any field is present. Gson drops
        // null fields by default, so hours with every day null serialize to "{}" and the timing
        // section is hidden.
        final String hoursJson = new Gson().toJson(item.getHours());
        JSONObject jObject = null;
        Boolean isHoursAvailable = false;
        try {
            jObject = new JSONObject(hoursJson);

            Iterator<?> keys = jObject.keys();

            // The loop body breaks at once, so this only tests whether there is at least one key.
            while (keys.hasNext()) {
                isHoursAvailable = true;
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isHoursAvailable) {
            tvTimingHeading.setVisibility(View.VISIBLE);
            clTimingData.setVisibility(View.VISIBLE);
        } else {
            tvTimingHeading.setVisibility(View.GONE);
            clTimingData.setVisibility(View.GONE);
        }
        tvStatus.setText(builder, TextView.BufferType.SPANNABLE);
        if (item.getContact() != null && !item.getContact().isEmpty()) {
            // With at least 7 characters only the first 7 are used. For example, "6001234"
            // becomes "(592) 600-1234". Shorter values are shown as they are.
            tvPhoneNumber.setText(item.getContact().length() >= 7 ? "(592) " + item.getContact().substring(0, 3) + "-" + item.getContact().substring(3, 7) : item.getContact());
            clphoneNumber.setVisibility(View.VISIBLE);
            tvPhoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // The dialer receives the displayed text, so a formatted number such as
                        // "(592) 600-1234" goes into the tel: URI as it is.
                        intent.setData(Uri.parse("tel:" + tvPhoneNumber.getText().toString()));
                        startActivity(intent);

                    } catch (Exception e) {
                    }
                }
            });

        } else {
            clphoneNumber.setVisibility(View.GONE);
        }
        // With no images the photo section stays visible but shows only the "no photos" label.
        if (item.getImages() != null && item.getImages().size() > 0) {
            mPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            photoUrls = item.getImages();
            mPhotos.setAdapter(new AgentPhotosAdapter(NearByAgentsActivity.this, photoUrls, new NearByAgentsCallback(NearByAgentsActivity.this)));

            clphotos.setVisibility(View.VISIBLE);
            tvNoPhotos.setVisibility(View.GONE);
            clphotositem.setVisibility(View.VISIBLE);
        } else {
            clphotos.setVisibility(View.VISIBLE);
            tvNoPhotos.setVisibility(View.VISIBLE);
            clphotositem.setVisibility(View.GONE);
        }
        bottomSheetDialog.show();
    }

    public final void setBottomSheetOneThirdHeight() {

        RelativeLayout bottomSheet = findViewById(R.id.bottomSheet);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // One third of the screen height by integer division; for example, 2400 px gives 800 px.
        // showAgents uses this height while paging.
        int height = metrics.heightPixels / 3;

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        layoutParams.height = height;
        bottomSheet.setLayoutParams(layoutParams);
    }

    /**
     * agentMap is the full list backing the adapter; the agentsList parameter is the newly
     * received page. The parameter hides the RecyclerView field of the same name, which is reached
     * through this.agentsList.
     */
    public final void showAgents(final ArrayList<VendorLocationModel> agentMap, List<VendorLocationModel> agentsList,boolean isSearch) {
        RelativeLayout bottomSheet = findViewById(R.id.bottomSheet);
        if(!isPaging){
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels / 2;

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = height;

            bottomSheet.setLayoutParams(layoutParams);
        }
        else {
            setBottomSheetOneThirdHeight();
        }
        closestLabel = findViewById(R.id.txt_closest);
        TextView noAgents = findViewById(R.id.txt_noagents);
        // The behavior is looked up again on each call and is shared with showAgentDetails and the
        // listeners registered below.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        final ImageView openImage = findViewById(R.id.img_open);
        hideKeyboard();
        ArrayList<Marker> mAgentMarkers = markers;
        if (agentsList != null && agentsList.size() != 0) {
            try {
                // Removes any footer row left by an earlier page, so after this call agentMap
                // holds at most one footer.
                Iterator<VendorLocationModel> it2 = agentMap.iterator();
                while (it2.hasNext()) {
                    VendorLocationModel entry = it2.next();
                    if (entry.getListType() != null && entry.getListType().equals(VendorLocationModel.ListType.TWO_ITEM_FOOTER)) {
                        it2.remove();
                    }
                }
                for (VendorLocationModel x: agentsList){
                    x.setListType(VendorLocationModel.ListType.ONE_ITEM_LIST);
                    // Coordinates arrive as strings. A value that cannot be parsed throws, and the
                    // outer catch then skips the remaining markers and the adapter update.
                    LatLng currentLocation = new LatLng(Double.valueOf(x.getLatitude()), Double.valueOf(x.getLongitute()));
                    MarkerOptions markerOpt = new MarkerOptions();
                    GoogleMap activeMap = map;
                    markerOpt.position(currentLocation);
                    markerOpt.title(x.getName());
                    markerOpt.snippet(x.getAddress());
                    markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_new));
                    Marker marker = activeMap.addMarker(markerOpt);
                    mAgentMarkers.add(marker);
                    GoogleMap marker2 = map;
                    // GoogleMap keeps a single marker-click listener, so setting it again for each
                    // marker replaces it with an equivalent one.
                    NearByAgentsMapCallback markerClickCallback =new NearByAgentsMapCallback(NearByAgentsActivity.this);
                    marker2.setOnMarkerClickListener(markerClickCallback);
                }

                // Only the first stored marker's position is added to the bounds builder.
                boundsBuilder.include(mAgentMarkers.get(0).getPosition());


                LatLngBounds.Builder location = boundsBuilder;
                LatLngBounds latLngBounds = null;
                latLngBounds = location.build();
                // The count is taken before the new footer is added; for example, 20 agents show
                // "Closest 20 Agents", and the list then holds 21 entries.
                closestLabel.setText("Closest " + agentMap.size() + " Agents");

                // A full page gets a TWO_ITEM_FOOTER row; a shorter page, for example 13 items,
                // gets none.
                if (agentsList.size() == pageSize) {
                    VendorLocationModel vendorLocationModel = new VendorLocationModel();
                    vendorLocationModel.setListType(VendorLocationModel.ListType.TWO_ITEM_FOOTER);
                    agentMap.add(vendorLocationModel);
                }
                // The first result creates the adapter with agentMap itself; later results reuse
                // that adapter.
                if (agentAdapter == null) {
                    AgentLocationAdapter agentAdapter3 = new AgentLocationAdapter(NearByAgentsActivity.this, agentMap, NearByAgentsActivity.this);
                    agentAdapter = agentAdapter3;
                    this.agentsList.setAdapter(agentAdapter3);
                } else {
                     if(isSearch){
                         agentAdapter.selectedPosition=-1;
                     }
                    // If the adapter already has items, it gets a new copy of agentMap, so later
                    // changes to agentMap stay unseen until the next call. Otherwise it shares
                    // agentMap directly.
                    if (agentAdapter.items != null) {
                        ArrayList list = new ArrayList();
                        agentAdapter.items = list;
                        list.addAll(agentMap);
                    } else {
                        agentAdapter.items = agentMap;
                    }

                    agentAdapter.notifyDataSetChanged();
                    agentAdapter.notifyDataSetChanged();


                }
            } catch (Exception ignored) {
            }
            this.agentsList.setVisibility(View.VISIBLE);
            noAgents.setVisibility(View.GONE);
        } else {
            // An empty first result clears the list and every agent pin, restores the own pin and
            // collapses the sheet. An empty page while paging only shows the "no more agents"
            // dialog.
            if(!isPaging) {
                closestLabel.setText("Closest 0 Agents");

                this.agentsList.setVisibility(View.GONE);
                noAgents.setVisibility(View.VISIBLE);
                agentMap.clear();

                try {
                    for(Marker mark:mAgentMarkers){
                        mark.remove();
                    }
                }
                catch (Exception e){

                }
                mAgentMarkers.clear();
                if (currentLocation != null && currentLocation.getLongitude() != 0.0 && currentLocation.getLatitude() != 0.0) {
                        GoogleMap activeMap4 = map;
                        MarkerOptions markerOpt2 = new MarkerOptions();
                markerOpt2.position(new com.google.android.gms.maps.model.LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                markerOpt2.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_iam_here));
                showOwnLocation(activeMap4, markerOpt2);
                    }

                bottomSheetBehavior.setState(4);
                openImage.setImageResource(R.drawable.ic_down_arrow);
            }
            else {
                synchronized (AppHelper.class) {
                }
                AppHelper.INSTANCE.showStatusDialog(this, "ERROR", getString(R.string.txt_no_more_agents_found), "fail");
            }
            // The clear button is enabled again only when a page comes back empty.
            clearButton.setEnabled(true);
        }
        // Returning false lets the field's normal touch handling, such as focus and cursor
        // placement, run after the keyboard is requested. The listener is registered again on
        // every call, replacing the previous one.
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                showKeyboard(NearByAgentsActivity.this);
                return false;
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focusing the search field collapses the sheet, which keeps the field and
                // keyboard clear of the list.
                if (hasFocus) {
                    openImage.setImageResource(R.drawable.ic_down_arrow);
                    showKeyboard(NearByAgentsActivity.this);
                    bottomSheetBehavior.setState(4);
                }
            }
        });
        openImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Toggles the sheet between expanded (3), resized to half the screen first, and
                // collapsed (4); the arrow icon follows the state.
                if (bottomSheetBehavior.getState() == 3) {
                    openImage.setImageResource(R.drawable.ic_down_arrow);
                    bottomSheetBehavior.setState(4);
                } else {
                    setBottomSheetHalfHeight();
                    bottomSheetBehavior.setState(3);
                    openImage.setImageResource(R.drawable.ic_uparrow);
                }
            }
        });
        BottomSheetBehavior behavior = bottomSheetBehavior;
        BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int i) {

                // BottomSheetBehavior states: 1 dragging and 2 settling are ignored. 3 expanded
                // locks the search field and hides the keyboard. 4 collapsed restores the keyboard
                // only if the field still has focus. 5 hidden locks the field.
                switch (i) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        setBottomSheetHalfHeight();
                        searchEditText.setFocusable(false);
                        searchEditText.setFocusableInTouchMode(false);
                        openImage.setImageResource(R.drawable.ic_uparrow);
                        hideKeyboard();
                        break;
                    case 4:

                    openImage.setImageResource(R.drawable.ic_down_arrow);
                    if (searchEditText.hasFocus()) {
                        showKeyboard(NearByAgentsActivity.this);

                    } else {
                        searchEditText.setFocusable(false);
                        searchEditText.setFocusableInTouchMode(false);
                    }
                    break;
                    case 5:

                        searchEditText.setFocusable(false);
                        searchEditText.setFocusableInTouchMode(false);
                    break;
                }
            }
        };
        // Replaces every registered bottom sheet callback with this one. showAgents runs once per
        // result page, so this keeps exactly one callback instead of adding one per page.
        behavior.setBottomSheetCallback(sheetCallback);
    }

    @Override
    public final void onResult(String name) {
        try {
            VendorData data = VendorData.INSTANCE;
            data.name = name;
            data.tags = photoUrls;
            data.location = selectedAgent;
            Intent intent = new Intent(NearByAgentsActivity.this, ImageScrollActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            // Failures only show a toast, and only when the exception carries a message.
            if (e.getMessage() != null) {
                Toast.makeText(NearByAgentsActivity.this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
