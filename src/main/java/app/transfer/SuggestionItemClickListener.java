/*
 * Shared dropdown-item handler whose kind selects the screen it serves: 0 CashOutController, 1
 * RequestMoneyController, 2 SendMoneyPresenter, 3 ShopNGoPaymentPresenter, and any other value
 * NearByAgentsActivity. target must have the type that matches kind, otherwise the cast throws
 * ClassCastException. The chosen row is read with getItemAtPosition and copied into the target's
 * fields and input view, usually as a "name (code)" label with the cursor at its end.
 */
package app.transfer;

import android.view.View;
import android.widget.AdapterView;

import app.biller.model.AgentResponse;
import app.biller.model.FetchConfigResponse;
import app.biller.model.MerchantResponse;

import com.quamemex.mmgplus.views.activities.NearByAgentsActivity;

public final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

        public SuggestionItemClickListener(int kind, Object target) {
            this.kind = kind;
            this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?>  parent, View view, int position, long id) {
        switch(kind) {
            // The default branch handles city rows. It shows the city name, stores it as
            // cityFilter, makes the search box non-focusable, hides the keyboard and resets
            // pageNumber to 1.
            default: {
                NearByAgentsActivity activity = (NearByAgentsActivity) target;
                FetchConfigResponse.City city = (FetchConfigResponse.City) parent.getItemAtPosition(position);
                activity.searchEditText.setText(city.getName());
                // Any exception from setSelection is swallowed, so the remaining steps still run.
                try {
                    activity.searchEditText.setSelection(city.getName().length());
                } catch (Exception ignored) {
                }

                activity.cityFilter = city.getName();

                activity.searchEditText.setFocusable(false);
                activity.hideKeyboard();

                activity.pageNumber = 1;
                break;
            }
            case 0: {
                CashOutController vm2 = (CashOutController) target;

    AgentResponse.Agent item = (AgentResponse.Agent) parent.getItemAtPosition(position);
    AgentResponse.Agent agent = item;
    String agentSelected = agent.getName() + " (" + agent.getCode() + ")";

    vm2.binding.autoCompleteText.setText(agentSelected);
    vm2.binding.autoCompleteText.setSelection(agentSelected.length());

    vm2.agentId = agent.getCode();
    vm2.agentMobile = agent.getMsisdn();
    vm2.agentName = agent.getName();
    // Set after setText because CashOutController's watcher on autoCompleteText clears
    // agentSelected on every text change.
    vm2.agentSelected = Boolean.valueOf(true);

                break;
            }
            case 1: {
                RequestMoneyController vm1 = (RequestMoneyController) target;

                AgentResponse.Agent item = (AgentResponse.Agent) parent.getItemAtPosition(position);
                AgentResponse.Agent agent = item;
                String agentSelected = agent.getName() + " (" + agent.getCode() + ")";

                vm1.binding.accountInput.setText(agentSelected);
                vm1.binding.accountInput.setError(null);
                vm1.binding.accountInput.setSelection(agentSelected.length());

                vm1.agentAccount = agent.getCode();
                vm1.recipientNumber = agent.getName();
                vm1.recipientName = agent.getRole();
                // For RequestMoneyController the label goes to accountInput and any error on it is
                // cleared. Only the agent category changes labelAmount; other categories keep its
                // current text.
                vm1.isFeeShown = Boolean.valueOf(true);
                vm1.serviceChargeText = "($0 SERVICE CHARGES APPLIED)";
                if (vm1.userCategory.equalsIgnoreCase("agent")) {
                    vm1.binding.labelAmount.setText("View Commission");
                }

                break;
            }
            case 2: {
                SendMoneyPresenter vm = (SendMoneyPresenter) target;

    AgentResponse.Agent item = (AgentResponse.Agent) parent.getItemAtPosition(position);
    AgentResponse.Agent agent = item;
    vm.agentName = agent.getCode();
    // A null code becomes "", so the label reads like "Name ()" instead of containing "null".
    if (vm.agentName == null) {
        vm.agentName = "";
    }
    String agentSelected = agent.getName() + " (" + vm.agentName + ")";

    vm.binding.billerSpinner.setText(agentSelected);
    vm.binding.billerSpinner.setError(null);
    vm.binding.billerSpinner.setSelection(agentSelected.length());

    // The msisdn gets the same null-to-empty handling before it is stored as agentAccountId.
    vm.agentAccountId = agent.getMsisdn();
    if (vm.agentAccountId == null) {
        vm.agentAccountId = "";
    }

    vm.serviceFee = agent.getName();
    vm.recipientUserType = agent.getRole();
    vm.agentSelected = Boolean.valueOf(true);
    vm.serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";
    if (vm.userCategory.equalsIgnoreCase("agent")) {
        vm.binding.textTwo.setText("View Commission");
    }

                break;
            }
            case 3: {
                ShopNGoPaymentPresenter vm = (ShopNGoPaymentPresenter) target;

    MerchantResponse.Merchant item = (MerchantResponse.Merchant) parent.getItemAtPosition(position);
    MerchantResponse.Merchant merchant = item;
    vm.recipientId = merchant.getCode();
    // Merchants follow the same pattern as case 2. The fee link is first reset to "View Service
    // Fee" and then overwritten for the agent category.
    if (vm.recipientId == null) {
        vm.recipientId = "";
    }
    String merchantSelected = merchant.getName() + " (" + vm.recipientId + ")";

    vm.binding.merchantInput.setText(merchantSelected);
    vm.binding.merchantInput.setError(null);
    vm.binding.merchantInput.setSelection(merchantSelected.length());

    vm.recipientName = merchant.getName();
    vm.merchantSelected = Boolean.valueOf(true);
    vm.serviceChargeNote = "($0 SERVICE CHARGES APPLIED)";
    vm.binding.serviceFeeLink.setText("View Service Fee");
    if (vm.category.equalsIgnoreCase("agent")) {
        vm.binding.serviceFeeLink.setText("View Commission");
    }

                break;
            }
        }
    }
}
