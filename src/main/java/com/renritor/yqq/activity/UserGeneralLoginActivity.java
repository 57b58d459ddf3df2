package com.renritor.yqq.activity;

/**
 * The login screen as the first-start guide opens it.
 */
public class UserGeneralLoginActivity extends LoginOrSignActivity {
}
