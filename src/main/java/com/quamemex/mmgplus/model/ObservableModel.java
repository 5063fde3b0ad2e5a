/*
 * A BaseObservable subclass that declares no fields or methods of its own.
 */
package com.quamemex.mmgplus.model;

import androidx.databinding.BaseObservable;

public final class ObservableModel extends BaseObservable {
}
