/*
 * Marker type for presenter models; it declares no methods.
 */
package com.torsatro.qcfx.sdk.base;

public interface Model {
}
