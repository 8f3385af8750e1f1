package com.torsatro.qcfx.sdk.repository;

import com.torsatro.qcfx.sdk.base.Model;

/**
 * A presenter's model that reaches the servers through ApiClient.
 */
public class BaseRepository implements Model {
}
