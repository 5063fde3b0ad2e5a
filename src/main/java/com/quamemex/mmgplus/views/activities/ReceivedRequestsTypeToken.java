package com.quamemex.mmgplus.views.activities;

import com.quamemex.mmgplus.network.response.ReceivedRequestsResponse;

import java.util.List;

/**
 * Fixes the generic argument List<PendingTransaction>. MoneyReceiveReqActivity passes its b field
 * as the parse type.
 */
public final class ReceivedRequestsTypeToken extends v9.a_2<List<ReceivedRequestsResponse.PendingTransaction>> {
}
