package com.selberix.sloth.app;

/**
 * Data variable of the activity_sloth binding.
 */
public class ActionBarBean {
}
