/*
 * Builds the bill-payment input screen from a biller catalogue that was saved earlier as JSON in
 * preferences, using the category, biller and service indices passed in the fragment arguments.
 * onCreateView inflates the layout and hands the binding to a PayBillsPresenter, which then holds
 * all screen state: flags, indices, the parsed catalogue, the current input view and the
 * extra-parameter list. For each input field the selected service defines, the code inflates a row
 * and shows either a typed EditText or a spinner, then prefills it from a favourite, a passed
 * value or an account name. The click, spinner and checkbox listeners all get that same presenter,
 * so later steps read the values set here.
 */
package com.quamemex.mmgplus.views.fragments;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HomeBinding;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quamemex.mmgplus.R;

import androidx.appcompat.app.AppCompatActivity;

import com.quamemex.mmgplus.views.activities.DashboardActivity;
import app.dialogs.PrefsManager;

import app.transfer.ClickHandler;
import app.transfer.ChoiceChangeListener;
import app.transfer.PayBillsPresenter;
import app.transfer.SubmitClickListener;
import app.transfer.SearchClickListener;
import app.transfer.FeeSelectListener;
import app.transfer.SendClickListener;

import app.biller.model.BillerResponse;

import app.format.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

import app.screens.PanelVisibilityListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Fragment that lays out bill-payment inputs for one service; all of its work happens in
 * onCreateView, and the screen state lives on the presenter it creates.
 */
public class PayBills_InputsFragment extends Fragment {
    /**
     * Back arrow found in the host activity's toolbar; it stays null if the toolbar setup below
     * throws before this assignment.
     */
    public ImageView backImage;
    /**
     * Title view in the host activity's toolbar; it is null-checked before use because the
     * activity layout may lack it.
     */
    public TextView toolbarTitle;


    public static final int DEFAULT_POSITION = 0;

