/*
 * Holds one display label, fixed when the object is built.
 */
package com.quamemex.mmgplus.model;

import java.util.ArrayList;

public final class DateHeader {

    public final String label;

    public DateHeader(ArrayList list) {
        this.label = "Today 10 Mar, 2020 ";
    }

}
