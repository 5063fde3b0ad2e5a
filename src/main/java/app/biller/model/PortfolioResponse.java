package app.biller.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wallet balances of the user (userportfolio), cached as JSON under "portfolioData". The wallet
 * list is read as entries by the dashboard and as wallets by the balance helpers.
 */
public final class PortfolioResponse {
    @SerializedName(value = "wallets", alternate = {"entries"})
    private List<PortfolioEntry> wallets;
    // Any error object means the session is no longer valid.
    @SerializedName("error")
    private Object error;

    public final List<PortfolioEntry> getWallets() {
        return this.wallets;
    }

    public final List<PortfolioEntry> getEntries() {
        return this.wallets;
    }

    public final Object getError() {
        return this.error;
    }

    /**
     * Marks a 401 reply, which the dashboard shows as an expired session.
     */
    public final void markUnauthorized() {
        this.error = "UN_AUTHORIZED";
    }

    public static final class PortfolioEntry {
        @SerializedName(value = "walletName", alternate = {"name"})
        private String walletName;
        @SerializedName("balance")
        private Balance balance;

        public final String getWalletName() {
            return this.walletName;
        }

        public final String getName() {
            return this.walletName;
        }

        public final Balance getBalance() {
            return this.balance;
        }
    }

    public static final class Balance {
        @SerializedName("amount")
        private String amount;
        @SerializedName("currency")
        private String currency;

        public final String getAmount() {
            return this.amount;
        }
    }
}
