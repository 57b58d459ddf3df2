package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's update info. The stand-in never reports an update, so no
 * instance is made; the app only holds it.
 */
public class UpdateResponse {
}
