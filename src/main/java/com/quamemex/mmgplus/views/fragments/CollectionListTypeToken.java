package com.quamemex.mmgplus.views.fragments;

import app.biller.model.TransactionHistory;

import java.util.List;

/**
 * Declared as a named subclass so that List<TransactionHistory.TransactionEntry> stays in its
 * superclass signature, despite erasure.
 */
public final class CollectionListTypeToken extends v9.a_2<List<TransactionHistory.TransactionEntry>> {}
