// Stand-in for Glide's Transition (this loader never animates).
package com.bumptech.glide.request.transition;

/**
 * Glide's Transition declares transition(current, adapter); this declares nothing.
 */
public interface Transition<R> {
}
