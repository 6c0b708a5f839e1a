// Stand-in for Glide's Lifecycle (requests here live as long as the application).
package com.bumptech.glide.manager;

/**
 * Empty. Glide's Lifecycle is an interface for adding and removing lifecycle listeners.
 */
public class Lifecycle {
}
