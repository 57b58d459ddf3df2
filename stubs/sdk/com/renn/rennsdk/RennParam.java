package com.renn.rennsdk;

/**
 * Stand-in for the Renren SDK's request parameters (base of the param classes).
 */
public abstract class RennParam {
}
