/*
 * Handles a pick from a DobForm autocomplete list: the chosen FetchConfigResponse.Option's name is
 * copied into one of two text fields, and that field is marked valid. mode 0 targets
 * autoCompleteField and also stores the option id in selectedId. Any other mode targets
 * autoCompleteFieldTwo. Both modes write the name to city and fire notifyPropertyChanged with the
 * same id.
 */
package app.transfer;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.FetchConfigResponse;
import app.databinding.FormBindingBase;

public final class ListItemSelectListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final DobForm owner;

    public ListItemSelectListener(DobForm registrationHandler, int i) {
        this.mode = i;
        this.owner = registrationHandler;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int currentMode = this.mode;
        DobForm registrationHandler = this.owner;
        switch (currentMode) {
            case 0:
                registrationHandler.getClass();
                // The adapter must hold Option objects, or this cast throws ClassCastException.
                FetchConfigResponse.Option option = (FetchConfigResponse.Option) adapterView.getItemAtPosition(i);
                registrationHandler.city = option.getName();
                registrationHandler.notifyPropertyChanged(21);
                FormBindingBase formBindingBase = registrationHandler.binding;
                formBindingBase.autoCompleteField.setText(option.getName());
                // Places the cursor after the last character, using the length of the name just
                // set.
                formBindingBase.autoCompleteField.setSelection(option.getName().length());
                registrationHandler.selectedId = option.getId();
                registrationHandler.cityValid = true;
                return;
            default:
                registrationHandler.getClass();
                FetchConfigResponse.Option secondOption = (FetchConfigResponse.Option) adapterView.getItemAtPosition(i);
                FormBindingBase secondBinding = registrationHandler.binding;
                secondBinding.autoCompleteFieldTwo.setText(secondOption.getName());
                secondBinding.autoCompleteFieldTwo.setSelection(secondOption.getName().length());
                // The second field also overwrites city, so the latest pick in either field wins.
                // No id is stored for this field.
                registrationHandler.city = secondOption.getName();
                registrationHandler.notifyPropertyChanged(21);
                registrationHandler.businessCityValid = true;
                return;
        }
    }
}
