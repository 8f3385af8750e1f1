package com.torsatro.qcfx.sdk.data.entity;

/**
 * The answer to a channel real-name upload; only its success is used.
 */
public class UploadChannelRealNameEntity {
}
