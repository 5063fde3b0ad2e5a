/*
 * Routes each LiveData delivery for the home dashboard to one handler, chosen by the type fixed at
 * construction: services list, transaction history, wallet portfolio, commission list, offer
 * banners, and recent statements for every other type. Each handler casts the untyped value to the
 * class its branch expects, so an instance must observe only a source of that type. Results go
 * into the shared HomeServicesHelper: its binding views, its services and category fields, and in
 * several branches a call to loadAgentWallet. Several branches also cache the received payload as
 * JSON in PrefsManager under a fixed key and record an analytics event.
 */
package app.transfer;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.google.gson.JsonArray;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quamemex.mmgplus.model.OfferItem;
import com.quamemex.mmgplus.network.response.CommissionResponse;
import com.quamemex.mmgplus.network.response.MiniStatement;

import java.util.ArrayList;
import java.util.List;

import app.biller.model.BannerResponse;
import app.biller.model.PortfolioResponse;
import app.biller.model.ServicesData;
import app.biller.model.TransactionHistory;
import app.billpay.ui.OffersAdapter;
import app.billpay.ui.RecentStatementAdapter;
import app.dialogs.AppHelper;
import app.dialogs.AppUtils;
import app.dialogs.NetworkState;
import app.dialogs.PrefsManager;
import app.format.CurrencyFormatter;

