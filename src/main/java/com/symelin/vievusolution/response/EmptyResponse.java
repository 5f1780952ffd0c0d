/*
 * Marker type with no fields, for results that carry no data.
 */
package com.symelin.vievusolution.response;

public class EmptyResponse {
}
