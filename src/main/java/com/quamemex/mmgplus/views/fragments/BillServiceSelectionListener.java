/*
 * Rebuilds a fragment's input form each time a different service is picked in a spinner. It first
 * resets the fragment's shared state (JSON list, selected index, service data, code and field
 * list), then inflates one row per input field of the chosen service. Each row shows either a text
 * field picked by the field's validation string, with a hint, an optional preset value and a
 * length cap, or a dropdown filled from the field's possible values. All state lives in public
 * fields of CheckBalanceOrViewBillsGTTServiceFragment, which this listener writes directly, so the
 * fragment's binding and resultHolder array must exist before the first selection.
 */
package com.quamemex.mmgplus.views.fragments;

import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quamemex.mmgplus.R;

import app.biller.model.BillerResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Adding listener on spinner item selection
public final class BillServiceSelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * Fragment whose binding, inflater and public fields this listener reads and overwrites on
     * every selection.
     */
    public final CheckBalanceOrViewBillsGTTServiceFragment fragment;

    public BillServiceSelectionListener(CheckBalanceOrViewBillsGTTServiceFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // A fresh array on each selection, so entries from the previously chosen service don't
        // carry over; one object per input field is appended at the end of each loop pass.
        fragment.jsonItems = new JSONArray();
        fragment.selectedIndex = position;
        // Reset the view -- remove all views for current selected Service
        fragment.binding.inputFieldsLayout.removeAllViews();
        // On selecting a spinner item
        fragment.serviceData = (BillerResponse.BillerService) parent.getSelectedItem();
        Log.d("service name", fragment.serviceData.getSubBillerName());
        fragment.message = fragment.serviceData.getCode();
        // The loop below walks this list, so a service with no input fields leaves both the form
        // and jsonItems empty.
        fragment.billerList = fragment.serviceData.getInputFields();
        // Adding views for Input Fields List for a Service
        for (int i = 0; i < fragment.billerList.size(); i++) {

            // attachToRoot is false so the row can be configured fully before it is added at the
            // end of the pass.
            View child = fragment.getLayoutInflater().inflate(R.layout.edittext_layout
                    , fragment.binding.inputFieldsLayout, false);
            child.findViewById(R.id.tv_Note).setVisibility(View.GONE); // Hide Note TV
            // validation must be non-null; every comparison below ignores case, so "numeric" and
            // "Numeric" pick the same field.
            String validation = fragment.serviceData.getInputFields().get(i).getValidation();
            String metaDataValue = fragment.serviceData.getInputFields().get(i).getMetadataValue();
            EditText edt = null;
            // Each text variant is a separate EditText already present in the row layout, and only
            // the chosen one is made visible; an unrecognized validation string falls through to
            // the generic et_inputField.
            if (!validation.equalsIgnoreCase("Dropdown")) {
                if (validation.equalsIgnoreCase("Alpha")) {
                    // Only "yes" in any case picks the space-allowing alpha field; any other value
                    // picks the plain alpha field.
                    if (fragment.serviceData.getInputFields().get(i).getSpaceAllowed().
                            equalsIgnoreCase("yes")) {
                        edt = child.findViewById(R.id.et_inputField_alpha_space);
                        edt.setVisibility(View.VISIBLE);
                    } else {
                        edt = child.findViewById(R.id.et_inputField_alpha);
                        edt.setVisibility(View.VISIBLE);
                    }

                } else if (validation.equalsIgnoreCase("Numeric/Special Characters")) {
                    edt = child.findViewById(R.id.et_inputField_numaric_specialChar);
                    edt.setVisibility(View.VISIBLE);
                } else if (validation.equalsIgnoreCase("Numeric")) {
                    edt = child.findViewById(R.id.et_inputField_numaric);
                    edt.setVisibility(View.VISIBLE);
                } else if (validation.equalsIgnoreCase("Alpha-Numeric")) {
                    edt = child.findViewById(R.id.et_inputField_alpha_numaric);
                    edt.setVisibility(View.VISIBLE);
                } else if (validation.equalsIgnoreCase("Alpha-Numeric/Special Characters")) {
                    edt = child.findViewById(R.id.et_inputField_alpha_numaric_specialchar);
                    edt.setVisibility(View.VISIBLE);
                } else {
                    edt = child.findViewById(R.id.et_inputField);
                    edt.setVisibility(View.VISIBLE);
                }
                edt.setHint("Enter " + fragment.serviceData.getInputFields().get(i).getHintText());
                // Phone-like hints set pendingFlag and clear isLoading, and an "Account Number"
                // hint does the opposite; when a service has several such fields, the last one in
                // the list decides both flags.
                if (fragment.serviceData.getInputFields().get(i).getHintText().equalsIgnoreCase("Mobile Number") ||
                        fragment.serviceData.getInputFields().get(i).getHintText().equalsIgnoreCase("Phone Number") ||
                        fragment.serviceData.getInputFields().get(i).getHintText().equalsIgnoreCase("LTE Number")) {
                    fragment.pendingFlag = true;
                    fragment.isLoading = false;
                }
                if (fragment.serviceData.getInputFields().get(i).getHintText().equalsIgnoreCase("Account Number")) {

                    fragment.isLoading = true;
                    fragment.pendingFlag = false;
                }

                // Check if meta data value available set in the EditText View
                if (metaDataValue != null) {
                    edt.setText(metaDataValue);
                }
                // maxLength is a string parsed as an int: "10" caps input at 10 characters, while
                // a non-numeric value throws NumberFormatException. setFilters replaces whatever
                // filters the layout declared on this EditText.
                InputFilter[] filterArray = new InputFilter[1];
                filterArray[0] = new InputFilter.LengthFilter(
                        Integer.parseInt(fragment.serviceData.getInputFields().get(i).getMaxLength())
                );
                edt.setFilters(filterArray);
            } else {// Adding Spinner values

                // itemNames, adapter and resultHolder[0] are single fragment fields, so a second
                // dropdown field in the same service replaces the first one's list and adapter and
                // shares the same result slot.
                fragment.itemNames = new ArrayList<>();

                // Position 0 holds a placeholder, so the possible value at index k sits at spinner
                // position k + 1; the listener below undoes this offset.
                fragment.itemNames.add(0,"Select campus*");
                // resultHolder[0] holds the placeholder text until the user picks a real entry.
                fragment.resultHolder[0] ="Select campus*";

                // Create an ArrayAdapter over the item names using the spinner layout
                fragment.adapter = new ArrayAdapter<String>(fragment.getActivity(),
                        R.layout.spinner, fragment.itemNames);
                ConstraintLayout cl = child.findViewById(R.id.cl_spinnerIdCategory);
                Spinner spin =child.findViewById(R.id.spinner_idCampus);
                cl.setVisibility(View.VISIBLE);
                // Keys are added to the backing list after the adapter is attached, so the adapter
                // is notified afterwards for the search below to see them.
                spin.setAdapter(fragment.adapter);

                for(int k =0; k<fragment.billerList.get(i).getPossibleValues().size(); k++){
                    fragment.itemNames.add(fragment.billerList.get(i).getPossibleValues().get(k).getKey());

                }
                fragment.adapter.notifyDataSetChanged();

                if (metaDataValue != null) {
                    Log.v("metaDataValue", metaDataValue);
                    // Select the matching entry, or the first one when none matches
                    int selection = 0;
                    // Matching runs over the displayed keys, placeholder included, so a metadata
                    // value equal to the placeholder text also selects position 0.
                    for (int k = 0; k < spin.getCount(); k++) {
                        if (spin.getItemAtPosition(k).toString().equalsIgnoreCase(metaDataValue)) {
                            selection = k;
                            break;
                        }
                    }
                    spin.setSelection(selection);
                }

                fragment.adapter.setNotifyOnChange(true);
                // Copy of the loop index for the anonymous listener, which needs an effectively
                // final variable; inside it, the parameter i is the spinner position, not the
                // field index.
                final int fieldIndex = i;
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if(i!=0) {
                            // The stored value is the entry's value, not its displayed key;
                            // because of the placeholder, choosing position 2 stores the value of
                            // possible value 1.
                            fragment.resultHolder[0] = fragment.billerList.get(fieldIndex).getPossibleValues().get(i - 1).getValue();
                        }else{
                            fragment.resultHolder[0] ="Select campus*";
                        }
                    }

                    @Override
                    public final void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            }
            // Rows are added in input-field order, so row n of inputFieldsLayout corresponds to
            // billerList entry n.
            fragment.binding.inputFieldsLayout.addView(child);
            try {
                // Each field contributes one object mapping its metadata key to itself, so key k
                // becomes {"k":"k"}; if put throws, the stack trace is printed and that field adds
                // no entry.
                String metaKey = fragment.billerList.get(i).getMetadataKey();
                JSONObject jo = new JSONObject();
                jo.put(metaKey, metaKey);
                fragment.jsonItems.put(jo);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Nothing is cleared when the selection becomes empty, so the last built form and the fragment
     * fields stay as they were.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> arg0) {
    }
}