public final class DashboardObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 services, 1 history, 2 portfolio, 3 commission, 4
     * banners; any other value falls to the recent-statements default.
     */
    public final int type;
    /**
     * Supplies the binding, activity and state fields that each branch reads and writes.
     */
    public final HomeServicesHelper helper;

    public DashboardObserver(HomeServicesHelper helper, int i) {
        this.type = i;
        this.helper = helper;
    }

    @Override
    public final void onChanged(Object data) {
        // Stays "0" unless the commission branch finds an error-free, non-empty list, so a null or
        // empty commission result shows a formatted zero.
        String commissionValue = "0";
        AppHelper instance = AppHelper.instance;
        switch (type) {
            case 0:
                JsonArray servicesReceived = (JsonArray) data;
                // A null services array only hides the loading view; the cached servicesData and
                // the login flag are left as they were.
                if (servicesReceived != null) {
                    ServicesData servicesData = new ServicesData();
                    servicesData.setData(servicesReceived);
                    // Wraps the array in ServicesData before serializing, so the JSON cached under
                    // servicesData has the same shape that showUserServices receives.
                    String packedServices = AppUtils.getGson().toJson(servicesData);
                    PrefsManager.getInstance().putString("servicesData", packedServices);
                    helper.showUserServices(servicesData);
                    NetworkState.isLoggedIn = true;
                    AppUtils.logEvent(helper.activity, "Dashboard", "Dashboard_services", "1");
                } else {
                    helper.binding.loadingView.setVisibility(View.GONE);
                }
                break;
            case 1:
                TransactionHistory historyReceived = (TransactionHistory) data;
                if (historyReceived != null) {
                    String statusMessage = historyReceived.message;
                    // An expired session arrives as a message rather than a null result; the
                    // comparison ignores case, so the session is cleared and the login prompt
                    // shown without touching the balance or loading the wallet.
                    if (statusMessage != null && statusMessage.equalsIgnoreCase("UN_AUTHORIZED")) {
                        AppHelper.clearState();
                        instance.showStatusDialog(helper.activity, "Session Expired", "Please Login again to continue further.", "fail");
                    } else {
                        // The total is shown with a literal dollar prefix and no formatting,
                        // unlike the portfolio and commission values, which go through
                        // CurrencyFormatter.
                        helper.binding.walletBalance.setText("$" + historyReceived.getTotalAmount());
                        // The transactions are stored on the helper before loadAgentWallet runs;
                        // both this path and the null path end in that call.
                        helper.services = historyReceived.getTransactions();
                        helper.loadAgentWallet();
                    }
                } else {
                    // A null history shows "$0" and still loads the agent wallet.
                    helper.binding.walletBalance.setText("$0");
                    helper.loadAgentWallet();
                }
                break;
            case 2:
                PortfolioResponse portfolioReceived = (PortfolioResponse) data;
                if (portfolioReceived != null) {
                    // Any non-null error is handled as an expired session; the portfolio is then
                    // neither cached nor shown.
                    if (portfolioReceived.getError() == null) {
                        List<PortfolioResponse.PortfolioEntry> entries = portfolioReceived.getEntries();
                        // The whole response is cached under portfolioData before the entries are
                        // examined, even when the entry list is null or empty.
                        String json = AppUtils.getGson().toJson(portfolioReceived);
                        PrefsManager.getInstance().putString("portfolioData", json);
                        if (entries != null && entries.size() > 0) {
                            // Wallet names are matched ignoring case and any other name is
                            // skipped; if several entries share a name, each one with an amount
                            // overwrites the previous value, so the last wins.
                            for (PortfolioResponse.PortfolioEntry entry : entries) {
                                if (entry != null && entry.getWalletName() != null) {
                                    if (entry.getWalletName().equalsIgnoreCase("Normal Wallet")) {
                                        String amount;
                                        if (entry.getBalance() != null && entry.getBalance().getAmount() != null) {
                                            amount = entry.getBalance().getAmount();
                                            // The main wallet amount goes into helper.category and
                                            // is pushed to data binding through
                                            // notifyPropertyChanged, while the bonus amount below
                                            // is set straight on its TextView.
                                            helper.category = CurrencyFormatter.format(amount);
                                            helper.notifyPropertyChanged(71);
                                        }
                                    } else if (entry.getWalletName().equalsIgnoreCase("Bonus Wallet")) {
                                        if (entry.getBalance() != null && entry.getBalance().getAmount() != null) {
                                            String amount = entry.getBalance().getAmount();
                                            helper.binding.bonusBalance.setText(CurrencyFormatter.format(amount));
                                        }
                                    }
                                }
                            }
                        }
                        AppUtils.logEvent(helper.activity, "Dashboard", "Dashboard_userportfolio", "1");
                    } else {
                        synchronized (AppHelper.class) {
                        }
                        instance.showStatusDialog(helper.activity, "Session Expired", "Please Login again to continue further.", "fail");
                    }
                } else {
                    AppUtils.logEvent(helper.activity, "Dashboard", "Dashboard_userportfolio", "0");
                }
                // Runs after every portfolio outcome, including null and error, so the loading
                // view is hidden once this source delivers.
                helper.binding.loadingView.setVisibility(View.GONE);
                helper.binding.portfolioContent.setVisibility(View.VISIBLE);
                break;
            case 3:
                List<CommissionResponse> commissionList = (List<CommissionResponse>) data;
                // Only the first entry is checked for errors; without errors the last entry's
                // commission is shown. Example: three entries with commissions 1.5, 2.0 and 3.25
                // and no errors on the first give CurrencyFormatter.format("3.25").
                if (commissionList != null && !commissionList.isEmpty()) {
                    CommissionResponse firstEntry = commissionList.get(0);
                    if (firstEntry.getErrors() != null) {
                        String errorTitle = firstEntry.getErrors().getTitle();
                        // When a message list is present, its first element replaces the title as
                        // the text shown.
                        if (firstEntry.getErrors().getMessage() != null) {
                            errorTitle = firstEntry.getErrors().getMessage().get(0);
                        }
                        // If both title and message are null the error is passed over and the
                        // default "0" is shown; otherwise the session is cleared, the failure
                        // dialog appears, and the return leaves the commission loading view
                        // visible.
                        if (errorTitle != null) {
                            AppHelper.clearState();
                            instance.showStatusDialog(helper.activity, "Oops…Transaction Failed!", errorTitle, "fail");
                            return;
                        }
                    } else {
                        CommissionResponse lastEntry = commissionList.get(commissionList.size() - 1);
                        String value = String.valueOf(lastEntry.getCommission());
                        commissionValue = value;
                    }
                }
                helper.binding.commissionLabel.setGravity(Gravity.CENTER);
                helper.binding.commissionLabel.setText("Commission");
                // The bonus balance view is reused to show the commission, so this branch and the
                // Bonus Wallet match in the portfolio branch write the same view, and whichever
                // delivers last remains.
                helper.binding.bonusBalance.setGravity(Gravity.CENTER);
                helper.binding.bonusBalance.setText(CurrencyFormatter.format(commissionValue));
                helper.binding.commissionLoading.setVisibility(View.GONE);
                helper.binding.commissionContent.setVisibility(View.VISIBLE);
                break;
            case 4:
                BannerResponse bannerResponse = (BannerResponse) data;
                if (bannerResponse != null) {
                    String jsonBanner = AppUtils.getGson().toJson(bannerResponse);
                    PrefsManager.getInstance().putString("offersData", jsonBanner);

                    boolean isLoggedIn = NetworkState.isLoggedIn;
                    ArrayList<OfferItem> banners = new ArrayList();
                    // Default banners are added before promotion banners, so the adapter shows
                    // them in that order; a banner missing its mobile or page URL is dropped,
                    // while a null redirection is kept.
                    if (bannerResponse.getDefaultBannerImages() != null && bannerResponse.getDefaultBannerImages().size() > 0) {
                        for (int i = 0; i < bannerResponse.getDefaultBannerImages().size(); i++) {
                            BannerResponse.DefaultBanner defaultBanner = bannerResponse.getDefaultBannerImages().get(i);
                            if (defaultBanner != null && defaultBanner.getMobileUrl() != null && defaultBanner.getPageUrl() != null) {
                                String mobileUrl = defaultBanner.getMobileUrl();
                                String pageUrl = defaultBanner.getPageUrl();
                                String redirect = defaultBanner.getRedirection();
                                banners.add(new OfferItem(mobileUrl, pageUrl, redirect));
                            }
                        }
                    }

                    if (bannerResponse.getPromotionBannerImages() != null && bannerResponse.getPromotionBannerImages().size() > 0) {
                        for (int i = 0; i < bannerResponse.getPromotionBannerImages().size(); i++) {
                            BannerResponse.PromotionBanner promoBanner = bannerResponse.getPromotionBannerImages().get(i);
                            if (promoBanner != null && promoBanner.getMobileUrl() != null && promoBanner.getPageUrl() != null) {
                                String mobileUrl = promoBanner.getMobileUrl();
                                String pageUrl = promoBanner.getPageUrl();
                                String redirect = promoBanner.getRedirection();
                                banners.add(new OfferItem(mobileUrl, pageUrl, redirect));
                            }
                        }
                    }

                    helper.binding.offersRecycler.setHasFixedSize(true);
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed, so offers
                    // scroll sideways.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(helper.activity, 0, false);
                    helper.binding.offersRecycler.setLayoutManager(layoutManager);
                    // A new adapter is built on every delivery, replacing any earlier one rather
                    // than updating it.
                    OffersAdapter offersAdapter = new OffersAdapter(helper.activity, banners);
                    helper.binding.offersRecycler.setAdapter(offersAdapter);
                    helper.binding.offersRecycler.setNestedScrollingEnabled(false);

                    AppUtils.logEvent(helper.activity, "Dashboard", "DashboardMORE FOR YOU", "1");
                } else {
                    AppUtils.logEvent(helper.activity, "Dashboard", "DashboardMORE FOR YOU", "1");
                    // A null banner response hides the whole offers section.
                    helper.binding.moreForYouLayout.setVisibility(View.GONE);
                }
                break;
            default:
                // Every type outside 0 to 4 lands here and expects a list of MiniStatement.
                List<MiniStatement> statementList = (List<MiniStatement>) data;
                if (statementList != null) {
                    ArrayList<MiniStatement> originalList = new ArrayList(statementList);
                    ArrayList<MiniStatement> filteredList = new ArrayList();
                    MiniStatement scanItem = new MiniStatement();
                    scanItem.setDescriptionText("Scan to Pay");
                    // The list always starts with a synthetic "Scan to Pay" item, so the adapter
                    // gets at least one entry even when no statement qualifies.
                    filteredList.add(scanItem);
                    int addedCount = 0;
                    if (statementList.size() > 0) {
                        // Walks the statements in order and stops after four accepted ones, giving
                        // at most five items. Example: ten statements where the 2nd, 5th, 6th, 8th
                        // and 9th qualify yield Scan to Pay plus the 2nd, 5th, 6th and 8th.
                        for (int index = 0; index < originalList.size() && addedCount < 4; ++index) {
                            String displayType = originalList.get(index).getDisplayType();
                            // The listed display types are excluded, ignoring case; only the
                            // remaining types go on to the debit-party check.
                            if (!displayType.equalsIgnoreCase("self_create_mmo")
                                    && !originalList.get(index).getDisplayType().equalsIgnoreCase("swithdrawal")
                                    && !originalList.get(index).getDisplayType().equalsIgnoreCase("mrchnt_withdraw")
                                    && !originalList.get(index).getDisplayType().equalsIgnoreCase("request_money")
                                    && !originalList.get(index).getDisplayType().equalsIgnoreCase("fee")
                                    && !originalList.get(index).getDisplayType().equalsIgnoreCase("bonus")
                                    && !originalList.get(index).getDisplayType().equalsIgnoreCase("merinipmt")
                                    && !originalList.get(index).getDisplayType().equalsIgnoreCase("scan_pay")) {
                                // A candidate is kept only when its first debit party's value
                                // equals, ignoring case, the msisdn or the email stored in
                                // preferences, so only statements debited from the current user
                                // appear.
                                MiniStatement.DebitParty debitParty = originalList.get(index).getDebitParty().get(0);
                                String debitValue = debitParty.getValue();
                                PrefsManager prefs = PrefsManager.getInstance();
                                if (debitValue.equalsIgnoreCase(prefs.getString("msisdn")) ||
                                        originalList.get(index).getDebitParty().get(0).getValue().equalsIgnoreCase(PrefsManager.getInstance().getString("email"))) {
                                    filteredList.add(originalList.get(index));
                                    ++addedCount;
                                }
                            }
                        }
                    }
                    helper.binding.recentsRecycler.setHasFixedSize(true);

                    RecentStatementAdapter recentAdapter = new RecentStatementAdapter(filteredList, helper.activity);
                    helper.homeFragment.getActivity();
                    LinearLayoutManager manager = new LinearLayoutManager(helper.activity, 0, false);
                    helper.binding.recentsRecycler.setLayoutManager(manager);
                    helper.binding.recentsRecycler.setItemAnimator(new DefaultItemAnimator());
                    helper.binding.recentsRecycler.setAdapter(recentAdapter);
                    helper.binding.recentsRecycler.setNestedScrollingEnabled(false);
                    // Both the filled path and the null path call loadAgentWallet.
                    helper.loadAgentWallet();
                } else {
                    // A null list hides the empty-state view and leaves the recents list as it
                    // was.
                    helper.binding.recentsEmptyView.setVisibility(View.GONE);
                    helper.loadAgentWallet();
                }
                break;
        }
    }
}
