/*
 * A Gson type token that captures List<ReceivedRequestsResponse.PendingTransaction>, so Gson can
 * read JSON into that generic list type.
 */
package com.quamemex.mmgplus.views.activities;

import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public final class ReceivedRequestsTypeToken extends TypeToken<List<ReceivedRequestsResponse.PendingTransaction>> {
}
