package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's update info, given with an update (status 0); the app only
 * holds it.
 */
public class UpdateResponse {
}
