/*
 * Captures the full generic type, a list of TransactionEntry, so Gson can rebuild such lists from
 * JSON text.
 */
package com.quamemex.mmgplus.views.fragments;

import app.biller.model.TransactionHistory;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class CollectionListTypeToken extends TypeToken<List<TransactionHistory.TransactionEntry>> {}
