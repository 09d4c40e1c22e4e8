package com.renbetor.apps.xlibrary.misc;

import android.util.SparseArray;

/**
 * Request code to URL.
 */
public class XSparseArray extends SparseArray<String> {
}
