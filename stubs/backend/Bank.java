// Stand-in for the wallet backend's data and money logic (used by backend.BackendServer): users with
// passwords, categories, KYC, security questions, OTP/lock counters; a Normal and a Bonus wallet per
// user; system accounts (fees, billers, money-order escrow); quotes and transactions sharing one fee
// schedule; payment requests; money orders with OTP; favourites and auto-pays; the ledger that
// statements and recents read; the billers' customer data. Seeded from stubs/backend/seed.json;
// everything lives in memory. Not thread-safe: BackendServer calls it under one lock.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Bank {

    static final BigDecimal ZERO = new BigDecimal("0.00");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DMY = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd-MMM-yy").toFormatter(Locale.ENGLISH);
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM-yy", Locale.ENGLISH);
    /** A request's date in UTC with milliseconds, as the received requests' sort parses it. */
    static final DateTimeFormatter UTC_MILLIS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(java.time.ZoneOffset.UTC);

    /** An answer other than success: HTTP code plus the error envelope's title and parameters. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String[] params;

        ApiError(int code, String title, String... params) {
            super(title);
            this.code = code;
            this.params = params;
        }
    }

    static final class User {
        String loginId, msisdn, password, category, secretQid, secretAnswer, employer, notificationAddress;
        JsonObject profile = new JsonObject();
        int pwFails, otpFails, secretFails;
        boolean locked, pinExpired, resetVerified;
        double lat = Double.NaN, lon = Double.NaN;
        final Map<String, Doc> docs = new HashMap<>();

        String p(String key) {
            JsonElement e = profile.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String fullName() {
            String f = p("family_name");
            return (p("name") + (f == null || f.isEmpty() ? "" : " " + f)).trim();
        }

        boolean isEmployee() {
            return category.endsWith("_emp");
        }

        boolean isAgent() {
            return category.startsWith("agent") || category.startsWith("distributor");
        }
    }

    static final class Doc {
        final byte[] bytes;
        final String contentType;

        Doc(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    static final class Account {
        final String id, name;
        final User owner;
        BigDecimal normal = ZERO, bonus = ZERO;

        Account(String id, String name, User owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
        }
    }

    static final class Txn {
        String ref, receipt, type, subType, currency = "GYD", status = "completed", initiator, description, mmoId, origRef;
        BigDecimal amount, fee = ZERO, commission = ZERO;
        Account debit, credit, commissionTo;
        boolean bonusWallet;
        JsonArray debitParty, creditParty, metadata = new JsonArray();
        LocalDateTime created, modified;
    }

    static final class Request {
        String corrId, objectRef, type, subType, status = "pending", requester, description;
        BigDecimal amount, fee;
        Account payer, payee;
        JsonArray debitParty, creditParty, metadata;
        LocalDateTime created, expiry;
    }

    static final class MoneyOrder {
        String id, creator, recipient, fname, lname, remarks, status = "active", txnRef;
        BigDecimal original, available, fee;
        LocalDateTime created, expiry;
    }

    static final class MmoOtp {
        String btid, mmoId, code;
        int left;
        boolean verified;
        long expires;
    }

    static final class Otp {
        String code;
        int left;
        long expires;
        JsonObject data;
    }

    static final class Fav {
        int id;
        String owner, name, biller, data;
    }

    static final class AutoPay {
        String id, owner, nick, biller, billerRef, amount, next, status = "1", trnsType, params; // status as the app reads it: 1 enabled, 0 disabled
    }

    final JsonObject seed;
    final JsonObject cms;
    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final List<Txn> ledger = new ArrayList<>();
    final Map<String, JsonObject> quotes = new HashMap<>();
    final List<Request> requests = new ArrayList<>();
    final Map<String, MoneyOrder> moneyOrders = new LinkedHashMap<>();
    final Map<String, MmoOtp> mmoOtps = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, String> lastSecret = new HashMap<>();
    final List<Fav> favourites = new ArrayList<>();
    final List<AutoPay> autoPays = new ArrayList<>();
    final Map<String, JsonObject> prepaid = new LinkedHashMap<>();
    final Map<String, JsonObject> postpaid = new LinkedHashMap<>();
    final Map<String, JsonObject> meters = new LinkedHashMap<>();
    final Map<String, JsonObject> gplEstimates = new HashMap<>();
    final Map<String, JsonObject> courtCards = new LinkedHashMap<>();
    final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    final Map<String, JsonObject> offlineAccounts = new LinkedHashMap<>();
    final List<JsonObject> leads = new ArrayList<>();
    final List<String> notifications = new ArrayList<>();
    int seq = 1000, favSeq = 1;

    Bank(JsonObject seed, JsonObject cms) {
        this.seed = seed;
        this.cms = cms;
        for (JsonElement e : seed.getAsJsonArray("systemAccounts")) {
            JsonObject a = e.getAsJsonObject();
            accounts.put(a.get("id").getAsString().toLowerCase(Locale.ROOT), new Account(a.get("id").getAsString(), a.get("name").getAsString(), null));
        }
        for (JsonElement b : cms.getAsJsonArray("billers")) {
            for (JsonElement sb : b.getAsJsonObject().getAsJsonArray("subbillers")) {
                String tag = s(sb.getAsJsonObject(), "tag");
                if (tag != null && !accounts.containsKey(tag.toLowerCase(Locale.ROOT)))
                    accounts.put(tag.toLowerCase(Locale.ROOT), new Account(tag, s(sb.getAsJsonObject(), "name"), null));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) addUser(e.getAsJsonObject().deepCopy());
        index(seed, "prepaidNumbers", "msisdn", prepaid);
        index(seed, "gttPostpaid", "accountNumber", postpaid);
        index(seed, "gplMeters", "accountNumber", meters);
        index(seed, "courtCards", "cardNo", courtCards);
        index(seed, "bookings", "bookingNo", bookings);
        index(seed, "offlineBillerAccounts", "account", offlineAccounts);
        for (JsonObject acct : postpaid.values()) {
            BigDecimal due = ZERO;
            for (JsonElement i : acct.getAsJsonArray("invoices")) {
                JsonObject inv = i.getAsJsonObject();
                due = due.add(BigDecimal.valueOf(inv.get("newCharges").getAsDouble()).subtract(BigDecimal.valueOf(inv.get("paid").getAsDouble())));
            }
            acct.addProperty("balanceDue", money(due));
        }
    }

    private static void index(JsonObject seed, String list, String key, Map<String, JsonObject> into) {
        if (seed.has(list))
            for (JsonElement e : seed.getAsJsonArray(list)) into.put(e.getAsJsonObject().get(key).getAsString().toUpperCase(Locale.ROOT), e.getAsJsonObject());
    }

    /** Adds a user from a seed-style object; internal keys are taken out of the profile. */
    User addUser(JsonObject o) {
        User u = new User();
        u.loginId = take(o, "login_id");
        u.msisdn = s(o, "msisdn");
        u.password = take(o, "password");
        u.category = s(o, "category");
        u.secretQid = take(o, "secretQuestionId");
        u.secretAnswer = take(o, "secretAnswer");
        u.employer = take(o, "employer");
        String lat = take(o, "latitude"), lon = take(o, "longitude");
        if (lat != null && lon != null) {
            u.lat = Double.parseDouble(lat);
            u.lon = Double.parseDouble(lon);
        }
        String normal = take(o, "normal"), bonus = take(o, "bonus");
        JsonElement docs = o.remove("documents");
        if (u.loginId == null) u.loginId = u.msisdn;
        o.addProperty("login_id", u.loginId);
        u.profile = o;
        // a seed user's stored KYC documents: small placeholder PDFs with the words seed.json gives
        if (docs != null)
            for (Map.Entry<String, JsonElement> d : docs.getAsJsonObject().entrySet())
                u.docs.put(d.getKey(), new Doc(BackendServer.pdf(List.of(u.fullName(), d.getValue().getAsString())), "application/pdf"));
        users.put(u.loginId.toLowerCase(Locale.ROOT), u);
        if (!u.isEmployee()) {
            Account a = new Account(u.loginId, u.fullName(), u);
            a.normal = normal == null ? ZERO : new BigDecimal(normal).setScale(2);
            a.bonus = bonus == null ? ZERO : new BigDecimal(bonus).setScale(2);
            accounts.put(u.loginId.toLowerCase(Locale.ROOT), a);
        }
        return u;
    }

    private static String take(JsonObject o, String key) {
        String v = s(o, key);
        o.remove(key);
        return v;
    }

    // ------------------------------------------------------------------ lookups

    /** A user by login id, mobile number, e-mail or account reference (case-insensitive). */
    User findUser(String id) {
        if (id == null || id.isEmpty()) return null;
        String k = id.trim().replace("+", "");
        if (k.startsWith("592") && k.length() == 10) k = k.substring(3);
        User u = users.get(k.toLowerCase(Locale.ROOT));
        if (u != null) return u;
        for (User x : users.values())
            if (k.equals(x.msisdn) || k.equalsIgnoreCase(x.p("email_address")) || (!x.isEmployee() && k.equalsIgnoreCase(x.p("reference"))))
                return x;
        return null;
    }

    /** The wallet a user pays from: the employer's for staff. */
    Account wallet(User u) {
        return accounts.get((u.isEmployee() && u.employer != null ? u.employer : u.loginId).toLowerCase(Locale.ROOT));
    }

    Account account(String id) {
        if (id == null) return null;
        Account a = accounts.get(id.toLowerCase(Locale.ROOT));
        if (a != null) return a;
        User u = findUser(id);
        return u == null ? null : wallet(u);
    }

    static String partyValue(JsonArray party, String key) {
        if (party == null) return null;
        for (JsonElement e : party) {
            JsonObject o = e.getAsJsonObject();
            if (key.equalsIgnoreCase(s(o, "key"))) return s(o, "value");
        }
        return null;
    }

    static boolean isMmoParty(JsonArray party) {
        return "mmo".equalsIgnoreCase(partyValue(party, "accountcategory"));
    }

    Account resolve(JsonArray party) {
        String v = partyValue(party, "accountid");
        if (v == null) v = partyValue(party, "accountcategory");
        if (v == null && party != null && party.size() > 0) v = s(party.get(0).getAsJsonObject(), "value");
        return account(v);
    }

    // ------------------------------------------------------------------ fees

    BigDecimal fee(String subType, BigDecimal amount) {
        JsonObject rule = rule("fees", subType);
        if (rule == null) return ZERO;
        BigDecimal f = ZERO;
        if (rule.has("percent")) f = amount.multiply(new BigDecimal(rule.get("percent").getAsString())).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        if (rule.has("min") && f.compareTo(new BigDecimal(rule.get("min").getAsString())) < 0) f = new BigDecimal(rule.get("min").getAsString());
        if (rule.has("max") && f.compareTo(new BigDecimal(rule.get("max").getAsString())) > 0) f = new BigDecimal(rule.get("max").getAsString());
        if (rule.has("flat")) f = f.add(new BigDecimal(rule.get("flat").getAsString()));
        return f.setScale(2, RoundingMode.HALF_UP);
    }

    BigDecimal commission(String subType, BigDecimal amount) {
        JsonObject rule = rule("commissions", subType);
        if (rule == null) return ZERO;
        return amount.multiply(new BigDecimal(rule.get("percent").getAsString())).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    private JsonObject rule(String list, String subType) {
        if (subType == null) return null;
        for (JsonElement e : seed.getAsJsonArray(list))
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("subTypes"))
                if (t.getAsString().equalsIgnoreCase(subType)) return e.getAsJsonObject();
        return null;
    }

    /** The agent or distributor side of a movement, who earns the commission. */
    static Account agentSide(Account debit, Account credit) {
        if (debit != null && debit.owner != null && debit.owner.isAgent()) return debit;
        if (credit != null && credit.owner != null && credit.owner.isAgent()) return credit;
        return null;
    }

    void checkLimit(Account debit, BigDecimal amount) {
        if (amount.signum() <= 0) throw new ApiError(400, "Invalid amount");
        if (debit.owner == null || !"subscriber".equalsIgnoreCase(debit.owner.category)) return;
        JsonObject limits = seed.getAsJsonObject("limits");
        String level = debit.owner.p("user_level");
        JsonObject l = limits.getAsJsonObject(level != null && limits.has(level.toLowerCase(Locale.ROOT)) ? level.toLowerCase(Locale.ROOT) : "silver");
        if (amount.compareTo(new BigDecimal(l.get("min").getAsString())) < 0) throw new ApiError(400, "Amount is below the minimum transaction limit");
        if (amount.compareTo(new BigDecimal(l.get("max").getAsString())) > 0) throw new ApiError(400, "Transaction limit exceeded");
    }

    static void checkFunds(Account debit, BigDecimal total, boolean bonus) {
        if (debit.owner == null) return;
        if ((bonus ? debit.bonus : debit.normal).compareTo(total) < 0) throw new ApiError(400, "Insufficient funds");
    }

    // ------------------------------------------------------------------ ledger

    String newRef(String prefix) {
        return prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + (++seq);
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        b.append(1 + random.nextInt(9));
        while (b.length() < n) b.append(random.nextInt(10));
        return b.toString();
    }

    String alnum(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    /**
     * Moves money: the debit account pays amount + fee, the credit account gets amount, the fee
     * account gets the fee less the agent's commission, which goes to the agent's Bonus Wallet.
     */
    Txn post(String initiator, String type, String subType, BigDecimal amount, BigDecimal fee, Account debit, Account credit,
             JsonArray debitParty, JsonArray creditParty, JsonArray metadata, boolean bonusWallet) {
        BigDecimal total = amount.add(fee);
        checkFunds(debit, total, bonusWallet);
        Account feeAcc = accounts.get("fee");
        if (bonusWallet) debit.bonus = debit.bonus.subtract(total);
        else debit.normal = debit.normal.subtract(total);
        credit.normal = credit.normal.add(amount);
        feeAcc.normal = feeAcc.normal.add(fee);
        Txn t = new Txn();
        Account agent = agentSide(debit, credit);
        BigDecimal comm = agent == null ? ZERO : commission(subType, amount);
        if (comm.signum() > 0) {
            feeAcc.normal = feeAcc.normal.subtract(comm);
            agent.bonus = agent.bonus.add(comm);
            t.commission = comm;
            t.commissionTo = agent;
        }
        t.ref = newRef("TR");
        t.receipt = digits(10);
        t.type = type == null ? "transfer" : type;
        t.subType = subType;
        t.amount = amount;
        t.fee = fee;
        t.debit = debit;
        t.credit = credit;
        t.bonusWallet = bonusWallet;
        t.initiator = initiator;
        t.debitParty = debitParty != null ? debitParty : parties("accountid", debit.id);
        t.creditParty = creditParty != null ? creditParty : parties("accountid", credit.id);
        if (metadata != null) t.metadata = metadata.deepCopy();
        String d = meta(t.metadata, "description");
        t.description = d != null ? d : meta(t.metadata, "remarks");
        t.created = t.modified = LocalDateTime.now();
        ledger.add(t);
        return t;
    }

    Txn findTxn(String id) {
        if (id == null) return null;
        for (Txn t : ledger) if (id.equalsIgnoreCase(t.ref) || id.equalsIgnoreCase(t.receipt)) return t;
        return null;
    }

    boolean involves(Txn t, Account w) {
        return t.debit == w || t.credit == w || t.commissionTo == w;
    }

    // ------------------------------------------------------------------ JSON views

    JsonObject transactionJson(Txn t, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("transactionReference", t.ref);
        o.addProperty("transactionReceipt", t.receipt);
        o.addProperty("transactionStatus", t.status);
        o.addProperty("amount", money(t.amount));
        o.addProperty("currency", t.currency);
        o.addProperty("type", t.type);
        o.addProperty("subType", t.subType);
        o.addProperty("creationDate", t.created.format(ISO));
        o.addProperty("requestDate", t.created.format(ISO));
        o.add("debitParty", t.debitParty);
        o.add("creditParty", t.creditParty);
        o.add("metadata", t.metadata);
        o.addProperty("requestingOrganisationTransactionReference", t.ref);
        if (viewer != null) balances(o, viewer);
        return o;
    }

    static void balances(JsonObject o, Account a) {
        o.addProperty("normalWalletAvailableBalance", money(a.normal));
        o.addProperty("bonusWalletAvailableBalance", money(a.bonus));
    }

    /** The statement rows of one transaction as one wallet sees them (main, fee and commission legs). */
    List<JsonObject> statementRows(Txn t, Account w, boolean bonusOnly) {
        List<JsonObject> rows = new ArrayList<>();
        boolean main = t.debit == w || t.credit == w;
        if (main && (!bonusOnly || (t.bonusWallet && t.debit == w))) rows.add(miniStatement(t, t.subType, t.amount, t.debitParty, t.creditParty, ""));
        if (t.fee.signum() > 0 && t.debit == w && !bonusOnly)
            rows.add(miniStatement(t, "fee", t.fee, t.debitParty, parties("accountid", "fee"), "-FEE"));
        if (t.commission.signum() > 0 && t.commissionTo == w)
            rows.add(miniStatement(t, "bonus", t.commission, parties("accountid", "fee"), parties("accountid", w.id), "-BONUS"));
        return rows;
    }

    JsonObject miniStatement(Txn t, String displayType, BigDecimal amount, JsonArray dp, JsonArray cp, String suffix) {
        JsonObject o = new JsonObject();
        o.addProperty("amount", money(amount));
        o.addProperty("currency", t.currency);
        o.addProperty("creationDate", t.created.format(ISO));
        o.addProperty("modificationDate", t.modified.format(ISO));
        o.addProperty("descriptionText", t.description != null ? t.description : describe(t));
        o.addProperty("displayType", displayType);
        o.addProperty("subType", t.subType);
        o.addProperty("transactionReference", t.ref + suffix);
        o.addProperty("transactionReceipt", t.receipt);
        o.addProperty("transactionStatus", t.status);
        o.add("debitParty", withName(dp, t.debit));
        o.add("creditParty", withName(cp, t.credit));
        o.add("metadata", t.metadata);
        return o;
    }

    private JsonArray withName(JsonArray party, Account fallback) {
        JsonArray p = party.deepCopy();
        Account a = isMmoParty(party) ? fallback : account(partyValue(party, "accountid"));
        if (a == null) a = fallback;
        if (a != null && partyValue(p, "name") == null) p.add(kv("name", a.owner != null ? a.owner.fullName() : a.name));
        return p;
    }

    String describe(Txn t) {
        return (t.subType == null ? t.type : t.subType.replace('_', ' ')) + " " + (t.credit.owner != null ? t.credit.owner.fullName() : t.credit.name);
    }

    JsonArray statement(Account w, String type) {
        boolean bonus = "bonusstatement".equalsIgnoreCase(type);
        int limit = "recenttransactions".equalsIgnoreCase(type) ? 10 : 50;
        JsonArray out = new JsonArray();
        List<Txn> list = new ArrayList<>(ledger);
        Collections.reverse(list);
        for (Txn t : list) {
            if (!involves(t, w)) continue;
            for (JsonObject row : statementRows(t, w, bonus)) if (out.size() < limit) out.add(row);
        }
        return out;
    }

    // ------------------------------------------------------------------ OTPs

    String newOtp(String key, JsonObject data, String sendTo) {
        Otp o = new Otp();
        o.code = digits(6);
        o.left = seed.get("otpAttempts").getAsInt();
        o.expires = System.currentTimeMillis() + seed.get("otpLifetimeSeconds").getAsLong() * 1000;
        o.data = data;
        otps.put(key, o);
        notify(sendTo, "Your one time password is " + o.code);
        lastSecret.put(sendTo, o.code);
        return o.code;
    }

    /** Checks an OTP; null when right, else the attempts left (as text) after this miss. */
    String checkOtp(String key, String code) {
        Otp o = otps.get(key);
        if (o == null || o.expires < System.currentTimeMillis()) throw new ApiError(400, "One time password expired", "reference", key, "otpAttemptsLeft", "0");
        if (o.code.equals(code)) {
            otps.remove(key);
            return null;
        }
        o.left--;
        if (o.left <= 0) otps.remove(key);
        return String.valueOf(Math.max(o.left, 0));
    }

    void notify(String to, String text) {
        String line = "[backend] SMS/e-mail to " + to + ": " + text;
        notifications.add(line);
        System.out.println(line);
    }

    // ------------------------------------------------------------------ quotes

    /** Works out a quote (quotations/) without moving money. */
    JsonObject quote(User caller, JsonObject body) {
        BigDecimal amount = amount(s(body, "requestAmount", "amount"));
        JsonArray md = body.has("metadata") ? body.getAsJsonArray("metadata") : new JsonArray();
        String subType = meta(md, "subType");
        if (subType == null) subType = s(body, "subType");
        JsonArray dp = body.getAsJsonArray("debitParty"), cp = body.getAsJsonArray("creditParty");
        Account me = wallet(caller);
        BigDecimal fee;
        Account debit, credit;
        if (isMmoParty(dp)) {
            MoneyOrder m = activeMmo(partyValue(dp, "accountid"));
            amount = m.available;
            fee = ZERO;
            debit = accounts.get("mmo");
            credit = resolve(cp);
            if (credit == null) throw new ApiError(404, "Agent not found");
        } else {
            debit = resolve(dp);
            if (debit == null) throw new ApiError(404, "Account not found");
            if ("self_create_mmo".equalsIgnoreCase(subType)) credit = accounts.get("mmo");
            else {
                credit = resolve(cp);
                if (credit == null) throw new ApiError(404, "Agent not found");
            }
            if (credit == debit) throw new ApiError(400, "Debit and credit accounts are the same");
            checkLimit(debit, amount);
            fee = fee(subType, amount);
            if (debit == me) checkFunds(debit, amount.add(fee), subType != null && subType.endsWith("_bns"));
        }
        Account agent = agentSide(debit, credit);
        BigDecimal comm = agent == null ? ZERO : commission(subType, amount);
        JsonObject q = new JsonObject();
        String ref = newRef("QT");
        q.addProperty("quotationReference", ref);
        q.addProperty("requestAmount", money(amount));
        q.add("debitParty", dp);
        q.add("creditParty", cp);
        q.add("metadata", md);
        JsonArray fees = new JsonArray();
        JsonObject f = new JsonObject();
        f.addProperty("debtor", partyValue(dp, "accountid") != null && !isMmoParty(dp) ? partyValue(dp, "accountid") : debit.id);
        f.addProperty("creditor", "fee");
        f.addProperty("transactionReference", ref);
        f.add("amounts", amounts(fee, subType != null && subType.endsWith("_bns") ? "Bonus Wallet" : "Normal Wallet"));
        fees.add(f);
        q.add("fees", fees);
        JsonArray bonuses = new JsonArray();
        if (comm.signum() > 0) {
            JsonObject b = new JsonObject();
            b.addProperty("debtor", "fee");
            b.addProperty("creditor", agent.id);
            b.addProperty("transactionReference", ref);
            b.add("amounts", amounts(comm, "Bonus Wallet"));
            bonuses.add(b);
        }
        q.add("bonuses", bonuses);
        JsonArray qs = new JsonArray();
        JsonObject x = new JsonObject();
        x.addProperty("sendingAmount", money(amount.add(fee)));
        x.addProperty("receivingAmount", money(amount));
        x.addProperty("sendingCurrency", "GYD");
        x.addProperty("receivingCurrency", "GYD");
        qs.add(x);
        q.add("quotes", qs);
        quotes.put(ref, q);
        return q;
    }

    private static JsonArray amounts(BigDecimal v, String wallet) {
        JsonArray a = new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("amount", money(v));
        o.addProperty("walletKey", wallet);
        a.add(o);
        return a;
    }

    // ------------------------------------------------------------------ transfers and requests

    /**
     * POST transactions/{id}: pays at once when the caller's own wallet is the debit party;
     * otherwise (someone else pays, or the credit is the predefined account) it files a pending
     * request. The boolean of the result says which: true = executed.
     */
    Object[] transfer(User caller, JsonObject body) {
        JsonArray md = body.has("metadata") ? body.getAsJsonArray("metadata") : new JsonArray();
        String subType = s(body, "subType");
        if (subType == null) subType = meta(md, "subType");
        JsonArray dp = body.getAsJsonArray("debitParty"), cp = body.getAsJsonArray("creditParty");
        if (dp == null || cp == null) throw new ApiError(400, "Debit and credit party are required");
        Account me = wallet(caller);
        if (isMmoParty(dp)) return new Object[]{true, mmoPayout(caller, subType, body.has("type") ? s(body, "type") : "withdrawal", dp, cp, md)};
        BigDecimal amount = amount(s(body, "amount", "requestAmount"));
        Account debit = resolve(dp);
        if (debit == null) throw new ApiError(404, "Account not found");
        Account credit = resolve(cp);
        if (credit == null) throw new ApiError(404, "Agent not found");
        if (credit == debit) throw new ApiError(400, "Debit and credit accounts are the same");
        checkLimit(debit, amount);
        if (debit != me || credit == accounts.get("predefined")) {
            Request r = new Request();
            r.corrId = java.util.UUID.randomUUID().toString();
            r.objectRef = newRef("RQ");
            r.type = s(body, "type") == null ? "transfer" : s(body, "type");
            r.subType = subType;
            r.amount = amount;
            r.fee = fee(subType, amount);
            r.payer = debit;
            r.payee = credit;
            r.requester = caller.loginId;
            r.debitParty = dp;
            r.creditParty = cp;
            r.metadata = md;
            r.description = meta(md, "description");
            r.created = LocalDateTime.now();
            r.expiry = r.created.plusDays(7);
            requests.add(r);
            if (debit.owner != null)
                notify(debit.owner.msisdn, (caller.fullName()) + " requests " + money(amount) + " GYD from you (" + r.objectRef + ")");
            return new Object[]{false, r};
        }
        boolean bonus = subType != null && subType.endsWith("_bns");
        BigDecimal fee = fee(subType, amount);
        checkFunds(debit, amount.add(fee), bonus);
        JsonArray extra = billerEffects(credit, subType, amount, md);
        Txn t = post(caller.loginId, s(body, "type"), subType, amount, fee, debit, credit, dp, cp, md, bonus);
        for (JsonElement e : extra) t.metadata.add(e);
        return new Object[]{true, t};
    }

    /** Checks and applies what a payment to a biller changes on the biller's side; returns metadata to add. */
    JsonArray billerEffects(Account credit, String subType, BigDecimal amount, JsonArray md) {
        JsonArray extra = new JsonArray();
        String id = credit.id.toLowerCase(Locale.ROOT);
        // A payment for one of a biller's services is a bill payment: its record names the biller (its
        // account, as the app's own "biller" entries do).
        for (JsonElement b : cms.getAsJsonArray("billers"))
            for (JsonElement sb : b.getAsJsonObject().getAsJsonArray("subbillers"))
                if (id.equalsIgnoreCase(s(sb.getAsJsonObject(), "tag")) && subType != null
                        && meta(extra, "biller") == null && meta(md, "biller") == null
                        && (subType.equalsIgnoreCase(s(sb.getAsJsonObject(), "n_trnsType")) || subType.equalsIgnoreCase(s(sb.getAsJsonObject(), "b_trnsType"))))
                    extra.add(kv("biller", credit.id));
        String offer = meta(md, "offer_id");
        if (offer != null) {
            JsonObject plan = null;
            for (JsonElement e : cms.getAsJsonArray("dataplans"))
                if (offer.equals(e.getAsJsonObject().get("offerID").getAsString())) plan = e.getAsJsonObject();
            if (plan == null) throw new ApiError(404, "Data plan not found");
            if (new BigDecimal(plan.get("price").getAsString()).compareTo(amount) != 0) throw new ApiError(400, "Amount does not match the plan price");
            extra.add(kv("planName", plan.get("marketName").getAsString()));
        }
        String mobile = meta(md, "gtt_mobile_no");
        if (mobile != null && (id.equals("acmecompany") || id.equals("gttcompany") || id.equals("merchantwallet"))) {
            JsonObject num = prepaidNumber(mobile);
            if (num == null) throw new ApiError(404, "Invalid mobile number");
            BigDecimal airtime = num.has("airtime") ? new BigDecimal(num.get("airtime").getAsString()) : ZERO;
            if (offer == null) num.addProperty("airtime", money(airtime.add(amount)));
            else num.addProperty("activePlan", offer);
        }
        String acct = meta(md, "account");
        if (acct != null && id.equals("gttcompany")) {
            JsonObject a = postpaid.get(acct.toUpperCase(Locale.ROOT));
            if (a == null) throw new ApiError(404, "Invalid account number");
            a.addProperty("balanceDue", money(new BigDecimal(a.get("balanceDue").getAsString()).subtract(amount)));
        }
        if (acct != null && id.equals("ojha")) {
            JsonObject a = offlineAccounts.get(acct.toUpperCase(Locale.ROOT));
            if (a == null) throw new ApiError(404, "Invalid account number");
            a.addProperty("due", money(new BigDecimal(a.get("due").getAsString()).subtract(amount)));
        }
        String card = meta(md, "cardNo");
        if (card != null && id.equals("supremecourt") && !courtCards.containsKey(card.toUpperCase(Locale.ROOT)))
            throw new ApiError(404, "Card not found");
        String booking = meta(md, "booking_no");
        if (booking != null && id.equals("thd")) {
            JsonObject b = bookings.get(booking.toUpperCase(Locale.ROOT));
            if (b == null) throw new ApiError(404, "Booking not found");
            if (b.has("paid")) throw new ApiError(400, "Booking already paid");
            b.addProperty("paid", true);
        }
        if (id.equals("gpl") && subType != null && subType.startsWith("gpl_pre_pay")) {
            String meterNo = meta(md, "accountNumber");
            String uuid = meta(md, "uuid");
            JsonObject est = uuid == null ? null : gplEstimates.get(uuid);
            if (meterNo == null && est != null) meterNo = est.get("accountNumber").getAsString();
            JsonObject meter = meterNo == null ? null : meters.get(meterNo.toUpperCase(Locale.ROOT));
            if (meter == null) throw new ApiError(404, "Meter not found");
            BigDecimal kwh = amount.divide(new BigDecimal(meter.get("rate").getAsString()), 2, RoundingMode.HALF_UP);
            String token = digits(20).replaceAll("(\\d{4})(?=\\d)", "$1-");
            extra.add(kv("accountNumber", meter.get("accountNumber").getAsString()));
            extra.add(kv("purchasedkwh", kwh.toPlainString()));
            extra.add(kv("gplPrepaidToken", token));
            if (uuid != null) gplEstimates.remove(uuid);
        }
        return extra;
    }

    JsonObject prepaidNumber(String number) {
        String n = number.replace("+", "").trim();
        if (n.length() == 7) n = "592" + n;
        return prepaid.get(n);
    }

    /** Approves (completed) or rejects (failed) a pending request. */
    void setRequestStatus(User caller, String corrId, String status) {
        Request r = null;
        for (Request x : requests) if (x.corrId.equals(corrId) || x.objectRef.equalsIgnoreCase(corrId)) r = x;
        if (r == null) throw new ApiError(404, "Request not found");
        if (!"pending".equals(r.status)) throw new ApiError(400, "umarket: 276 (trans: " + ("completed".equals(r.status) ? "7766" : "7767") + ")");
        Account me = wallet(caller);
        boolean payer = r.payer == me;
        if ("completed".equalsIgnoreCase(status)) {
            if (!payer) throw new ApiError(400, "Only the payer can approve this request");
            if (r.expiry.isBefore(LocalDateTime.now())) {
                r.status = "failed";
                throw new ApiError(400, "Request expired");
            }
            BigDecimal fee = fee(r.subType, r.amount);
            // A paid money request is the requester's: his Request Money recents list its payers.
            Txn t = post("request_money".equalsIgnoreCase(r.subType) ? r.requester : caller.loginId, r.type, r.subType, r.amount, fee, r.payer, r.payee, r.debitParty, r.creditParty, r.metadata, false);
            t.description = r.description;
            r.status = "completed";
            if (r.payee.owner != null) notify(r.payee.owner.msisdn, "Your request " + r.objectRef + " was paid: " + money(r.amount) + " GYD, receipt " + t.receipt);
        } else if ("failed".equalsIgnoreCase(status) || "rejected".equalsIgnoreCase(status)) {
            if (!payer && !caller.loginId.equals(r.requester)) throw new ApiError(400, "Access Denied");
            r.status = "failed";
        } else throw new ApiError(400, "Invalid status");
    }

    JsonObject requestJson(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("serverCorrelationId", r.corrId);
        o.addProperty("transactionReference", r.objectRef);
        o.addProperty("transactionType", r.subType);
        // Whole units, as the app reads them (an int on the pay receipt, the edit form's amount field).
        o.addProperty("amount", r.amount.signum() == 0 || r.amount.stripTrailingZeros().scale() <= 0
                ? r.amount.setScale(0, RoundingMode.UNNECESSARY).toPlainString() : money(r.amount));
        o.addProperty("feeAmount", money(r.fee));
        o.addProperty("creditorName", r.payee.owner != null ? r.payee.owner.fullName() : r.payee.name);
        o.addProperty("creditorReference", partyValue(r.creditParty, "accountid") != null ? partyValue(r.creditParty, "accountid") : r.payee.id);
        o.addProperty("requestDate", UTC_MILLIS.format(r.created.atZone(java.time.ZoneId.systemDefault())));
        return o;
    }

    List<Request> pendingFor(Account payer) {
        List<Request> out = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Request r : requests) {
            if ("pending".equals(r.status) && r.expiry.isBefore(now)) r.status = "failed";
            if ("pending".equals(r.status) && r.payer == payer) out.add(r);
        }
        Collections.reverse(out);
        return out;
    }

    // ------------------------------------------------------------------ reversals

    Txn reverse(User caller, String transId, JsonArray md) {
        Txn o = findTxn(transId);
        Account me = wallet(caller);
        if (o == null || o.credit != me) throw new ApiError(404, "Transaction not found");
        if ("reversed".equals(o.status)) throw new ApiError(400, "umarket: 276 (trans: 7766)");
        if (!"completed".equals(o.status)) throw new ApiError(400, "Transaction cannot be reversed");
        boolean fees = !"false".equalsIgnoreCase(meta(md, "fees"));
        boolean bonuses = !"false".equalsIgnoreCase(meta(md, "bonuses"));
        checkFunds(me, o.amount, false);
        Account feeAcc = accounts.get("fee");
        me.normal = me.normal.subtract(o.amount);
        BigDecimal back = o.amount;
        if (fees && o.fee.signum() > 0) {
            feeAcc.normal = feeAcc.normal.subtract(o.fee);
            back = back.add(o.fee);
        }
        if (o.bonusWallet) o.debit.bonus = o.debit.bonus.add(back);
        else o.debit.normal = o.debit.normal.add(back);
        if (bonuses && o.commission.signum() > 0) {
            o.commissionTo.bonus = o.commissionTo.bonus.subtract(o.commission);
            feeAcc.normal = feeAcc.normal.add(o.commission);
        }
        o.status = "reversed";
        o.modified = LocalDateTime.now();
        Txn r = new Txn();
        r.ref = newRef("RV");
        r.receipt = digits(10);
        r.type = "reversal";
        r.subType = "reverse";
        r.amount = o.amount;
        r.fee = ZERO;
        r.debit = me;
        r.credit = o.debit;
        r.initiator = caller.loginId;
        r.debitParty = o.creditParty;
        r.creditParty = o.debitParty;
        r.metadata = md == null ? new JsonArray() : md.deepCopy();
        r.metadata.add(kv("originalTransaction", o.ref));
        r.description = "Refund of " + o.receipt + (meta(md, "reason") != null ? " (" + meta(md, "reason") + ")" : "");
        r.origRef = o.ref;
        r.created = r.modified = LocalDateTime.now();
        ledger.add(r);
        if (o.debit.owner != null) notify(o.debit.owner.msisdn, "You received a refund of " + money(back) + " GYD from " + me.name);
        return r;
    }

    // ------------------------------------------------------------------ money orders

    MoneyOrder createMmo(User caller, JsonObject body) {
        BigDecimal amount = amount(s(body, "originalAmount", "amount"));
        String recipient = partyValue(body.getAsJsonArray("recipient"), "accountid");
        if (recipient == null || recipient.isEmpty()) throw new ApiError(400, "Recipient is required");
        JsonArray md = body.has("metadata") ? body.getAsJsonArray("metadata") : new JsonArray();
        Account me = wallet(caller);
        checkLimit(me, amount);
        BigDecimal fee = fee("self_create_mmo", amount);
        Txn t = post(caller.loginId, "transfer", "self_create_mmo", amount, fee, me, accounts.get("mmo"),
                parties("accountid", caller.loginId), parties("accountid", recipient), md, false);
        MoneyOrder m = new MoneyOrder();
        do m.id = alnum(12); while (moneyOrders.containsKey(m.id));
        m.creator = caller.loginId;
        m.recipient = recipient;
        m.fname = meta(md, "fname");
        m.lname = meta(md, "lname");
        m.remarks = meta(md, "remarks");
        m.original = m.available = amount;
        m.fee = fee;
        m.created = LocalDateTime.now();
        m.expiry = m.created.plusDays(seed.get("moneyOrderValidityDays").getAsInt());
        m.txnRef = t.ref;
        t.mmoId = m.id;
        t.metadata.add(kv("mmoId", m.id));
        moneyOrders.put(m.id, m);
        notify(recipient, caller.fullName() + " sent you a money order of " + money(amount) + " GYD. MMO ID " + m.id);
        return m;
    }

    MoneyOrder activeMmo(String id) {
        MoneyOrder m = id == null ? null : moneyOrders.get(id.toUpperCase(Locale.ROOT));
        if (m == null) throw new ApiError(404, "Invalid MMO ID");
        if ("active".equals(m.status) && m.expiry.isBefore(LocalDateTime.now())) m.status = "expired";
        if (!"active".equals(m.status)) throw new ApiError(400, "Money order is " + m.status);
        return m;
    }

    MmoOtp mmoOtp(String mmoId) {
        MoneyOrder m = activeMmo(mmoId);
        MmoOtp o = new MmoOtp();
        o.btid = digits(12);
        o.mmoId = m.id;
        o.code = digits(6);
        o.left = seed.get("otpAttempts").getAsInt();
        o.expires = System.currentTimeMillis() + seed.get("otpLifetimeSeconds").getAsLong() * 1000;
        mmoOtps.put(o.btid, o);
        notify(m.recipient, "Your money order " + m.id + " one time password is " + o.code);
        lastSecret.put(m.id, o.code);
        lastSecret.put(o.btid, o.code);
        return o;
    }

    MmoOtp validateMmoOtp(String mmoId, String btid, String code) {
        MmoOtp o = btid == null ? null : mmoOtps.get(btid);
        if (o == null || !o.mmoId.equalsIgnoreCase(mmoId)) throw new ApiError(400, "Invalid OTP session");
        if (o.expires < System.currentTimeMillis() || o.left <= 0) throw new ApiError(400, "One time password expired");
        if (!o.code.equals(code)) {
            o.left--;
            throw new ApiError(400, "One time password mismatched", "coupon_id", mmoId, "otpAttemptsLeft", String.valueOf(o.left));
        }
        o.verified = true;
        return o;
    }

    JsonArray mmoMeta(MoneyOrder m) {
        JsonArray a = new JsonArray();
        a.add(kv("fname", m.fname));
        a.add(kv("lname", m.lname));
        a.add(kv("mmoamount", money(m.available)));
        a.add(kv("mmo_recipient", m.recipient));
        a.add(kv("coupon_id", m.id));
        return a;
    }

    /** Pays a money order out of escrow: redeem to the recipient's wallet, cash-out by an agent, or cancel back to the creator. */
    Txn mmoPayout(User caller, String subType, String type, JsonArray dp, JsonArray cp, JsonArray md) {
        MoneyOrder m = activeMmo(partyValue(dp, "accountid"));
        Account credit = resolve(cp);
        if (credit == null) throw new ApiError(404, "Account not found");
        Account me = wallet(caller);
        boolean cancel = subType != null && subType.contains("cancel");
        if (cancel) {
            if (!caller.loginId.equals(m.creator) || credit != me) throw new ApiError(400, "Access Denied");
        } else {
            String btid = meta(md, "btid_otp_val");
            boolean ok = false;
            for (MmoOtp o : mmoOtps.values())
                if (o.verified && o.mmoId.equals(m.id) && (o.btid.equals(btid) || o.code.equals(btid))) ok = true;
            if (!ok) throw new ApiError(400, "One time password not verified");
            if ("redeem_mmo".equalsIgnoreCase(subType)) {
                if (credit != me || !sameNumber(m.recipient, caller.msisdn)) throw new ApiError(400, "The mobile number is not matching with MMO ID");
            } else if (credit.owner == null || !credit.owner.isAgent()) throw new ApiError(400, "Agent not found");
        }
        Txn t = post(caller.loginId, type, subType, m.available, ZERO, accounts.get("mmo"), credit, dp, cp, md, false);
        t.mmoId = m.id;
        m.available = ZERO;
        m.status = cancel ? "cancelled" : "redeem_mmo".equalsIgnoreCase(subType) ? "redeemed" : "cashed";
        mmoOtps.values().removeIf(o -> o.mmoId.equals(m.id));
        notify(m.recipient, "Money order " + m.id + " was " + m.status);
        return t;
    }

    // ------------------------------------------------------------------ favourites and auto-pay

    Fav addQuickPay(User caller, JsonArray md) {
        String name = meta(md, "favoritename");
        Txn t = findTxn(meta(md, "favoritetransid"));
        if (name == null || name.isEmpty()) throw new ApiError(400, "Nickname is required");
        // Saved before any payment: no favoritetransid; the biller, transaction type, amount and the
        // form's values come in the request itself.
        boolean fromForm = meta(md, "favoritetransid") == null && meta(md, "biller") != null && meta(md, "transaction_type") != null;
        if (!fromForm && (t == null || t.debit != wallet(caller))) throw new ApiError(404, "Transaction not found");
        for (Fav f : favourites)
            if (f.owner.equals(caller.loginId) && f.name.equalsIgnoreCase(name)) throw new ApiError(400, "Nickname Already Exist");
        Fav f = new Fav();
        f.id = favSeq++;
        f.owner = caller.loginId;
        f.name = name;
        f.biller = fromForm ? meta(md, "biller") : t.credit.id;
        StringBuilder d = new StringBuilder("{transaction_type=").append(fromForm ? meta(md, "transaction_type") : t.subType);
        for (JsonElement e : fromForm ? md : t.metadata) {
            JsonObject o = e.getAsJsonObject();
            String k = s(o, "key");
            if (k != null && !k.equals("gplPrepaidToken") && !k.equals("purchasedkwh") && !k.equals("favoritename")
                    && !k.equals("transaction_type") && !k.equals("biller")) d.append(", ").append(k).append('=').append(s(o, "value"));
        }
        f.data = d.append('}').toString();
        favourites.add(f);
        return f;
    }

    AutoPay addAutoPay(User caller, JsonArray md) {
        String nick = first(md, "nick_name", "nickname", "Nick_name", "favoritename");
        if (nick == null || nick.isEmpty()) throw new ApiError(400, "Nickname is required");
        int used = 0;
        for (AutoPay a : autoPays)
            if (a.owner.equals(caller.loginId)) {
                used++;
                if (a.nick.equalsIgnoreCase(nick)) throw new ApiError(400, "Nickname Already Exist");
            }
        JsonObject counts = cms.getAsJsonObject("autopayCount");
        String level = caller.p("user_level") == null ? "silver" : caller.p("user_level").toLowerCase(Locale.ROOT);
        String key = level + "Subscriber";
        int max = counts.has(key) ? counts.get(key).getAsInt() : counts.get("silverSubscriber").getAsInt();
        if (used >= max) throw new ApiError(400, "Maximum autopay slots exceeded");
        AutoPay a = new AutoPay();
        a.id = String.valueOf(favSeq++);
        a.owner = caller.loginId;
        a.nick = nick;
        a.biller = first(md, "biller", "Biller", "biller_tag", "billerName", "tag");
        a.billerRef = first(md, "biller_reference", "Biller_reference", "account", "accountNumber", "billerReference");
        a.amount = first(md, "amount", "Amount");
        a.trnsType = first(md, "transaction_type", "Transaction_Type", "subType", "n_trnsType");
        String next = first(md, "next_payment_date", "Next_Payment_Date", "paymentDate");
        a.next = next != null ? next : LocalDate.now().plusMonths(1).format(DAY);
        JsonObject params = new JsonObject();
        for (JsonElement e : md) params.addProperty(s(e.getAsJsonObject(), "key"), s(e.getAsJsonObject(), "value"));
        a.params = params.toString();
        autoPays.add(a);
        return a;
    }

    void changeAutoPay(User caller, String subType, String nick) {
        AutoPay found = null;
        for (AutoPay a : autoPays) if (a.owner.equals(caller.loginId) && a.nick.equalsIgnoreCase(nick)) found = a;
        if (found == null) throw new ApiError(404, "AutoPay not found");
        if (subType != null && subType.startsWith("delete")) autoPays.remove(found);
        else if (subType != null && subType.startsWith("enable")) found.status = "1";
        else if (subType != null && subType.startsWith("disable")) found.status = "0";
        else throw new ApiError(400, "Invalid request");
    }

    JsonObject autoPayJson(AutoPay a) {
        JsonObject o = new JsonObject();
        o.addProperty("Autopay_ID", a.id);
        o.addProperty("Nick_name", a.nick);
        o.addProperty("Biller", a.biller);
        o.addProperty("Biller_reference", a.billerRef);
        o.addProperty("Amount", a.amount);
        o.addProperty("Next_Payment_Date", a.next);
        o.addProperty("Autopay_Status", a.status);
        o.addProperty("Transaction_Type", a.trnsType);
        o.addProperty("AutoPay_Params", a.params);
        return o;
    }

    // ------------------------------------------------------------------ agent and merchant directories

    JsonObject agentDirectory(List<User> list, boolean merchants) {
        Map<String, Map<String, JsonArray>> groups = new LinkedHashMap<>();
        for (User u : list) {
            String top = merchants ? orElse(u.p("business_ctg"), "Other") : orElse(u.p("city"), "Other");
            String sub = merchants ? orElse(u.p("city"), "Other") : orElse(u.p("sublocation"), orElse(u.p("region"), "Other"));
            JsonObject a = new JsonObject();
            a.addProperty("Name", u.fullName());
            a.addProperty("Code", u.p("reference"));
            a.addProperty("Phone", orElse(u.p("contact_no"), u.msisdn));
            a.addProperty("msisdn", u.msisdn);
            a.addProperty("Address", u.p("address"));
            if (!merchants) {
                a.addProperty("Latitude", Double.isNaN(u.lat) ? "" : String.valueOf(u.lat));
                a.addProperty("Longitude", Double.isNaN(u.lon) ? "" : String.valueOf(u.lon));
                a.addProperty("role", u.p("agent_usertype") != null ? u.p("agent_usertype") : u.p("usertype") != null ? u.p("usertype") : u.category);
            }
            groups.computeIfAbsent(top, k -> new LinkedHashMap<>()).computeIfAbsent(sub, k -> new JsonArray()).add(a);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Map<String, JsonArray>> g : groups.entrySet()) {
            JsonObject loc = new JsonObject();
            loc.addProperty(merchants ? "Type" : "Location", g.getKey());
            JsonArray subs = new JsonArray();
            for (Map.Entry<String, JsonArray> s : g.getValue().entrySet()) {
                JsonObject so = new JsonObject();
                so.addProperty("SublocationName", s.getKey());
                so.add(merchants ? "Merchants" : "Agents", s.getValue());
                subs.add(so);
            }
            loc.add("Sublocation", subs);
            data.add(loc);
        }
        JsonObject o = new JsonObject();
        o.add(merchants ? "merchantData" : "agentData", data);
        return o;
    }

    /** Agents related to a wallet owner: its parent, its siblings under that parent, and its sub-agents. */
    List<User> hierarchy(User owner) {
        Set<User> out = new LinkedHashSet<>();
        String myRef = owner.p("reference"), parentRef = owner.p("agentReference");
        for (User u : users.values()) {
            if (u == owner || u.isEmployee() || !u.isAgent()) continue;
            String ref = u.p("reference"), pr = u.p("agentReference");
            if ((myRef != null && myRef.equals(pr)) || (parentRef != null && (parentRef.equals(ref) || parentRef.equals(pr)))) out.add(u);
        }
        return new ArrayList<>(out);
    }

    JsonObject holderJson(User u) {
        JsonObject o = new JsonObject();
        Account w = wallet(u);
        o.addProperty("msisdn", u.msisdn);
        o.addProperty("Msisdn", u.msisdn);
        o.addProperty("name", u.p("name"));
        o.addProperty("family_name", u.p("family_name"));
        User boss = u.employer == null ? null : users.get(u.employer.toLowerCase(Locale.ROOT));
        o.addProperty("reference", u.p("reference") != null || boss == null ? u.p("reference") : boss.p("reference"));
        o.addProperty("LoginId", u.loginId);
        o.addProperty("login_id", u.loginId);
        o.addProperty("ContactNo", orElse(u.p("contact_no"), u.msisdn));
        o.addProperty("CurrentBalance", w == null ? "0.00" : money(w.normal));
        o.addProperty("AvailableBalance", w == null ? "0.00" : money(w.normal));
        o.addProperty("category", u.category);
        o.addProperty("ChildName", u.fullName());
        o.addProperty("registrar", u.employer != null ? u.employer : u.p("registrar"));
        o.addProperty("registration_date", u.p("registration_date"));
        o.addProperty("created_date", u.p("registration_date"));
        o.addProperty("status", u.locked ? "locked" : "active");
        return o;
    }

    // ------------------------------------------------------------------ commission and collections

    JsonArray commissionReport(User owner, LocalDate from, LocalDate to) {
        Account w = wallet(owner);
        Map<YearMonth, BigDecimal> months = new LinkedHashMap<>();
        for (YearMonth m = YearMonth.from(from); !m.isAfter(YearMonth.from(to)); m = m.plusMonths(1)) months.put(m, ZERO);
        for (Txn t : ledger) {
            LocalDate d = t.created.toLocalDate();
            if (t.commissionTo == w && !"reversed".equals(t.status) && !d.isBefore(from) && !d.isAfter(to))
                months.merge(YearMonth.from(d), t.commission, BigDecimal::add);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<YearMonth, BigDecimal> e : months.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("month", e.getKey().format(MONTH));
            o.add("commission", new JsonPrimitive(e.getValue()));
            out.add(o);
        }
        return out;
    }

    JsonObject collections(Account w, LocalDate day) {
        JsonArray list = new JsonArray();
        BigDecimal total = ZERO;
        for (Txn t : ledger) {
            if (t.credit != w || !"completed".equals(t.status) || !t.created.toLocalDate().equals(day)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("transId", t.receipt);
            o.addProperty("amount", money(t.amount));
            o.addProperty("creditParty", w.id);
            o.addProperty("debitParty", partyValue(t.debitParty, "accountid"));
            o.addProperty("debitPartyName", t.debit.owner != null ? t.debit.owner.fullName() : t.debit.name);
            o.addProperty("descriptionText", t.description != null ? t.description : describe(t));
            o.addProperty("modificationDate", t.modified.format(ISO));
            list.add(o);
            total = total.add(t.amount);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalamount", money(total));
        o.add("transactions", list);
        return o;
    }

    // ------------------------------------------------------------------ helpers

    static String s(JsonObject o, String... keys) {
        if (o == null) return null;
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
        }
        return null;
    }

    static String meta(JsonArray md, String key) {
        return partyValue(md, key);
    }

    static String first(JsonArray md, String... keys) {
        for (String k : keys) {
            String v = meta(md, k);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    static boolean sameNumber(String a, String b) {
        if (a == null || b == null) return false;
        String x = a.replaceAll("\\D", ""), y = b.replaceAll("\\D", "");
        return x.length() >= 7 && y.length() >= 7 && x.substring(x.length() - 7).equals(y.substring(y.length() - 7));
    }

    static String orElse(String v, String other) {
        return v == null || v.isEmpty() ? other : v;
    }

    static JsonObject kv(String k, String v) {
        JsonObject o = new JsonObject();
        o.addProperty("key", k);
        o.addProperty("value", v);
        return o;
    }

    static JsonArray parties(String... kvs) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 1 < kvs.length; i += 2) a.add(kv(kvs[i], kvs[i + 1]));
        return a;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal amount(String v) {
        try {
            return new BigDecimal(v.replace(",", "").trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw new ApiError(400, "Invalid amount");
        }
    }

    static LocalDate parseDay(String v, LocalDate otherwise) {
        if (v == null || v.isEmpty()) return otherwise;
        try {
            return LocalDate.parse(v, DMY);
        } catch (RuntimeException e) {
            try {
                return LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v, DAY);
            } catch (RuntimeException e2) {
                return otherwise;
            }
        }
    }
}
