/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.garlero.atrans.Services;

public class Observer {
}
