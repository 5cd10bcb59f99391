package com.jalvitix.catshitstar.activity;

/**
 * Older name of the customer-service chat screen; it is the same screen as CusSerActivity.
 */
public class CustomService extends CusSerActivity {
}
