/*
 * Stand-in for the Umeng update SDK (not served by any registry): the description of an
 * available update (version, change log and where its package is downloaded from).
 */
package com.umeng.update;

public class UpdateResponse {

    public final String version;
    public final String updateLog;
    /** Download URL of the package. */
    public final String path;

    public UpdateResponse(String version, String updateLog, String path) {
        this.version = version;
        this.updateLog = updateLog;
        this.path = path;
    }
}