    /**
     * Inflates the layout, configures the lists and the toolbar, and fills the inputs only when
     * arguments exist and a catalogue parses. The panel-toggle listeners at the end are attached
     * in every case, and the returned root is always the inflated binding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        HomeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_bills, container, false);
        // The presenter gets the binding and this fragment, and every listener created below
        // shares this single instance.
        PayBillsPresenter presenter = new PayBillsPresenter(binding, PayBills_InputsFragment.this);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        // The progress bar starts hidden; nothing in this method shows it again.
        binding.progressBar.setVisibility(View.GONE);
        binding.firstList.setHasFixedSize(true);
        // The first list is a four-column grid; the other two lists are single-column, and all
        // three are hidden later once a catalogue has loaded.
        binding.firstList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        binding.fourthList.setLayoutManager(mLayoutManager);
        RecyclerView.LayoutManager mLayout = new LinearLayoutManager(getActivity());
        binding.thirdList.setLayoutManager(mLayout);
        // Any failure here, such as a host activity that is not a DashboardActivity or a missing
        // view, is caught and ignored so the rest of the screen still builds. The catch also
        // covers a null backImage at the listener line.
        try {
            ((DashboardActivity) getActivity()).refreshToolbar();
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            toolbarTitle = getActivity().findViewById(R.id.tv_toolbarTitle);
            backImage = getActivity().findViewById(R.id.backImg);
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            // The toolbar is installed as the action bar with its built-in title off, so the
            // custom title view shows the text instead.
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            String title = "Pay Bills".toUpperCase();
            ((DashboardActivity) getActivity()).refreshToolbar();
            if (toolbarTitle != null) {
                toolbarTitle.setText(title);
            }
            // Back clicks go to a ClickHandler built with code 13 and this fragment.
            backImage.setOnClickListener(new ClickHandler(13, PayBills_InputsFragment.this));
        } catch (Exception e) {
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            int categoryIndex;
            int itemIndex;
            int billerIndex;
            String accountName;
            // The FROM_AUTOPAY flag picks which stored catalogue is parsed; a missing key reads as
            // false.
            presenter.autoPayPending = bundle.getBoolean("FROM_AUTOPAY");
            if (!presenter.autoPayPending) {
                String url = PrefsManager.getInstance().getString("billersData");
                // Gson returns null for a null string, and a null catalogue skips the whole setup
                // block below.
                presenter.billData = new Gson().fromJson(url, BillerResponse.class);

            } else {
                String url = PrefsManager.getInstance().getString("billersDataAutoPay");
                presenter.billData = new Gson().fromJson(url, BillerResponse.class);
            }
            BillerResponse billData = presenter.billData;
            if (billData != null) {
                // These keys must be read exactly as spelled here. The three indices default to 0
                // when absent and must be in range for every nested lookup below.
                presenter.categoryIndex = bundle.getInt("billerPostion");
                presenter.billerIndex = bundle.getInt("subBillerPostion");
                presenter.itemIndex = bundle.getInt("servicePosition");
                presenter.pendingSave = bundle.getBoolean("fromQuickPay");
                presenter.quickPay = bundle.getBoolean("alreadyFav");
                // The flag is read only when the key is present, so otherwise isConfirmed keeps
                // the value the presenter already holds.
                if(bundle.containsKey("fromnewfeautres")){
                    presenter.isConfirmed = bundle.getBoolean("fromnewfeautres",false);
                }
                // INPUT_VALUE prefills every text input later, and INPUT_AMOUNT prefills the
                // amount box.
                presenter.accountName = bundle.getString("INPUT_VALUE");
                presenter.customerRef = bundle.getString("INPUT_AMOUNT");
                String amount = bundle.getString("amount");
                // When an amount was passed in, it is formatted and stored as the note, formatted
                // again into the amount box, and the toolbar title is reset. The stored note is
                // reused when a favourite's spinner option is matched.
                if (amount != null) {
                    presenter.note = bundle.getString("amount");
                    String am = CurrencyFormatter.format(presenter.note);
                    presenter.note = am;
                    presenter.viewBinding.amountInput.setText(CurrencyFormatter.format(am));
                    Toolbar toolbar = presenter.fragment.getActivity().findViewById(R.id.toolbar);
                    ((TextView) toolbar.findViewById(R.id.tv_toolbarTitle)).setText("Pay Bills".toUpperCase());
                }
                // A non-empty INPUT_AMOUNT replaces whatever the amount branch above wrote into
                // the amount box.
                if (presenter.customerRef != null && presenter.customerRef.length() > 0) {
                    presenter.viewBinding.amountInput.setText(presenter.customerRef);
                }

                // seventhLayout shows only when neither fromQuickPay nor FROM_AUTOPAY is true. For
                // example, pendingSave=false and autoPayPending=true hides it.
                if (!presenter.pendingSave) {
                    if (!presenter.autoPayPending)
                        presenter.viewBinding.seventhLayout.setVisibility(View.VISIBLE);
                    else
                        presenter.viewBinding.seventhLayout.setVisibility(View.GONE);
                } else {
                    presenter.viewBinding.seventhLayout.setVisibility(View.GONE);
                }
                // The values are copied into locals so the long lookups below stay shorter;
                // billData is reassigned to the same presenter value.
                categoryIndex = presenter.categoryIndex;
                billerIndex = presenter.billerIndex;
                itemIndex = presenter.itemIndex;
                accountName = presenter.accountName;
                billData = presenter.billData;
                // With a service already chosen, the three selection lists are hidden and the
                // details section is shown.
                presenter.viewBinding.firstList.setVisibility(View.GONE);
                presenter.viewBinding.fourthList.setVisibility(View.GONE);
                presenter.viewBinding.thirdList.setVisibility(View.GONE);

                presenter.viewBinding.fifthLayout.setVisibility(View.VISIBLE);
                presenter.viewBinding.labelText9.setVisibility(View.GONE);
                presenter.viewBinding.labelText11.setVisibility(View.GONE);
                presenter.viewBinding.thirdIcon.setVisibility(View.GONE);
                presenter.viewBinding.labelText10.setVisibility(View.GONE);
                presenter.viewBinding.labelText2.setVisibility(View.GONE);
                TextView tv = presenter.viewBinding.labelText5;
                tv.setVisibility(View.VISIBLE);
                TextView serviceTv = presenter.viewBinding.labelText7;
                serviceTv.setVisibility(View.VISIBLE);
                // For an agent user the masked input is shown and the amount box's IME action
                // becomes Next. userCategory must be non-null here.
                if (presenter.userCategory.equalsIgnoreCase("agent")) {
                    presenter.viewBinding.maskedInput.setVisibility(View.VISIBLE);
                    presenter.viewBinding.amountInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }

                /**Getting dynamic controls**/
                presenter.extraParams = new JSONArray();

