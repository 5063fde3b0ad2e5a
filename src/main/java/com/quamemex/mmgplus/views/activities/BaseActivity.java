package com.quamemex.mmgplus.views.activities;

/**
 * Base of the screens that share SessionActivity's session prompt, keyboard handling and progress
 * dialog (KYC, nearby agents, customer care, agent photos).
 */
public class BaseActivity extends SessionActivity {
}
