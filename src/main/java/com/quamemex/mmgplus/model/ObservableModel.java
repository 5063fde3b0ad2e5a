package com.quamemex.mmgplus.model;

import androidx.databinding.a_2;

/**
 * Adds no members; all of its behaviour is inherited from its superclass.
 */
public final class ObservableModel extends a_2 {
}