                // The fragment's inflater is used, with a fallback to one built from the context.
                LayoutInflater mInflater = presenter.fragment.getLayoutInflater();
                if (mInflater == null) {
                    mInflater = LayoutInflater.from(presenter.fragment.getContext());
                }
                View dynamic_layout;
                // The biller name is upper-cased into one label and the service name goes into the
                // other. The service name also becomes fieldMask, which the price and fee checks
                // below read.
                tv.setText(billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getName().toUpperCase());
                serviceTv.setText(billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().get(itemIndex).getName());
                presenter.fieldMask = serviceTv.getText().toString();
                // Only when no amount was passed: for the one biller whose upper-cased name is
                // checked here, the price after "$" in the service name is placed in the amount
                // box and the box is locked. For example, "Call credit $1,000" splits to "1,000",
                // the comma is removed to give "1000", and that is formatted.
                if (bundle.getString("amount") == null) {
                    if (presenter.fieldMask.contains("$")) {
                        if (presenter.viewBinding.labelText5.getText().toString().equalsIgnoreCase("CORRECTIONS COMMUNICATIONS INTERNATIONAL")) {
                            String temp;
                            String[] splited = presenter.fieldMask.split("\\$");
                            temp = splited[1];
                            if (temp.contains(",")) {
                                temp = splited[1].replace(",", "");
                            }
                            presenter.viewBinding.amountInput.setText(CurrencyFormatter.format(temp));
                            presenter.viewBinding.amountInput.setEnabled(false);
                        }
                    }
                }

