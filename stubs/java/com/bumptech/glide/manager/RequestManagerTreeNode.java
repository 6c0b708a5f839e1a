// Stand-in for Glide's RequestManagerTreeNode (one application-wide manager, so no children).
package com.bumptech.glide.manager;

/**
 * Empty. Glide's RequestManagerTreeNode is an interface with getDescendants().
 */
public class RequestManagerTreeNode {
}
