/*
 * Declares one no-argument refresh method for implementing classes to provide.
 */
package com.symelin.vievusolution.net.ftp;

public interface Refreshable {
    void refresh();
}