                // The icon falls back in two steps. If the service icon is the placeholder URL or
                // empty, the biller icon is used. If that is still the placeholder or empty and
                // the category has exactly one biller, the category icon is used. The URL must be
                // non-null for equalsIgnoreCase.
                int sizeService = billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().size();
                int sizeBiller = billData.getCategories().get(categoryIndex).getBillers().size();
                String firstIconUrl = billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().get(itemIndex).getIconUrl();
                if (sizeService >= 1 && (firstIconUrl.equalsIgnoreCase("https://www.payments.example/wp-content/uploads/biller/placeholder.jpg") || firstIconUrl.equalsIgnoreCase(""))) {
                    firstIconUrl = billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getIconUrl();
                }
                String firstIcon = firstIconUrl;
                if (sizeBiller == 1 && (firstIconUrl.equalsIgnoreCase("https://www.payments.example/wp-content/uploads/biller/placeholder.jpg") || firstIconUrl.equalsIgnoreCase(""))) {
                    firstIcon = billData.getCategories().get(categoryIndex).getIconUrl();
                }
                // Glide caches every version on disk and shows the local placeholder drawable
                // until the image loads.
                Glide.with(presenter.fragment.getActivity())
                        .load(firstIcon).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .placeholder(R.drawable.biller_placeholder)
                        .into(presenter.viewBinding.secondIcon);
                // The credit party becomes billerCode, which later selects the search behaviour.
                // Log.e and equalsIgnoreCase both need it to be non-null.
                presenter.billerCode = billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().get(itemIndex).getCreditParty();
                Log.e("creditparty", presenter.billerCode);
                presenter.subType = billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().get(itemIndex).getSubType();
                // Input fields passed in the arguments take priority over the catalogue's list for
                // the service. Validation, metadata key, label and max length are still read from
                // the catalogue list by the same index, so both lists must have at least as many
                // entries as presenter.inputFields.
                if (bundle.getSerializable("inputfieldInside") != null) {
                    Log.e("1563", "1563");
                    presenter.inputFields = (List<BillerResponse.BillerInputField>) bundle.getSerializable("inputfieldInside");
                } else {
                    Log.e("1566", "1566");
                    presenter.inputFields = billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().get(itemIndex).getInputFields();
                }
                // Only index 0 is ever written, so after the loop it holds the prompt of the last
                // dropdown field.
                presenter.options = new String[1];
                // Each pass inflates one edittext_layout row, sets it up as either a text input or
                // a dropdown, attaches listeners and appends it to detailsLayout. Rows appear in
                // the order of the fields.
                for (int i = 0; i < presenter.inputFields.size(); i++) {
                    ViewGroup insertPoint = presenter.viewBinding.detailsLayout;
                    dynamic_layout = mInflater.inflate(R.layout.edittext_layout, insertPoint, false);
                    // A non-empty INPUT_AMOUNT makes every row show its note view.
                    if (presenter.customerRef != null && presenter.customerRef.length() > 0) {
                        View noteView = dynamic_layout.findViewById(R.id.tv_Note);
                        noteView.setVisibility(View.VISIBLE);
                    }


                    String validationType = billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().get(itemIndex).getInputFields().get(i).getValidation();
                    String value = presenter.inputFields.get(i).getValue();
                    String space = presenter.inputFields.get(i).getAllowSpace();
                    // The metadata key becomes placeholder, which is used as the lookup key into
                    // the favourite JSON for both text and dropdown fields.
                    presenter.placeholder = billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().get(itemIndex).getInputFields().get(i).getMetaDataKey();
                    presenter.category = billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getName();
                    Log.e("validation", validationType);
                    // Validation must be non-null. Any value other than "Dropdown"
                    // (case-insensitive) is treated as a text input.
                    if (!validationType.equalsIgnoreCase("Dropdown")) {
                        // The validation string picks which of the prebuilt EditTexts in the row
                        // becomes optionalField. Where a space variant exists, allowSpace "yes"
                        // picks that variant; for example, "Alpha" with "yes" uses
                        // et_inputField_alpha_space. allowSpace must be non-null on those
                        // branches.
                        if (validationType.equalsIgnoreCase("Alpha")) {
                            if (space.equalsIgnoreCase("yes"))
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_alpha_space);
                            else
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_alpha);
                            presenter.optionalField.setVisibility(View.VISIBLE);
                        } else if (validationType.equalsIgnoreCase("Numeric/Special Characters")) {

                            if (space.equalsIgnoreCase("yes"))
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_numaric_specialChar_space);
                            else
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_numaric_specialChar);
                            presenter.optionalField.setVisibility(View.VISIBLE);
                        } else if (validationType.equalsIgnoreCase("Alpha-Numeric/Special Characters/-+'&/")) {
                            Log.e("guyanafire", "guyanafire");
                            if (space.equalsIgnoreCase("yes"))
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_numaric_specialChar_guyanafire_space);
                            else
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_numaric_specialChar_guyanafire);
                            presenter.optionalField.setVisibility(View.VISIBLE);
                        } else if (validationType.equalsIgnoreCase("Numeric")) {
                            presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_numaric);
                            presenter.optionalField.setVisibility(View.VISIBLE);
                        } else if (validationType.equalsIgnoreCase("Alpha-Numeric")) {
                            if (space.equalsIgnoreCase("yes"))
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_alpha_numaric_space);
                            else
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_alpha_numaric);
                            presenter.optionalField.setVisibility(View.VISIBLE);

                        } else if (validationType.equalsIgnoreCase("Alpha-Numeric/Special Characters")) {
                            if (space.equalsIgnoreCase("yes"))
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_alpha_numaric_specialchar_space);
                            else
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_alpha_numaric_specialchar);
                            presenter.optionalField.setVisibility(View.VISIBLE);
                        } else if (validationType.equalsIgnoreCase("Alpha-Numeric/Email")) {
                            presenter.optionalField = dynamic_layout.findViewById(R.id.et_email_address);
                            presenter.optionalField.setVisibility(View.VISIBLE);
                        } else if (validationType.equalsIgnoreCase("Alpha-Numeric/Special Characters/-")) {
                            if (space.equalsIgnoreCase("yes"))
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_alpha_numaric_specialchar_hyphen_space);
                            else
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_alpha_numaric_specialchar_hyphen);
                            presenter.optionalField.setVisibility(View.VISIBLE);
                        } else if (validationType.equalsIgnoreCase("Alpha-Numeric/Special Characters/()-&/ ")) {
                            Log.e("mcc", "mcc");
                            if (space.equalsIgnoreCase("yes"))
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_alpha_numaric_specialchar_mcc_biller_space);
                            else
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_alpha_numaric_specialchar_mcc_biller);
                            presenter.optionalField.setVisibility(View.VISIBLE);
                        } else if (validationType.equalsIgnoreCase("Alpha-Numeric/Special Characters/()_+=-&")) {
                            if (space.equalsIgnoreCase("yes"))
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_numaric_specialChar_supremecrt_space);
                            else
                                presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField_numaric_specialChar_supremecrt);
                            presenter.optionalField.setVisibility(View.VISIBLE);
                        } else {
                            presenter.optionalField = dynamic_layout.findViewById(R.id.et_inputField);
                            presenter.optionalField.setVisibility(View.VISIBLE);
                        }
                        // When a favourite JSON is passed, the value under this field's metadata
                        // key is unquoted. For example, "\"12345-01\"" becomes 12345-01. A JSON
                        // null becomes the text "null" and is skipped. If the service has a
                        // suffix, only the part before the first "-" is kept, so 12345-01 gives
                        // 12345.
                        if (bundle.getSerializable("onTapFav") != null) {
                            Log.e("1657", "1657");
                            String json = bundle.getString("onTapFav");
                            Gson gson = new Gson();
                            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
                            if (jsonObject.has(presenter.placeholder)) {
                                String result = String.valueOf(jsonObject.get(presenter.placeholder)).replaceAll("^\"|\"$", "");
                                if (!result.equalsIgnoreCase("null")) {
                                    Log.e("result", result);
                                    presenter.selectedBiller = billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().get(itemIndex);
                                    Log.e("1635", result);
                                    if (presenter.selectedBiller != null && presenter.selectedBiller.getHasSuffix().equalsIgnoreCase("yes") && !presenter.selectedBiller.getSuffix().equalsIgnoreCase("")) {
                                        if (result.contains("-")) {
                                            String[] replace = result.split("-");
                                            presenter.optionalField.setText(replace[0]);
                                        } else {
                                            presenter.optionalField.setText(result);
                                        }
                                    } else {
                                        presenter.optionalField.setText(result);
                                    }
                                }
                            }
                        }


                        // For the one biller name checked here, the two fee services get a fixed
                        // amount of 10500 and the amount box is locked.
                        if (presenter.category.equalsIgnoreCase("Guyana Forestry Commission")) {
                            if (presenter.fieldMask.equalsIgnoreCase("Application Fee") || presenter.fieldMask.equalsIgnoreCase("Licence Fee")) {
                                presenter.viewBinding.amountInput.setText("10500");
                                presenter.viewBinding.amountInput.setEnabled(false);
                            }
                        }


                        // The field label becomes the hint, for example "Enter Account Number";
                        // the later setHint call writes the same text again.
                        presenter.inputHint = billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().get(itemIndex).getInputFields().get(i).getLabel();
                        presenter.optionalField.setHint("Enter " + presenter.inputHint);

                        presenter.viewBinding.fourthLayout.setEnabled(true);

                        // Later writes override earlier ones. The favourite value is replaced by
                        // the field's own value, with the suffix after "-" removed when the
                        // service has a suffix, and then by a non-empty INPUT_VALUE.
                        if (value != null) {
                            presenter.optionalField.setText(value);
                        }

                        presenter.optionalField.setHint("Enter " + billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().get(itemIndex).getInputFields().get(i).getLabel());
                        if (value != null) {
                            {
                                presenter.selectedBiller = billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().get(itemIndex);
                                Log.e("1646", value);

                                if (presenter.selectedBiller != null && presenter.selectedBiller.getHasSuffix().equalsIgnoreCase("yes") && !presenter.selectedBiller.getSuffix().equalsIgnoreCase("")) {
                                    if (value.contains("-")) {
                                        String[] replace = value.split("-");
                                        presenter.optionalField.setText(replace[0]);
                                    } else {
                                        presenter.optionalField.setText(value);
                                    }
                                } else {
                                    presenter.optionalField.setText(value);
                                }
                            }
                        }


                        if (accountName != null && accountName.length() > 0) {
                            presenter.optionalField.setText(accountName);
                        }


                        // When an amount was passed and the credit party is the search-type code,
                        // a non-empty field triggers the presenter's search straight away, so the
                        // lookup reruns on return.
                        if (bundle.getString("amount") != null) {
                            Log.e("1678", "1678");
                            Log.e("creditpar", presenter.billerCode);
                            if (presenter.billerCode.equalsIgnoreCase("supremecourt")) {
                                if (!(presenter.optionalField.getText().toString().length() == 0)) {
                                    presenter.searchSupremeCourt(presenter.optionalField);
                                }
                            }
                        }



                        // Max length must be a decimal integer string, or parseInt throws; the
                        // filter caps typed input at that many characters.
                        presenter.optionalField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(billData.getCategories().get(categoryIndex).getBillers().get(billerIndex).getServices().get(itemIndex).getInputFields().get(i).getMaxLength()))});
                        // For the search-type credit party the amount cannot be typed; tapping it
                        // goes to SearchClickListener with the catalogue.
                        if (presenter.billerCode.equalsIgnoreCase("supremecourt")) {
                            presenter.viewBinding.amountInput.setFocusable(false);
                            presenter.viewBinding.amountInput.setOnClickListener(new SearchClickListener(presenter, billData));
                        }

                    } else {
                        // The prompt is "Select <label>" when the label is non-empty, or just
                        // "Select". It takes slot 0 of both the display list and the key list, so
                        // the positions of names and keys stay aligned.
                        String prompt = "";
                        if (presenter.inputFields.get(i).getLabel() != null && !presenter.inputFields.get(i).getLabel().isEmpty())
                            prompt = "Select " + presenter.inputFields.get(i).getLabel();
                        else
                            prompt = "Select";
                        final List<String> optionList = new ArrayList<>();
                        final List<String> keyList = new ArrayList<>();
                        optionList.add(0, prompt);
                        keyList.add(0, prompt);

                        presenter.options[0] = prompt;
                        presenter.inputFields.get(i).selectedOption = prompt;

                        // The adapter is built on optionList itself, so the options added just
                        // after the adapter is set still appear in the spinner.
                        final ArrayAdapter<String> type_adapter = new ArrayAdapter<String>(presenter.fragment.getActivity(), R.layout.spinner, optionList);

                        ConstraintLayout cl_spinnerIdCategory = dynamic_layout.findViewById(R.id.cl_spinnerIdCategory);
                        Spinner spinner_idCampus = dynamic_layout.findViewById(R.id.spinner_idCampus);
                        cl_spinnerIdCategory.setVisibility(View.VISIBLE);
                        spinner_idCampus.setAdapter(type_adapter);
                        // Each option adds its display name and its value at the same position, so
                        // position k means the same option in both lists.
                        for (int j = 0; j < presenter.inputFields.get(i).getOptions().size(); j++) {

                            optionList.add(presenter.inputFields.get(i).getOptions().get(j).getName());
                            keyList.add(presenter.inputFields.get(i).getOptions().get(j).getValue());
                        }
                        // The field's value is matched against the display names
                        // case-insensitively after trimming; position 0 is the prompt.
                        if (value != null) {
                            Log.v("metaDataValue", value);
                            // falls back to the first entry when no option matches
                            int selection = 0;
                            for (int j = 0; j < spinner_idCampus.getCount(); j++) {
                                if (spinner_idCampus.getItemAtPosition(j).toString().trim().equalsIgnoreCase(value)) {
                                    selection = j;
                                    break;
                                }
                            }
                            spinner_idCampus.setSelection(selection);
                        }

                        type_adapter.setNotifyOnChange(true);

                        // A favourite's stored value is matched against the option keys with all
                        // whitespace and commas removed. For example, the key "1, 000" matches
                        // "1000". There is no break, so the last match sets the selection,
                        // restores the note into the amount box and stores its position as the
                        // spinner's tag.
                        if (bundle.getSerializable("onTapFav") != null) {
                            String json = bundle.getString("onTapFav");
                            Log.e("jsonarray", json);
                            Log.e("metadatakey", presenter.placeholder);
                            Gson gson = new Gson();
                            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
                            if (jsonObject.has(presenter.placeholder)) {
                                json = String.valueOf(jsonObject.get(presenter.placeholder)).replaceAll("^\"|\"$", "");
                                for (int k = 0; k < keyList.size(); k++) {
                                    if (keyList.get(k).replaceAll("\\s", "").replaceAll(",", "").equalsIgnoreCase(json)) {
                                        spinner_idCampus.setSelection(k);

                                        //amount retrieval with spinner
                                        presenter.viewBinding.amountInput.setText(presenter.note);

                                        spinner_idCampus.setTag(k);
                                        Log.e("tag", spinner_idCampus.getTag() + "");
                                    }
                                }
                            }
                        }


                        // serviceName holds the prompt of the latest dropdown.
                        presenter.serviceName = prompt;
                        //passing selected position here
                        spinner_idCampus.setOnItemSelectedListener(new FeeSelectListener(presenter, i, billData, categoryIndex, billerIndex, itemIndex, bundle));


                    }

                    // The watcher goes on whatever optionalField holds. After a dropdown row, that
                    // is still the view set by an earlier text row, or null if none has been set
                    // yet.
                    if (presenter.optionalField != null && presenter.amountWatcher != null)
                        presenter.optionalField.addTextChangedListener(presenter.amountWatcher);

                    // The row is added only after all of its setup.
                    insertPoint.addView(dynamic_layout);

                    //Getting inputfield-extraparams in a common loop
                    String key;
                    // Each field adds an object whose key and value are both its metadata key. For
                    // example, accountNo gives {"accountNo":"accountNo"}. A JSON failure is only
                    // logged, and the loop goes on.
                    try {
                        key = presenter.inputFields.get(i).getMetaDataKey();
                        JSONObject jo = new JSONObject();
                        jo.put(key, key);
                        presenter.extraParams.put(jo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // One send listener, built with the catalogue and the three indices, handles the
                // close button.
                SendClickListener sendClick = new SendClickListener(presenter, billData, categoryIndex, billerIndex, itemIndex);

                presenter.viewBinding.closeButton.setOnClickListener(sendClick);


                // Quick-pay mode swaps sixthLayout for the submit row. The auto-pay check runs
                // second, so when both flags are true fourthLayout ends up hidden and thirdLayout
                // is shown instead.
                if (presenter.pendingSave) {
                    presenter.viewBinding.sixthLayout.setVisibility(View.GONE);
                    presenter.viewBinding.fourthLayout.setVisibility(View.VISIBLE);
                    presenter.viewBinding.fourthLayout.setOnClickListener(new SubmitClickListener(presenter));
                }
                if (presenter.autoPayPending) {
                    presenter.viewBinding.sixthLayout.setVisibility(View.GONE);
                    presenter.viewBinding.fourthLayout.setVisibility(View.GONE);
                    presenter.viewBinding.thirdLayout.setVisibility(View.VISIBLE);
                    // In auto-pay mode the visible thirdLayout sends its clicks to a ClickHandler
                    // with code 0 and the presenter.
                    presenter.viewBinding.thirdLayout.setOnClickListener(new ClickHandler(0, presenter));

                }
                //checkbox
                ChoiceChangeListener choiceChange = new ChoiceChangeListener(presenter, 2);

                presenter.viewBinding.checkBox.setOnCheckedChangeListener(choiceChange);
            }

        }

        // These two toggles are attached whether or not arguments or a catalogue were present;
        // they get the binding and panel codes 0 and 1.
        PanelVisibilityListener recentPayListener = new PanelVisibilityListener(binding, 0);
        binding.firstIcon.setOnClickListener(recentPayListener);
        PanelVisibilityListener recentListener = new PanelVisibilityListener(binding, 1);
        binding.labelText4.setOnClickListener(recentListener);
        // The root is returned even when the toolbar setup failed or no data loaded.
        return binding.getRoot();

    }

}
