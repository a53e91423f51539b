/*
 * Single-method callback that is told a new integer position and returns nothing.
 */
package com.garlero.atrans.interfaces;

public interface PagerListener {
    void changePosition(int position);
}
